/*
 * Builds per-article cache keys from the article id and today's formatted date, plus the uid when
 * a user is logged in, so entries differ per day and per user.
 */
package com.zaltenex.newclass.discover.favorite;

import session.UserSession;

import com.lorlanex.android.platform.utils.DateUtils;

import java.util.Date;

/**
 * 图文key工具类
 */
public class ArticleCacheKeys {
    public static String buildCacheKey(long id) {
        if (UserSession.getInstance().isLogin()) {
            return "article_" + id + "_" + DateUtils.DATE_FORMAT.format(new Date()) + "_" + UserSession.getInstance().getUid();
        } else {
            return "article_" + id + "_" + DateUtils.DATE_FORMAT.format(new Date());
        }
    }
}
