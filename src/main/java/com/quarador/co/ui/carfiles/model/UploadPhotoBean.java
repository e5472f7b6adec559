/*
 * Pairs a string value with the inherited itemType field, which the multi-type list adapter reads
 * to choose each row's layout.
 */
package com.quarador.co.ui.carfiles.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UploadPhotoBean extends MultiItemEntity {

    private String value;

    public UploadPhotoBean(int itemType,String value) {
        this.itemType = itemType;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
