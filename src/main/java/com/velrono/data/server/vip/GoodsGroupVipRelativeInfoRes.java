/*
 * The answer of getGoodsGroupVipFlag: besides the fields BaseRes carries, data lists the VIP
 * relations of the goods groups asked for.
 */
package com.velrono.data.server.vip;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.vip.entity.GoodsGroupVIPRelativeInfo;

import java.util.List;

public class GoodsGroupVipRelativeInfoRes extends BaseRes {

    public List<GoodsGroupVIPRelativeInfo> data;

    public List<GoodsGroupVIPRelativeInfo> getData() {
        return data;
    }
}
