/*
 * Pairs a value with an optional ValueListener; setValue only stores the value and never calls the
 * listener, so callers invoke onValueChanged themselves with the row position.
 */
package com.zaltenex.newclass.discover.model;

public class ValueHolder<T> {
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
        void onValueChanged(T value, int position);
    }
}
