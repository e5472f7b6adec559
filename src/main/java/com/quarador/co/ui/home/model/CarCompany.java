/*
 * Holds company records as a totalnum String next to a List of ListBean items, each item storing
 * company values as Strings behind get/set pairs. Nothing is computed; values come back exactly as
 * set, or null if never set. Unlike the item types in BindCarInfo and EnterpriseCreditBean, this
 * ListBean does not implement Serializable.
 */
package com.quarador.co.ui.home.model;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so both totalnum and list start as null.
 */
public class CarCompany {

    /**
     * Kept as a String and not tied to list.size(): setting either one never updates the other, so
     * the two can disagree.
     */
    private String totalnum;
    private List<ListBean> list;

    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    /**
     * Returns the live list reference, or null before setList is called; changes made through it
     * affect this object.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list without a copy, so the caller and this object share it afterwards.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class that is not Serializable, so unlike BindCarInfo.ListBean it cannot be
     * passed through Java serialization.
     */
    public static class ListBean {
        private String state;
        private String companyaddress;
        private String updatetime;
        private String majorbrands;
        /**
         * latitude and longitude are Strings, so any numeric use has to parse them first; this
         * class does no range or format check.
         */
        private String latitude;
        private String rate;
        private String companyid;
        /**
         * levels and level are two independent fields with their own accessors, and writing one
         * leaves the other unchanged.
         */
        private String levels;
        private String companyimg;
        private String longitude;
        private String companyname;
        private String areaid;
        private String evaluatenum;
        private String evaluatetotle;
        private String complaintrate;
        /**
         * evaluatenum, ratenum, middlenum, badnum, complaintnum and complaintrate are all separate
         * Strings; the class never sums them or checks them against one another.
         */
        private String complaintnum;
        private String ratenum;
        private String middlenum;
        private String badnum;
        private String level;

        public String getComplaintrate() {
            return complaintrate;
        }

        public void setComplaintrate(String complaintrate) {
            this.complaintrate = complaintrate;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCompanyaddress() {
            return companyaddress;
        }

        public void setCompanyaddress(String companyaddress) {
            this.companyaddress = companyaddress;
        }

        public String getAreaid() {
            return areaid;
        }

        public void setAreaid(String areaid) {
            this.areaid = areaid;
        }

        public String getEvaluatenum() {
            return evaluatenum;
        }

        public void setEvaluatenum(String evaluatenum) {
            this.evaluatenum = evaluatenum;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getMajorbrands() {
            return majorbrands;
        }

        public void setMajorbrands(String majorbrands) {
            this.majorbrands = majorbrands;
        }

        /**
         * Reads level, not levels; getLevels is the accessor for the other value.
         */
        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getLevels() {
            return levels;
        }

        public void setLevels(String levels) {
            this.levels = levels;
        }

        public String getCompanyimg() {
            return companyimg;
        }

        public void setCompanyimg(String companyimg) {
            this.companyimg = companyimg;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getMiddlenum() {
            return middlenum;
        }

        public void setMiddlenum(String middlenum) {
            this.middlenum = middlenum;
        }

        public String getEvaluatetotle() {
            return evaluatetotle;
        }

        public void setEvaluatetotle(String evaluatetotle) {
            this.evaluatetotle = evaluatetotle;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getRatenum() {
            return ratenum;
        }

        public void setRatenum(String ratenum) {
            this.ratenum = ratenum;
        }

        public String getComplaintnum() {
            return complaintnum;
        }

        public void setComplaintnum(String complaintnum) {
            this.complaintnum = complaintnum;
        }

        /**
         * Returns the stored String unchanged, or null if setBadnum was never called.
         */
        public String getBadnum() {
            return badnum;
        }

        public void setBadnum(String badnum) {
            this.badnum = badnum;
        }
    }
}
