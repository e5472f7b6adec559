/*
 * Cities of a province as parsed: each row has an id and a name, both read-only. Only the list can
 * be replaced, and rows carry no selection state.
 */
package com.quarador.co.ui.home.model;

import java.util.List;

/**
 * Cities of a province (areacn is the name).
 */
public class CityAreaIdBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String areaid;
        private String areacn;

        public String getAreaid() {
            return areaid;
        }

        public String getAreacn() {
            return areacn;
        }
    }
}
