/*
 * Three text fields for the account in the chosen province, each with a getter and a setter, so
 * callers can fill or replace any of them after parsing.
 */
package com.quarador.co.ui.home.model;

/**
 * Reply of "appchangeprovince": the account as known in the chosen province.
 */
public class UserBean {

    private String userflag;
    private String password;
    private String userid;

    public String getUserflag() {
        return userflag;
    }

    public void setUserflag(String userflag) {
        this.userflag = userflag;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
