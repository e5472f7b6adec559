/*
 * Holds the series list of one brand; each entry holds a display text plus the parts that are
 * joined into the name sent for the car.
 */
package com.quarador.co.ui.reservationservice.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of "lcipappgetbrandchild": the series of a brand. text is shown, groupName+childname is
 * sent as carname.
 */
public class BrandTypeChild {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Serializable lets an entry be put into a Bundle or an Intent extra.
     */
    public static class ListBean implements Serializable {

        private String text;
        private String name;
        /**
         * groupName and childname have only getters, so they come only from the reply; text and
         * name can also be set by the client.
         */
        private String groupName;
        private String childname;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getChildname() {
            return childname;
        }
    }
}
