package com.lorlanex.android.tiku.data.equitycard;

public class UserEquityCardModel {
}
