/*
 * Holds the user's profile, mostly as public fields, plus private fields with accessors that
 * include the exam data. isApplyExamInfoComplete tests four of those fields, and REQUIRED_COUNT
 * matches that count. The sex code becomes a display label in getSexName.
 */
package com.lorlanex.android.account.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/** The user's profile as the profile page shows it. */
public class UserInfoResBean {

    /** The exam fields the progress bar counts: place, exam times and the score range. */
    public static final int REQUIRED_COUNT = 4;

    public long uid;
    public String nickName;
    public String faceUrl;
    /** 1 male, 2 female, 0 not set. */
    public int sex;
    public String email;
    public String applyPlace;
    public String education;
    public String professional;
    public String graduationTime;
    public String industry;
    public String position;
    public String yearOfEmployment;
    public String examIntentionString;
    /**
     * Its toString gives JSON, so it can be sent as a form field.
     */
    public ThirdAddInfoBean thirdAddInfo;
    private String birthday;
    /**
     * Gson fills this field from the JSON key "city", so the Java name differs from the wire name.
     */
    @SerializedName("city")
    private String locationCity;
    private String profile;
    private String examTimes;
    private String scoreMax;
    private String scoreMin;

    /**
     * Any sex value other than 1 or 2, including the unset 0, gives null, so callers must handle a
     * missing label.
     */
    public String getSexName() {
        return sex == 1 ? "男" : sex == 2 ? "女" : null;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public String getProfile() {
        return profile;
    }

    public String getExamTimes() {
        return examTimes;
    }

    public void setExamTimes(String examTimes) {
        this.examTimes = examTimes;
    }

    public String getScoreMax() {
        return scoreMax;
    }

    public void setScoreMax(String scoreMax) {
        this.scoreMax = scoreMax;
    }

    public String getScoreMin() {
        return scoreMin;
    }

    public void setScoreMin(String scoreMin) {
        this.scoreMin = scoreMin;
    }

    /** The exam fields are all filled: place, exam times and the score range. */
    public boolean isApplyExamInfoComplete() {
        // TextUtils.isEmpty treats null and "" alike as missing, and all four fields must be
        // filled. For example, a score max of "600" with score min null gives false.
        return !TextUtils.isEmpty(applyPlace) && !TextUtils.isEmpty(examTimes)
                && !TextUtils.isEmpty(scoreMax) && !TextUtils.isEmpty(scoreMin);
    }
}
