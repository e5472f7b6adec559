/*
 * Wraps one brand-list bean with a row type, so a multi-type list adapter can tell TITLE rows from
 * CONTENT rows through getItemType.
 */
package com.quarador.co.ui.reservationservice.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 汽车品牌列表
 */

public class MultiBrandType extends MultiItemEntity {

    public MultiBrandType(int itemType, BrandType.ListBean bean) {
        // itemType is the field inherited from MultiItemEntity, and getItemType returns whatever
        // this constructor stored.
        this.itemType = itemType;
        this.bean = bean;
    }

    public static final int TITLE = 1;
    public static final int CONTENT = 2;

    private BrandType.ListBean bean;

    @Override
    public int getItemType() {
        return itemType;
    }

    public BrandType.ListBean getBean() {
        return bean;
    }

    public void setBean(BrandType.ListBean bean) {
        this.bean = bean;
    }
}
