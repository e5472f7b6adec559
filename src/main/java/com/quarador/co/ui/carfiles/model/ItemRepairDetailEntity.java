package com.quarador.co.ui.carfiles.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Row of the repair detail list: type 1 holds an ItemTitleBean, 2 a LcipmaterialsBean, 3 a
 * LciptimesheetBean.
 */
public class ItemRepairDetailEntity extends MultiItemEntity {

    private Object obj;

    public ItemRepairDetailEntity(int itemType, Object obj) {
        this.itemType = itemType;
        this.obj = obj;
    }

    public Object getObj() {
        return obj;
    }
}
