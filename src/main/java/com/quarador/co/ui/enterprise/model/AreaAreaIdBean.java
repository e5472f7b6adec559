/*
 * Holds the list of areas that AreaAdapter shows. Each entry pairs a display name and an area id
 * with a select flag, which the adapter reads to style the row.
 */
package com.quarador.co.ui.enterprise.model;

import java.io.Serializable;
import java.util.List;

public class AreaAreaIdBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    /**
     * Entries implement Serializable, so a single entry can be passed wherever a Serializable
     * value is needed, unlike the outer class.
     */
    public static class ListBean implements Serializable{

        /**
         * Mutable, so the click listener can move the selection by flipping the flags on the old
         * and new entries.
         */
        private boolean isSelect ;
        private String areaid;
        private String acname;

        public ListBean(String acname , String areaid , boolean isSelect){

            this.acname = acname;
            this.areaid = areaid;
            this.isSelect = isSelect;
        }

        public boolean getSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getAcname() {
            return acname;
        }

        public void setAcname(String acname) {
            this.acname = acname;
        }

        /**
         * Despite its name, this returns the plain areaid field.
         */
        public String getAreaAreaid() {
            return areaid;
        }

        public void setAreaAreaid(String areaid) {
            this.areaid = areaid;
        }
    }
}
