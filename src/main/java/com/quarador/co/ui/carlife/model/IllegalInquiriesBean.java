/*
 * Holds the parsed violation reply: two totals for the whole car, plus one ListBean per violation
 * with its time, place, degree, money, reason and department. Every value stays as the text the
 * server sent, and nothing here turns amounts or counts into numbers.
 */
package com.quarador.co.ui.carlife.model;

import java.util.List;

/**
 * Reply of "lcipsearchpeccancy": the traffic violations of a car and their totals.
 */
public class IllegalInquiriesBean {

    private String summoney;
    private String sumdegree;
    /**
     * This stays null until parsing or setList fills it, so callers must check it before looping.
     */
    private List<ListBean> list;

    public String getSummoney() {
        return summoney;
    }

    public String getSumdegree() {
        return sumdegree;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String time;
        private String address;
        private String degree;
        private String money;
        private String reason;
        private String department;

        public String getTime() {
            return time;
        }

        /**
         * Only the list and a row's time have setters, so every other value is fixed once parsed.
         */
        public void setTime(String time) {
            this.time = time;
        }

        public String getAddress() {
            return address;
        }

        public String getDegree() {
            return degree;
        }

        public String getMoney() {
            return money;
        }

        public String getReason() {
            return reason;
        }

        public String getDepartment() {
            return department;
        }
    }
}
