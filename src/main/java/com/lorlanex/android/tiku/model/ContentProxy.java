package com.lorlanex.android.tiku.model;

public class ContentProxy implements java.io.Serializable {
}
