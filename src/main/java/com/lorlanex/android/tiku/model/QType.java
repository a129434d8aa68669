package com.lorlanex.android.tiku.model;

public class QType {
}
