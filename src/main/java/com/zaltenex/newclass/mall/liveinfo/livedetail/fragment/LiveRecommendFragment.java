/*
 * Shows recommended live lessons for one lesson id and second category as a plain list without
 * date headers, using AuditoriumAdapter in recommend mode. newInstance stores both values in the
 * arguments, initIntentParams reads them back, and getPresenter hands them to
 * LiveRecommendPresenter. Item taps go through itemListener, which reports a subscribe tap to an
 * optional StatTracker before passing it to the subscribe manager's callback. Between onCreate and
 * onDestroy the fragment listens on the default EventBus so it can reload the list or close the
 * subscribe dialog.
 */
package com.zaltenex.newclass.mall.liveinfo.livedetail.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.zaltenex.newclass.mall.examchannel.viewholder.LiveItemViewHolder.LiveItemCallback;
import com.zaltenex.newclass.mall.liveinfo.LiveInfoListFragment;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.AuditoriumAdapter;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.LiveItem;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.LiveRecommendPresenter;
import com.zaltenex.newclass.mall.stat.StatTracker;
import com.lorlanex.android.platform.model.CouponModel;
import com.lorlanex.android.platform.mvp.MvpPresenter;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.TypedRecycleViewAdapter;
import com.yy.android.educommon.log.Logger;
import de.greenrobot.event.EventBus;
import events.EventMessage;
import events.EventType;
import com.zaltenex.newclass.mall.liveinfo.R;

import java.util.List;

public class LiveRecommendFragment extends LiveInfoListFragment<GoodsLiveDetailBean> {

    /**
     * Zero until initIntentParams reads the arguments; getPresenter passes whatever value the
     * field holds when it is called.
     */
    private long lessonId;
    private int secondCategory;

    private StatTracker statTracker;

    public static LiveRecommendFragment newInstance(long lessonId, int secondCategory) {
        LiveRecommendFragment liveSubscribeListFragment = new LiveRecommendFragment();
        Bundle mBundle = new Bundle();
        mBundle.putLong("extra_liveSubscribeLessonId", lessonId);
        mBundle.putInt("extra_secondCategory", secondCategory);
        liveSubscribeListFragment.setArguments(mBundle);
        return liveSubscribeListFragment;
    }

     @Override
    protected void initItemDecoration(){
         // The offsets read sideSpacing and topSpacing each time layout asks for them, so they
         // stay zero until onViewCreated fills those fields.
         binding.refreshLayout.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration(){
             @Override
             public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                 outRect.right = outRect.left = sideSpacing;
                 outRect.top = topSpacing;
             }
         });
     }


    @Override
    protected MvpPresenter getPresenter() {
        return new LiveRecommendPresenter<>(lessonId, secondCategory);
    }

    /**
     * Pixel values for a 16dp side gap and an 8dp top gap, set in onViewCreated.
     */
    int sideSpacing;
    int topSpacing;
    @Override
    protected TypedRecycleViewAdapter<? super CouponModel> getListAdapter() {
        // A new adapter is built on each call, with recommend mode switched on before it is
        // returned.
        AuditoriumAdapter auditoriumAdapter = new AuditoriumAdapter(getActivity());
        auditoriumAdapter.setRecommendMode(true);
        return auditoriumAdapter;
    }

    @Override
    protected void addDataToAdapter(List<GoodsLiveDetailBean> data) {
        if (data == null || getListAdapter() == null) {
            return;
        }
        // Each bean becomes one LiveItem, in order, and all of them share itemListener.
        for (int i = 0; i < data.size(); i++) {
            GoodsLiveDetailBean model = data.get(i);

            LiveItem liveItem = new LiveItem();
            liveItem.setBean(model);
            liveItem.setListener(itemListener);
            adapter.addData(liveItem);
        }
    }

    /**
     * Wraps the subscribe manager's callback so that subscribe taps can be counted first; both
     * methods do nothing else when the manager or its callback is absent.
     */
    LiveItemCallback itemListener = new LiveItemCallback(){
        @Override
        public void onSubscribeClick(GoodsLiveDetailBean liveDetailBean) {
            // The tracker is set only through setStatTracker; without it the tap is forwarded but
            // not reported.
            if(statTracker != null){
                statTracker.setLiveLessonId(liveDetailBean.id);
                statTracker.setLiveLessonName(liveDetailBean.liveLessonName);
                statTracker.report(getActivity());
            }
            if(subscribeManager != null && subscribeManager.getCallback() != null){
                subscribeManager.getCallback().onSubscribeClick(liveDetailBean);
            }
        }

        @Override
        public void onItemClick(GoodsLiveDetailBean liveDetailBean) {
            if(subscribeManager != null && subscribeManager.getCallback() != null){
                subscribeManager.getCallback().onItemClick(liveDetailBean);
            }
        }
    };


    @Override
    protected String getEmptyDataTips() {
        return "暂无推荐";
    }

    @Override
    protected int getEmptyResourceId() {
        return R.drawable.iv_empty_data;
    }

    public void setStatTracker(StatTracker statTracker) {
        this.statTracker = statTracker;
    }

    @Override
    protected void initIntentParams() {
        super.initIntentParams();
        Bundle params = getArguments();
        if (params != null) {
            // A key missing from the bundle reads back as 0.
            lessonId = params.getLong("extra_liveSubscribeLessonId");
            secondCategory = params.getInt("extra_secondCategory");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so onEvent runs only between the two.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus for each posted EventMessage while registered. A subscribe-state change
     * reloads the list, and closing the subscribe success dialog dismisses the subscribe manager.
     */
    public void onEvent(EventMessage message) {
        Logger.info(this, "receive msg info " + message.type.toString());
        if (message.type == EventType.ON_REFRESH_LIVE_SUBSCRIBE_STATE) {//刷新直播状态
            refreshData();
        } else if(message.type == EventType.ON_SUBSCRIBE_LIVE_SUCCESS_DIALOG_CLOSE){
            if(subscribeManager != null){
                subscribeManager.dismiss();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.refreshLayout.getRecyclerView().setNestedScrollingEnabled(true);
        binding.refreshLayout.getRecyclerView().setBackgroundColor(Color.parseColor("#F4F5FA"));
        // Spacing stays zero when there is no activity to convert dp with.
        if(getActivity() != null){
            sideSpacing = DensityUtils.dip2px(getActivity(), 16.0F);
            topSpacing = DensityUtils.dip2px(getActivity(), 8.0F);
        }
    }
}
