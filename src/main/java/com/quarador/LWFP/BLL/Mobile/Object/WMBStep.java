package com.quarador.LWFP.BLL.Mobile.Object;

/** Placeholder entity of the workflow (LWFP) model; WMBRunningData only holds references to it. */
public class WMBStep {
}
