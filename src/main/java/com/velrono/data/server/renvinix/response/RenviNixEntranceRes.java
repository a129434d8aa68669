/*
 * Carries a RenviNixEntranceBean in data; that bean's successful flag is a separate check from the
 * isSuccessful this class inherits.
 */
package com.velrono.data.server.renvinix.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.renvinix.entity.RenviNixEntranceBean;

public class RenviNixEntranceRes extends BaseRes {

    public RenviNixEntranceBean data;

    public RenviNixEntranceBean getData() {
        return data;
    }

    public void setData(RenviNixEntranceBean data) {
        this.data = data;
    }
}
