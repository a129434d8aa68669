/*
 * Wraps one GoodsLiveDetailBean for the adapter as type 1, with the callback its row uses and its
 * size and index within its day's group. Nothing here fills the group fields, so they stay 0
 * unless set. Items built without them, as LiveCategoryFragment builds them, all count as the
 * first of a group to AuditoriumItemDecoration.
 */
package com.zaltenex.newclass.mall.liveinfo.liveauditor;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.zaltenex.newclass.mall.examchannel.viewholder.LiveItemViewHolder.LiveItemCallback;
import com.lorlanex.android.platform.model.CouponModel;

/** A live in the auditorium's lists, with its callback and its place in its day's group. */
public class LiveItem implements CouponModel {

    /**
     * Must differ from DateHeaderItem.TYPE, 2, because AuditoriumAdapter picks the holder by this
     * value.
     */
    public static final int TYPE = 1;

    private GoodsLiveDetailBean bean;
    private LiveItemCallback listener;
    private int groupSize;
    private int groupIndex;

    @Override
    public int type() {
        return TYPE;
    }

    public GoodsLiveDetailBean getBean() {
        return bean;
    }

    public void setBean(GoodsLiveDetailBean bean) {
        this.bean = bean;
    }

    public LiveItemCallback getListener() {
        return listener;
    }

    public void setListener(LiveItemCallback listener) {
        this.listener = listener;
    }

    public int getGroupSize() {
        return groupSize;
    }

    public void setGroupSize(int groupSize) {
        this.groupSize = groupSize;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }
}
