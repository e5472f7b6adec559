/*
 * Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.chad.library, not served by any registry here):
 * base class of list items that carry their own view type.
 */
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

public class MultiItemEntity implements Serializable {
    protected int itemType;

    public int getItemType() {
        return itemType;
    }
}
