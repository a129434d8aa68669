package com.lorlanex.android.tiku.redirect.live;

import android.content.Context;
import android.net.Uri;

import com.zaltenex.newclass.mall.liveinfo.GoodsLiveDetailActivity;
import com.lorlanex.android.tiku.utils.URLUtils;

public class LiveDetailRedirect extends redirect.BaseRedirect {
    @Override
    public boolean redirect(Context context, String url, String strSfPlanID,
                                          String strSfSourceID, String strToken) {
        // Only the start of the link is compared, so anything after it still matches.
        boolean bRedirect = url.startsWith("app://live/detail");

        if (bRedirect) {
            Uri uri = Uri.parse(url);
            int goodsId = URLUtils.getIntQueryParameter(uri, "id");
            GoodsLiveDetailActivity.Launcher.start(context, goodsId);
        }

        return bRedirect;
    }
}
