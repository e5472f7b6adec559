/*
 * One page of offers: totalnum plus rows with offer name, period, company, description, address,
 * option and company id, all as text. Only company and description have setters, so the shown text
 * can be replaced after parsing while the other fields stay as parsed.
 */
package com.quarador.co.ui.home.model;

import java.util.List;

/**
 * Reply of "appsearchcomactivitys": one page of company offers.
 */
public class PreferentialBean {

    /**
     * The total arrives as text, so a pager has to parse it and handle null before comparing it
     * with the rows loaded.
     */
    private String totalnum;
    private List<ListBean> list;

    public String getTotalnum() {
        return totalnum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String activityname;
        private String begintime;
        private String endtime;
        private String company;
        private String description;
        private String address;
        private String activityoption;
        /**
         * This is the only id field in a row.
         */
        private String lcipcompanyid;

        public String getActivityname() {
            return activityname;
        }

        public String getBegintime() {
            return begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAddress() {
            return address;
        }

        public String getActivityoption() {
            return activityoption;
        }

        public String getLcipcompanyid() {
            return lcipcompanyid;
        }
    }
}
