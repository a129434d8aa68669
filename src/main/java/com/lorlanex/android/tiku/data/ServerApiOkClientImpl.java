package com.lorlanex.android.tiku.data;

public class ServerApiOkClientImpl {
}
