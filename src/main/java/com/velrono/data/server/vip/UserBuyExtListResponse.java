package com.velrono.data.server.vip;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.vip.entity.UserBuyExtDto;

import java.util.List;

/** What the user bought of the products asked for. */
public class UserBuyExtListResponse extends BaseRes {
    public List<UserBuyExtDto> data;

    public List<UserBuyExtDto> getData() {
        return data;
    }
}
