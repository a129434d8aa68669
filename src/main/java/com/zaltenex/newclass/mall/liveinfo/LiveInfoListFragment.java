/*
 * Base for list fragments that show live lectures. It supplies the AuditoriumAdapter, the
 * empty-state text and image, and item spacing. Once the view exists, it builds a
 * LiveSubscribeManager over the list's recycler view and this fragment's composite subscription.
 */
package com.zaltenex.newclass.mall.liveinfo;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.newclass.mall.base.BaseListFragment;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.AuditoriumAdapter;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.AuditoriumItemDecoration;
import com.lorlanex.android.platform.model.CouponModel;
import com.lorlanex.android.platform.widgets.TypedRecycleViewAdapter;


public abstract class LiveInfoListFragment<M>
        extends BaseListFragment<M>
{

    protected int pageType = 0;//0:直播大讲堂，1：频道页
    /**
     * Built in onViewCreated, so it is null before then.
     */
    protected LiveSubscribeManager subscribeManager;

    protected void initItemDecoration() {
        binding.refreshLayout.getRecyclerView().addItemDecoration(new AuditoriumItemDecoration(getActivity()));
    }
    // Hook methods //////////////////////////////////////
    @Override
    protected TypedRecycleViewAdapter<? super CouponModel> getListAdapter() {
        return new AuditoriumAdapter(getActivity());
    }

    @Override
    protected String getEmptyDataTips() {
        return "暂时没有直播安排";
    }

    @Override
    protected int getEmptyResourceId() {
        return R.drawable.ic_empty_live;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // pageType is copied into the manager here, so a subclass must set it before this runs for
        // the manager to see it. The recycler view becomes the manager's share root view.
        subscribeManager = new LiveSubscribeManager(getActivity(),mCompositeSubscription,binding.refreshLayout.getRecyclerView(),pageType);
        initItemDecoration();
    }

    @Override
    public void showLoadingView() {
        // The loading view shows only when there is no adapter or it has no rows, so a reload over
        // rows already shown keeps them visible.
        if (adapter == null || adapter.getItemCount() <= 0) {
            super.showLoadingView();
        }
    }

}
