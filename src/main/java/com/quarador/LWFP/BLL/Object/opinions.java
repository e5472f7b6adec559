package com.quarador.LWFP.BLL.Object;

/** Placeholder entity of the workflow (LWFP) model; WMBRunningData only holds references to it. */
public class opinions {
}
