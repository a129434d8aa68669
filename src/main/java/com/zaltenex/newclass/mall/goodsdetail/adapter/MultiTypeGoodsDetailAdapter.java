/*
 * Builds every section of the goods detail page from one list of CouponModel items. The view type
 * of each item is its type() value, and that value is also the layout resource that
 * onCreateViewHolder inflates for the matching holder class. The intro holder is made once and
 * cached, and onDestroy releases it. The preview listener for lesson rows is stored through
 * setLessonHolder and given to each LessonHolder when that holder is created.
 */
package com.zaltenex.newclass.mall.goodsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.adapter.CourseScheduleHolder;
import com.zaltenex.newclass.mall.goodsdetail.viewholder.GoodsAlbumHolder;
import com.zaltenex.newclass.mall.goodsdetail.viewholder.GoodsBannerHolder;
import com.zaltenex.newclass.mall.goodsdetail.viewholder.GoodsBottomHolder;
import com.zaltenex.newclass.mall.goodsdetail.viewholder.GoodsHeaderHolder;
import com.zaltenex.newclass.mall.goodsdetail.viewholder.GoodsIntroHolder;
import com.zaltenex.newclass.mall.goodsdetail.viewholder.GoodsIntroHolderV2;
import com.zaltenex.newclass.mall.goodsdetail.viewholder.GoodsLabelHolder;
import com.zaltenex.newclass.mall.goodsdetail.viewholder.GoodsRecommendHolder;
import com.zaltenex.newclass.mall.goodsdetail.viewholder.GoodsSectionHolder;
import com.zaltenex.newclass.mall.goodsdetail.viewholder.GoodsTitleHolder;
import com.zaltenex.newclass.mall.goodsdetail.viewholder.LessonHolder;
import com.lorlanex.android.platform.model.CouponModel;
import com.lorlanex.android.platform.widgets.TypedRecycleViewAdapter;
import com.yy.android.educommon.log.Logger;

import itemtypes.ExtraItemTypes;
import itemtypes.GoodsItemTypes;

public class MultiTypeGoodsDetailAdapter extends TypedRecycleViewAdapter<CouponModel> {

    /**
     * 课程简介
     */
    private GoodsIntroHolder goodsIntroHolder;

    /**
     * Despite the name, this holds a preview listener, not a holder. It is read only when a LESSON
     * row is created, so it must be set before those rows are first made.
     */
    private LessonHolder.PreListenListener lessonHolder;

    public MultiTypeGoodsDetailAdapter(Context context) {
        super(context);
    }


    /**
     * Picks GoodsIntroHolderV2 when the static GoodsDetailActivity.useV2Presenter flag is on, and
     * the base GoodsIntroHolder otherwise. Both use the same inflated INTRO layout. The time
     * spent, in milliseconds, is written to the debug log.
     */
    private GoodsIntroHolder createIntroduceHolder() {
        long startTime = System.currentTimeMillis();
        GoodsIntroHolder goodsIntroHolder = (GoodsDetailActivity.useV2Presenter)?new GoodsIntroHolderV2(
                LayoutInflater.from(mContext).inflate(GoodsItemTypes.INTRO, null), mContext):new GoodsIntroHolder(
                LayoutInflater.from(mContext).inflate(GoodsItemTypes.INTRO, null), mContext);
        Logger.debug(this, "GoodsDetailAdapter createGoodsIntroduceHolder time=" + (System.currentTimeMillis() - startTime));
        return goodsIntroHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The item supplies its own type. That one int decides both the holder class and the
        // layout inflated for it.
        return getItem(position).type();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Each GoodsItemTypes or ExtraItemTypes constant is passed directly to inflate as a layout
        // id. A new type therefore needs a constant that is a valid layout resource, plus a branch
        // here.
        if (viewType == GoodsItemTypes.INTRO) {
            // Every INTRO request gets the same cached instance, so its state carries over from
            // one use to the next.
            holder = getIntroduceHolder();
        } else if (viewType == GoodsItemTypes.SECTION) {
            holder = new GoodsSectionHolder(LayoutInflater.from(mContext).inflate(viewType, null));
        } else if (viewType == GoodsItemTypes.TITLE) {
            holder = new GoodsTitleHolder(LayoutInflater.from(mContext).inflate(viewType, null));
        } else if (viewType == GoodsItemTypes.LESSON) {
            // LESSON, BOTTOM and COURSE_SCHEDULE inflate against the parent with attachToParent
            // false. The other types inflate with a null root.
            holder = new LessonHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false), lessonHolder);
        } else if (viewType == GoodsItemTypes.HEADER) {
            holder = new GoodsHeaderHolder(LayoutInflater.from(mContext).inflate(viewType, null));
        } else if (viewType == GoodsItemTypes.ALBUM) {
            holder = new GoodsAlbumHolder(LayoutInflater.from(mContext).inflate(viewType, null));
        } else if (viewType == GoodsItemTypes.LABEL) {
            holder = new GoodsLabelHolder(LayoutInflater.from(mContext).inflate(viewType, null));
        } else if (viewType == ExtraItemTypes.BANNER) {
            holder = new GoodsBannerHolder(LayoutInflater.from(mContext).inflate(viewType, null));
        } else if (viewType == GoodsItemTypes.BOTTOM) {
            holder = new GoodsBottomHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false), mContext);
        } else if (viewType == GoodsItemTypes.RECOMMEND) {
            holder = new GoodsRecommendHolder(LayoutInflater.from(mContext).inflate(viewType, null));
        } else if (viewType == GoodsItemTypes.COURSE_SCHEDULE) {
            holder = new CourseScheduleHolder(mContext, LayoutInflater.from(mContext).inflate(viewType, parent, false));
        }
        return holder;
    }

    /**
     * Creates the intro holder on the first request and returns that same object after that. The
     * cache lasts as long as this adapter.
     */
    private GoodsIntroHolder getIntroduceHolder() {
        if (goodsIntroHolder == null) {
            goodsIntroHolder = createIntroduceHolder();
        }
        return goodsIntroHolder;
    }

    /**
     * Calls release on the intro holder only if one was created, after the superclass's own
     * teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (goodsIntroHolder != null) {
            goodsIntroHolder.release();
        }
    }

    /**
     * Store the listener before the first LESSON row is created. Rows created earlier keep
     * whatever value they were given.
     */
    public void setLessonHolder(LessonHolder.PreListenListener lessonHolder) {
        this.lessonHolder = lessonHolder;
    }
}
