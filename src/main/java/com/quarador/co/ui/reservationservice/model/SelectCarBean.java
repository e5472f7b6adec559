/*
 * Holds the reply's list of plate entries; each ListBean carries one plate string in carno, with
 * plain bean accessors that fill and read both levels.
 */
package com.quarador.co.ui.reservationservice.model;

import java.util.List;

/**
 * Reply of "appsearchcarslist": the plates the user can book for.
 */
public class SelectCarBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String carno;

        public String getCarno() {
            return carno;
        }

        public void setCarno(String carno) {
            this.carno = carno;
        }
    }
}
