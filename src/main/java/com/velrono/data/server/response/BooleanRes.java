package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

/** An answer whose data is a yes or no. */
public class BooleanRes extends BaseRes {
    public Boolean data;

    public Boolean getData() {
        return data;
    }

    /** The status is success and the answer carries its yes or no. */
    @Override
    public boolean isSuccessful() {
        return super.isSuccessful() && data != null;
    }

    /** The status alone is success, whatever the data. */
    public boolean isSuccessfulOnly() {
        return super.isSuccessful();
    }
}
