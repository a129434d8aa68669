package com.android.tiku.architect.dataloader.base;

/** Told, on the main thread, what a load of the older data loaders brought. */
public interface IBaseLoadHandler {
    void onDataBack(Object data);

    void onDataFail(DataFailType failType);
}
