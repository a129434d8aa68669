package com.android.tiku.architect.net.request.base;

/** The screen or page a request of the older data loaders is made for. */
public interface IEnvironment {
}
