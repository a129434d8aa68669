/*
 * Builds the live service's addresses for brush questions, teacher evaluations, lesson
 * subscription and room goods. Each is made by appending a fixed path to ApiConfig.getServer().
 */
package com.zaltenex.edu.base.model;

import com.velrono.data.ApiConfig;

/**
 * The live service's addresses, on the app's server setting.
 */
public final class HTTPBaseUrl {

    private HTTPBaseUrl() {
    }

    public static String getBrushQuestionSubmitUrl() {
        // The server is read on every call and not kept, so a changed server setting shows in the
        // next address built; a server S gives S/live/brushQuestion/submit.
        return ApiConfig.getServer() + "/live/brushQuestion/submit";
    }

    public static String getBrushQuestionAnswerRateUrl() {
        return ApiConfig.getServer() + "/live/brushQuestion/answerRate";
    }

    public static String getBrushQuestionRankListUrl() {
        return ApiConfig.getServer() + "/live/brushQuestion/rankList";
    }

    public static String getBrushQuestionUserAnswerInfoUrl() {
        return ApiConfig.getServer() + "/live/brushQuestion/userAnswerInfo";
    }

    public static String getTeacherCommentListUrl() {
        return ApiConfig.getServer() + "/live/evaluate/list";
    }

    public static String getSubscribeLiveLessonUrl() {
        return ApiConfig.getServer() + "/live/live/subscribeLesson";
    }

    public static String getSubmitEvaluateUrl() {
        return ApiConfig.getServer() + "/live/evaluate/submit";
    }

    public static String getRoomGoodsUrl() {
        return ApiConfig.getServer() + "/live/room/goods";
    }
}
