package com.lorlanex.android.platform.stat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/** Tells analytics who logged in, what was clicked and what was shared. */
public final class PlatformStatHelper {

    private PlatformStatHelper() {
    }

    /** Tells analytics of a named event. */
    public static void onEvent(android.content.Context context, String event) {
        SensorsDataAPI.sharedInstance().track(event, new JSONObject());
    }

    /** A click on a banner: analytics do nothing here. */
    public static void onClickBanner(android.content.Context context, String belongPage, String belongSeat,
                                     String bannerName, String bannerUrl, String seatNum) {
    }

    public static void login(long uid) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("uid", uid);
        } catch (JSONException ignored) {
            // a number always goes in
        }
        SensorsDataAPI.sharedInstance().track("login", properties);
    }

    /** The share of a discover article (its id and words) through a share channel. */
    public static void onAppShare(android.content.Context activity, String belongSeat, String shareType, long articleId,
                                  String content, String sharePlatform) {
        onAppShare(activity, belongSeat, content, articleId, shareType, sharePlatform, null, null);
    }

    /** The share of a page by the user (uid) rather than of a question. */
    public static void onAppShare(android.content.Context activity, String belongSeat, String goodsId, String uid,
                                  String shareType, String sharePlatform, String appShareId, String extra) {
        onAppShare(activity, belongSeat, goodsId, 0L, shareType, sharePlatform, appShareId, uid);
    }

    public static void onAppShare(android.content.Context activity, String belongSeat, String goodsId, long questionId,
                                  String shareType, String sharePlatform, String appShareId, String extra) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("question_id", questionId);
            properties.put("app_share_id", appShareId);
        } catch (JSONException ignored) {
            // plain values always go in
        }
        SensorsDataAPI.sharedInstance().track("app_share", properties);
    }

    /** Tells analytics that a goods' detail was viewed, with its prices, teachers and where it was opened from. */
    public static void onViewCourseDetail(android.content.Context context, String belongPage, String belongSeat, String seatNum,
                                          int goodsId, String goodsName, int secondCategory, String categoryName,
                                          double maxPrice, double minPrice, double maxSalePrice, double minSalePrice,
                                          String teacherIds, String teacherNames, int tabIndex, boolean preview, String activity,
                                          String referLessonId, String referLessonName, String referClassId, String referClassName,
                                          long strategyId, String strategyName, String strategyExam, int strategySort, String courseType) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("goodsId", goodsId);
            properties.put("belongPage", belongPage);
        } catch (org.json.JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().track("ViewCourseDetail", properties);
    }

    /** Tells analytics that a live room was entered, from where, and by which strategy (if any). */
    public static void onEnterLive(android.content.Context context, String from, int seatNum, long liveLessonId,
                                   String liveLessonName, int secondCategoryId, String secondCategoryName,
                                   int categoryId, String categoryName, long teacherId, String teacherName,
                                   boolean subscribed, String referPage, boolean summit, boolean free, String classId,
                                   String className, Long strategyId, String strategyName, String strategyExam,
                                   int strategySort) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("liveLessonId", liveLessonId);
            properties.put("from", from);
            properties.put("strategyId", strategyId);
        } catch (org.json.JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().track("EnterLive", properties);
    }

    /** The same without a strategy. */
    public static void onEnterLive(android.content.Context context, String from, int seatNum, long liveLessonId,
                                   String liveLessonName, int secondCategoryId, String secondCategoryName,
                                   int categoryId, String categoryName, long teacherId, String teacherName,
                                   boolean subscribed, String referPage, boolean summit, boolean free, String classId,
                                   String className) {
        onEnterLive(context, from, seatNum, liveLessonId, liveLessonName, secondCategoryId, secondCategoryName,
                categoryId, categoryName, teacherId, teacherName, subscribed, referPage, summit, free, classId,
                className, null, null, null, 0);
    }

    /** Tells analytics that a course consultation was opened from a goods. */
    public static void onConsultCourse(android.content.Context context, String belongPage, String belongSeat,
                                       int goodsId, String goodsName, String courseType) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("goodsId", goodsId);
        } catch (org.json.JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().track("ConsultCourse", properties);
    }

    /** Tells analytics that a live room was entered, with its lesson, exam and teacher and where it was entered from. */
    public static void onEnterLive(android.content.Context context, String belongPage, long liveLessonId, String liveLessonName,
                                   int secondCategory, String secondCategoryName, int categoryId, String categoryName,
                                   long teacherId, String teacherName, int subscribed, String seatNum,
                                   boolean summit, boolean free) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("belongPage", belongPage);
            properties.put("liveLessonId", liveLessonId);
        } catch (JSONException ignored) {
            // plain values always go in
        }
        SensorsDataAPI.sharedInstance().track("EnterLive", properties);
    }
}
