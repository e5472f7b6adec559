/*
 * Keeps a backend's server address and its service name. The address can be read and later
 * replaced through setServerUrl, while the service name has only a setter.
 */
package com.quarador.LEAP.Base.Service;

/**
 * Holds the RPC address and service name of one backend.
 */
public class LEAPServiceClient {
    private String serverUrl;
    private String serviceName;

    public LEAPServiceClient(String serverUrl, boolean keepSession) {
        this.serverUrl = serverUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
