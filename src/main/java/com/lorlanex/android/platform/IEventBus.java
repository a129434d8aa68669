package com.lorlanex.android.platform;

/** An event on the app's event bus, named by its key. */
public interface IEventBus {
    String getKey();
}
