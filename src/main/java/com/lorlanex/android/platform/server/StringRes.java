/*
 * A reply envelope whose data is a single string.
 */
package com.lorlanex.android.platform.server;

public class StringRes extends BaseRes {

    public String data;
}
