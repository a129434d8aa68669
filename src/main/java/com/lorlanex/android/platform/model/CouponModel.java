package com.lorlanex.android.platform.model;

/**
 * A list item that tells the adapter its view type.
 */
public interface CouponModel {

    int type();
}
