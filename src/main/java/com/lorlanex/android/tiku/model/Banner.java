package com.lorlanex.android.tiku.model;

import android.content.Context;
import android.text.TextUtils;

import session.UserSession;

/** A banner of the question bank: its image and the link it opens. */
public class Banner {
    public long id;
    public String title;
    public String path;
    public String url;
    public String description;

    /** A banner shows only with an image. */
    public boolean isAvailable() {
        return !TextUtils.isEmpty(path);
    }

    public static void jumpByBanner(Context context, Banner banner, String belongPage, String belongSeat, String position) {
        if (banner != null && !TextUtils.isEmpty(banner.url)) {
            UserSession.getInstance().openUrl(context, banner.url, belongPage, belongSeat, position);
        }
    }
}
