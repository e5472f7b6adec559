/*
 * Row for a sectioned service list. The one-argument constructor wraps a service item as a content
 * row, and the two-argument one makes a header row with a title.
 */
package com.quarador.co.ui.reservationservice.model;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

/**
 * 服务分类列表
 */

public class ReservationSection extends SectionEntity<ReservationServiceProject.ListBean._$01Bean> implements Serializable {

    public ReservationSection(ReservationServiceProject.ListBean._$01Bean reservationServiceProject) {
        super(reservationServiceProject);
    }

    /**
     * Both flags start true, so a new row has isShow and isExplan set until a setter clears them.
     */
    private boolean isShow = true;
    private boolean isExplan = true;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isExplan() {
        return isExplan;
    }

    public void setExplan(boolean explan) {
        isExplan = explan;
    }

    public ReservationSection(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
