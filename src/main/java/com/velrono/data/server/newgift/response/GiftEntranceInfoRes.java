/*
 * Holds one GiftEntranceInfo in data and hands it back unchanged through getData, null if unset.
 */
package com.velrono.data.server.newgift.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.newgift.entity.GiftEntranceInfo;

public class GiftEntranceInfoRes extends BaseRes {

    public GiftEntranceInfo data;

    public GiftEntranceInfo getData() {
        return data;
    }
}
