package com.android.tiku.architect.dataloader.base;

/** Why a load of the older data loaders failed: no data, or the request failed. */
public enum DataFailType {
    DATA_EMPTY,
    DATA_FAIL
}
