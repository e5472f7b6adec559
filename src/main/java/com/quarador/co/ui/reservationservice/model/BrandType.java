/*
 * Holds the brand list reply as flat entries; each entry carries its group letter, and this class
 * does no grouping or sorting.
 */
package com.quarador.co.ui.reservationservice.model;

import java.util.List;

/**
 * Reply of "lcipappgetbrand": brands grouped by groupName (the letter).
 */
public class BrandType {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * groupName has no setter, so it is only ever filled from the reply.
         */
        private String groupName;
        private String name;

        public String getGroupName() {
            return groupName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
