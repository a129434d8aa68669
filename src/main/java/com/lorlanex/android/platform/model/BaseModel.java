package com.lorlanex.android.platform.model;

/**
 * A list row that holds its item.
 */
public abstract class BaseModel<T extends BaseItemInfo> implements CouponModel {
    private final T itemInfo;

    public BaseModel(T itemInfo) {
        this.itemInfo = itemInfo;
    }

    public T getItemInfo() {
        return itemInfo;
    }
}
