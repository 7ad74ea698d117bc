/*
 * Wraps one payload of any type with an integer view type so a multi-type list adapter can pick a
 * layout per row, and carries a parent type, a selection flag and a free tag object alongside it.
 * The three constructors differ only in which of parent type and tag they set. Unset ints stay 0
 * and unset objects stay null.
 */
package com.evverio.component.comm;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiItemResult<T> implements MultiItemEntity {

    private boolean isSelect;
    private int itemType;
    private T data;
    private int parentType;
    private Object tag;

    public MultiItemResult(int itemType, int parentType, T result) {
        this.itemType = itemType;
        this.parentType = parentType;
        this.data = result;
    }

    public MultiItemResult(int itemType, T result) {
        this.itemType = itemType;
        this.data = result;
    }

    public MultiItemResult(int itemType, T result, Object tag) {
        this.itemType = itemType;
        this.data = result;
        this.tag = tag;
    }

    /**
     * Required by MultiItemEntity; returns whatever was last given to a constructor or to
     * setItemType.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getParentType() {
        return parentType;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
