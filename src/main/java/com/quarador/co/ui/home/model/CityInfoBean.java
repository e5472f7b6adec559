/*
 * Holds one ListBean per province with its name, server base address, area id and two coordinates,
 * all kept as text.
 */
package com.quarador.co.ui.home.model;

import java.util.List;

/**
 * Reply of "appsearchpromenue": the provinces with their server addresses.
 */
public class CityInfoBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String name;
        private String baseurl;
        private String areaid;
        /**
         * These two coordinates stay as strings, so any numeric use needs parsing and must allow
         * null.
         */
        private String lat;
        private String log;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBaseurl() {
            return baseurl;
        }

        /**
         * Only name and baseurl have setters, so these two can be changed after parsing; areaid
         * and the coordinates cannot.
         */
        public void setBaseurl(String baseurl) {
            this.baseurl = baseurl;
        }

        public String getAreaid() {
            return areaid;
        }

        public String getLat() {
            return lat;
        }

        public String getLog() {
            return log;
        }
    }
}
