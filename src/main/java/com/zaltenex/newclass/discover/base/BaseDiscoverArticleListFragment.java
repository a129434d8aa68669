/*
 * Runs the shared behaviour of the discover article list screens: subclasses supply the adapter,
 * page type and page name, and this class wires a RecyclerView with scroll listeners for early
 * load-more, scroll calculation and exposure tracking. Taps on list items (like, comment, share,
 * transmit, delete, author, course) go to presenters or routers, and count changes come back as
 * EventMessage keys through onEvent, which finds the item by article id and refreshes that one row
 * with a payload. Lifecycle callbacks create and detach the presenters, register the exam-id
 * preference listener, time page stays and report exposed articles when the page leaves view. The
 * field currentArticle carries the article from the share popup to the share report and the
 * share-credit callbacks.
 */
package com.zaltenex.newclass.discover.base;

import utils.ToastUtils;
import utils.DisplayUtils;

import presenter.ArticleOperateContract;
import presenter.ArticleOperatePresenter;
import presenter.DiscoverArticlePresenter;
import presenter.IDiscoverArticlePresenter;

import publish.PublishArticleContract;
import publish.PublishArticlePresenter;

import contract.IDiscoverArticleView;

import listener.ArticleItemListener;

import helper.ArticleExposureHelper;
import helper.ArticleNavigator;

import stat.DiscoverStat;

import track.PageSourceManager;
import track.ShareStat;

import api.DataApiFactory;

import config.AppConfig;

import mall.MallVideoRouter;

import popup.ArticleMorePopupWindow;

import res.R;

import exception.BaseException;

import task.DailyTaskHelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.discover.entity.ArticleAuthor;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.integration.share.NotifyShareCreditContract;
import com.velrono.data.server.integration.share.NotifyShareCreditPresenter;
import com.velrono.data.server.integration.share.ShareCrediteRes;
import com.velrono.data.server.renvinix.entity.OfficialAccountDialogBean;
import com.velrono.data.server.renvinix.entity.RenviNixBean;
import com.zaltenex.newclass.discover.adapter.DiscoverBaseArticleListAdapter;
import com.zaltenex.newclass.discover.util.ScrollCalculatorHelper;
import com.zaltenex.newclass.discover.widget.DiscoverRecommendItemDecoration;
import com.lorlanex.android.discovershare.OnDiscoverShareImpl;
import com.lorlanex.android.platform.EventMessage;
import com.lorlanex.android.platform.model.ShareStatParams;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.service.mall.video.MallVideoExtra;
import com.umeng.socialize.bean.SHARE_MEDIA;

import service.AppRouter;
import service.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ot.g_2;

import log.Logger;

public abstract class BaseDiscoverArticleListFragment<A extends DiscoverBaseArticleListAdapter> extends DiscoverBaseFragment implements ArticleItemListener.OnArticleClickListener, ArticleItemListener.OnArticleOperateListener, ArticleItemListener.OnRecommendCourseListener, ArticleItemListener.OnAuthorClickListener, ArticleOperateContract.IArticleOperateView, IDiscoverArticleView, NotifyShareCreditContract.INotifyShareCreditMvpView, PublishArticleContract.IPublishView {

    public static final String LOG_TAG = "BaseDiscoverArticleList";

    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
    public static final int TYPE_FOURTH = 4;
    public static final int TYPE_FIFTH = 5;
    public static final int TYPE_SIXTH = 6;
    public static final int TYPE_SEVENTH = 7;
    public static final int TYPE_EIGHTH = 8;

    /**
     * Created and attached in onCreate and detached in onDestroy, so it exists for the whole
     * fragment lifetime; reportExposedArticles and the share popup call it.
     */
    public IDiscoverArticlePresenter discoverPresenter;
    public ArticleOperatePresenter articlePresenter;
    /**
     * Created lazily by requestShareCredit on the first successful share and detached in onDestroy
     * only if it was ever created.
     */
    public NotifyShareCreditContract.INotifyShareCreditMvpPresenter notifyShareCreditPresenter;
    /**
     * Created lazily by submitDiscoverArticle and, like the share-credit presenter, detached in
     * onDestroy only when not null.
     */
    public PublishArticleContract.IPublishPresenter<PublishArticleContract.IPublishView> feedPresenter;
    public HqwxRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public A adapter;
    public LoadingDataStatusView loadingStatusView;
    public TextView floatTipView;
    public String examIds;
    public int currentPage;
    /**
     * Checked on every scroll by addLoadMoreListener; a subclass can set it false to stop the
     * early load-more trigger without touching the refresh layout.
     */
    public boolean autoLoadEnabled = true; // 是否允许上拉加载更多 ：默认启用
    // 记录停留开始的时间
    public long startTimeMillis;

    /**
     * Both helpers are built in initScrollListener, so they stay null until it has run with a
     * non-null recyclerView; onDestroyView and reportExposedArticles use exposureTracker without a
     * null check.
     */
    public ScrollCalculatorHelper scrollCalculator;
    public OnDiscoverShareImpl shareHelper;
    public g_2 skeletonView;
    public ArticleExposureHelper exposureTracker;
    /**
     * Set by shareArticle and shareArticleFromSource and read later by the share report and the
     * share-credit callbacks, so it holds the most recently shared article, not the one whose
     * callback is running.
     */
    public ArticleInfo currentArticle;

    public PageSourceManager.SourceInfo sourceInfo;

    /**
     * True between onResume (or a visible user hint) and onPause (or a hidden hint); it gates the
     * follow dialog and keeps onPause from reporting a stay twice after setUserVisibleHint(false)
     * already did.
     */
    public boolean isUserVisible;

    /**
     * Reacts only to the key "key_intent_exam_ids" and only while logged in. The hook
     * onSelectedExamChanged runs only when both the stored and the new exam ids are non-empty and
     * differ, so the first id set from empty never triggers it; setExamIds sets that initial value
     * without the hook.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (TextUtils.equals(key, "key_intent_exam_ids")) {
                if (ServiceFactory.getAccountService().isLogin()) {
                    String examIds = ServiceFactory.getConfigService().getIntentExamIds(getContext());
                    if (!TextUtils.isEmpty(BaseDiscoverArticleListFragment.this.examIds) && !TextUtils.isEmpty(examIds) && !BaseDiscoverArticleListFragment.this.examIds.equals(examIds)) {
                        BaseDiscoverArticleListFragment.this.examIds = examIds;
                        BaseDiscoverArticleListFragment.this.onSelectedExamChanged();
                    }
                }
            }
        }
    };

    /**
     * Called once from initRecyclerView; the returned adapter becomes the adapter field that every
     * count updater and the skeleton builder use.
     */
    public abstract A createAdapter();

    public abstract int getPageType();

    public abstract String getPageName();

    public void onSelectedExamChanged() {
    }

    /**
     * Adds a scroll listener that asks for the next page before the end is reached. It does
     * nothing when either the RecyclerView or the refresh layout is still null, so call it after
     * both views are assigned.
     */
    public void addLoadMoreListener() {
        if (recyclerView != null && refreshLayout != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The early trigger needs both the subclass flag autoLoadEnabled and this
                    // value read from the refresh layout to be true.
                    boolean isOpenLoadMore = refreshLayout.getmSmartRefreshLayout().y0();
                    if (autoLoadEnabled && isOpenLoadMore) {
                        // The cast assumes the LinearLayoutManager that initRecyclerView installs;
                        // another layout manager would throw here.
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int totalItemCount = linearLayoutManager.getItemCount();
                        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        // 判断是否滑动到倒数第10个Item，提前加载下页数据
                        if (lastVisibleItemPosition >= totalItemCount - 10 && refreshLayout.getmSmartRefreshLayout().getState() == LM.b_2.None) {
                            loadMore();
                        }
                    }
                }
            });
        }
    }

    /**
     * Empty hook that subclasses override to fetch the next page; addLoadMoreListener is its only
     * caller here.
     */
    public void loadMore() {
    }

    /**
     * Builds scrollCalculator and exposureTracker and forwards scroll events to them; the exposure
     * helper receives only state changes, the scroll calculator both state changes and offsets.
     */
    public void initScrollListener() {
        if (recyclerView == null) return;
        scrollCalculator = new ScrollCalculatorHelper(getActivity());
        exposureTracker = new ArticleExposureHelper(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int scrollState) {
                scrollCalculator.onScrollStateChanged(view, scrollState);
                exposureTracker.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scrollCalculator.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Needs recyclerView to be assigned first. It installs a vertical LinearLayoutManager, a
     * divider decoration of colour #F4F6F9 and 7dp height, creates the adapter through
     * createAdapter and registers this fragment as the adapter's click, operate, course and author
     * listener.
     */
    public void initRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DiscoverRecommendItemDecoration(getActivity(), Color.parseColor("#F4F6F9"), DisplayUtils.dip2px(getContext(), 7.0F)));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnArticleClickListener(this);
        adapter.setOnArticleOperateListener(this);
        adapter.setOnRecommendCourseListener(this);
        adapter.setOnAuthorClickListener(this);
    }

    /**
     * Shows the list and hides the loading status view; the error and empty paths below leave that
     * switching to the refresh layout and the status view.
     */
    public void showDataView() {
        refreshLayout.setVisibility(View.VISIBLE);
        loadingStatusView.setVisibility(View.GONE);
    }

    /**
     * Removes the skeleton first, which also re-enables refresh and load-more, then lets the
     * refresh layout handle the failed load and shows an error view chosen from the throwable on a
     * white background.
     */
    public void showErrorState(Throwable e) {
        hideSkeletonView();
        refreshLayout.handleErrorData(false);
        floatTipView.setVisibility(View.GONE);

        loadingStatusView.setLoadingBackgroundColor(Color.parseColor("#ffffff"));
        loadingStatusView.showErrorViewByThrowable(e);
    }

    /**
     * Same cleanup as the error path, but the refresh layout shows its no-data state and the
     * status view is left untouched.
     */
    public void showEmptyView() {
        hideSkeletonView();
        refreshLayout.handleNoData();
        floatTipView.setVisibility(View.GONE);
    }

    public boolean isShowEmptyTipEnabled() {
        return false;
    }

    /**
     * Every finish path removes the skeleton before the refresh layout ends its refresh, so
     * pull-to-refresh is enabled again afterwards.
     */
    public void handleFinishRefresh(boolean isFloatTipEnabled) {
        hideSkeletonView();
        refreshLayout.handleFinishRefreshData(isFloatTipEnabled);
    }

    public void finishRefresh() {
        handleFinishRefresh(false);
    }

    /**
     * Shows the tip at top margin 0, waits 1500 ms, then over 300 ms animates the top margin from
     * 0 to the pixel value of -33dp, sliding the tip up, and hides it when the animation ends.
     */
    public void showFloatTip() {
        // 显示浮层提示
        floatTipView.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) floatTipView.getLayoutParams();
        // Resetting the margin first matters because a previous run leaves the tip at -33dp.
        layoutParams.topMargin = 0;
        floatTipView.setLayoutParams(layoutParams);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, DisplayUtils.dpToPx(-33)); // 0到-33dp
        valueAnimator.setDuration(300);
        valueAnimator.setStartDelay(1500);
        valueAnimator.start();

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated float, truncated to int pixels, into topMargin;
                // with a density of 3, -33dp is -99 px at the end.
                if (animation.getAnimatedValue() instanceof Float) {
                    float value = (float) animation.getAnimatedValue();
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) floatTipView.getLayoutParams();
                    layoutParams.topMargin = (int) value;
                    floatTipView.setLayoutParams(layoutParams);
                }
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                floatTipView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDeleteArticleFailure(Throwable t, long articleId) {
        // Messages from BaseException failures are shown to the user as they are; every other
        // throwable gets a generic retry message.
        Logger.error(this, "onDeleteArticleFailure: ", t);
        if (t instanceof BaseException) {
            ToastUtils.showMessage(getActivity(), t.getMessage());
        } else {
            ToastUtils.showMessage(getActivity(), "删除失败，请重试");
        }
    }

    @Override
    public void onLikeChanged(boolean isLike, int position) {
        // Goes through the RecyclerView's current adapter rather than the adapter field and
        // ignores adapters of any other type.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            if (recyclerView.getAdapter() instanceof DiscoverBaseArticleListAdapter) {
                updateLikeState(isLike, position, (DiscoverBaseArticleListAdapter) recyclerView.getAdapter());
            }
        }
    }

    @Override
    public void onShareArticle(ArticleInfo articleInfo) {
        // 转发
        shareArticleFromSource(articleInfo);
    }

    /**
     * 来源于转发按钮的转发
     */
    public final void shareArticleFromSource(ArticleInfo articleInfo) {
        // Stores the article so the share-credit callbacks can read it, then opens the transmit
        // flow and records a share statistic with the source "转发".
        currentArticle = articleInfo;
        ArticleNavigator.transmitArticle(getActivity(), articleInfo);
        // 埋点统计分享来源-转发
        ShareStat.onAppShare(getContext(), getPageName(), "转发", articleInfo.id, articleInfo.getShareStatContent(), "链接");
    }

    public void setSourceInfo(PageSourceManager.SourceInfo sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public String getSourceTag() {
        // Returns an empty string when no source info was set, so the statistics and routing calls
        // that take the tag always get a non-null value.
        return sourceInfo != null ? sourceInfo.getTag() : "";
    }

    @Override
    public void onArticleClickFromList(@NonNull ArticleInfo articleInfo) {
        // 点击某条动态
        onArticleContentClick(articleInfo);
    }

    @Override
    public void onArticleLikeClick(ArticleInfo item, int position) {
        // 点赞动态
        if (ServiceFactory.getAccountService().isLogin()) {
            String authorName = "";
            // The author is optional, so the statistic gets an empty name instead of failing when
            // it is missing.
            if (item.author != null) {
                authorName = item.author.name;
            }
            DiscoverStat.onLike(getContext(), getPageName(), getSourceTag(),
                !item.isLikeArticle(), String.valueOf(item.id), item.title,authorName,
                null, item.getSecondCategoryId(), ServiceFactory.getConfigService().getCategoryName(item.getSecondCategoryId()),item.contentType );
            // true是点赞, false是取消点赞
            articlePresenter.likeArticle(!item.isLikeArticle(), item.id, position);

        } else {
            AppRouter.startLogin(getActivity());
        }
    }

    @Override
    public void onArticleCommentClick(ArticleInfo item, int position) {
        // Scroll calculation is stopped before any screen is opened so it does not keep running
        // behind the new page.
        pauseScrollCalculation();
        // Content type 2 goes through openArticleDetail, passing
        // scrollCalculator.getCurrentPosition(item.id) as the replyId argument; every other type
        // opens the article through AppRouter with reply id 0 and a 1-based position string, for
        // example postion 0 becomes "1".
        if (item.contentType == 2) {
            // 点击评论
            openArticleDetail(item, getSourceTag(), scrollCalculator.getCurrentPosition(item.id));
        } else {
            long replayId = 0;
            AppRouter.openArticle(getActivity(), item.id, getPageName(), getSourceTag(),
                "" + (item.postion + 1), false, replayId);
        }
    }

    /**
     * In mall-video mode the exam ids string must parse as one int: "12" gives 12, while null or a
     * value that fails to parse (for example "12,13") leaves 0. Otherwise the detail page opens
     * with the 1-based list position as a string.
     */
    public final void openArticleDetail(ArticleInfo item, String source, long replyId) {
        if (AppConfig.current.isMallVideoMode()) {
            int examIdsInt = 0;
            if (examIds != null) {
                try {
                    examIdsInt = Integer.parseInt(examIds);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            MallVideoExtra mallVideoExtra = new MallVideoExtra(item.id, examIdsInt, "发现社区", source, String.valueOf(0), 0, 0, 1);
            MallVideoRouter.start(getActivity(), mallVideoExtra);
        } else {
            ArticleNavigator.openArticleDetail(getActivity(), item.id, false, item.getSecondCategoryId(), replyId, 1, -1, getPageName(), source, "" + (item.postion + 1), null);
        }
    }

    @Override
    public void onArticleDeleted(long articleId) {
        // The delete event carries this fragment as its source; onEvent compares the source with
        // this, so only the fragment that deleted the article shows the success toast while others
        // just drop the row.
        yO.c_2.e().n(
            EventMessage.create("discover_on_delete_article", articleId).setSource(this));
    }

    @Override
    public void onDeleteArticleClick(@NonNull @NotNull ArticleInfo articleInfo) {
        // 删除动态
        new CommonDialog.Builder(getActivity())
            .setMessage("是否删除动态")
            .setRightButton("删除", (dialog, which) -> {
                deleteArticle(articleInfo, dialog, which);
            }).setLeftButton(R.string.cancel, null)
            .show();
    }

    /**
     * 删除动态数据请求
     */
    public final void deleteArticle(ArticleInfo item, CommonDialog dialog, int which) {
        // The request carries the account token and article id; the dialog and button index are
        // not used.
        articlePresenter.deleteArticle(ServiceFactory.getAccountService().getToken(),
            item.id);
    }

    /**
     * Hook that maps a data index to the row used for partial refresh; the count updaters add the
     * adapter's header count to the result and skip the refresh when an override returns -1.
     */
    public int adjustPosition(int position) {
        return position;
    }

    @Override
    public void onAuthorClick(ArticleAuthor author) {
        //作者头像
        if (author != null) {
            AppRouter.openUserHome(getActivity(), author.id);
        }
    }

    @Override
    public void onAuthorFollowChanged(CheckBox checkBox, ArticleAuthor author, boolean success) {
    }

    /**
     * 关注公众号弹框
     *
     * @param id 公众号id
     */
    public void showFollowAccountDialog(long id) {
        // Returns early unless the page is currently visible, so a follow prompt never opens
        // behind another screen.
        if (!isUserVisible) return;// 必须在前台才弹出
        RenviNixBean saleBean = new RenviNixBean();
        //入口来源
        saleBean.setFromPage(3);
        OfficialAccountDialogBean bean = new OfficialAccountDialogBean();
        bean.setId(id);
        //主体类型
        bean.setType(4);
        //成功提示
        bean.setSuccessTips("已关注");
        //对象id, 此时为id值
        bean.setObjId(id);

        PageSourceManager.SourceInfo infoBean = PageSourceManager.getInstance().getSourceInfo(1);
        // Both beans are serialised to JSON strings and passed with the name of the source info
        // that PageSourceManager returns for 1.
        AppRouter.showOfficialAccountDialog(getActivity(), saleBean.getJsonString(), infoBean.getName(), bean.getJsonString());
    }

    @Override
    public void showArticleMorePopup(@NonNull @NotNull ArticleInfo articleInfo) {
        new ArticleMorePopupWindow(getActivity(), articleInfo.id, 0).showAtBottom();
    }

    @Override
    public void onRecommendCourseClick(GoodsGroupListBean bean, String position, String location) {
        // Only goods whose isGoodsEffect check passes open the detail page; others show a "course
        // removed" toast, and a null bean shows an "abnormal data" toast.
        if (bean != null) {
            if (bean.isGoodsEffect()) {
                AppRouter.openGoodsDetail(getActivity(), bean.id, position, location);
            } else {
                ToastUtils.showMessage(getContext(), "课程已下架");
            }
        } else {
            ToastUtils.showMessage(getActivity(), "推荐课程信息异常");
        }
    }

    public boolean isTimingEnabled() {
        return false;
    }

    /**
     * Reports the stay in whole seconds since startStayTiming: start 10_000 ms and now 75_500 ms
     * give 65_500 / 1000 = 65, the fraction being dropped. Both timing methods do nothing unless a
     * subclass makes isTimingEnabled return true.
     */
    public void reportStayDuration() {
        if (isTimingEnabled()) {
            long max = SystemClock.elapsedRealtime();
            long stayDuration = (max - startTimeMillis) / 1000;
            DiscoverStat.onStay(getActivity(), getPageName(), getSourceTag(), stayDuration, null, null, null);
        }
    }

    public void setExamIds(String examIds) {
        this.examIds = examIds;
    }

    @Override
    public String getExamIds() {
        return examIds;
    }

    /**
     * 点击内容详情
     */
    @Override
    public void onArticleContentClick(ArticleInfo info) {
        openArticle(info, getSourceTag());
    }

    @Override
    public void openArticle(@NonNull @NotNull ArticleInfo articleInfo, @NonNull @NotNull String sourceTag) {
        //点击某条动态
        pauseScrollCalculation();
        if (articleInfo.contentType == 2) {
            openArticleDetail(articleInfo, sourceTag, 0);
        } else {
            AppRouter.openArticle(getActivity(), articleInfo.id, getPageName(),
                sourceTag,
                "" + (articleInfo.postion + 1), false, 0);
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    public void notifyAdapterChanged() {
        // Skips the full rebind when the adapter is missing or has no data.
        if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    // 移除自己发的动态
    public void removeArticleById(long articleId, boolean needToast) {
        // The toast depends only on needToast, so it shows even when no row in this list matches.
        if (needToast) {
            ToastUtils.showSuccess(getActivity(), "操作成功");
        }
        if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0) {
            List<HomeDiscoverArticleItemBean> datas = adapter.getDatas();
            List<Integer> needDeletePositions = new ArrayList<>();
            // Collects every index holding the id, not only the first, so duplicates of the
            // article are all removed.
            for (int i = 0; i < datas.size(); i++) {
                HomeDiscoverArticleItemBean item = datas.get(i);
                if (item.id == articleId) {
                    needDeletePositions.add(i);
                }
            }
            if (needDeletePositions.size() > 0) {
                // Removes from the highest index down so earlier indices stay valid: for matches
                // at 2 and 5, removing 2 first would shift the second match to 4 and remove the
                // wrong row.
                for (int i = needDeletePositions.size() - 1; i >= 0; i--) {
                    // intValue() makes this call remove(int) by index; passing the Integer would
                    // call remove(Object) and look for an equal element instead.
                    datas.remove(needDeletePositions.get(i).intValue());
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Changes the item only when its state differs from the requested one, so a repeated callback
     * cannot count twice. Example: not liked with pointsCount 4 and isLike true gives isLike 1 and
     * 5; a second true call changes nothing.
     */
    public void updateLikeState(boolean isLike, int position, DiscoverBaseArticleListAdapter adapter) {
        if (adapter == null) {
            return;
        }
        HomeDiscoverArticleItemBean articleInfo = (HomeDiscoverArticleItemBean) adapter.getItem(position);
        if (articleInfo != null){
            if (isLike) {
                if (!articleInfo.isLikeArticle()) {
                    articleInfo.isLike = 1;
                    articleInfo.pointsCount += 1;
                    // The new count goes out as the extra of a like message, and onEvent handles
                    // that key by writing the extra into pointsCount, so every list showing the
                    // article ends with the same number.
                    yO.c_2.e().n(EventMessage.create("discover_on_like_article", articleInfo.id)
                        .setExtra(articleInfo.pointsCount));
                }
            } else {
                if (articleInfo.isLikeArticle()) {
                    articleInfo.isLike = 0;
                    articleInfo.pointsCount -= 1;

                    yO.c_2.e().n(EventMessage.create("discover_on_unlike_article", articleInfo.id)
                        .setExtra(articleInfo.pointsCount));
                }
            }
        }

    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The operate presenter takes the view in its constructor, while the discover presenter is
        // attached in a separate call and detached again in onDestroy.
        articlePresenter = new ArticleOperatePresenter(this);
        discoverPresenter = new DiscoverArticlePresenter<>();
        discoverPresenter.onAttach(this);
        // Registered here and unregistered in onDestroy, so the exam-id listener lives exactly as
        // long as the fragment, not just its view.
        ServiceFactory.getConfigService().registerPreferenceListener(preferenceChangeListener);
    }

    @Override
    public void onDestroy() {
        if (notifyShareCreditPresenter != null) {
            notifyShareCreditPresenter.onDetach();
        }

        if (feedPresenter != null) {
            feedPresenter.onDetach();
        }
        discoverPresenter.onDetach();
        ServiceFactory.getConfigService().unregisterPreferenceListener(preferenceChangeListener);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // exposureTracker must exist here, so initScrollListener has to have run with a view
        // before the view is destroyed.
        exposureTracker.release();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Timing restarts on every resume, so each stay is measured from the last time the page
        // came to the front.
        startStayTiming();
        isUserVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page stops scroll calculation, reports the exposures gathered so far and, if
        // the page counted as visible, the stay duration.
        pauseScrollCalculation();
        reportExposedArticles();
        if (isUserVisible) {
            reportStayDuration();
        }
        isUserVisible = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Used for pager tabs: hiding stops scroll calculation and reports the stay right away,
        // and showing restarts the timer, the same way onResume and onPause do.
        if (!isVisibleToUser) {
            pauseScrollCalculation();
            reportStayDuration();
            isUserVisible = false;
        } else {
            startStayTiming();
            isUserVisible = true;
        }
    }

    public void startStayTiming() {
        if (isTimingEnabled()) {
            startTimeMillis = SystemClock.elapsedRealtime();
        }
    }

    /**
     * 暂停滑动计算
     */
    public void pauseScrollCalculation() {
        // Copied to a local before the null check so the check and the stop call see the same
        // reference.
        ScrollCalculatorHelper scrollCalculator = this.scrollCalculator;
        if (scrollCalculator != null) {
            scrollCalculator.stop();
        }
    }

    public void setRefreshEnabled(boolean isEnabled) {
        if (refreshLayout != null) {
            // Turns load-more and pull-to-refresh on or off together; nothing happens before the
            // refresh layout is assigned.
            refreshLayout.setEnableLoadMore(isEnabled);
            refreshLayout.setEnableRefresh(isEnabled);
        }
    }

    public void showSkeletonView() {
        try {
            // The skeleton is built once over the RecyclerView and adapter and later shown again
            // on the same object, so the adapter must exist before the first call.
            if (skeletonView == null) {
                skeletonView = ot.e_2.a(recyclerView)
                    .j(adapter)
                    .q(true)
                    .l(R.color.skeleton_shimmer)
                    .k(20)
                    .o(false)
                    .n(1600)
                    .m(8)
                    .p(R.layout.item_skeleton_discover_article)
                    .r();
            } else {
                skeletonView.show();
            }
            // Refresh and load-more stay off while the skeleton is up; hideSkeletonView turns them
            // back on.
            setRefreshEnabled(false);
        } catch (Exception e) {
            Logger.error(this, " BaseDiscoverArticleListFragment showSkeletonView ", e);
        }
    }

    public void hideSkeletonView() {
        try {
            if (skeletonView != null) {
                skeletonView.hide();
                skeletonView.hide();
            }
        } catch (Exception e) {
            Logger.error(this, " BaseDiscoverArticleListFragment hideSkeletonView ", e);
        }
        // Runs outside the try block, so refresh comes back even if hiding the skeleton throws.
        setRefreshEnabled(true);
    }

    public void onEvent(EventMessage event) {
        // Each key has its own payload layout: for a comment on an article the data is the article
        // id and the extra an optional Integer reply count, where -1 or absent means add one.
        if ("discover_comment_article".equals(event.getKey())) {
            if (event.getData() != null && event.getData() instanceof Long) {
                long articleId = (Long) event.getData();
                int replyCount = -1;
                if (event.getExtra() != null && event.getExtra() instanceof Integer) {
                    replyCount = (int) event.getExtra();
                }
                updateReplyCount(adapter, replyCount, articleId);
            }

        } else if ("discover_on_like_article".equals(event.getKey()) || "discover_on_unlike_article".equals(event.getKey())) {
            if (event.getData() != null && event.getData() instanceof Long) {
                long articleId = (Long) event.getData();
                Log.e("TAG", "BaseDiscoverArticleListFragment onEvent updatePraiseAndPointCountByArticleId:");
                updatePraiseAndPointCount(adapter, event, articleId);
            }
        } else if ("discover_comment_article_comment".equals(event.getKey()) || "discover_comment_detail_comment_article_comment".equals(event.getKey())) {
            if (event.getExtra() != null && event.getExtra() instanceof Long) {
                long articleId = (Long) event.getExtra();
                int replyCount = -1;
                if (event.getSecondExtra() != null && event.getSecondExtra() instanceof Integer) {
                    replyCount = (int) event.getSecondExtra();
                }
                updateReplyCount(adapter, replyCount, articleId);
            }
        } else if ("discover_on_delete_article".equals(event.getKey())) {
            if (event.getData() != null && event.getData() instanceof Long) {
                // The toast is requested only when this fragment created the message, matching the
                // source set in onArticleDeleted.
                removeArticleById((long) event.getData(), event.getSource() != null && event.getSource().equals(this));
            }
        } else if ("discover_on_share_article".equals(event.getKey())) {
            if (event.getData() != null && event.getData() instanceof Long) {
                long articleId = (long) event.getData();
                handleItemShareCount(adapter, event, articleId);
            }
        } else if ("discover_on_transmit_article".equals(event.getKey())) {
            if (event.getData() != null && event.getData() instanceof Long) {
                long articleId = (long) event.getData();
                handleItemTransmitCount(adapter, event, articleId);
            }
        } else if ("on_delete_article_comment".equals(event.getKey()) || "on_comment_detail_delete_article_comment".equals(event.getKey())) {
            long articleId = (long) event.getSecondExtra();
            updateReplyCountOnDeleteComment(adapter, articleId);
        }
    }

    /**
     * Finds the first row with the id; an Integer extra sets shareCount outright, otherwise it is
     * increased by one. Example: extra 10 sets 10, no extra turns 9 into 10. The row is refreshed
     * with the "shareCount" payload at adjustPosition plus the header count, for example data 3
     * with one header gives row 4.
     */
    public final void handleItemShareCount(DiscoverBaseArticleListAdapter adapter, EventMessage event, long articleId) {
        try {
            int position = findArticlePosition(adapter, articleId);
            if (position != -1 && adapter != null) {
                ArticleInfo articleInfo = (ArticleInfo) adapter.getDatas().get(position);
                int shareCount = -1;
                if (event.getExtra() != null && event.getExtra() instanceof Integer) {
                    shareCount = (int) event.getExtra();
                }

                if (shareCount != -1) {
                    articleInfo.shareCount = shareCount;
                } else {
                    articleInfo.shareCount++;
                }
                int adjustPosition = adjustPosition(position);
                if (adjustPosition != -1) {
                    adapter.notifyItemChanged(adjustPosition + adapter.getHeaderCount(), "shareCount");
                }
            }
        } catch (Exception e) {
            // Errors, for example from the ArticleInfo cast, are logged and dropped so one bad
            // event cannot break the event handler.
            Log.e(LOG_TAG, "handleItemShareCount try catch error", e);
        }
    }

    /**
     * Same steps as the share count, applied to transmitCount and refreshed with the
     * "transmitCount" payload.
     */
    public final void handleItemTransmitCount(DiscoverBaseArticleListAdapter adapter, EventMessage event, long articleId) {
        try {
            int position = findArticlePosition(adapter, articleId);
            if (position != -1 && adapter != null) {
                ArticleInfo articleInfo = (ArticleInfo) adapter.getDatas().get(position);
                int transmitCount = -1;
                if (event.getExtra() != null && event.getExtra() instanceof Integer) {
                    transmitCount = (int) event.getExtra();
                }

                if (transmitCount != -1) {
                    articleInfo.transmitCount = transmitCount;
                } else {
                    articleInfo.transmitCount++;
                }
                Log.e("TAG", "BaseDiscoverArticleListFragment handleItemTransmitCount:");
                int adjustPosition = adjustPosition(position);
                if (adjustPosition != -1) {
                    adapter.notifyItemChanged(adjustPosition + adapter.getHeaderCount(), "transmitCount");
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "handleItemShareCount try catch error", e);
        }
    }

    /**
     * Lowers replyCount by one with no lower bound and refreshes the row with the "replayCount"
     * payload, the same payload the increase uses.
     */
    public void updateReplyCountOnDeleteComment(DiscoverBaseArticleListAdapter adapter, long articleId) {
        try {
            int position = findArticlePosition(adapter, articleId);
            if (position != -1 && adapter != null) {
                ArticleInfo articleInfo = (ArticleInfo) adapter.getDatas().get(position);
                articleInfo.replyCount--;
                int adjustPosition = adjustPosition(position);
                if (adjustPosition != -1) {
                    adapter.notifyItemChanged(adjustPosition + adapter.getHeaderCount(), "replayCount");
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "updateReplyCountByArticleIdWhenDeleteComment try catch error", e);
        }
    }

    /**
     * A replyCount of -1 means the sender did not know the total, so the stored value goes up by
     * one; any other value replaces it.
     */
    public void updateReplyCount(DiscoverBaseArticleListAdapter adapter, int replyCount, long articleId) {
        try {
            int position = findArticlePosition(adapter, articleId);
            if (position != -1 && adapter != null) {
                ArticleInfo articleInfo = (ArticleInfo) adapter.getDatas().get(position);
                if (replyCount != -1) {
                    articleInfo.replyCount = replyCount;
                } else {
                    articleInfo.replyCount += 1;
                }
                int adjustPosition = adjustPosition(position);
                if (adjustPosition != -1) {
                    adapter.notifyItemChanged(adjustPosition + adapter.getHeaderCount(), "replayCount");
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "updateReplyCountByArticleId try catch error", e);
        }
    }

    /**
     * pointsCount changes only when the extra is an Integer, while the like flag follows the key;
     * the row is refreshed with the "praise" payload.
     */
    public void updatePraiseAndPointCount(DiscoverBaseArticleListAdapter adapter, EventMessage event, long articleId) {
        try {
            int position = findArticlePosition(adapter, articleId);
            if (position != -1 && adapter != null) {
                ArticleInfo articleInfo = (ArticleInfo) adapter.getDatas().get(position);
                if (event.getExtra() != null && event.getExtra() instanceof Integer) {
                    articleInfo.pointsCount = (int) event.getExtra();
                }
                if ("discover_on_like_article".equals(event.getKey())) {
                    articleInfo.isLike = 1;
                } else if ("discover_on_unlike_article".equals(event.getKey())) {
                    articleInfo.isLike = 0;
                }
                int adjustPosition = adjustPosition(position);
                if (adjustPosition != -1) {
                    adapter.notifyItemChanged(adjustPosition + adapter.getHeaderCount(), "praise");
                }
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, "updatePraiseAndPointCountByArticleId try catch error", e);
        }
    }

    /**
     * Linear scan that returns the index of the first item with the id, or -1 when the adapter is
     * null, its data is null or empty, or nothing matches.
     */
    public final int findArticlePosition(DiscoverBaseArticleListAdapter adapter, long articleId) {
        if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0) {
            List<HomeDiscoverArticleItemBean> datas = adapter.getDatas();
            for (int i = 0; i < datas.size(); i++) {
                ArticleInfo articleInfo = datas.get(i);
                if (articleInfo.id == articleId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Turns the tracker's position-to-count table into a flat id list: key 3 with count 2, mapped
     * by getDataPosition to data index 2 holding id 77, adds [77, 77]. Positions the adapter maps
     * below 0 are skipped.
     */
    public void reportExposedArticles() {
        SparseIntArray seenOnceItems = exposureTracker.getData();
        if (seenOnceItems.size() > 0) {
            List<Long> idArrays = new ArrayList<>();
            int pos;
            int seenCount;
            for (int i = 0; i < seenOnceItems.size(); i++) {
                pos = seenOnceItems.keyAt(i);
                seenCount = seenOnceItems.valueAt(i);
                int adapterPos = adapter.getDataPosition(pos);
                if (adapterPos >= 0) {
                    ArticleInfo article = adapter.getItem(adapterPos);
                    if (article != null) {
                        long id = article.id;
                        for (int j = 0; j < seenCount; j++) {
                            idArrays.add(id);
                        }
                    }
                }
            }
            // The tracker is reset before the report is sent, so the same exposures are never
            // counted in the next report.
            exposureTracker.reset();

            discoverPresenter.reportExposure(idArrays.toArray(new Long[idArrays.size()]),
                ServiceFactory.getAccountService().getToken(), 2);
        }
    }

    @Override
    public void onRecommendGoodsClick(GoodsGroupListBean bean) {
        // Unlike onRecommendCourseClick, the page name and the fixed location "内容课程推荐" are passed
        // instead of values from the caller.
        if (bean != null) {
            if (bean.isGoodsEffect()) {
                String pageInfo = getPageName();
                AppRouter.openGoodsDetail(getActivity(), bean.id, pageInfo, "内容课程推荐");
            } else {
                ToastUtils.showMessage(getContext(), "课程已下架");
            }
        } else {
            ToastUtils.showMessage(getActivity(), "推荐课程信息异常");
        }
    }

    @Override
    public void shareArticle(ArticleInfo item) {
        // Ignores the request while a share popup is already open, so a second tap cannot replace
        // currentArticle mid-share.
        if (shareHelper != null && shareHelper.isShowing()) return;

        currentArticle = item;
        showSharePopup(item);

        // 埋点统计分享来源-转发
        ShareStat.onAppShare(getContext(), getPageName(), "转发", item.id, item.getShareStatContent(), "链接");
    }

    @Override
    public void onArticleShareRequest(@NonNull @NotNull ArticleInfo articleInfo) {
        // 弹出分享框
        shareArticle(articleInfo);
    }

    public final void showSharePopup(ArticleInfo item) {
        if (item == null) return;
        // The share helper is created on first use and reused for every later popup.
        if (shareHelper == null) {
            shareHelper = new OnDiscoverShareImpl(getActivity());
        }

        shareHelper.popShareWindow(item, recyclerView, getPageName(), new OnDiscoverShareImpl.OnShareStatAndSuccessListener() {
            public void onShareStat(ShareStatParams eventParams) {
                // The share report reads currentArticle, not the item passed in, so it relies on
                // currentArticle having been set before the popup opened.
                discoverPresenter.reportShare(currentArticle.id, ServiceFactory.getAccountService().getToken());
            }

            public void onShareSuccess(SHARE_MEDIA platform) {
                requestShareCredit();
            }
        });

    }

    private void requestShareCredit() {
        // The presenter is created and attached on first use; the article id falls back to 0 when
        // no article was stored.
        if (notifyShareCreditPresenter == null) {
            notifyShareCreditPresenter = new NotifyShareCreditPresenter();
            notifyShareCreditPresenter.onAttach(this);
        }
        notifyShareCreditPresenter.notifyShareCredit(ServiceFactory.getAccountService().getToken(), ShareCrediteRes.TYPE_SHARE, ShareCrediteRes.CONTENT_TYPE_DISCOVER, ShareCrediteRes.TASK_SAHRE, currentArticle != null ? currentArticle.id : 0);
    }

    @Override
    public void onNotifyShareCreditSuccess(int credit, long articleId) {
        ToastUtils.showCredit(getActivity(), "分享成功", credit);
        // Announces the new share count as the stored count plus one, or -1 when no article is
        // stored, which makes handleItemShareCount add one to the row's own count.
        yO.c_2.e().n(EventMessage.create("discover_on_share_article", articleId)
            .setExtra(currentArticle != null ? (currentArticle.shareCount + 1) : -1));
        // 日常任务
        DailyTaskHelper.updateProgress(getActivity(), "日常任务", "社区分享", credit);
    }

    @Override
    public void onNotifyShareCreditFailed(Throwable t, long articleId) {
        // The share itself succeeded, so the user still sees a success message and the count is
        // still updated; only the credit toast and the daily-task progress are left out.
        ToastUtils.showInfo(getActivity(), "分享成功");
        yO.c_2.e().n(EventMessage.create("discover_on_share_article", articleId)
            .setExtra(currentArticle != null ? (currentArticle.shareCount + 1) : -1));
    }

    @Override
    public void addNewArticleToTop(@NonNull HomeDiscoverArticleItemBean articleItemBean) {
        // Ends the refresh that submitDiscoverArticle started, scrolls to the top and inserts the
        // new item at data index 0 with a full rebind.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (adapter != null) {
            adapter.addData(0, articleItemBean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSubmitArticleFailure(@NonNull Throwable t) {
        // A failed submit only ends the refresh state; the list is left as it was.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    public void submitDiscoverArticle(@Nullable String _path, long _courseId,
                                      long _subjectId, HomeDiscoverArticleItemBean item) {
        if (refreshLayout != null) {
            // The refresh layout's state is changed before submitting; addNewArticleToTop and
            // onSubmitArticleFailure, the IPublishView callbacks of the presenter attached here,
            // each call finishRefresh.
            refreshLayout.getmSmartRefreshLayout().L();
        }
        // The publish presenter is built once with the discover API and attached to this fragment,
        // then reused for every later submit.
        if (feedPresenter == null) {
            feedPresenter = new PublishArticlePresenter<>(DataApiFactory.getInstance().getDiscoverApi());
            feedPresenter.onAttach(this);
        }
        feedPresenter.submitArticle(_path, _courseId, _subjectId, item);
    }

    @Override
    public EP.b_2 getCompositeSubscription() {
        return mCompositeSubscription;
    }
}
