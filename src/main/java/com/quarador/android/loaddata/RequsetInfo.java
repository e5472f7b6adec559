package com.quarador.android.loaddata;

import com.quarador.LEAP.Base.Objects.EntityBean;

/**
 * The saved login request: its parameters, the service address and the service name.
 */
public class RequsetInfo {
    private EntityBean bean;
    private String serviceUrl;
    private String serviceName;

    public EntityBean getBean() {
        return bean;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getServiceName() {
        return serviceName;
    }
}
