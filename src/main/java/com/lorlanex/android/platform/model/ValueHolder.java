/*
 * Stores one mutable value of type T plus an optional ValueListener; both setters only overwrite
 * their fields, and nothing in this class calls onValueChanged, so notifying listeners with an
 * index is left to code using the holder.
 */
package com.lorlanex.android.platform.model;

public abstract class ValueHolder<T> implements CouponModel {

    T value;

    ValueListener<T> listener;

    public ValueHolder(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public ValueListener<T> getListener() {
        return listener;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public void setListener(ValueListener<T> listener) {
        this.listener = listener;
    }

    public interface ValueListener<T> {
        void onValueChanged(T value, int index);
    }
}
