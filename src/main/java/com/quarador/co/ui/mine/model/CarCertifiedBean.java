/*
 * Stores a car id and a certification time as plain strings; both are null until set, and the
 * setters accept any value without checks.
 */
package com.quarador.co.ui.mine.model;

public class CarCertifiedBean {

    /**
     * carid : 车牌ID
     * crttime : 认证时间
     */

    private String carid;
    private String crttime;


    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getCrttime() {
        return crttime;
    }

    public void setCrttime(String crttime) {
        this.crttime = crttime;
    }
}
