/*
 * Same shape as BindRenviNixRes: one RenviNixBean in data, read and replaced by reference through
 * getData and setData.
 */
package com.velrono.data.server.renvinix.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.renvinix.entity.RenviNixBean;

public class RenviNixRes extends BaseRes {

    public RenviNixBean data;

    public RenviNixBean getData() {
        return data;
    }

    public void setData(RenviNixBean data) {
        this.data = data;
    }
}
