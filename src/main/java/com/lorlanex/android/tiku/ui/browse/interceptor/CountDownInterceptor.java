package com.lorlanex.android.tiku.ui.browse.interceptor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.lorlanex.android.tiku.utils.URLUtils;

import events.AnnounceReadEvent;

/**
 * 考试倒计时事件拦截
 */
public class CountDownInterceptor implements WebInterceptor {

    /**
     * Receivers must register for this action to get the "day" extra sent below.
     */
    public static final String COUNT_DOWN_ACTION = "exam_count_down_action";


    @Override
    public boolean intercept(Context context, WebView view, String url) {
        if (url.startsWith("app://countdown")) {
            Uri uri = Uri.parse(url);
            int day = URLUtils.getIntQueryParameter(uri, "day");
            //回调刷新考试倒计时
            de.greenrobot.event.EventBus.getDefault().post(new AnnounceReadEvent(AnnounceReadEvent.EventType.ON_UPDATE_COUNT_DOWN).put("day", day));
            //回调刷新考试倒计时
            Intent intent = new Intent(COUNT_DOWN_ACTION);
            intent.putExtra("day", day);
            context.sendBroadcast(intent);
            // Returning true stops the WebView from trying to load the custom scheme.
            return true;
        }
        return false;
    }
}
