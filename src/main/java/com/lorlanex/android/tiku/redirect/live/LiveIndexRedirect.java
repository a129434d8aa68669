package com.lorlanex.android.tiku.redirect.live;

import android.content.Context;

import com.zaltenex.newclass.mall.liveinfo.LiveAuditoriumGroupListActivity;

/** app://live/index (the course tab's 免费直播): the live hall. */
public class LiveIndexRedirect extends redirect.BaseRedirect {
    @Override
    public boolean redirect(Context context, String url, String strSfPlanID,
                                          String strSfSourceID, String strToken) {
        boolean bRedirect = url.startsWith("app://live/index");

        if (bRedirect) {
            LiveAuditoriumGroupListActivity.launch(context);
        }

        return bRedirect;
    }
}
