/*
 * Holds one page of companies from the company-list request, as a total count and a list of
 * company entries, with every field kept as a string. The presenter asks for these pages ten at a
 * time. Only the entry type is Serializable, so a chosen company can travel inside
 * SelectCompanyPara.
 */
package com.quarador.co.ui.reservationservice.model;

import java.io.Serializable;
import java.util.List;

public class ReservationCompany {

    /**
     * The total count is kept as the server's string and must be parsed before any numeric
     * comparison.
     */
    private String totalnum;
    /**
     * setList replaces the whole list, and nothing here merges pages.
     */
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

    /**
     * Serializable, unlike its outer class, so an entry can be stored through setCompany in the
     * Serializable SelectCompanyPara.
     */
    public static class ListBean implements Serializable {

        /**
         * Every field below is a plain string with no parsing or validation, and each getter hands
         * back exactly what was set.
         */
        private String timecycle;
        /**
         * Coordinates are held as text, so callers must parse them into numbers, and nothing here
         * catches a missing or unparsable value.
         */
        private String latitude;
        private String longitude;
        /**
         * companycode, companyid and companyorderid are three separate identifiers, and the class
         * neither links nor checks them.
         */
        private String companycode;
        private String areaid;
        private String address;
        private String aheadday;
        private String companyid;
        /**
         * brands and brandname are separate fields, and setting one does not update the other.
         */
        private String brands;
        private String discount;
        private String companyname;
        private String companyorderid;
        /**
         * begintime and endtime are independent strings, and no order between them is enforced.
         */
        private String begintime;
        private String brandname;
        private String endtime;

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getCompanyorderid() {
            return companyorderid;
        }

        public void setCompanyorderid(String companyorderid) {
            this.companyorderid = companyorderid;
        }

        public String getAreaid() {
            return areaid;
        }

        public void setAreaid(String areaid) {
            this.areaid = areaid;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getCompanycode() {
            return companycode;
        }

        public void setCompanycode(String companycode) {
            this.companycode = companycode;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getBrands() {
            return brands;
        }

        public void setBrands(String brands) {
            this.brands = brands;
        }

        public String getAheadday() {
            return aheadday;
        }

        public void setAheadday(String aheadday) {
            this.aheadday = aheadday;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTimecycle() {
            return timecycle;
        }

        public void setTimecycle(String timecycle) {
            this.timecycle = timecycle;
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


}
