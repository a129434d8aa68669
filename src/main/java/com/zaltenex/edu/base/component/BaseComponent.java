package com.zaltenex.edu.base.component;

import com.zaltenex.edu.Edu;

import service.ServiceType;

/**
 * A piece of a live room's logic: the room initialises it once its services are there and
 * uninitialises it when the room closes.
 */
public abstract class BaseComponent {

    public abstract ComponentType getType();

    protected abstract void onInit();

    protected abstract void onUninit();

    protected Object getService(ServiceType type) {
        return Edu.INSTANCE.getService(type);
    }

    public final void init() {
        onInit();
    }

    public final void uninit() {
        onUninit();
    }
}
