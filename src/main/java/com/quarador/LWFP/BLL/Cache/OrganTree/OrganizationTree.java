package com.quarador.LWFP.BLL.Cache.OrganTree;

/** Placeholder entity of the workflow (LWFP) model; WMBRunningData only holds references to it. */
public class OrganizationTree {
}
