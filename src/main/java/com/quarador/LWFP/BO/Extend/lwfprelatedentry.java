package com.quarador.LWFP.BO.Extend;

/** Placeholder entity of the workflow (LWFP) model; WMBRunningData only holds references to it. */
public class lwfprelatedentry {
}
