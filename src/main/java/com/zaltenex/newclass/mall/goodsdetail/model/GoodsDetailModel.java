/*
 * Gathers the goods detail's sections from many setters and flattens them into (view type, item
 * list) pairs. Most setters end in build() and refresh the pairs at once. addTeachers,
 * addComments, addCourseSchedule, addGoodsSchedule and setDetailContent only store their data, so
 * their sections appear at the next build. Each build gives every pair a newly made list.
 */
package com.zaltenex.newclass.mall.goodsdetail.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.velrono.data.courseschedule.entity.ScheduleLesson;
import com.velrono.data.courseschedule.response.GoodsDetailCourseScheduleRes;
import com.velrono.data.server.entity.EvaluateBean;
import com.velrono.data.server.entity.GoodsGroupDetailBean;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.entity.GoodsGroupProductList;
import com.velrono.data.server.goodsdetail.entity.GoodsPintuanGroupInfo;
import com.velrono.data.server.goodsdetail.response.GoodsRelativeRes;
import com.velrono.data.server.renvinix.entity.ISaleBean;
import com.velrono.data.server.response.NewLessonListRes;
import com.zaltenex.newclass.mall.goodsdetail.viewholder.recommend.RecommendGroupModel;
import com.zaltenex.newclass.mall.goodsdetail.viewholder.recommend.RecommendItem;
import com.zaltenex.newclass.mall.goodsdetail.viewholder.teacher.TeacherGroupModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.comment.CommentTitleModel;
import app.course2.CourseInfoModel;

/**
 * The sections of the goods detail list, as (view type, items) pairs in the order the page shows
 * them: recommendations (1), the course (2), the member price (20), the sales contact (5), the group
 * buys (18), the teachers (8), the schedule (10), the evaluations (6 and 7) and the detail (110).
 * The page hands getPairs() to its adapter once; build() refills that same list.
 */
public class GoodsDetailModel {

    /**
     * Cleared and refilled in place and never replaced. The inner lists are new on each build, so
     * a list taken earlier does not follow later changes.
     */
    private final List<Pair<Integer, List<?>>> pairs = new ArrayList<>();
    private int goodsId;
    private String goodsName;
    private GoodsGroupDetailBean goodsDetail;
    private boolean hasSchedule;
    private String contentHtml;
    private List<RecommendItem> recommendList;
    private ISaleBean renviNix;
    private GoodsPintuanGroupInfo pinTuanGroupInfo;
    private boolean isPinTuan;
    private int pinTuanNum;
    private int vipGroupId;
    private boolean hasBuyVipCourse;
    private GoodsRelativeRes.GoodsRelativeInfo relativeInfo;
    /**
     * Holds at most one TeacherGroupModel wrapping the whole list, so the teachers section is one
     * row.
     */
    private final List<Object> teachers = new ArrayList<>();
    /**
     * Holds one kind of schedule row at a time: whichever of the four schedule setters ran last
     * replaces what the others put in.
     */
    private final List<Object> schedule = new ArrayList<>();
    private int commentTotal;
    private final List<Object> comments = new ArrayList<>();

    public GoodsDetailModel(int goodsId) {
        this.goodsId = goodsId;
    }

    public List<Pair<Integer, List<?>>> getPairs() {
        return pairs;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsDetail(GoodsGroupDetailBean goodsDetail, boolean hasSchedule) {
        this.goodsDetail = goodsDetail;
        this.hasSchedule = hasSchedule;
        build();
    }

    /**
     * Stores the HTML without rebuilding, so it shows only at the next build, unlike
     * setDetailHtml.
     */
    public void setDetailContent(int goodsId, String contentHtml) {
        this.contentHtml = contentHtml;
    }

    /** The detail's page, loaded on its own; shown at once. */
    public void setDetailHtml(int goodsId, String source) {
        this.contentHtml = source;
        build();
    }

    public boolean hasDetailContent() {
        // Null or empty HTML counts as no detail, so build adds no type 110 pair.
        return !TextUtils.isEmpty(contentHtml);
    }

    public String getContentHtml() {
        return contentHtml;
    }

    public void addCourseSchedule(GoodsDetailCourseScheduleRes.CourseSchedule courseSchedule, int total) {
        // A null schedule leaves the section empty. Nothing is rebuilt here, so the pairs keep the
        // old schedule rows until the next build.
        schedule.clear();
        if (courseSchedule != null) {
            schedule.add(courseSchedule);
        }
    }

    public void addGoodsSchedule(List<GoodsGroupProductList> goodsScheduleList, boolean expand) {
        schedule.clear();
        if (goodsScheduleList != null) {
            schedule.addAll(goodsScheduleList);
        }
    }

    public void setScheduleLessons(List<ScheduleLesson> lessonList) {
        schedule.clear();
        if (lessonList != null) {
            schedule.addAll(lessonList);
        }
        build();
    }

    public void setNewLessons(List<NewLessonListRes.CourseListBean.NewLessonBean> newLessonList) {
        schedule.clear();
        if (newLessonList != null) {
            schedule.addAll(newLessonList);
        }
        build();
    }

    public void addTeachers(List<GoodsGroupListBean.TeachersBean> list) {
        teachers.clear();
        if (list != null && !list.isEmpty()) {
            // Only a non-empty list makes a teacher row; a null or empty list leaves the section
            // out.
            teachers.add(new TeacherGroupModel(list));
        }
    }

    public void addComments(int total, List<EvaluateBean> list) {
        // The total is kept even when there are no comments, but the title row needs at least one
        // comment.
        commentTotal = total;
        comments.clear();
        if (list != null) {
            comments.addAll(list);
        }
    }

    public void setRelativeInfo(Context context, GoodsRelativeRes.GoodsRelativeInfo info) {
        this.relativeInfo = info;
        build();
    }

    public GoodsRelativeRes.GoodsRelativeInfo getRelativeInfo() {
        return relativeInfo;
    }

    public void setRecommendList(List<RecommendItem> items) {
        this.recommendList = items;
        build();
    }

    public List<RecommendItem> getRecommendList() {
        return recommendList;
    }

    public void setRenviNix(ISaleBean bean) {
        this.renviNix = bean;
        build();
    }

    public void setPinTuanGroupInfo(GoodsPintuanGroupInfo info, boolean isPinTuan, int pinTuanNum) {
        this.pinTuanGroupInfo = info;
        this.isPinTuan = isPinTuan;
        this.pinTuanNum = pinTuanNum;
        build();
    }

    public void setVipGroup(int vipGroupId, boolean hasBuyVipCourse) {
        this.vipGroupId = vipGroupId;
        this.hasBuyVipCourse = hasBuyVipCourse;
        build();
    }

    /** Refills the pairs from the sections set so far; an empty section keeps no pair. */
    public void build() {
        pairs.clear();
        // With no list or fewer than two items there is no section; for example, one
        // recommendation shows nothing.
        if (recommendList != null && recommendList.size() >= 2) {
            add(1, new RecommendGroupModel(recommendList));
        }
        if (goodsDetail != null) {
            // A name set by setGoodsName wins over the detail's own name.
            add(2, new CourseInfoModel(goodsName != null ? goodsName : goodsDetail.name, goodsDetail.hours,
                    goodsDetail.lessonCount, hasSchedule, goodsDetail.courseType));
            // The member price row needs both a detail and a positive VIP group id; setVipGroup
            // alone shows nothing until a detail is set.
            if (vipGroupId > 0) {
                add(20, goodsDetail);
            }
        }
        // Coupons take type 21 and sit after the member price and before the sales contact; a null
        // or empty coupon list adds no pair.
        if (relativeInfo != null && relativeInfo.couponList != null && !relativeInfo.couponList.isEmpty()) {
            add(21, relativeInfo.couponList);
        }
        if (renviNix != null) {
            add(5, renviNix);
        }
        // A group buy whose total is 0 or less is left out.
        if (pinTuanGroupInfo != null && pinTuanGroupInfo.total > 0) {
            add(18, pinTuanGroupInfo);
        }
        addAll(8, teachers);
        addAll(10, schedule);
        // The title row (6) and the comment rows (7) appear together or not at all.
        if (!comments.isEmpty()) {
            add(6, new CommentTitleModel(commentTotal, goodsId));
            addAll(7, comments);
        }
        if (hasDetailContent()) {
            add(110, contentHtml);
        }
    }

    private void add(int type, Object item) {
        // Wraps the single item in a mutable list so that every pair's value has the same list
        // form.
        pairs.add(new Pair<>(type, new ArrayList<>(Collections.singletonList(item))));
    }

    private void addAll(int type, List<Object> items) {
        // Copies the items so that later clear and add calls on the source fields cannot change a
        // list already handed out. An empty source adds no pair.
        if (!items.isEmpty()) {
            pairs.add(new Pair<>(type, new ArrayList<>(items)));
        }
    }
}
