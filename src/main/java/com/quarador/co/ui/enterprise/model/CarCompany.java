/*
 * Holds a page of car-company results: a total count, kept as text, and a list of company entries.
 * Every field of an entry is a String, so number-like values such as coordinates, counts and
 * ratings have to be parsed by whoever uses them. CarCompanyAdapter reads the name, address,
 * rating, shop type and image from each entry.
 */
package com.quarador.co.ui.enterprise.model;

import java.util.List;

public class CarCompany {

    /**
     * Kept as a string; callers must parse it themselves to use it as a number.
     */
    private String totalnum;
    private List<ListBean> list;

    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * Every field here is a String, including coordinates, counts and rates. No validation
         * happens in this class, so the setters store whatever text they are given.
         */
        private String companyaddress;
        private String areaid;
        private String complaintnum;
        private String evaluatenum;
        private String isshop;
        private String companyname;
        private String companyid;
        private String majorbrands;
        private String level;
        private String longitude;
        private String rate;
        private String middlenum;
        /**
         * CarCompanyAdapter parses this with Float.parseFloat for the rating bar and also shows it
         * as text, so it needs to be numeric text such as "4.5".
         */
        private String evaluatetotle;
        private String latitude;
        private String ratenum;
        private String badnum;
        private String complaintrate;
        private String levels;
        private String updatetime;
        /**
         * When this is empty, CarCompanyAdapter shows the banner drawable instead of loading an
         * image.
         */
        private String companyimg;
        private String state;

        /**
         * Returns a display label, not the stored value. A raw "1" gives "4s", and any other
         * value, such as "0" or "2", gives "综合". Because of this, set and get do not round-trip:
         * setIsshop(getIsshop()) after storing "1" would store "4s", and the getter would then
         * return "综合".
         */
        public String getIsshop() {
            return isshop.equals("1")?"4s":"综合";
        }

        /**
         * Stores the raw code, which getIsshop later turns into a label.
         */
        public void setIsshop(String isshop) {
            this.isshop = isshop;
        }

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

        /**
         * Shown directly in the address line of each card.
         */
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

        /**
         * Shown as the card title by CarCompanyAdapter.
         */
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

        /**
         * Kept as text together with latitude, so any distance or map use must parse both.
         */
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

        public String getBadnum() {
            return badnum;
        }

        public void setBadnum(String badnum) {
            this.badnum = badnum;
        }
    }
}
