/*
 * Drives a scrolling discover-article feed inside a fragment whose adapter type a subclass
 * supplies. initRecyclerView builds the list and registers this object as each listener the
 * adapter accepts, and the scroll helpers feed video stop, exposure and load-more logic. Clicks
 * lead to detail, video, login, goods or report screens. Changes to likes, replies, shares,
 * forwards and deletions travel as AppMessage events on EventBus, and onEvent applies each one to
 * the matching row by article id. mCurrentArticle links the share dialog to the share-credit
 * callbacks. mVisibleToUser and mResumeTime, set by onResume, onPause and setUserVisibleHint,
 * control duration stats and followOfficialAccount.
 */
package com.zaltenex.newclass.discover.base;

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

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.entity.ArticleAuthor;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.integration.share.NotifyShareCreditContract;
import com.velrono.data.server.integration.share.NotifyShareCreditPresenter;
import com.velrono.data.server.integration.share.ShareCrediteRes;
import com.velrono.data.server.renvinix.entity.OfficialAccountDialogBean;
import com.velrono.data.server.renvinix.entity.RenviNixBean;
import com.zaltenex.newclass.discover.adapter.HomeDiscoverArticleAdapter;
import com.zaltenex.newclass.discover.presenter.ArticleOperationPresenter;
import com.zaltenex.newclass.discover.presenter.ArticleOperationPresenterImpl;
import com.zaltenex.newclass.discover.presenter.CollectContract;
import com.zaltenex.newclass.discover.presenter.CollectPresenter;
import com.zaltenex.newclass.discover.util.ArticleRouter;
import com.zaltenex.newclass.discover.util.ImpressionTracker;
import com.zaltenex.newclass.discover.util.ScrollStatHelper;
import com.zaltenex.newclass.discover.viewholder.ArticleListeners;
import com.zaltenex.newclass.discover.widget.DiscoverItemDecoration;
import com.zaltenex.newclass.discover.widget.ReportDialog;
import com.ethanhua.skeleton.Skeleton;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.ethanhua.skeleton.SkeletonScreen;
import com.lorlanex.android.discovershare.OnDiscoverShareImpl;
import com.lorlanex.android.platform.AppMessage;
import com.lorlanex.android.platform.model.ShareType;
import com.lorlanex.android.platform.stat.PlatformStatHelper;
import com.lorlanex.android.platform.stat.StatSourceManager;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.service.mall.video.MallVideoExtra;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import appconfig.AppConfig;
import services.LoginNavigator;
import session.UserSession;
import articlestat.ArticleStatHelper;
import de.greenrobot.event.EventBus;
import errors.ServerException;
import io.reactivex.disposables.CompositeDisposable;
import app.navigation.MallVideoRouter;
import com.lorlanex.android.platform.mvp.MvpView;
import publish.ArticleContract;
import discover.article.PublishArticlePresenter;
import res.R;
import taskstat.DailyTaskStat;

/**
 * The type parameter lets createAdapter hand back a subclass-specific adapter that mAdapter keeps
 * with its own type. The class is also the view for the collect, like, share-credit and
 * comment-submit presenters.
 */
public abstract class BaseDiscoverArticleList<T extends HomeDiscoverArticleAdapter> extends DiscoverTrackBase implements ArticleListeners.ArticleItemClickListener, ArticleListeners.ArticleImageClickListener, ArticleListeners.ArticleActionListener, ArticleListeners.ArticleReplyListener, CollectContract.CollectView, MvpView, NotifyShareCreditContract.INotifyShareCreditMvpView, ArticleContract.ArticleView {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    public static final int TYPE_SEVEN = 7;
    public static final int TYPE_EIGHT = 8;
    private static final String TAG = "BaseDiscoverArticleList";
    /**
     * showContent and showError dereference it without a null check, so it must be set before
     * either runs.
     */
    protected LoadingDataStatusView mLoadingStatusView;
    /**
     * Raw intent-exam-id text. The preference listener replaces it, and openArticleDetail parses
     * it as a single int.
     */
    protected String examIds;
    /**
     * Tip banner that showTipAnimation slides out of view. showEmpty and showError hide it.
     */
    protected TextView mTipView;
    protected HqwxRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected T mAdapter;
    protected CollectPresenter mPresenter;
    /**
     * Created and attached on the first notifyShareCredit call. onDestroy detaches it only if it
     * exists.
     */
    NotifyShareCreditContract.INotifyShareCreditMvpPresenter mShareCreditPresenter;
    /**
     * Created on the first share dialog and then reused. Its isShowing state stops a second dialog
     * from opening over the first.
     */
    OnDiscoverShareImpl mShareImpl;
    /**
     * Created and attached on the first submitComment call, with this object as its view.
     */
    ArticleContract.ArticlePresenter<ArticleContract.ArticleView> mSubmitPresenter;
    /**
     * Load-more switch owned by this class. addLoadMoreListener needs both this flag and the
     * refresh layout's own load-more flag to be on.
     */
    protected boolean mLoadMoreEnabled = true;
    /**
     * elapsedRealtime in milliseconds at the start of the current visible period. It is written
     * only when isStatDurationEnabled returns true.
     */
    protected long mResumeTime;
    /**
     * Source of the stat page path. getStatPage returns an empty string while this is null.
     */
    protected StatSourceManager.StatSource mStatSource;
    /**
     * Created in initScrollListener. reportExposure and onDestroyView dereference it directly, so
     * initScrollListener must have run with a non-null RecyclerView first.
     */
    protected ImpressionTracker mImpressionTracker;
    protected int listType;
    /**
     * Created and attached in onCreate and detached in onDestroy. It carries exposure reports, and
     * the share-stat callback also calls it.
     */
    protected ArticleOperationPresenter mLikePresenter;
    /**
     * 当前选中的文章
     */
    private ArticleInfo mCurrentArticle;
    /**
     * Created in initScrollListener. onArticleItemClick calls it without a null check, but
     * stopPlayback checks for null.
     */
    private ScrollStatHelper mScrollStatHelper;
    /**
     * Built on the first showSkeleton call and then re-shown. hideSkeleton hides it without
     * rebuilding it.
     */
    private SkeletonScreen mSkeletonScreen;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only reacts while the fragment
     * exists.
     */
    protected SharedPreferences.OnSharedPreferenceChangeListener mPreferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only the intent-exam-ids key matters, and only while a user is logged in. Changes
            // made while logged out are ignored.
            if (TextUtils.equals(key, "key_intent_exam_ids")
                    && UserSession.account().isLogin()) {
                String examIds = UserSession.settings().getIntentExamIds(BaseDiscoverArticleList.this.getContext());
                // Only a change from one non-empty value to a different non-empty value counts.
                // For example, "1" to "2" stores "2" and calls onExamIdsChanged. If examIds was
                // never set, or the new value is empty, nothing is stored.
                if (!TextUtils.isEmpty(BaseDiscoverArticleList.this.examIds)
                        && !TextUtils.isEmpty(examIds)
                        && !BaseDiscoverArticleList.this.examIds.equals(examIds)) {
                    BaseDiscoverArticleList.this.examIds = examIds;
                    BaseDiscoverArticleList.this.onExamIdsChanged();
                }
            }
        }
    };
    /**
     * True between onResume or a visible hint and the next onPause or hidden hint. reportDuration
     * in onPause and followOfficialAccount both check it.
     */
    protected boolean mVisibleToUser;

    /**
     * Subclass hook. It runs after examIds already holds the new value, so overrides can read it
     * directly.
     */
    protected void onExamIdsChanged() {
    }

    /**
     * Opens the duration window that reportDuration closes. Because of the guard, mResumeTime
     * stays unchanged when duration stats are off.
     */
    protected void recordResumeTime() {
        if (isStatDurationEnabled()) {
            mResumeTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Switches pull-to-refresh and load-more together. showSkeleton turns both off, and
     * hideSkeleton turns them back on.
     */
    public void setRefreshEnabled(boolean enabled) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(enabled);
            mRefreshLayout.setEnableRefresh(enabled);
        }
    }

    /**
     * While the share popup is open, further share taps are dropped. Otherwise the article is
     * stored in mCurrentArticle so the later credit and count callbacks know which item was
     * shared.
     */
    @Override
    public void onShareArticleClick(ArticleInfo article) {
        if (mShareImpl != null && mShareImpl.isShowing()) {
            return;
        }
        mCurrentArticle = article;
        showShareDialog(article);

        // The share stat is recorded when the dialog opens, not when a share completes.
        PlatformStatHelper.onAppShare(getContext(), getPageName(), "转发", article.id, article.getShareStatContent(), "链接");
    }

    protected boolean supportsLoadMore() {
        return true;
    }

    public void setExamIds(String examId) {
        this.examIds = examId;
    }

    public void setStatSource(StatSourceManager.StatSource source) {
        mStatSource = source;
    }

    /**
     * Swaps the loading-status view for the list. Both views must already be set.
     */
    protected void showContent() {
        mRefreshLayout.setVisibility(View.VISIBLE);
        mLoadingStatusView.setVisibility(View.GONE);
    }

    /**
     * hideSkeleton runs first and also re-enables refresh and load-more. After that the refresh
     * layout shows its no-data state.
     */
    protected void showEmpty() {
        hideSkeleton();
        mRefreshLayout.handleNoData();
        mTipView.setVisibility(View.GONE);
    }

    /**
     * Same order as showEmpty. The status view is then given a white background and an error view
     * chosen from the throwable.
     */
    protected void showError(Throwable throwable) {
        hideSkeleton();
        mRefreshLayout.handleErrorData(false);
        mTipView.setVisibility(View.GONE);
        mLoadingStatusView.setLoadingBackgroundColor(Color.parseColor("#ffffff"));
        mLoadingStatusView.showErrorViewByThrowable(throwable);
    }

    /**
     * Does nothing while the page is hidden, so an official-account screen cannot open from a page
     * the user cannot see.
     */
    protected void followOfficialAccount(long official) {
        if (!mVisibleToUser) {
            return;
        }
        RenviNixBean renviNixBean = new RenviNixBean();
        renviNixBean.setFromPage(3);

        OfficialAccountDialogBean accountDialogBean = new OfficialAccountDialogBean();
        accountDialogBean.setId(official);
        accountDialogBean.setType(4);
        accountDialogBean.setSuccessTips("已关注");
        accountDialogBean.setObjId(official);
        // Source slot 1 provides the source info. The two beans are turned into JSON strings and
        // passed to the official-account screen.
        StatSourceManager.StatSource source = StatSourceManager.getInstance().getSource(1);
        LoginNavigator.startOfficialAccount(getActivity(),
                renviNixBean.getJsonString(), source.getSourceInfo(), accountDialogBean.getJsonString());
    }

    /**
     * Playback stops first so a feed video does not keep playing behind the next screen.
     */
    @Override
    public void onArticleItemClick(ArticleInfo articleInfo, int position) {
        stopPlayback();
        // Content type 2 goes to openArticleDetail with the played duration the scroll helper
        // recorded for this id. All other types go to the article detail screen with a 1-based
        // position, so postion 0 is sent as "1".
        if (articleInfo.contentType == 2) {
            openArticleDetail(articleInfo, getStatPage(), mScrollStatHelper.getPlayedDuration(articleInfo.id));
        } else {
            LoginNavigator.startArticleDetail(getActivity(), articleInfo.id,
                    getPageName(),
                    getStatPage(),
                    "" + (articleInfo.postion + 1),
                    false, 0);
        }
    }

    /**
     * Shows the tip at top margin 0. After a 1500 ms delay, it animates the margin over 300 ms
     * down to -33 dp, then hides the view when the animation ends.
     */
    protected void showTipAnimation() {
        mTipView.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTipView.getLayoutParams();
        // The margin is reset to 0 so a repeated call starts from the fully shown position rather
        // than the -33 dp left by the previous run.
        params.topMargin = 0;
        mTipView.setLayoutParams(params);
        final ValueAnimator animator = ValueAnimator.ofFloat(0, DensityUtils.dp2px(-33));
        animator.setDuration(300);
        animator.setStartDelay(1500);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame copies the animated float into topMargin as an int, so a value of
                // -16.5 becomes -16.
                if (animator.getAnimatedValue() instanceof Float) {
                    float delta = (float) animator.getAnimatedValue();
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTipView.getLayoutParams();
                    params.topMargin = (int) delta;
                    mTipView.setLayoutParams(params);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mTipView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
    }

    /**
     * Covers the list with eight shimmering placeholder rows from the skeleton layout. Refresh and
     * load-more are turned off while it shows. Any exception is logged and not rethrown.
     */
    protected void showSkeleton() {
        try {
            if (mSkeletonScreen == null) {
                mSkeletonScreen =
                        Skeleton.bind(mRecyclerView)
                                .adapter(mAdapter)
                                .shimmer(true)
                                .color(R.color.skeleton_shimmer)
                                .angle(20)
                                .frozen(false)
                                .duration(1600)
                                .count(8)
                                .load(R.layout.item_discover_skeleton)
                                .show();
            } else {
                mSkeletonScreen.show();
            }
            setRefreshEnabled(false);
        } catch (Exception e) {
            Logger.e(this, " BaseDiscoverArticleListFragment showSkeletonView ", e);
        }
    }

    /**
     * The success toast appears only when isSelf is true, which onEvent sets when this instance
     * posted the delete. Every row whose id matches is removed, not just the first one.
     */
    protected void removeArticle(long articleId, boolean isSelf) {
        if (isSelf) {
            ToastUtils2.showSuccess(getActivity(), "操作成功");
        }
        if (mAdapter != null && mAdapter.getDatas() != null && mAdapter.getDatas().size() > 0) {
            List<HomeDiscoverArticleItemBean> homeDiscoverArticleItemBeans = mAdapter.getDatas();
            List<Integer> removedIndexes = new ArrayList<>();
            for (int i = 0; i < homeDiscoverArticleItemBeans.size(); i++) {
                HomeDiscoverArticleItemBean oldArticle = homeDiscoverArticleItemBeans.get(i);
                if (oldArticle.id == articleId) {
                    removedIndexes.add(i);
                }
            }
            if (removedIndexes.size() > 0) {
                // Indexes are removed from last to first so the earlier ones stay valid. With
                // matches at 1 and 3, removing 1 first would shift the second match to 2, and
                // removing 3 would then hit the wrong row.
                for (int i = removedIndexes.size() - 1; i >= 0; i--) {
                    homeDiscoverArticleItemBeans.remove((int) removedIndexes.get(i));
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Finds the row by id in the data list. An Integer second parameter replaces its points count,
     * and the message key sets isLike to 1 or 0. A partial "praise" refresh then runs at the
     * mapped position plus header count; for example, data index 2 with one header refreshes
     * adapter item 3. Exceptions are logged.
     */
    protected void updatePraiseAndPoint(HomeDiscoverArticleAdapter adapter, AppMessage msg, long articleId) {
        try {
            int position = findArticlePosition(adapter, articleId);
            if (position == -1 || adapter == null) {
                return;
            }
            HomeDiscoverArticleItemBean item = adapter.getDatas().get(position);
            if (msg.getSecondParam() != null && msg.getSecondParam() instanceof Integer) {
                item.pointsCount = (int) msg.getSecondParam();
            }
            if ("discover_on_like_article".equals(msg.getKey())) {
                item.isLike = 1;
            } else if ("discover_on_unlike_article".equals(msg.getKey())) {
                item.isLike = 0;
            }
            // Subclasses may remap the index or return -1 to skip the refresh. The data is updated
            // in either case.
            int adapterPosition = toAdapterPosition(position);
            if (adapterPosition != -1) {
                adapter.notifyItemChanged(adapterPosition + adapter.getHeaderCount(), "praise");
            }
        } catch (Exception e) {
            Logger.e("BaseDiscoverArticleList", "updatePraiseAndPointCountByArticleId try catch error", e);
        }
    }

    /**
     * A replyCount of -1 means the current count is incremented. Any other value replaces it. The
     * row gets a partial "replayCount" refresh.
     */
    protected void updateReplyCount(HomeDiscoverArticleAdapter adapter, int replyCount, long articleId) {
        try {
            int position = findArticlePosition(adapter, articleId);
            if (position == -1 || adapter == null) {
                return;
            }
            HomeDiscoverArticleItemBean item = adapter.getDatas().get(position);
            if (replyCount != -1) {
                item.replyCount = replyCount;
            } else {
                item.replyCount++;
            }
            int adapterPosition = toAdapterPosition(position);
            if (adapterPosition != -1) {
                adapter.notifyItemChanged(adapterPosition + adapter.getHeaderCount(), "replayCount");
            }
        } catch (Exception e) {
            Log.e("BaseDiscoverArticleList", "updateReplyCountByArticleId try catch error", e);
        }
    }

    /**
     * Lowers the row's reply count by exactly one with no lower bound, then makes the same partial
     * "replayCount" refresh as updateReplyCount.
     */
    protected void decrementReplyCount(HomeDiscoverArticleAdapter adapter, long articleId) {
        try {
            int position = findArticlePosition(adapter, articleId);
            if (position == -1 || adapter == null) {
                return;
            }
            HomeDiscoverArticleItemBean item = adapter.getDatas().get(position);
            item.replyCount--;
            int adapterPosition = toAdapterPosition(position);
            if (adapterPosition != -1) {
                adapter.notifyItemChanged(adapterPosition + adapter.getHeaderCount(), "replayCount");
            }
        } catch (Exception e) {
            Log.e("BaseDiscoverArticleList", "updateReplyCountByArticleIdWhenDeleteComment try catch error", e);
        }
    }

    /**
     * Default is an identity mapping from data index to adapter index, before the header count is
     * added.
     */
    protected int toAdapterPosition(int position) {
        return position;
    }

    /**
     * Reads whatever adapter the RecyclerView holds right now. The instanceof check skips the
     * update when it is some other adapter type.
     */
    @Override
    public void onCollectChanged(boolean liked, int position) {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter() instanceof HomeDiscoverArticleAdapter) {
            HomeDiscoverArticleAdapter adapter = (HomeDiscoverArticleAdapter) mRecyclerView.getAdapter();
            updateLikeStateOf(liked, position, adapter);
        }
    }

    @Override
    public void onArticleShared(@NonNull ArticleInfo articleInfo) {
        onShareArticleClick(articleInfo);
    }

    /**
     * The tracker maps adapter positions to view counts. Each position goes through mapPosition,
     * and negative results are skipped. The article id is added once per count, so {4: 2} with
     * article id 77 at the mapped index yields [77, 77]. The tracker is reset before the request,
     * and nothing is sent when it holds no data.
     */
    protected void reportExposure() {
        SparseIntArray impData = mImpressionTracker.getData();
        List<Long> mvIds = null;
        int size = impData.size();
        if (size > 0) {
            mvIds = new ArrayList<>();
            for (int index = 0; index < size; index++) {
                int position = impData.keyAt(index);
                int count = impData.valueAt(index);
                int articlePosition = mAdapter.mapPosition(position);
                if (articlePosition < 0) {
                    continue;
                }
                ArticleInfo article = mAdapter.getItem(articlePosition);
                if (article != null) {
                    long articleId = article.id;
                    for (int i = 0; i < count; i++) {
                        mvIds.add(articleId);
                    }
                }
            }
            mImpressionTracker.reset();
            mLikePresenter.setArticlesStatus(mvIds.toArray(new Long[mvIds.size()]), UserSession.account().getToken(), 2);
        }
    }

    @Override
    protected String getExaminationId() {
        return this.examIds;
    }

    /**
     * Posts the delete event with this object as sender. Any subscriber with the id removes the
     * row, and this instance, seeing itself as sender, also shows the success toast.
     */
    @Override
    public void onCollectStateLoaded(long articleId) {
        EventBus.getDefault().post(AppMessage.create("discover_on_delete_article", articleId).setSender(this));
    }

    @Override
    public void onShareArticleSuccess(ArticleInfo articleInfo) {
        recordArticleShare(articleInfo);
    }

    /**
     * A ServerException shows its own message. Any other failure shows the generic retry message.
     */
    @Override
    public void onCollectError(Throwable t, long articleId) {
        Logger.e(this, "onDeleteArticleFailure: ", t);
        if (t instanceof ServerException) {
            ToastUtils2.showMessage(getActivity(), t.getMessage());
        } else {
            ToastUtils2.showMessage(getActivity(), "删除失败，请重试");
        }
    }

    @Override
    public void showReportDialog(@NonNull ArticleInfo articleInfo) {
        new ReportDialog(getActivity(), articleInfo.id, 0).show();
    }

    /**
     * Ends a running refresh, scrolls to the top, and inserts the new item as the first data row.
     */
    @Override
    public void onNewArticleAdded(@NonNull HomeDiscoverArticleItemBean articleItemBean) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
        if (mAdapter != null) {
            mAdapter.addData(0, articleItemBean);
            mAdapter.notifyDataSetChanged();
        }
    }

    public abstract String getPageName();

    public abstract int getListType();

    /**
     * Must run after mRecyclerView is assigned; otherwise neither helper is created. The scroll
     * helper receives state changes and offsets, while the impression tracker only needs state
     * changes.
     */
    protected void initScrollListener() {
        if (mRecyclerView != null) {
            mScrollStatHelper = new ScrollStatHelper(getActivity());
            mImpressionTracker = new ImpressionTracker(mRecyclerView);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    mScrollStatHelper.onScrollStateChanged(recyclerView, newState);
                    mImpressionTracker.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    mScrollStatHelper.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }

    protected void refreshFinished() {
        handleRefreshFinish(false);
    }

    /**
     * The skeleton is hidden before the refresh layout ends its refresh, so refresh and load-more
     * are on again by then.
     */
    protected void handleRefreshFinish(boolean show) {
        hideSkeleton();
        mRefreshLayout.handleFinishRefreshData(show);
    }

    /**
     * Opens the goods detail with this page's name and a fixed stat path when the goods entry is
     * effective. Otherwise it shows an off-shelf toast, or an error toast when the bean is null.
     */
    @Override
    public void onCourseRecommend(GoodsGroupListBean bean) {
        if (bean != null) {
            if (bean.isGoodsEffect()) {
                String page = getPageName();
                String pageStatPath = "内容课程推荐";
                LoginNavigator.startGoodsDetail(getActivity(), bean.id, page, pageStatPath);
            } else {
                ToastUtils2.showMessage(getContext(), "课程已下架");
            }
        } else {
            ToastUtils2.showMessage(getActivity(), "推荐课程信息异常");
        }
    }

    /**
     * Same checks as onCourseRecommend, but the caller supplies the page name and stat path.
     */
    @Override
    public void onRecommendCourseClick(GoodsGroupListBean bean, String pageName, String statPath) {
        if (bean != null) {
            if (bean.isGoodsEffect()) {
                LoginNavigator.startGoodsDetail(getActivity(), bean.id, pageName, statPath);
            } else {
                ToastUtils2.showMessage(getContext(), "课程已下架");
            }
        } else {
            ToastUtils2.showMessage(getActivity(), "推荐课程信息异常");
        }
    }

    @Override
    public CompositeDisposable getCompositeSubscription() {
        return mCompositeSubscription;
    }

    /**
     * Page path from mStatSource, or an empty string before setStatSource has been called.
     */
    protected String getStatPage() {
        return mStatSource != null ? mStatSource.getPagePath() : "";
    }

    /**
     * Tied to whether the fragment is attached to its activity.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onArticleClick(ArticleInfo articleInfo) {
        openArticle(articleInfo, getStatPage());
    }

    @Override
    public void onArticleItemClicked(@NonNull ArticleInfo articleInfo) {
        onArticleClick(articleInfo);
    }

    /**
     * Deletion only starts after the user confirms. The cancel button just dismisses the dialog.
     */
    @Override
    public void onDeleteArticleClick(@NonNull final ArticleInfo articleInfo) {
        new CommonDialog.AlertDialogBuilder(getActivity()).setMessage("是否删除动态")
                .setPositiveButton("删除", (dialog, which) -> BaseDiscoverArticleList.this.deleteArticle(articleInfo, dialog, which))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Called from the scroll listener that addLoadMoreListener installs. The default does nothing.
     */
    protected void onLoadMore() {
    }

    /**
     * Defaults to false, so recordResumeTime and reportDuration do nothing unless a subclass
     * returns true.
     */
    protected boolean isStatDurationEnabled() {
        return false;
    }

    /**
     * Any pending load-more is finished first. The comment presenter is then created once and
     * reused for later submissions.
     */
    public void submitComment(@Nullable String content, long articleId, long replyCommentId, HomeDiscoverArticleItemBean articleItemBean) {
        if (mRefreshLayout != null) {
            mRefreshLayout.handleFinishLoadMoreData(false);
        }

        if (mSubmitPresenter == null) {
            mSubmitPresenter = new PublishArticlePresenter<>(DataApiFactory.getInstance().getDiscoverjApi());
            mSubmitPresenter.onAttach(this);
        }
        mSubmitPresenter.loadArticleDetail(content, articleId, replyCommentId, articleItemBean);
    }

    /**
     * The duration is measured in whole seconds using integer division, so 65,400 ms is reported
     * as 65. It is only correct if recordResumeTime ran at the start of the same visible period.
     */
    protected void reportDuration() {
        if (isStatDurationEnabled()) {
            long realDuration = (SystemClock.elapsedRealtime() - mResumeTime) / 1000;
            String pageName = getPageName();
            String pageStatPath = getStatPage();
            ArticleStatHelper.statStayDuration(getActivity(), pageName, pageStatPath, realDuration, null, null, null);
        }
    }

    /**
     * The refresh is skipped when the adapter has no data.
     */
    public void refreshAdapter() {
        if (mAdapter != null && mAdapter.getDatas() != null && mAdapter.getDatas().size() > 0) {
            mAdapter.notifyDataSetChanged();
        }
    }

    protected abstract T createAdapter();

    /**
     * Updates the item right away: a like sets isLike to 1 and raises pointsCount, an unlike does
     * the reverse, and a call that matches the current state does nothing. The posted event
     * carries the new count, which onEvent then applies to the matching row with a partial
     * refresh.
     */
    protected void updateLikeStateOf(boolean isLike, int position, HomeDiscoverArticleAdapter adapter) {
        if (adapter == null) {
            return;
        }
        ArticleInfo articleInfo = adapter.getItem(position);
        if (articleInfo != null) {
            if (isLike) {
                if (!articleInfo.isLikeArticle()) {
                    articleInfo.isLike = 1;
                    articleInfo.pointsCount++;
                    // 发送 Like, UNLIke 消息
                    EventBus.getDefault().post(AppMessage.create("discover_on_like_article", articleInfo.id).setSecondParam(articleInfo.pointsCount));
                }
            } else {
                if (articleInfo.isLikeArticle()) {
                    articleInfo.isLike = 0;
                    articleInfo.pointsCount--;
                    // 发送 Like, UNLIke 消息
                    EventBus.getDefault().post(AppMessage.create("discover_on_unlike_article", articleInfo.id).setSecondParam(articleInfo.pointsCount));
                }
            }
        }
    }

    /**
     * The collect and like presenters are created before any view exists. The preference listener
     * starts working here and stops in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CollectPresenter(this);
        mLikePresenter = new ArticleOperationPresenterImpl<>();
        mLikePresenter.onAttach(this);
        UserSession.settings().registerChangeListener(mPreferenceListener);
    }

    /**
     * Requires mRecyclerView to be set. The decoration adds a 7 dp light-grey gap between rows.
     * The listeners are set after createAdapter returns, so the subclass adapter receives this
     * object for every callback.
     */
    protected void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // 设置系统 wrap_content 方法生效
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        RecyclerView.ItemDecoration itemDecoration = new DiscoverItemDecoration(getActivity(), Color.parseColor("#F4F6F9"), DensityUtils.dip2px(getContext(), 7.0f));
        mRecyclerView.addItemDecoration(itemDecoration);

        mAdapter = createAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setReplyListener(this);
        mAdapter.setImageClickListener(this);
        mAdapter.setItemClickListener(this);
        mAdapter.setActionListener(this);
    }

    /**
     * Follows the same routing as onArticleItemClick but uses the caller's stat page. For content
     * type 2 it passes 0 as the played duration.
     */
    @Override
    public void openArticle(@NonNull ArticleInfo articleInfo, @NonNull String statPage) {
        stopPlayback();
        if (articleInfo.contentType == 2) {
            openArticleDetail(articleInfo, statPage, 0L);
        } else {
            LoginNavigator.startArticleDetail(getActivity(), articleInfo.id,
                    getPageName(),
                    statPage,
                    "" + (articleInfo.postion + 1),
                    false, 0);
        }
    }

    /**
     * Returns the first data index with a matching id, or -1 when the adapter is null, empty or
     * has no match.
     */
    private int findArticlePosition(HomeDiscoverArticleAdapter adapter, long articleId) {
        int position = -1;
        if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0) {
            List<HomeDiscoverArticleItemBean> homeDiscoverArticleItemBeans = adapter.getDatas();
            for (int i = 0; i < homeDiscoverArticleItemBeans.size(); i++) {
                HomeDiscoverArticleItemBean oldArticle = homeDiscoverArticleItemBeans.get(i);
                if (oldArticle.id == articleId) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Requests more when the last visible item is within 10 of the end and the refresh layout is
     * idle. With 30 items, a last visible position of 20 triggers it and 19 does not. The layout
     * manager must be a LinearLayoutManager because it is cast directly.
     */
    protected void addLoadMoreListener() {
        if (mRecyclerView != null && mRefreshLayout != null) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    boolean enableLoadMore = mRefreshLayout.isEnableLoadMore();
                    if (!mLoadMoreEnabled || !enableLoadMore) {
                        return;
                    }
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                    if (lastVisibleItemPosition >= totalItemCount - 10 && mRefreshLayout.getState() == RefreshState.None) {
                        BaseDiscoverArticleList.this.onLoadMore();
                    }
                }
            });
        }
    }

    /**
     * The shared article becomes mCurrentArticle, the forward screen opens, and the same share
     * stat as onShareArticleClick is recorded.
     */
    private void recordArticleShare(ArticleInfo articleInfo) {
        mCurrentArticle = articleInfo;
        ArticleRouter.openForwardDynamic(getActivity(), articleInfo);
        PlatformStatHelper.onAppShare(getContext(), getPageName(), "转发", articleInfo.id, articleInfo.getShareStatContent(), "链接");
    }

    /**
     * A null article opens nothing. A completed share leads to notifyShareCredit, which reads
     * mCurrentArticle, so onShareArticleClick sets that field before this runs.
     */
    private void showShareDialog(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return;
        }
        if (mShareImpl == null) {
            mShareImpl = new OnDiscoverShareImpl(getActivity());
        }

        mShareImpl.popShareWindow(articleInfo, mRecyclerView, getPageName(), new OnDiscoverShareImpl.OnShareStatAndSuccessListener() {
            @Override
            public void onShareStat(ShareType shareType) {
                mLikePresenter.removeArticle(mCurrentArticle.id, UserSession.account().getToken());
            }

            @Override
            public void onShareSuccess(SHARE_MEDIA share_media) {
                notifyShareCredit();
            }
        });
    }

    /**
     * An Integer second parameter replaces the share count, and anything else increments it. The
     * row then gets a partial "shareCount" refresh.
     */
    private void updateShareCount(HomeDiscoverArticleAdapter adapter, AppMessage msg, long articleId) {
        try {
            int position = findArticlePosition(adapter, articleId);
            if (position == -1 || adapter == null) {
                return;
            }
            HomeDiscoverArticleItemBean item = adapter.getDatas().get(position);
            int shareCount = -1;
            if (msg.getSecondParam() != null && msg.getSecondParam() instanceof Integer) {
                shareCount = (int) msg.getSecondParam();
            }
            if (shareCount != -1) {
                item.shareCount = shareCount;
            } else {
                item.shareCount++;
            }
            int adapterPosition = toAdapterPosition(position);
            if (adapterPosition != -1) {
                adapter.notifyItemChanged(adapterPosition + adapter.getHeaderCount(), "shareCount");
            }
        } catch (Exception e) {
            Log.e("BaseDiscoverArticleList", "handleItemShareCount try catch error", e);
        }
    }

    /**
     * Same rule as updateShareCount, but for the forward count, with a partial "transmitCount"
     * refresh.
     */
    private void updateTransmitCount(HomeDiscoverArticleAdapter adapter, AppMessage msg, long articleId) {
        try {
            int position = findArticlePosition(adapter, articleId);
            if (position == -1 || adapter == null) {
                return;
            }
            HomeDiscoverArticleItemBean item = adapter.getDatas().get(position);
            int imgTransmitCount = -1;
            if (msg.getSecondParam() != null && msg.getSecondParam() instanceof Integer) {
                imgTransmitCount = (int) msg.getSecondParam();
            }
            if (imgTransmitCount != -1) {
                item.transmitCount = imgTransmitCount;
            } else {
                item.transmitCount++;
            }
            Log.e("TAG","BaseDiscoverArticleListFragment handleItemTransmitCount:");
            int adapterPosition = toAdapterPosition(position);
            if (adapterPosition != -1) {
                adapter.notifyItemChanged(adapterPosition + adapter.getHeaderCount(), "transmitCount");
            }
        } catch (Exception e) {
            Log.e("BaseDiscoverArticleList", "handleItemShareCount try catch error", e);
        }
    }

    /**
     * The presenter is created once with this object as its view. When mCurrentArticle is null,
     * the article id sent is 0.
     */
    private void notifyShareCredit() {
        if (mShareCreditPresenter == null) {
            mShareCreditPresenter = new NotifyShareCreditPresenter();
            mShareCreditPresenter.onAttach(this);
        }
        mShareCreditPresenter.notifyShareCredit(
                UserSession.account().getToken(),
                ShareCrediteRes.TYPE_SHARE,
                ShareCrediteRes.CONTENT_TYPE_DISCOVER,
                ShareCrediteRes.TASK_SAHRE,
                mCurrentArticle != null ? mCurrentArticle.id : 0);
    }

    /**
     * When mall video is on, examIds must be a single integer; a value such as "12,34" fails to
     * parse, the error is caught, and 0 is sent. Otherwise the full article detail opens with the
     * given exposure duration and a 1-based position.
     */
    private void openArticleDetail(ArticleInfo articleInfo, String stat, long exposeDuration) {
        if (AppConfig.instance.isMallVideoEnabled()) {
            int examId = 0;
            if (this.examIds != null) {
                try {
                    examId = Integer.parseInt(this.examIds);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            MallVideoRouter.openMallVideo(getActivity(),
                    new MallVideoExtra(
                            articleInfo.id,
                            examId,
                            "发现社区",
                            stat,
                            String.valueOf(0),
                            0,
                            0,
                            1));
        } else {
            ArticleRouter.openArticleDetailFull(getActivity(), articleInfo.id,
                    false,
                    articleInfo.getSecondCategoryId(),
                    exposeDuration,
                    1,
                    -1,
                    getPageName(),
                    stat,
                    "" + (articleInfo.postion + 1), null);
        }
    }

    /**
     * Asks the collect presenter about the article using the current token before any row is
     * removed.
     */
    private void deleteArticle(ArticleInfo articleInfo, CommonDialog dialog, int which) {
        mPresenter.queryCollect(UserSession.account().getToken(), articleInfo.id);
    }

    /**
     * Defaults to false. Subclasses override it.
     */
    protected boolean shouldShowTips() {
        return false;
    }

    /**
     * Playback is stopped, exposure is reported, and duration too unless a tab switch already
     * reported it, before the page is marked hidden. While hidden, followOfficialAccount does nothing.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopPlayback();
        reportExposure();
        if (mVisibleToUser) {
            reportDuration();
        }
        mVisibleToUser = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the duration window that onPause or a hidden visibility hint later closes.
        recordResumeTime();
        mVisibleToUser = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The null check covers calls made before initScrollListener has created the helper.
     */
    public void stopPlayback() {
        if (mScrollStatHelper != null) {
            mScrollStatHelper.stopPlay();
        }
    }

    /**
     * Detaches only the presenters that were lazily created, then unregisters the preference
     * listener before the parent class is destroyed.
     */
    @Override
    public void onDestroy() {
        if (mShareCreditPresenter != null) {
            mShareCreditPresenter.onDetach();
        }
        if (mSubmitPresenter != null) {
            mSubmitPresenter.onDetach();
        }
        mLikePresenter.onDetach();
        UserSession.settings().unregisterChangeListener(mPreferenceListener);
        super.onDestroy();
    }

    /**
     * The impression tracker is released here, with the view. The like presenter, attached in
     * onCreate, is detached in onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mImpressionTracker.release();
    }

    /**
     * A null author opens nothing. Otherwise the author's user page opens.
     */
    @Override
    public void onAuthorClick(ArticleAuthor author) {
        if (author != null) {
            LoginNavigator.startUserPage(getActivity(), author.id);
        }
    }

    @Override
    public void onAuthorFollowClick(CheckBox follow, ArticleAuthor author, boolean fromDetail) {

    }

    /**
     * Logged-out users are sent to login and nothing changes. The stat and the collect request
     * both use the opposite of the current like state, which is the state the tap asks for.
     */
    @Override
    public void onLikeClick(ArticleInfo articleInfo, int position) {
        if (!UserSession.account().isLogin()) {
            LoginNavigator.startLogin(getActivity());
            return;
        }
        String authorName = articleInfo.author != null ? articleInfo.author.name : "";
        ArticleStatHelper.statLike(getContext(), getPageName(), getStatPage(), !articleInfo.isLikeArticle(), String.valueOf(articleInfo.id), articleInfo.title,
                authorName, null, articleInfo.getSecondCategoryId(), UserSession.settings().getParentCategory(articleInfo.getSecondCategoryId()),
                articleInfo.contentType);
        mPresenter.changeCollect(!articleInfo.isLikeArticle(), articleInfo.id, position);
    }

    /**
     * Each key stores the article id in a different slot. Comment, like, delete, share and forward
     * events use the first parameter. Comment-on-comment events use the second, with an optional
     * count in the third. Comment-delete events use the third. A missing or wrongly typed id makes
     * the event be ignored, except for comment deletes.
     */
    public void onEvent(AppMessage msg) {
        if ("discover_comment_article".equals(msg.getKey())) {
            long articleId = -1;
            int replyCount = -1; // 为 -1 时对绑定的 replyCount 执行自增操作
            if (msg.getFirstParam() != null && msg.getFirstParam() instanceof Long) {
                articleId = ((Long) msg.getFirstParam()).longValue();
                if (msg.getSecondParam() != null && msg.getSecondParam() instanceof Integer) {
                    replyCount = (int) msg.getSecondParam();
                }
                updateReplyCount(mAdapter, replyCount, articleId);
            }
        } else if ("discover_on_like_article".equals(msg.getKey()) || "discover_on_unlike_article".equals(msg.getKey())) {
            long articleId = -1;
            if (msg.getFirstParam() != null && msg.getFirstParam() instanceof Long) {
                articleId = ((Long) msg.getFirstParam()).longValue();
                Log.e("TAG","BaseDiscoverArticleListFragment onEvent updatePraiseAndPointCountByArticleId:");
                updatePraiseAndPoint(mAdapter, msg, articleId);
            }
        } else if ("discover_comment_article_comment".equals(msg.getKey()) || "discover_comment_detail_comment_article_comment".equals(msg.getKey())) {
            long articleId = -1;
            int replyCount = -1;
            if (msg.getSecondParam() != null && msg.getSecondParam() instanceof Long) {
                articleId = ((Long) msg.getSecondParam()).longValue();
                if (msg.getThirdParam() != null && msg.getThirdParam() instanceof Integer) {
                    replyCount = (int) msg.getThirdParam();
                }
                updateReplyCount(mAdapter, replyCount, articleId);
            }
        } else if ("discover_on_delete_article".equals(msg.getKey())) {
            long articleId = -1;
            if (msg.getFirstParam() != null && msg.getFirstParam() instanceof Long) {
                articleId = ((Long) msg.getFirstParam()).longValue();
                // isSelf is true only for events this same instance posted, as
                // onCollectStateLoaded does.
                boolean isSelf = msg.getSender() != null && msg.getSender().equals(this);
                removeArticle(articleId, isSelf);
            }
        } else if ("discover_on_share_article".equals(msg.getKey())) {
            long articleId = -1;
            if (msg.getFirstParam() != null && msg.getFirstParam() instanceof Long) {
                articleId = ((Long) msg.getFirstParam()).longValue();
                updateShareCount(mAdapter, msg, articleId);
            }
        }else if ("discover_on_transmit_article".equals(msg.getKey())) {
            long articleId = -1;
            if (msg.getFirstParam() != null && msg.getFirstParam() instanceof Long) {
                articleId = ((Long) msg.getFirstParam()).longValue();
                updateTransmitCount(mAdapter, msg, articleId);
            }
        } else if ("on_delete_article_comment".equals(msg.getKey()) || "on_comment_detail_delete_article_comment".equals(msg.getKey())) {
            // The third parameter is unboxed directly, with no null or type check.
            long articleId = (long) msg.getThirdParam();
            decrementReplyCount(mAdapter, articleId);
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * Even when the credit call fails, the user sees the share-success toast and the share count
     * event is posted. The count is mCurrentArticle's shareCount plus 1, so 5 becomes 6, or -1
     * when there is no current article, which makes updateShareCount increment.
     */
    @Override
    public void onNotifyShareCreditFailed(Throwable t, long articleId) {
        ToastUtils2.showToast(getActivity(), "分享成功");
        EventBus.getDefault().post(AppMessage.create("discover_on_share_article", articleId)
                .setSecondParam(mCurrentArticle != null ? mCurrentArticle.shareCount + 1 : -1));
    }

    /**
     * Same count event as the failure path. The toast also shows the credit score, and the
     * daily-task stat records it.
     */
    @Override
    public void onNotifyShareCreditSuccess(int score, long articleId) {
        ToastUtils2.showWithCredit(getActivity(), "分享成功", score);
        EventBus.getDefault().post(AppMessage.create("discover_on_share_article", articleId)
                .setSecondParam(mCurrentArticle != null ? mCurrentArticle.shareCount + 1 : -1));
        DailyTaskStat.report(getActivity(), "日常任务", "社区分享", score);
    }

    /**
     * Ends the refresh animation after a comment-submit load error. No message is shown.
     */
    @Override
    public void onLoadError(@NonNull Throwable throwable) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Does the pause and resume bookkeeping when a tab switch hides or shows the page without a
     * lifecycle change. onPause then skips duration because mVisibleToUser is already false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            stopPlayback();
            reportDuration();
            mVisibleToUser = false;
        } else {
            recordResumeTime();
            mVisibleToUser = true;
        }
    }

    /**
     * Refresh and load-more are turned back on even when no skeleton was ever built, so the list
     * does not stay locked.
     */
    protected void hideSkeleton() {
        try {
            if (mSkeletonScreen != null) {
                mSkeletonScreen.hide();
                mSkeletonScreen.hide();
            }
        } catch (Exception e) {
            Logger.e(this, " BaseDiscoverArticleListFragment hideSkeletonView ", e);
        }
        setRefreshEnabled(true);
    }
}
