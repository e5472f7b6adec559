/*
 * Holds one page of the order-list reply: a total count kept as text, and a list of entries whose
 * time getter trims the stored value to its first ten characters.
 */
package com.quarador.co.ui.reservationservice.model;

import com.quarador.co.utils.StringUtils;

import java.util.List;

public class OrderList {

    /**
     * The total is kept as the server's string and must be parsed before any arithmetic.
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

        private String areaid;
        private String carname;
        private String orderid;
        private String companyname;
        private String time;
        /**
         * Starts as "0" until setIsNew changes it.
         */
        private String isNew = "0";

        /**
         * Does not return the stored value: setTime keeps the raw string, while this returns only
         * the part that getSubTime cuts out.
         */
        public String getTime() {
            return getSubTime(time);
        }

        // keeps only the date part (first 10 characters) of the time
        private String getSubTime(String time) {
            String subTime = "";
            if (!StringUtils.isEmpty(time)) {
                // Shorter values give "" rather than themselves: a 19-character value yields its
                // first 10 characters, and a 9-character one yields an empty string.
                if (time.length() >= 10) {
                    subTime = time.substring(0, 10);
                }
            }
            return subTime;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAreaid() {
            return areaid;
        }

        public void setAreaid(String areaid) {
            this.areaid = areaid;
        }

        public String getCarname() {
            return carname;
        }

        public void setCarname(String carname) {
            this.carname = carname;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getIsNew() {
            return isNew;
        }

        public void setIsNew(String isNew) {
            this.isNew = isNew;
        }
    }
}
