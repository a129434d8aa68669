package com.lorlanex.android.platform.model;

/** A list row's data with the layout that shows it. */
public abstract class ItemModel<T> {

    private final T data;

    public ItemModel(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /** The layout of the row. */
    public abstract int type();
}
