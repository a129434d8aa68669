/*
 * A reply envelope whose data is one Boolean, which may be null.
 */
package com.lorlanex.android.platform.server;

public class BooleanRes extends BaseRes {

    public Boolean data;
}
