package com.lorlanex.android.tiku.data.brush.entity;

/** The user's PKs in a subject: days played in a row up to today, and PKs won. */
public class UserPkInfo {
    public int continuousCount;
    public int successCount;
}
