/*
 * Carries a count string and a list of Serializable entries. Each entry pairs text fields with a
 * boolean flag that, unlike the rest, is never null and starts false.
 */
package com.quarador.co.ui.home.model;

import java.io.Serializable;
import java.util.List;

public class EnterpriseCreditBean {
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

    public static class ListBean implements Serializable{
        /**
         * The accessors are getFirst and setFirst, so JavaBean introspection sees a property named
         * first, not isFirst.
         */
        private boolean isFirst;
        private String name;
        private String lcipcompanyid;
        private String creditlevel;

        public boolean getFirst() {
            return isFirst;
        }

        public void setFirst(boolean first) {
            isFirst = first;
        }

        public String getLcipcompanyid() {
            return lcipcompanyid;
        }

        public void setLcipcompanyid(String lcipcompanyid) {
            this.lcipcompanyid = lcipcompanyid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreditlevel() {
            return creditlevel;
        }

        /**
         * Stores the String as given, with no check against any fixed set of levels.
         */
        public void setCreditlevel(String creditlevel) {
            this.creditlevel = creditlevel;
        }
    }
}
