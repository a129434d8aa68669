package com.lorlanex.android.tiku.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorlanex.android.tiku.activity.PushH5Activity;
import com.lorlanex.android.tiku.common.base.BaseWebViewActivity;

import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import router.UrlHandler;

/**
 * Opens the page an app url (from a push, a message, a launch link) names, by asking each url
 * handler in turn until one takes it.
 */
public final class AppRedirecter {

    /**
     * The url handlers of the app's parts, by class name, so that a part not in the build leaves
     * only its own urls unhandled.
     */
    private static final String[] HANDLERS = {
            "app.redirect.ClockInRedirect",
            "app.redirect.CommentRedirect",
            "app.redirect.EstimateCategoryRedirect",
            "app.redirect.MarketRedirect",
            "app.redirect.MonthlyExamRedirect",
            "app.redirect.QuestionDetailRedirect",
            "app.redirect.WeeklyTestRedirect",
            "com.lorlanex.android.tiku.redirect.live.LiveCategoryRedirect",
            "com.lorlanex.android.tiku.redirect.live.LiveDetailRedirect",
            "com.lorlanex.android.tiku.redirect.live.LiveIndexRedirect",
            "com.lorlanex.android.tiku.ui.mall.RecommendCourseSchemeHandler",
            "app.scheme.MemberClubSchemeHandler",
            "account.urlhandler.UserInfoUrlHandler",
            "account.urlhandler.ModifyPasswordUrlHandler",
            "account.urlhandler.ModifyPhoneUrlHandler",
            "com.zaltenex.newclass.coupon.detail.CouponDetailUrlHandler",
    };

    private static List<UrlHandler> handlers;

    private AppRedirecter() {
    }

    private static synchronized List<UrlHandler> handlers() {
        if (handlers == null) {
            handlers = new ArrayList<>();
            for (String name : HANDLERS) {
                try {
                    handlers.add((UrlHandler) Class.forName(name).getDeclaredConstructor().newInstance());
                } catch (ClassNotFoundException e) {
                    Logger.w("AppRedirecter", "url handler not in the build: " + name);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return handlers;
    }

    /**
     * Returns whether a handler opened the url. belongPage and belongSeat tell where the url was
     * tapped.
     */
    public static boolean redirect(Context context, String url, String strSfPlanID, String belongPage,
            String belongSeat, String strToken) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        for (UrlHandler handler : handlers()) {
            boolean handled = handler instanceof redirect.BaseRedirect
                    ? ((redirect.BaseRedirect) handler).redirect(context, url, strSfPlanID, belongPage, strToken)
                    : handler.handle(context, url);
            if (handled) {
                return true;
            }
        }
        // A web link that no app url names opens as a web page in the app.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Intent intent = new Intent(context, PushH5Activity.class).putExtra(BaseWebViewActivity.EXTRA_URL, url);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }
        Logger.w("AppRedirecter", "no handler for " + url);
        return false;
    }

    /** The query parameter as a long, or 0 when it is missing or no number. */
    public static long getLongParams(Uri uri, String key) {
        try {
            return Long.parseLong(uri.getQueryParameter(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
