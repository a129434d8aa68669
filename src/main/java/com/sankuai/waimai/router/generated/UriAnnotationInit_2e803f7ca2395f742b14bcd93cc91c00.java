/*
 * Registers fourteen URI paths with the UriAnnotationHandler given to init, each mapped to an
 * activity class named by a string, with the same two empty leading strings and a false flag.
 * Twelve routes also receive a new LoginInterceptor, while /messageCenter and /trialVideoPlay
 * receive none. The ServiceLoader entry made elsewhere in this document is what makes this
 * initializer findable.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class UriAnnotationInit_2e803f7ca2395f742b14bcd93cc91c00 implements IUriAnnotationInit {
    /**
     * Holds no state; each call adds all fourteen registrations to the handler it is given.
     */
    @Override
    public void init(UriAnnotationHandler handler) {
        // Every intercepted route builds its own LoginInterceptor instance, so no interceptor
        // object is shared between paths.
        handler.register("", "", "/chapterExercise", "com.lorlanex.android.tiku.ui.chapterexercise.CategoryChapterExerciseActivity", false, new com.lorlanex.android.service.account.LoginInterceptor());
        handler.register("", "", "/browse", "com.lorlanex.android.tiku.ui.browse.BrowseActivity", false, new com.lorlanex.android.service.account.LoginInterceptor());
        handler.register("", "", "/home", "com.lorlanex.android.tiku.ui.home.HomeActivity", false, new com.lorlanex.android.service.account.LoginInterceptor());
        // This route passes no interceptor, unlike most of the routes around it.
        handler.register("", "", "/messageCenter", "com.lorlanex.android.tiku.msgcenter.MessageCenterActivity", false);
        // The path is spelled /pagerBrief, so callers must use it as written to reach
        // PaperBriefActivity.
        handler.register("", "", "/pagerBrief", "com.lorlanex.android.tiku.activity.PaperBriefActivity", false, new com.lorlanex.android.service.account.LoginInterceptor());
        handler.register("", "", "/excellentRecommendCourse", "com.lorlanex.android.tiku.activity.ExcellentRecommendCourseActivity", false, new com.lorlanex.android.service.account.LoginInterceptor());
        handler.register("", "", "/selectJustExam", "com.lorlanex.android.tiku.activity.SelectJustExamActivity", false, new com.lorlanex.android.service.account.LoginInterceptor());
        handler.register("", "", "/historyTestExam", "com.lorlanex.android.tiku.activity.HistoryTestExamActivity", false, new com.lorlanex.android.service.account.LoginInterceptor());
        handler.register("", "", "/tenThousandSimExam", "com.lorlanex.android.tiku.activity.TenThousandSimExamActivity", false, new com.lorlanex.android.service.account.LoginInterceptor());
        handler.register("", "", "/selectExam", "com.lorlanex.android.tiku.activity.SelectExamActivity", false, new com.lorlanex.android.service.account.LoginInterceptor());
        handler.register("", "", "/newBrushRank", "com.lorlanex.android.tiku.activity.NewBrushRankActivity", false, new com.lorlanex.android.service.account.LoginInterceptor());
        handler.register("", "", "/couponBrowse", "com.lorlanex.android.tiku.activity.CouponBrowseActivity", false, new com.lorlanex.android.service.account.LoginInterceptor());
        // Like /messageCenter, this route is registered without any interceptor argument.
        handler.register("", "", "/trialVideoPlay", "com.lorlanex.android.tiku.activity.VideoPlayerActivity", false);
        handler.register("", "", "/payWeb", "com.lorlanex.android.tiku.alipay.PayWebActivity", false, new com.lorlanex.android.service.account.LoginInterceptor());
    }
}
