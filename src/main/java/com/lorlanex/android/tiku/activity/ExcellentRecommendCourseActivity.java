/*
 * Loads one sales activity's banners and courses by its id and shows them in a list with a banner
 * pager as the header. A status view shows the loading, empty or error state. The presenter
 * fetches the data off the main thread and hands each outcome back through the view-event
 * callbacks, which fill the adapters. While any listed course is in a limited discount, a
 * main-thread handler redraws the list once a second. Touch scrolling, leaving the screen, or
 * running out of discounted courses stops that loop; an idle scroll, a resume or newly loaded data
 * restarts it.
 */
package com.lorlanex.android.tiku.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.didi.drouter.annotation.Router;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.viewpager.LoopViewPager;
import com.lorlanex.android.platform.widgets.viewpager.indicator.CirclePageIndicatorV2;
import com.lorlanex.android.service.account.LoginInterceptor;
import com.lorlanex.android.tiku.R;
import com.android.tiku.architect.adapter.HomeExcellentCourseAdapter;
import com.android.tiku.architect.adapter.ImgPagerAdapter;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.model.Banner;
import com.lorlanex.android.tiku.net.NetManager;
import com.android.tiku.architect.model.Recommend;
import com.android.tiku.architect.model.RecommendActivityInfo;
import com.lorlanex.android.tiku.utils.ActUtils;
import com.lorlanex.android.tiku.utils.HiidoUtil;
import com.lorlanex.android.tiku.utils.LogUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The courses of one sales activity (its banners above them), each with its price and, during a
 * limited-time discount, a countdown redrawn every second.
 */
@Router(path = "/excellentRecommendCourse", interceptor = LoginInterceptor.class)
public class ExcellentRecommendCourseActivity extends BaseActivity {

    /**
     * Read from the intent extra; 0 means no id was passed, and onCreate then closes the screen.
     */
    private int activityId;
    private ListView listView;
    private HomeExcellentCourseAdapter adapter;
    private LoadingDataStatusView loadingLayout;
    private LoopViewPager bannerPager;
    private CirclePageIndicatorV2 indicator;
    private View headerView;
    /**
     * Drives the one-second countdown redraw; it is created in onCreate before the first load so
     * that onRecommendsLoaded can schedule on it.
     */
    private RefreshHandler refreshHandler;

    private RecommendCoursePresenter presenter;

    /**
     * Builds the launch intent; the title extra is left out when empty, so initViews falls back to
     * its fixed default title.
     */
    public static Intent createIntent(Context context, int activityId, String title) {
        Intent intent = new Intent(context, ExcellentRecommendCourseActivity.class);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        intent.putExtra("activityId", activityId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityId = getIntent().getIntExtra("activityId", 0);
        if (activityId == 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_excellent_recommond_course);
        // The views must exist before the presenter loads, since loadData calls onLoadStart at
        // once and that touches loadingLayout.
        initViews();
        refreshHandler = new RefreshHandler(this);
        presenter = new RecommendCoursePresenter(this);
        // The callbacks are attached before loadData so that its immediate onLoadStart reaches the
        // view.
        presenter.setViewEvent(refreshListener);
        presenter.loadData(this, activityId);
        MobclickAgent.onEvent(this, "Tiku_Kechengliebiao_pv");
        HiidoUtil.onEvent(this, "Tiku_Kechengliebiao_pv");
    }

    private void initViews() {
        TextView tvReturn = (TextView) findViewById(R.id.tv_arrow_title);
        tvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        TextView tvTitle = (TextView) findViewById(R.id.tv_middle_title);
        String titleText = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(titleText)) {
            tvTitle.setText("限时抢购");
        } else {
            tvTitle.setText(titleText);
        }

        listView = (ListView) findViewById(R.id.lv_excellent_list);
        adapter = new HomeExcellentCourseAdapter(this);
        initHeaderView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        // Touch scrolling pauses the countdown and only the idle state restarts it; a fling keeps
        // the paused flag set by the touch, so no redraw runs until the list settles.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (hasDiscountedCourse()) {
                            scheduleRefresh();
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        pauseRefresh();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });

        loadingLayout = (LoadingDataStatusView) findViewById(R.id.loading_layout);
        // A tap on the error page loads again.
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadData(ExcellentRecommendCourseActivity.this, activityId);
            }
        });
    }

    /**
     * The header holds the banner pager and its indicator and is added before setAdapter;
     * onBannersLoaded removes it again when there are no banners.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(this)
                .inflate(R.layout.header_excellent_course, null);
        bannerPager = (LoopViewPager) headerView.findViewById(R.id.lvp_banners);
        indicator = (CirclePageIndicatorV2) headerView.findViewById(R.id.indicator);
        listView.addHeaderView(headerView);
    }

    /**
     * True when at least one adapter row is in a limited discount; it scans every row, so an empty
     * adapter gives false.
     */
    private boolean hasDiscountedCourse() {
        boolean has = false;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).isDiscountedLimit()) {
                has = true;
            }
        }
        return has;
    }

    /**
     * Keeps at most one pending tick: any queued message 0 is dropped first, so calls from
     * onResume, a settled scroll and a fresh load in quick succession still yield a single redraw
     * 1000 ms later. Clearing the paused flag here is what lets that tick run.
     */
    private void scheduleRefresh() {
        if (refreshHandler.hasMessages(0)) refreshHandler.removeMessages(0);
        refreshHandler.resume();
        refreshHandler.sendMessageDelayed(refreshHandler.obtainMessage(0), 1000);
    }

    /**
     * Only sets the flag; a tick already queued still arrives, but handleMessage drops it, which
     * ends the loop until scheduleRefresh runs again.
     */
    private void pauseRefresh() {
        refreshHandler.pause();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        @Instrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            VdsAgent.onItemClick(this, parent, view, position, id);
            switch (parent.getId()) {
                case R.id.lv_excellent_list:
                    MobclickAgent.onEvent(ExcellentRecommendCourseActivity.this, "Tiku_Kechengliebiao_click");
                    HiidoUtil.onEvent(ExcellentRecommendCourseActivity.this, "Tiku_Kechengliebiao_click");
                    // List positions count the header rows first: with the banner header present,
                    // tapping the first course gives position 1, which becomes adapter index 0; a
                    // tap on the header itself turns negative and is ignored.
                    int headerCount = listView.getHeaderViewsCount();
                    position -= headerCount;
                    if (position >= 0) {
                        ActUtils.toExcellentCourseDetailAct(
                                ExcellentRecommendCourseActivity.this,
                                adapter.getItem(position),
                                false
                        );
                    }
            }
        }
    };

    private RecommendCoursePresenter.OnRefreshViewEvent refreshListener
            = new RecommendCoursePresenter.OnRefreshViewEvent() {
        @Override
        public void onLoadStart() {
            loadingLayout.showLoadingProgressBarView();
        }

        @Override
        public void onLoadFinish() {
            loadingLayout.hide();
        }

        @Override
        public void onRecommendsLoaded(List<Recommend> recommends) {
            adapter.setData(recommends);
            adapter.notifyDataSetChanged();
            // Starts the countdown only when the new data holds a discounted course.
            if (hasDiscountedCourse()) scheduleRefresh();
        }

        @Override
        public void onBannersLoaded(List<Banner> banners) {
            ImgPagerAdapter imgPagerAdapter;
            // For looping, the last banner is prepended and the first appended: banners A, B, C
            // become C, A, B, C, A, so the pager can slide past either end onto a copy.
            if (banners != null && banners.size() > 0) {
                //clone two items for looping in ViewPager
                List<Banner> banners1 = new ArrayList<>();
                Banner first = banners.get(0);
                Banner last = banners.get(banners.size() - 1);
                banners1.addAll(banners);
                banners1.add(first);
                banners1.add(0, last);
                imgPagerAdapter = new ImgPagerAdapter(banners1, false,
                        ExcellentRecommendCourseActivity.this);
            } else {
                // With no banners the header is taken out of the list, and a single empty Banner
                // is given to an adapter created with the flag set to true.
                listView.removeHeaderView(headerView);
                banners = new ArrayList<Banner>();
                banners.add(new Banner());
                imgPagerAdapter = new ImgPagerAdapter(banners, true,
                        ExcellentRecommendCourseActivity.this);
            }
            imgPagerAdapter.setClickEventId("Tiku_Kechengliebiaobanner_click");
            imgPagerAdapter.setAutoPlay(false);
            bannerPager.setAdapter(imgPagerAdapter);
            if (banners.size() > 0) {
                indicator.setVisibility(View.VISIBLE);
                indicator.setViewPager(bannerPager);
            } else {
                indicator.setVisibility(View.GONE);
            }
        }

        @Override
        public void onEmpty() {
            loadingLayout.showEmptyView(R.drawable.iv_empty_data, getString(R.string.empty_excellent_list));
        }

        @Override
        public void onLoadFail() {
            loadingLayout.showErrorView();
        }
    };

    /**
     * Fetches the activity data and reports each stage through viewEvent; it holds no views
     * itself, so every callback is guarded by a null check on viewEvent.
     */
    private static class RecommendCoursePresenter {
        private Context context;
        private OnRefreshViewEvent viewEvent;
        /**
         * Holds every request subscription; the activity clears it in onDestroy so a late response
         * does not reach the torn-down views. Each retry from the error page adds one more.
         */
        final CompositeDisposable disposables = new CompositeDisposable();

        public void setViewEvent(OnRefreshViewEvent viewEvent) {
            this.viewEvent = viewEvent;
        }

        public RecommendCoursePresenter(Context context) {
            this.context = context;
        }

        public void loadData(Context environment, int activityId) {
            if (viewEvent != null) viewEvent.onLoadStart();
            // The request runs on the io scheduler and its result is observed on the main thread,
            // which the view callbacks need. A failed response and a thrown error both end in
            // onDataFail; a successful response hands over banners and courses separately, each
            // only when present.
            disposables.add(ApiFactory.newRetrofitCreate(NetManager.getInstance().getBaseUrl(), Api.class)
                    .getRecommendActivityInfo(activityId, UserHelper.getUserPassport(context))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {
                            if (!res.isSuccessful()) {
                                onDataFail(res.getMessage());
                                return;
                            }
                            RecommendActivityInfo rspObj = res.data;
                            if (rspObj != null) {
                                if (rspObj.banner != null && viewEvent != null) {
                                    viewEvent.onBannersLoaded(rspObj.banner);
                                }
                                if (rspObj.classList != null && viewEvent != null) {
                                    viewEvent.onRecommendsLoaded(rspObj.classList);
                                }
                            } else if (viewEvent != null) viewEvent.onEmpty();
                            // Without data the empty page stays up.
                            if (rspObj != null && viewEvent != null) viewEvent.onLoadFinish();
                    }, e -> onDataFail(e.toString())));
        }

        /** onLoadFinish is not called on failure, so the error page stays visible. */
        private void onDataFail(String message) {
            LogUtils.e(this, "recommend activity failed: " + message);
            if (viewEvent != null) viewEvent.onLoadFail();
        }

        public interface OnRefreshViewEvent {
            void onLoadStart();

            void onLoadFinish();

            void onRecommendsLoaded(List<Recommend> recommends);

            void onBannersLoaded(List<Banner> banners);

            void onEmpty();

            void onLoadFail();
        }
    }

    /** The older CommonDataLoader's call for an activity's banners and courses. */
    interface Api {
        @GET("/tiku/getRecommendActivityInfo")
        Observable<InfoRes> getRecommendActivityInfo(@Query("activityId") int activityId, @Query("passport") String passport);
    }

    /**
     * Response body: the success flag and message come from BaseRes, and data carries the
     * activity's banners and course list.
     */
    static class InfoRes extends BaseRes {
        RecommendActivityInfo data;
    }

    /**
     * Runs on the main looper so it can redraw the list directly; the weak reference lets a
     * delayed tick stay queued without keeping a closed activity alive.
     */
    private static class RefreshHandler extends Handler {
        private final WeakReference<ExcellentRecommendCourseActivity> ref;
        private boolean paused;

        public RefreshHandler(ExcellentRecommendCourseActivity activity) {
            super(Looper.getMainLooper());
            ref = new WeakReference<>(activity);
        }

        void resume() {
            paused = false;
        }

        void pause() {
            paused = true;
        }

        @Override
        public void handleMessage(Message msg) {
            ExcellentRecommendCourseActivity activity = ref.get();
            // A set paused flag, a collected activity or a finishing one each end the loop here
            // without rescheduling.
            if (paused || activity == null || activity.isFinishing()) {
                return;
            }
            // Redrawing the rows lets each countdown show the time left; a new tick is queued only
            // while a discounted course remains.
            activity.adapter.notifyDataSetChanged();
            if (activity.hasDiscountedCourse()) {
                activity.scheduleRefresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the countdown on return to the screen, undoing the pause set in onStop.
        if (hasDiscountedCourse()) scheduleRefresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        pauseRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null when onCreate finished early for a missing id, because finish() there
        // leads straight to destruction.
        if (presenter != null) presenter.disposables.clear();
    }
}
