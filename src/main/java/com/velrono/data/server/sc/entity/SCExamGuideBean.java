/*
 * Gson-mapped holder for an exam guide's video resources: a list of category features, three
 * single resource entries and a local hide flag. @Keep stops code shrinking from removing or
 * renaming the fields that Gson matches by name. Every field may be null or unset, and each is
 * reached through a plain getter and setter.
 */
package com.velrono.data.server.sc.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class SCExamGuideBean {

    @SerializedName("categoryFeatureList")
    @Nullable
    private List<SCExamGuideResourceVideoBean> categoryFeatureList;

    @SerializedName("examGuidanceResourceVideo")
    @Nullable
    private SCExamGuideResourceVideoBean examGuidanceResourceVideo;

    private boolean isAllHide;

    @SerializedName("studyMethodResourceVideo")
    @Nullable
    private SCExamGuideResourceVideoBean studyMethodResourceVideo;

    @Nullable
    private SCExamGuideResourceVideoBean.ResourceInfo studyPlanResourceVideo;

    @Nullable
    public final List<SCExamGuideResourceVideoBean> getCategoryFeatureList() {
        return this.categoryFeatureList;
    }

    @Nullable
    public final SCExamGuideResourceVideoBean getExamGuidanceResourceVideo() {
        return this.examGuidanceResourceVideo;
    }

    @Nullable
    public final SCExamGuideResourceVideoBean getStudyMethodResourceVideo() {
        return this.studyMethodResourceVideo;
    }

    @Nullable
    public final SCExamGuideResourceVideoBean.ResourceInfo getStudyPlanResourceVideo() {
        return this.studyPlanResourceVideo;
    }

    public final boolean isAllHide() {
        return this.isAllHide;
    }

    public final void setAllHide(boolean isAllHide) {
        this.isAllHide = isAllHide;
    }

    public final void setCategoryFeatureList(@Nullable List<SCExamGuideResourceVideoBean> categoryFeatureList) {
        this.categoryFeatureList = categoryFeatureList;
    }

    public final void setExamGuidanceResourceVideo(@Nullable SCExamGuideResourceVideoBean examGuidanceResourceVideo) {
        this.examGuidanceResourceVideo = examGuidanceResourceVideo;
    }

    public final void setStudyMethodResourceVideo(@Nullable SCExamGuideResourceVideoBean studyMethodResourceVideo) {
        this.studyMethodResourceVideo = studyMethodResourceVideo;
    }

    public final void setStudyPlanResourceVideo(@Nullable SCExamGuideResourceVideoBean.ResourceInfo studyPlanResourceVideo) {
        this.studyPlanResourceVideo = studyPlanResourceVideo;
    }
}
