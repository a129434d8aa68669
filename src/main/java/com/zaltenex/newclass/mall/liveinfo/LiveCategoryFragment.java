/*
 * Lists the lives of one category in a RecyclerView built in code, with a text laid over it when
 * there are none. onCreateView builds the list, the adapter and the subscribe manager, then asks a
 * new LiveListPresenter for the lives of the categoryId in the arguments, and the presenter
 * answers through the LiveListView methods below. showLiveList replaces what is shown,
 * appendLiveList adds to it, and both keep the lives field and the adapter in step. One
 * CompositeDisposable is shared by the subscribe manager and the presenter, through
 * getCompositeSubscription, until onDestroy disposes it.
 */
package com.zaltenex.newclass.mall.liveinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.AuditoriumAdapter;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.LiveItem;
import com.zaltenex.newclass.mall.liveinfo.presenter.LiveListContract;
import com.zaltenex.newclass.mall.liveinfo.presenter.LiveListPresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The lives of one exam category (0 all), the first page from LiveListPresenter; each row gives
 * the live's theme, start time and subscribe button (LiveSubscribeManager: a tap opens the live's
 * detail, the button its subscribe dialog). pageType 0 is the live lecture hall, 1 a channel page.
 */
public class LiveCategoryFragment extends Fragment implements LiveListContract.LiveListView {

    /**
     * Disposed in onDestroy, not onDestroyView. A disposed CompositeDisposable disposes anything
     * added to it later, so it has to outlive every view this fragment creates.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the same beans the adapter shows, in the same order. Its emptiness alone decides
     * whether the empty text shows.
     */
    private final List<GoodsLiveDetailBean> lives = new ArrayList<>();
    private AuditoriumAdapter adapter;
    private TextView emptyView;
    private LiveSubscribeManager subscribeManager;

    /**
     * Missing arguments read as 0 for both values. pageType is only passed on to
     * LiveSubscribeManager.
     */
    public static LiveCategoryFragment newInstance(int categoryId, int pageType) {
        LiveCategoryFragment fragment = new LiveCategoryFragment();
        Bundle args = new Bundle();
        args.putInt("categoryId", categoryId);
        args.putInt("pageType", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Subclasses such as the home tab store 0 here, and a fragment without arguments also gets 0.
     */
    protected int getCategoryId() {
        return getArguments() == null ? 0 : getArguments().getInt("categoryId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new AuditoriumAdapter(inflater.getContext());
        adapter.setRecommendMode(true);
        list.setAdapter(adapter);
        // The manager must exist before appendLiveList runs, because each item takes its callback
        // from it.
        subscribeManager = new LiveSubscribeManager(getActivity(), disposables, list, getArguments() == null ? 0 : getArguments().getInt("pageType"));
        root.addView(list);
        emptyView = new TextView(inflater.getContext());
        emptyView.setText("暂时没有直播安排");
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView);
        // The request starts from onCreateView, so each new view of this fragment asks for the
        // list again.
        new LiveListPresenter(this).loadLiveList(true, true, getCategoryId());
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    public List<GoodsLiveDetailBean> getLives() {
        return lives;
    }

    /**
     * The lives list and the adapter are cleared before appending, so the empty check sees only
     * the new data. For example, showLiveList with an empty list clears both, appends nothing and
     * shows the empty text.
     */
    @Override
    public void showLiveList(List<GoodsLiveDetailBean> data) {
        lives.clear();
        adapter.clearData();
        appendLiveList(data);
    }

    @Override
    public void appendLiveList(List<GoodsLiveDetailBean> data) {
        // A null page adds nothing but still sets the empty text from what is already in lives.
        if (data != null) {
            lives.addAll(data);
            for (GoodsLiveDetailBean live : data) {
                LiveItem item = new LiveItem();
                item.setBean(live);
                item.setListener(subscribeManager.getCallback());
                adapter.addData(item);
            }
        }
        emptyView.setVisibility(lives.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A failed later page leaves the shown lives in place. Only a failed refresh empties the list
     * and shows the text.
     */
    @Override
    public void onRequestFailed(boolean isRefresh) {
        if (isRefresh) {
            onNoData();
        }
    }

    @Override
    public void onNoData() {
        lives.clear();
        adapter.clearData();
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Paging and loading states have no view here, so these three calls leave the screen as it is.
     */
    @Override
    public void setLoadMoreEnabled(boolean isLoadFinish) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public CompositeDisposable getCompositeSubscription() {
        return disposables;
    }
}
