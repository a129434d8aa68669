package com.lorlanex.android.repository.base;

import com.lorlanex.android.platform.server.BaseRes;

/** An answer whose data is a yes or no. */
public class BooleanRes extends BaseRes {
    public Boolean data;

    public Boolean getData() {
        return data;
    }
}
