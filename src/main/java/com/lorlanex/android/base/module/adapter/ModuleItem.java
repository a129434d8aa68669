package com.lorlanex.android.base.module.adapter;

/** A row of a module list: the data it shows. */
public class ModuleItem<T> {
    public T data;

    public ModuleItem(T data) {
        this.data = data;
    }
}
