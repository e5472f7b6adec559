/*
 * Holds the two string values returned as the payload of carComplaintRequest; both stay null until
 * filled from a response or set by hand.
 */
package com.quarador.co.ui.carfiles.model;

public class ComplaintBean {

    /**
     * complaintid : string
     * complainttime : string
     */

    private String complaintid;
    private String complainttime;

    public String getComplaintid() {
        return complaintid;
    }

    public void setComplaintid(String complaintid) {
        this.complaintid = complaintid;
    }

    public String getComplainttime() {
        return complainttime;
    }

    public void setComplainttime(String complainttime) {
        this.complainttime = complainttime;
    }
}
