/*
 * Intercepts course links and opens the matching native screen. Class links go by their last path
 * segment: "detail" uses gid for goods detail, and "channel" uses examId for the exam channel.
 * Detail links use group_id for goods detail. The WebView's title is passed along as context for
 * the target screen.
 */
package com.lorlanex.android.tiku.ui.browse.interceptor;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.zaltenex.newclass.mall.examchannel.ExamChannelActivity;
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;
import com.lorlanex.android.tiku.utils.URLUtils;

/**
 * 课程链接拦截
 */
public class CourseLinkInterceptor implements WebInterceptor {

    @Override
    public boolean intercept(Context context, WebView view, String url) {
        if (url.contains("m.learning.example/ke/class")) {
            Uri uri = Uri.parse(url);
            String pathSegment = uri.getLastPathSegment();
            // For example, a class link ending in detail?gid=12 opens goods 12.
            if ("detail".equals(pathSegment)) {
                int goodsId = URLUtils.getIntQueryParameter(uri, "gid");
                if (goodsId > 0) {
                    GoodsDetailActivity.startSimple(context, goodsId, "浏览器页", view.getTitle());
                    return true;
                }
            } else if ("channel".equals(pathSegment)) {
                int examId = URLUtils.getIntQueryParameter(uri, "examId");
                if (examId > 0) {
                    ExamChannelActivity.start(context, examId, "浏览器页", view.getTitle(), null, null);
                    return true;
                }
            }
        } else if (url.contains("m.learning.example/ke/detail")) {
            Uri uri = Uri.parse(url);
            int goodsId = URLUtils.getIntQueryParameter(uri, "group_id");
            if (goodsId > 0) {
                GoodsDetailActivity.startSimple(context, goodsId, "浏览器页", view.getTitle());
                return true;
            }
        }
        // Reached when no pattern matches or the id is zero or negative, leaving navigation to the
        // WebView.
        return false;
    }
}
