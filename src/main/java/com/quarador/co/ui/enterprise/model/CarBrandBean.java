package com.quarador.co.ui.enterprise.model;

import java.util.List;

/**
 * Reply of "lcipappgetbrand": brands sorted by groupName (the letter). isFirst is client state: the
 * first brand of each letter shows the letter header.
 */
public class CarBrandBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String groupName;
        private String name;
        private boolean isFirst;

        public ListBean(String groupName, String name, boolean isFirst) {
            this.groupName = groupName;
            this.name = name;
            this.isFirst = isFirst;
        }

        public boolean isFirst() {
            return isFirst;
        }

        public void setFirst(boolean first) {
            isFirst = first;
        }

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
