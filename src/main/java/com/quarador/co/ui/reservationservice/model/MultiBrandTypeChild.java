/*
 * Pairs a brand-child bean with TITLE or CONTENT as its row type, and getItemType reports the
 * inherited itemType that the constructor set.
 */
package com.quarador.co.ui.reservationservice.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 汽车品牌子列表
 */

public class MultiBrandTypeChild extends MultiItemEntity {

    public MultiBrandTypeChild(int itemType, BrandTypeChild.ListBean bean) {
        this.itemType = itemType;
        this.bean = bean;
    }

    public static final int TITLE = 1;
    public static final int CONTENT = 2;

    /**
     * SelectCompanyPara keeps one instance of this class as the chosen brand, so this bean is what
     * that bundle carries.
     */
    private BrandTypeChild.ListBean bean;

    @Override
    public int getItemType() {
        return itemType;
    }

    public BrandTypeChild.ListBean getBean() {
        return bean;
    }

    public void setBean(BrandTypeChild.ListBean bean) {
        this.bean = bean;
    }
}
