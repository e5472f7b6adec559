/*
 * Holds the userflag value that the "appreg" register call returns, parsed from the response
 * wrapper.
 */
package com.quarador.co.ui.login.model;

public class RegisterBean {

    private String userflag;

    public String getUserflag() {
        return userflag;
    }

    public void setUserflag(String userflag) {
        this.userflag = userflag;
    }
}
