/*
 * Tags an arbitrary payload with one of five item-type constants so that a single multi-type
 * adapter list can mix activity and evaluation rows.
 */
package com.quarador.co.ui.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiCompanyDetail extends MultiItemEntity {

    public static final int ACTIVITY_ITEM =1;
    public static final int ACTIVITY_EMPTY = 2;

    public static final int EVALUATION_TITLE = 3;
    public static final int EVALUATION_ITEM = 4;
    public static final int EVALUATION_EMPTY = 5;

    private Object obj;

    public MultiCompanyDetail(int itemType, Object obj) {
        // The adapter reads the inherited itemType field. Because obj is untyped, readers must
        // cast it to match that type.
        this.itemType = itemType;
        this.obj = obj;
    }


    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
