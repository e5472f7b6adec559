package com.quarador.co.ui.enterprise.model;

import java.util.List;

/**
 * Reply of "appgetcitys": the cities of the province. isSelect is client-side state that drives the
 * row highlight in CityAdapter.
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
        private boolean isSelect;

        public boolean getSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getAreaid() {
            return areaid;
        }

        public String getAreacn() {
            return areacn;
        }
    }
}
