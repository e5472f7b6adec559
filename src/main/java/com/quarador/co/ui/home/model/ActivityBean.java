/*
 * Plain holder for one offer entry parsed from that text: name, start and end time, the offer and
 * its description, all as text. There are only getters, so the values cannot change after parsing.
 */
package com.quarador.co.ui.home.model;

/**
 * One entry of the JSON array held as text in CompanyDetail.activitys.
 */
public class ActivityBean {

    private String activityname;
    private String begintime;
    private String endtime;
    private String activity;
    private String activitydescription;

    public String getActivityname() {
        return activityname;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getActivity() {
        return activity;
    }

    public String getActivitydescription() {
        return activitydescription;
    }
}
