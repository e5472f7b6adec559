/*
 * Nested three levels deep: the reply's list of companies, each with a list of listInfo rows that
 * pair a year with a credit level. The listInfo constructor lets the client build rows itself, and
 * show is the only field that setters change afterwards.
 */
package com.quarador.co.ui.home.model;

import java.util.List;

/**
 * Reply of "appsearchcreditcompany": companies with their credit level per year (show is client
 * state).
 */
public class EnterpriseCreditInfoBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String name;
        private String companyid;
        /**
         * There is no setter for info, so rows change only in place, through setShow on existing
         * entries.
         */
        private List<listInfo> info;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCompanyid() {
            return companyid;
        }

        public List<listInfo> getInfo() {
            return info;
        }

        public static class listInfo {

            private String year;
            private String creditlevel;
            private boolean show;

            public listInfo(String year, String creditlevel, boolean show) {
                this.year = year;
                this.creditlevel = creditlevel;
                this.show = show;
            }

            public String getYear() {
                return year;
            }

            public String getCreditlevel() {
                return creditlevel;
            }

            /**
             * The flag is read with getShow, not isShow, and it starts as whatever the constructor
             * was given.
             */
            public boolean getShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }
        }
    }
}
