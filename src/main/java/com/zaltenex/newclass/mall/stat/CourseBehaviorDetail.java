/*
 * Holds the fields of one goods-detail visit, each filled by its setter, and collects liked
 * comment ids in the order added. The fields are protected, so subclasses can read them directly.
 */
package com.zaltenex.newclass.mall.stat;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Analytics of a goods detail visit: the goods, its category, the times and what was clicked; the analytics SDK is a stand-in here, so reports record nothing. */
public class CourseBehaviorDetail {

    protected int goodsId;
    protected String goodsName;
    protected int secondCategory;
    protected String categoryName;
    protected long enterTime;
    protected long startTime;
    protected int clickType;
    protected String clickTarget;
    protected int fromGoodsId;
    protected int currentIndex;
    protected String fromGoodsName;
    /**
     * Final and never cleared here, so it keeps growing for the life of the instance. A fresh
     * instance per visit starts empty.
     */
    protected final List<Long> likedCommentIds = new ArrayList<>();

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setSecondCategory(int secondCategory) {
        this.secondCategory = secondCategory;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public void setClickTarget(String clickTarget) {
        this.clickTarget = clickTarget;
    }

    public void setFromGoodsId(int fromGoodsId) {
        this.fromGoodsId = fromGoodsId;
    }

    public void setFromGoodsName(String fromGoodsName) {
        this.fromGoodsName = fromGoodsName;
    }

    /** The header page shown, counted from 1. */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * A repeated id is appended again, so duplicates are kept.
     */
    public void addLikedCommentId(long commentId) {
        likedCommentIds.add(commentId);
    }

    public void report(Activity activity) {
    }
}
