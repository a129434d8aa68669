/*
 * Builds an exam's channel screen in code as one vertical column: banner titles, a 更多 button, the
 * live list, course groups with their goods, then a 好课 title over the goods for sale.
 * onViewCreated attaches the presenter and asks it for the exam's home data, passing the module
 * name a subclass supplies. showHomeData, the view callback for that data, rebuilds every section
 * from it. Each live row uses the subscribe manager's callback; the manager is built on the same
 * RecyclerView and the fragment's disposables. Subclasses hook in through getRenviNixModuleName,
 * openCategoryLiveList and onRenviNixLoaded.
 */
package com.zaltenex.newclass.mall.examchannel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.CourseGroup;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.entity.NewBanner;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.zaltenex.newclass.mall.examchannel.presenter.ExamChannelContract;
import com.zaltenex.newclass.mall.examchannel.presenter.ExamChannelHomePresenter;
import com.zaltenex.newclass.mall.liveinfo.LiveSubscribeManager;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.AuditoriumAdapter;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.LiveItem;
import com.lorlanex.android.examchannel.base.ExamChannelBaseActivity;

import java.util.List;

import app.navigation.LiveChannelRouter;
import event.WechatSaleEvent;
import io.reactivex.disposables.CompositeDisposable;

/**
 * An exam's channel (examId): its lives (each opens its detail or subscribes, the channel page's
 * subscribe dialog; 更多 opens the exam's live list) and its courses for sale, loaded together by
 * ExamChannelHomePresenter with the exam's WeChat assistant.
 */
public class ExamChannelFragment extends ExamChannelBaseActivity implements ExamChannelContract.ExamChannelView {

    /**
     * Shared with the subscribe manager and disposed once, in onDestroy. After that, a
     * CompositeDisposable disposes anything added to it straight away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Attached to this view only from onViewCreated until onDestroy.
     */
    private final ExamChannelHomePresenter presenter = new ExamChannelHomePresenter();
    private AuditoriumAdapter liveAdapter;
    private LinearLayout goodsView;
    private LinearLayout bannerView;
    private LinearLayout courseGroupView;
    private LiveSubscribeManager subscribeManager;
    /**
     * The last data passed to showHomeData, returned by getHomeData; it stays null until the first
     * load arrives.
     */
    private model.WechatSaleEvent homeData;
    /**
     * Turns true after the first renviNix has been passed on. From then on every later event is
     * marked as not new.
     */
    private boolean renviNixShown;

    public static Bundle args(int examId) {
        Bundle args = new Bundle();
        args.putInt("examId", examId);
        return args;
    }

    protected int getCategoryId() {
        // The exam id is 0 when there are no arguments, because Bundle.getInt returns 0 for a
        // missing key.
        return getArguments() == null ? 0 : getArguments().getInt("examId");
    }

    /** The module the exam's WeChat assistant is asked for; none by default. */
    protected String getRenviNixModuleName() {
        return null;
    }

    /** 更多: the exam's lives. */
    protected void openCategoryLiveList(View view) {
        LiveChannelRouter.openLiveChannelHome(view.getContext(), getCategoryId());
    }

    /**
     * Does nothing here. Subclasses get one call for each home-data load that carries renviNix.
     */
    protected void onRenviNixLoaded(WechatSaleEvent event) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are added in display order: banners, 更多, lives, course groups, 好课 title, goods.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        bannerView = new LinearLayout(inflater.getContext());
        bannerView.setOrientation(LinearLayout.VERTICAL);
        root.addView(bannerView);
        Button more = new Button(inflater.getContext());
        more.setText("直播 更多");
        more.setOnClickListener(this::openCategoryLiveList);
        root.addView(more);
        RecyclerView lives = new RecyclerView(inflater.getContext());
        lives.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        liveAdapter = new AuditoriumAdapter(inflater.getContext());
        liveAdapter.setRecommendMode(true);
        lives.setAdapter(liveAdapter);
        root.addView(lives);
        // The manager is created after the RecyclerView because it is given that list, the host
        // activity and the fragment's disposables.
        subscribeManager = new LiveSubscribeManager(getActivity(), disposables, lives, 1);
        courseGroupView = new LinearLayout(inflater.getContext());
        courseGroupView.setOrientation(LinearLayout.VERTICAL);
        root.addView(courseGroupView);
        TextView goodsTitle = new TextView(inflater.getContext());
        goodsTitle.setText("好课");
        root.addView(goodsTitle);
        goodsView = new LinearLayout(inflater.getContext());
        goodsView.setOrientation(LinearLayout.VERTICAL);
        root.addView(goodsView);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached before loadHomeData, and that load uses the exam id from the
        // arguments and the module name, which is null unless a subclass overrides it.
        presenter.onAttach(this);
        presenter.loadHomeData(getCategoryId(), getRenviNixModuleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached and the subscriptions are disposed here, not when the view
        // goes, so both last as long as the fragment does.
        presenter.onDetach();
        disposables.dispose();
    }

    public model.WechatSaleEvent getHomeData() {
        return homeData;
    }

    @Override
    public void showHomeData(model.WechatSaleEvent data) {
        homeData = data;
        // Each section is emptied before it is refilled, so a second load replaces the rows
        // instead of adding to them. A null list just leaves its section empty.
        liveAdapter.clearData();
        if (data.liveList != null) {
            for (GoodsLiveDetailBean live : data.liveList) {
                LiveItem item = new LiveItem();
                item.setBean(live);
                // Every live row shares one callback from the subscribe manager, so row taps and
                // subscribe taps are handled there.
                item.setListener(subscribeManager.getCallback());
                liveAdapter.addData(item);
            }
        }
        bannerView.removeAllViews();
        if (data.banner != null) {
            for (NewBanner banner : data.banner) {
                addRow(bannerView, banner.title);
            }
        }
        courseGroupView.removeAllViews();
        if (data.courseGroups != null) {
            for (CourseGroup group : data.courseGroups) {
                // Each group's name row comes first, followed by one row for each of its goods.
                addRow(courseGroupView, group.name);
                if (group.getClassInfo() != null) {
                    for (GoodsGroupListBean goods : group.getClassInfo()) {
                        addRow(courseGroupView, goods.name);
                    }
                }
            }
        }
        // goodsView is cleared here because showGoodsList only appends.
        goodsView.removeAllViews();
        if (data.goodsGroups != null) {
            showGoodsList(data.goodsGroups);
        }
        if (data.renviNix != null) {
            // On the first load that has renviNix, the info is built with true and the flag then
            // flips. A later load builds it with false, so subclasses can tell a first arrival
            // from a repeat. A load without renviNix leaves the flag unchanged.
            onRenviNixLoaded(new WechatSaleEvent(new WechatSaleEvent.RenviNixInfo(!renviNixShown, data.renviNix)));
            renviNixShown = true;
        }
    }

    @Override
    public void showGoodsList(List<GoodsGroupListBean> goodsGroup) {
        // Appends one row per goods name and clears nothing, so a direct call adds to the rows
        // already shown.
        for (GoodsGroupListBean goods : goodsGroup) {
            addRow(goodsView, goods.name);
        }
    }

    /**
     * Each row is a plain TextView in the list's own context. A null text shows as an empty row.
     */
    private static void addRow(LinearLayout list, String text) {
        TextView row = new TextView(list.getContext());
        row.setText(text);
        list.addView(row);
    }

    /**
     * These view callbacks do nothing, so an error or an empty result leaves the last shown rows
     * in place.
     */
    @Override
    public void showEmptyView() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNoData() {
    }

    @Override
    public void onNoMoreData() {
    }
}
