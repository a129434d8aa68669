/*
 * Gathers the home page data in one mutable bean: banners, activities, goods groups, live details,
 * papers, recommendations, an estimate score, the last chapter exercise, exam card state, the
 * entrance exam model, a clock-in model and the module list. Each field starts null, and each
 * setter stores the reference it is given without copying or checking it. Getters can therefore
 * return null, and callers see later changes made to a shared list. HomeModuleGroup holds one of
 * these through setData.
 */
package com.lorlanex.android.tiku.ui.home.index.model;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.entity.NewBanner;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.mall.response.RecommendListRes;
import com.lorlanex.android.tiku.estimatescore.data.response.LatestAdEstimateScoreRes;
import com.lorlanex.android.tiku.model.Banner;
import com.lorlanex.android.tiku.model.wrapper.PaperContent.PaperInfo;
import com.lorlanex.android.tiku.ui.material.data.ActivityListRes;

import java.util.List;

public class HomePageModel {
    /**
     * banners and newBanners hold different element types, Banner and NewBanner, and setting one
     * leaves the other as it was.
     */
    private List<Banner> banners;
    private List<ActivityListRes.DataBean.ListBean> activities;
    /**
     * Holds an ExamCardState, that is, an exam card list and a count, despite the field name.
     */
    private ExamCardState homeView;
    /**
     * goodsGroups and goodsGroupsExtra share GoodsGroupListBean as element type but are
     * independent lists, so filling one does not fill the other.
     */
    private List<GoodsGroupListBean> goodsGroups;
    private List<GoodsLiveDetailBean> liveDetails;
    private List<NewBanner> newBanners;
    private List<GoodsGroupListBean> goodsGroupsExtra;
    private LatestAdEstimateScoreRes estimateScore;
    private List<PaperInfo> papers;
    /**
     * Also the type HomeView.showLastExercise takes as non-null, while this field stays null until
     * set.
     */
    private LastExerciseInfo lastChapterExercise;
    private List<RecommendListRes.DataBean> recommendList;

    private HomeEntranceExamModel entranceExam;

    /**
     * Typed as ClockInModel and reached through getHomeContract and setHomeContract.
     */
    private ClockInModel homeContract;

    /**
     * Module entries whose equality ignores position, data and selection.
     */
    private List<HomeModuleItem> modules;

    public List<HomeModuleItem> getModules() {
        return modules;
    }

    public LatestAdEstimateScoreRes getEstimateScore() {
        return estimateScore;
    }

    public List<ActivityListRes.DataBean.ListBean> getActivities() {
        return activities;
    }

    public List<GoodsLiveDetailBean> getLiveDetails() {
        return liveDetails;
    }

    public List<NewBanner> getNewBanners() {
        return newBanners;
    }

    public List<PaperInfo> getPapers() {
        return papers;
    }

    public List<RecommendListRes.DataBean> getRecommendList() {
        return recommendList;
    }

    public List<GoodsGroupListBean> getGoodsGroups() {
        return goodsGroups;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public List<GoodsGroupListBean> getGoodsGroupsExtra() {
        return goodsGroupsExtra;
    }

    public LastExerciseInfo getLastChapterExercise() {
        return lastChapterExercise;
    }

    public ExamCardState getHomeView() {
        return homeView;
    }

    public ClockInModel getHomeContract() {
        return homeContract;
    }

    public HomeEntranceExamModel getEntranceExam() {
        return entranceExam;
    }

    public void setRecommendList(List<RecommendListRes.DataBean> recommendList) {
        this.recommendList = recommendList;
    }

    public void setGoodsGroups(List<GoodsGroupListBean> goodsGroups) {
        this.goodsGroups = goodsGroups;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public void setGoodsGroupsExtra(List<GoodsGroupListBean> goodsGroupsExtra) {
        this.goodsGroupsExtra = goodsGroupsExtra;
    }

    public void setLastChapterExercise(LastExerciseInfo lastChapterExercise) {
        this.lastChapterExercise = lastChapterExercise;
    }

    public void setHomeView(ExamCardState homeView) {
        this.homeView = homeView;
    }

    public void setHomeContract(ClockInModel homeContract) {
        this.homeContract = homeContract;
    }

    public void setEntranceExam(HomeEntranceExamModel entranceExam) {
        this.entranceExam = entranceExam;
    }

    public void setModules(List<HomeModuleItem> modules) {
        this.modules = modules;
    }

    public void setEstimateScore(LatestAdEstimateScoreRes estimateScore) {
        this.estimateScore = estimateScore;
    }

    public void setActivities(List<ActivityListRes.DataBean.ListBean> activities) {
        this.activities = activities;
    }

    public void setLiveDetails(List<GoodsLiveDetailBean> liveDetails) {
        this.liveDetails = liveDetails;
    }

    public void setNewBanners(List<NewBanner> newBanners) {
        this.newBanners = newBanners;
    }

    public void setPapers(List<PaperInfo> papers) {
        this.papers = papers;
    }
}
