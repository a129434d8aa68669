/*
 * Holds the marking state of an answer, as parsed server data, and turns it into display text.
 * readOverStatus is the central field. The is...Status checks compare it to 1, 2, 4 or 5, and
 * isReviewedStatus groups the three finished codes. getStringByReviewStatus switches on the same
 * codes and takes a score from getShowLastReadOverScore for the finished ones. readOverConfig is
 * read only by the isConfig... checks, which compare it to 1, 2 or 3.
 */
package com.velrono.data.server.cspro.v7.readover;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.lorlanex.android.platform.kt.ext.JsonKt;

/**
 * Des 阅卷状态信息
 *
 */
@Keep
public class ReadOverStatusInfo {
    //阅卷状态
    private int readOverStatus;
    // 最新一次阅卷得分
    private String lastReadOverScore;
    /**
     * Used ahead of readOverScore and lastReadOverScore when it is non-empty; see
     * getShowLastReadOverScore.
     */
    private String paperReadOverScore;
    private String readOverScore;
    //最新一次阅卷的作答id
    private String lastReadOverAnswerId;
    //阅卷配置
    private long readOverConfig;

    public ReadOverStatusInfo() {
    }

    //阅卷中
    public boolean isUnderReviewStatus() {
        return readOverStatus == 1;
    }

    //老师阅卷
    public boolean isReviewedStatusByTeacher() {
        return readOverStatus == 2;
    }

    //人工智能阅卷
    public boolean isReviewedStatusByAi() {
        return readOverStatus == 4;
    }

    //拍照阅卷
    public boolean isReviewedStatusByTeacherForPhoto() {
        return readOverStatus == 5;
    }

    // 是否已阅卷
    public boolean isReviewedStatus() {
        // Codes 2, 5 and 4 count as finished. Code 1, the 0 left by the no-arg constructor, and
        // any other code give false.
        return (isReviewedStatusByTeacher() || isReviewedStatusByTeacherForPhoto()) || isReviewedStatusByAi();
    }

    //人工智能阅卷
    public boolean isConfigCorrectByAi() {
        return readOverConfig == 2;
    }

    //老师阅卷
    public boolean isConfigCorrectByTeacher() {
        return readOverConfig == 1;
    }

    //拍照阅卷
    public boolean isConfigCorrectPhotoByTeacher() {
        return readOverConfig == 3;
    }
    public String getLastReadOverAnswerId() {
        return lastReadOverAnswerId;
    }

    public int getReadOverStatus() {
        return readOverStatus;
    }

    /**
     * A missing id becomes the empty string, so callers can compare or concatenate it without a
     * null check.
     */
    public String getSafeLastReadOverAnswerId() {
        return lastReadOverAnswerId == null ? "" : lastReadOverAnswerId;
    }

    public void setLastReadOverAnswerId(String lastReadOverAnswerId) {
        this.lastReadOverAnswerId = lastReadOverAnswerId;
    }

    public void setReadOverStatus(int readOverStatus) {
        this.readOverStatus = readOverStatus;
    }

    /**
     * 获取展示用阅卷得分
     *
     * */
    @Nullable
    public String getShowLastReadOverScore() {
        // Returns the first non-empty value of paperReadOverScore, then readOverScore, then
        // lastReadOverScore. For example, paper "" and readOver "8.5" give "8.5". The last value
        // is returned unchecked, so the result is null when all three are missing.
        if (!TextUtils.isEmpty(paperReadOverScore)) {
            return paperReadOverScore;
        }
        if (!TextUtils.isEmpty(readOverScore)) {
            return readOverScore;
        }
        return lastReadOverScore;
    }



    //根据Status构建字符串内容
    public String getStringByReviewStatus() {
        StringBuilder sb = new StringBuilder();
        // Codes 2 and 5 share the teacher text, 4 gives the AI text and 1 the in-progress text.
        // Any other status, including 0, returns an empty string. The score suffix is added only
        // when a display score exists.
        switch (readOverStatus) {
            case 2:
            case 5:
                sb.append("老师已批改");
                final String showLastReadOverScore = getShowLastReadOverScore();
                if (!TextUtils.isEmpty(showLastReadOverScore)) {
                    sb.append(" 得分 ").append(JsonKt.normalizeDecimal(showLastReadOverScore)).append("分");
                }
                break;
            case 4:
                sb.append("AI已批改");
                if (!TextUtils.isEmpty(getShowLastReadOverScore())) {
                    sb.append(" 得分 ").append(JsonKt.normalizeDecimal(getShowLastReadOverScore())).append("分");
                }
                break;
            case 1:
                sb.append("批改中");
                break;
            default:
                break;
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "ReadOverStatusInfo{" +
                "readOverStatus=" + readOverStatus +
                ", readOverConfig=" + readOverConfig +
                ", lastReadOverAnswerId='" + lastReadOverAnswerId + '\'' +
                '}';
    }

    /**
     * The scores stay null and readOverConfig stays 0, so every isConfig... check returns false.
     */
    public ReadOverStatusInfo(int readOverStatus, String lastReadOverAnswerId) {
        this.readOverStatus = readOverStatus;
        this.lastReadOverAnswerId = lastReadOverAnswerId;
    }
}
