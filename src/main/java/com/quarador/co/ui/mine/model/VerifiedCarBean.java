/*
 * Holds the two Strings that MineModel.verifiedCarRequest emits, each of which stays null until
 * its setter runs.
 */
package com.quarador.co.ui.mine.model;

public class VerifiedCarBean {
    /**
     *
     *     返回参数	carid|crttime
     *     参数说明	车辆id|添加时间
     *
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
