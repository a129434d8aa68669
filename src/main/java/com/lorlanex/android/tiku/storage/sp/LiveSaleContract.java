package com.lorlanex.android.tiku.storage.sp;

public interface LiveSaleContract {
}
