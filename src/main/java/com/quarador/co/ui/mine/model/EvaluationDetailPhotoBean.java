/*
 * List entry for an adapter that shows several kinds of row. The constructors write itemType
 * straight into the field inherited from MultiItemEntity, with PHOTO_TYPE (1) and TITLE_TYPE (2)
 * as the two kinds defined here, and value carries the row's content. companyReply is set only by
 * the three-argument constructor or its setter, and is null otherwise.
 */
package com.quarador.co.ui.mine.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class EvaluationDetailPhotoBean extends MultiItemEntity {
    public static final int PHOTO_TYPE = 1;
    public static final int TITLE_TYPE = 2;

    private String value;
    private String companyReply;

    public EvaluationDetailPhotoBean(int itemType, String value) {
        this.itemType = itemType;
        this.value = value;
    }

    public EvaluationDetailPhotoBean(int itemType, String value, String companyReply) {
        this.itemType = itemType;
        this.value = value;
        this.companyReply = companyReply;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCompanyReply() {
        return companyReply;
    }

    public void setCompanyReply(String companyReply) {
        this.companyReply = companyReply;
    }
}
