package com.lorlanex.android.tiku.redirect.live;

import android.content.Context;
import android.net.Uri;

import com.lorlanex.android.tiku.ui.live.CategoryLiveListActivity;
import com.lorlanex.android.tiku.utils.URLUtils;

public class LiveCategoryRedirect extends redirect.BaseRedirect {
    @Override
    public boolean redirect(Context context, String url, String strSfPlanID,
                                          String strSfSourceID, String strToken) {
        // Plain prefix test, so text after the prefix, such as a query string, still matches.
        boolean bRedirect = url.startsWith("app://live/category");

        if (bRedirect) {
            Uri uri = Uri.parse(url);
            int cateId = URLUtils.getIntQueryParameter(uri, "id");
            CategoryLiveListActivity.start(context, cateId);
        }

        return bRedirect;
    }
}
