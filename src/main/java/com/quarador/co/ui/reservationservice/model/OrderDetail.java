/*
 * Holds one booking's details as strings exactly as the server sends them; no field is parsed or
 * checked here.
 */
package com.quarador.co.ui.reservationservice.model;

/**
 * Reply of "appcarsearchappointmentinfo": one booking.
 */
public class OrderDetail {

    private String companyname;
    private String address;
    private String linktel;
    private String ordernumber;
    private String carname;
    private String project;
    private String time;
    private String linkman;
    private String linkmobile;
    private String carno;
    private String remarks;
    private String replaycontent;
    /**
     * The coordinates are strings, so a caller must parse them and handle null or malformed
     * values. Only time, carno and the two coordinates have setters; the other fields come from
     * the reply alone.
     */
    private String longitude;
    private String latitude;

    public String getCompanyname() {
        return companyname;
    }

    public String getAddress() {
        return address;
    }

    public String getLinktel() {
        return linktel;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public String getCarname() {
        return carname;
    }

    public String getProject() {
        return project;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getLinkmobile() {
        return linkmobile;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getReplaycontent() {
        return replaycontent;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
