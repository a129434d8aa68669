/*
 * Drives the goods panel from interactive and suite service callbacks. It tracks selected, ignored
 * and locked goods ids, answer state, warning sheet ids and a refresh interval. Id changes decide
 * whether to load group info over HTTP, cancel a pending refresh or call refreshGoods.
 * refreshGoods either refreshes the view now or posts a delayed MSG_REFRESH until the interval
 * since EduGlobals.startElapsedTime has passed. The view is set by attachView and cleared by
 * hideLoading, and every use of it checks for null. destroy removes both listeners, clears handler
 * messages and ends the group-id subject.
 */
package com.zaltenex.edu.module.goods.view;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import app.events.EventSubscriber;
import com.zaltenex.edu.Edu;
import com.zaltenex.edu.EduGlobals;
import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.EduLogger;
import com.zaltenex.edu.base.model.GoodsGroupInfoModel;
import com.zaltenex.edu.base.model.HTTPBaseModel;
import com.zaltenex.edu.base.model.UrlParamsModel;
import com.zaltenex.edu.component.viewstate.ViewStates;
import com.zaltenex.edu.component.viewstate.message.ViewStateMessage2;
import com.zaltenex.edu.module.goods.message.RefreshGoodsEvent;
import com.zaltenex.edu.module.goods.message.ShowGoodsEvent;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.ghost.network.http.HttpRequest;
import com.zaltenex.ghost.utils.StringUtils2;
import com.zaltenex.interactive.InteractiveService;
import com.zaltenex.liveclass.SuiteService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import event.model.StatusEvent;
import de.greenrobot.event.EventBus;
import handler.WeakHandler;
import live.data.LiveRoomListener;
import live.data.LiveRoomListenerAdapter;
import suite.SuiteListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GoodsPresenter extends EventSubscriber implements GoodsViewContract.GoodsViewPresenter {
    private static final String LOG_TAG = "LC:GoodsPresenter";

    private SuiteListener suiteListener;
    private SuiteService suiteService;
    private CourseService courseService;
    private InteractiveService interactiveService;
    private LiveRoomListener interactiveListener;

    private EduLauncher launcher;

    private GoodsViewContract.GoodsView view;

    /**
     * A value of 0 means no interval is known yet, which makes refreshGoods refresh immediately.
     */
    private int refreshInterval;//刷新间隔 单位秒
    /**
     * Set once MSG_SHOW_GOODS has been posted, so that message goes out once until destroy resets
     * the flag.
     */
    private boolean scheduled = false;
    private boolean isPlaying = false;

    private String groupIds;//群组ids

    /**
     * All three id arrays start empty; hasNoIds is true only while all three are empty.
     */
    private long[] ignoredIds = new long[0];
    private long[] activeIds = new long[0];
    private long[] lockedIds = new long[0]; // 锁定商品ids

    /**
     * Set by refreshGoods and by MSG_REFRESH and never cleared here. Once set, later refreshGoods
     * calls refresh immediately and onFlushIntervalChanged stops accepting new intervals.
     */
    private boolean isRefreshing = false;
    private int playStatus = 0;
    private UrlParamsModel urlParams;
    private io.reactivex.subjects.e_2<String> groupIdSubject;
    private GoodsGroupInfoModel goodsGroupInfo;

    /**
     * Bound to this presenter. destroy nulls it, after which refreshGoods and cancelRefresh return
     * early.
     */
    private Handler handler = new GoodsPresenter.GoodsPresenterHandler().bind(this);

    public GoodsPresenter(InteractiveService interactiveService, SuiteService suiteService,
        CourseService courseService, EduLauncher launcher) {
        this.courseService = courseService;
        this.interactiveService = interactiveService;
        // Kept in interactiveListener so destroy can remove the same instance.
        interactiveService.addListener(interactiveListener = new LiveRoomListenerAdapter() {

            @Override
            public void onSelectUsersUpdated(long[] ids, boolean success, boolean top) {
                onActiveIdsChanged(success, ids);
            }

            @Override
            public void onAnswerStateChanged(boolean open, int status) {
                isPlaying = open;
                playStatus = status;
                refreshGroups();
            }


            @Override
            public void onGroupUsersUpdated(long[] ids, boolean success, boolean open) {
                String log = success + "=====" + open;
                Log.v(LOG_TAG, log);
                onIgnoredIdsChanged(success, ids);
                if (open) {
                    if (view != null) {
                        view.showGoodsTip(open);
                    }
                }
            }

            @Override
            public void onWarningShown(String sheetIds) {
                // The sheet ids become the group ids that refreshGroups passes to the view; an
                // empty value makes refreshGroups do nothing.
                groupIds = sheetIds;
                refreshGroups();
            }

            @Override
            public void onMultiSelectionChanged(long[] ids, boolean success, boolean top, boolean close) {
                onLockedIdsChanged(ids, close);
            }
        });
        this.suiteService = suiteService;
        suiteService.addListener(suiteListener = new SuiteListener() {

            @Override
            public void onFlushIntervalChanged(boolean open, int flushInterval) {
                // A new interval is taken only when it is open, positive and different from the
                // current one, and only before any refresh has happened.
                if (open && flushInterval > 0 && refreshInterval != flushInterval && !isRefreshing) {
                    if (refreshInterval > 0) {//已有刷新间隔且已超过时不再处理
                        // For example, with a current interval of 60 and 75 seconds elapsed since
                        // start, the old interval has already run out, so the new one is ignored.
                        int duration = (int)((SystemClock.elapsedRealtime() - EduGlobals.startElapsedTime) / 1000);
                        if (duration >= refreshInterval) {
                            return;
                        }
                    }
                    refreshInterval = flushInterval;
                    // With any ids present, the new interval takes effect at once through
                    // refreshGoods, which may post a delayed refresh.
                    if (!hasNoIds()) {
                        refreshGoods(false);
                    }
                }
            }
        });
        this.launcher = launcher;
        // Filled once from the launcher; only teacher_id is updated later, in refreshGoods.
        this.urlParams = new UrlParamsModel();
        this.urlParams.appId = launcher.getAppId();
        this.urlParams.appToken = launcher.getAppToken();
        this.urlParams.appVer = launcher.getAppVer();
        this.urlParams.orgId = launcher.getOrgId();
        this.urlParams.lesson_id = launcher.getLessonId();
        this.urlParams.room_name = launcher.getCourseName();
        this.urlParams.room_id = launcher.getRoomid();
        this.urlParams.wechat_appid = launcher.getWechatAppId();
        this.urlParams.hq_uid = launcher.getAppUid();
        this.urlParams.lesson_name = launcher.getLessonName();
        this.urlParams.full_screen = ViewStates.isFullScreen() ? 1 : 0;
        this.groupIdSubject = io.reactivex.subjects.e_2.n8();
    }

    /**
     * Requests group info for one id string. If the response carries any, the first entry is shown
     * in the view and kept as goodsGroupInfo, which onActiveIdsChanged compares active ids
     * against.
     */
    private void loadGoodsGroupInfo(String id) {
        Observable.create(new ObservableOnSubscribe<GoodsGroupInfoModel>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsGroupInfoModel> emitter) throws Exception {
                try {
                    HttpRequest.Builder getRequest =
                        new HttpRequest.Builder();
                    String url = "https://mapp.goods.example/pc/goodspush/tearch/getGoodsGroupInfo";
                    getRequest.url(url)
                        .method("GET")
                        .addParam("_os", "1")
                        .addParam("_v", Edu.INSTANCE.getLauncher().getAppVersionName())
                        .addParam("_t", System.currentTimeMillis() + "")
                        .addParam("groupIds", id)
                        .addParam("terminalType", "terminal_app_android")
                        .addParam(
                            "__appid",
                            urlParams.appId
                        )
                        .addParam("org_id", urlParams.orgId + "")
                        .addParam("zaltenex_token", urlParams.appToken);
                    String json = getRequest.execute().body();
                    EduLogger.info(LOG_TAG, "resp: " + json);
                    Gson gson = new Gson();
                    TypeToken<HTTPBaseModel<List<GoodsGroupInfoModel>>> tt =
                        new TypeToken<HTTPBaseModel<List<GoodsGroupInfoModel>>>() {
                        };
                    HTTPBaseModel base = gson.fromJson(json, tt.getType());
                    int code = base.getStatus().getCode();
                    GoodsGroupInfoModel model = null;
                    // A model is produced only for status code 0 with a non-empty data list;
                    // otherwise the stream completes with no item and the view is left as it was.
                    if (code == 0 && base.getData() != null && !((List)base.getData()).isEmpty()) {
                        model = (GoodsGroupInfoModel)((List)base.getData()).get(0);
                    }
                    if (model != null) {
                        emitter.onNext(model);
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    EduLogger.error(LOG_TAG, "connect filter server fail: " + e.getMessage());
                    emitter.onError(e);
                }
            }
        }).I5(Schedulers.d()).m6(groupIdSubject).a4(AndroidSchedulers.c()).b(
            new io.reactivex.observers.e_2<GoodsGroupInfoModel>() {

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                    EduLogger.info(LOG_TAG, e.getMessage());
                }

                @Override
                public void onNext(GoodsGroupInfoModel s) {
                    // The result is kept only while a view is attached; after detach it is
                    // dropped.
                    if (view != null) {
                        goodsGroupInfo = s;
                        view.showGroupInfo(s);
                    }
                }
            }
        );
    }

    /**
     * Drops only a pending MSG_REFRESH and tells the view; a queued MSG_SHOW_GOODS still runs.
     */
    private void cancelRefresh() {
        if (view == null || handler == null) {
            return;
        }
        handler.removeMessages(GoodsPresenterHandler.MSG_REFRESH);
        view.onRefreshCancelled();
    }

    private boolean hasNoIds() {
        return ignoredIds.length <= 0 && activeIds.length <= 0 && lockedIds.length <= 0;
    }

    /**
     * hasNext carries the listener's success flag. A list shorter than the previous active ids
     * counts as a removal.
     */
    private void onActiveIdsChanged(boolean hasNext, long[] ids) {
        int oldLen = activeIds.length;
        int newLen = ids.length;
        boolean hasRemove = newLen < oldLen;
        activeIds = ids;
        if (view != null) {
            //是否与当前商品组信息的id匹配
            if (ids.length > 0) {
                boolean match = false;
                for (long id : ids) {
                    // match is also true while no group info has been loaded, so in that case the
                    // removal branch is skipped and the first id is requested.
                    if (goodsGroupInfo == null || id == goodsGroupInfo.id) {
                        match = true;
                    }
                }
                //面板已打开且当前商品组已被移除时清空显示
                if (view.isShowing() && !match && hasRemove) {
                    view.showGroupInfo(null);
                } else {
                    // Only the first id is requested, even when several are active.
                    loadGoodsGroupInfo(ids[0] + "");
                }
            } else {
                view.showGroupInfo(null);
            }
            // If the flag is false and every id list is empty, a pending refresh is cancelled.
            // Otherwise, a change that removed nothing refreshes the goods, while a removal leaves
            // the schedule as it is.
            if (!hasNext && hasNoIds()) {
                cancelRefresh();
            } else if (!hasRemove) {
                refreshGoods(false);
            }
            view.showSelectedIds(ids);
        }
    }

    /**
     * The listener passes its close flag as hasNext. Goods refresh only when that flag is true and
     * the list is non-empty.
     */
    private void onLockedIdsChanged(long[] ids, boolean hasNext) {
        this.lockedIds = ids;
        if (view != null) {
            if (hasNext && ids.length > 0) {
                refreshGoods(false);
            }
            view.showLockedIds(ids);
        }
    }

    private void onIgnoredIdsChanged(boolean hasNext, long[] ids) {
        int oldLen = ignoredIds.length;
        int newLen = ids.length;
        // True when the new list is shorter than the previous ignored ids, e.g. 3 ids going to 2.
        boolean hasRemove = newLen < oldLen;
        ignoredIds = ids;
        if (view != null) {
            // This is the same test as hasNoIds, since ignoredIds was just set to ids.
            if (!hasNext && ids.length <= 0 && activeIds.length <= 0 && lockedIds.length <= 0) {
                cancelRefresh();
            } else if (!hasRemove) {
                refreshGoods(false);
            }
            view.showIgnoredIds(ids);
        }
    }

    /**
     * Refreshes now when isActive is set, when a refresh has already happened, when no interval is
     * known, or when the interval has passed since start. Otherwise it posts MSG_REFRESH for the
     * remaining seconds. For example, an interval of 30 with 12 seconds elapsed posts it 18000 ms
     * later, and that message sets isRefreshing so the next call refreshes immediately.
     */
    private void refreshGoods(boolean isActive) {
        if (view == null || handler == null) {
            return;
        }
        int duration = (int)((SystemClock.elapsedRealtime() - EduGlobals.startElapsedTime) / 1000);
        if (isActive || isRefreshing || refreshInterval <= 0 || duration >= refreshInterval) {
            isRefreshing = true;
            // Removing any pending MSG_REFRESH first keeps at most one refresh queued.
            handler.removeMessages(GoodsPresenterHandler.MSG_REFRESH);
            urlParams.teacher_id = courseService.getTeacherId();
            view.updateUrlParams(urlParams);
            view.forceRefresh(isActive);
            if (!scheduled) {
                // The first refresh also posts MSG_SHOW_GOODS 500 ms later. scheduled stays true
                // until destroy, so later refreshes do not post it again.
                handler.sendEmptyMessageDelayed(GoodsPresenterHandler.MSG_SHOW_GOODS, 500);
                scheduled = true;
            }
        } else {
            handler.removeMessages(GoodsPresenterHandler.MSG_REFRESH);
            handler.sendEmptyMessageDelayed(
                GoodsPresenterHandler.MSG_REFRESH, 1000 * (refreshInterval - duration)
            );
        }
    }

    @Override
    public void destroy() {
        // The subject is fed and completed before it is nulled. Both handler message types are
        // removed before the handler is dropped, so neither runs after destroy.
        super.destroy();
        if (groupIdSubject != null) {
            groupIdSubject.onNext("destroy");
            groupIdSubject.onComplete();
            groupIdSubject = null;
        }
        interactiveService.removeListener(interactiveListener);
        suiteService.removeListener(suiteListener);
        handler.removeMessages(GoodsPresenterHandler.MSG_REFRESH);
        handler.removeMessages(GoodsPresenterHandler.MSG_SHOW_GOODS);
        handler = null;
        interactiveListener = null;
        suiteListener = null;
        scheduled = false;
    }

    /**
     * A user-cancelled event is ignored; any other forces an immediate refresh regardless of the
     * interval.
     */
    public void onEventMainThread(RefreshGoodsEvent event) {
        boolean userCancel = event.userCancel;
        if (!userCancel) {
            refreshGoods(true);
        }
    }

    @Override
    public void refreshGroups() {
        if (view != null && !StringUtils2.isEmpty(groupIds)) {
            view.showPlayState(isPlaying, groupIds, playStatus);
        }
    }

    public void onEventMainThread(ViewStateMessage2 message) {
        if (view != null) {
            view.onScreenOrientationChanged(message.getOrientation());
        }
    }

    public void onEventMainThread(ShowGoodsEvent event) {
        if (view != null) {
            // The view gets the current params, including the last teacher_id, before the content.
            view.updateUrlParams(urlParams);
            view.showGoods(event.content);
        }
    }

    @Override
    public void hideLoading() {
        // Detaches the view. Callbacks then skip their view work, though the id arrays, play state
        // and interval keep updating.
        this.view = null;
    }

    @Override
    public void attachView(GoodsViewContract.GoodsView v) {
        this.view = v;
    }

    /**
     * Reports the click to the interactive service, then builds a StatusEvent with the url and 1
     * and passes it to EventBus.
     */
    @Override
    public void openShopping(String url) {
        if (interactiveService != null) {
            //上报商品点击信号
            interactiveService.reportGoShopping();
        }
        EventBus.e().n(new StatusEvent(url, 1));
    }

    /**
     * Runs the two delayed message types against the bound presenter.
     */
    private static class GoodsPresenterHandler extends WeakHandler<GoodsPresenter> {

        private static final int MSG_REFRESH = 100001;
        private static final int MSG_SHOW_GOODS = 100002;

        @Override
        public void handleMessage(GoodsPresenter presenter, int msgWhat) {
            switch (msgWhat) {
                case MSG_REFRESH:
                    // Marks that the interval has elapsed, so refreshGoods refreshes at once
                    // instead of posting another delay.
                    presenter.isRefreshing = true;
                    if (!presenter.hasNoIds()) {
                        presenter.refreshGoods(false);
                    }
                    break;
                case MSG_SHOW_GOODS:
                    if (presenter.view != null) {
                        // The flag false, per the view's contract, shows the cart without opening
                        // it immediately.
                        presenter.view.showShoppingCart(false);
                    }
                    break;
                default:
                    Log.i(LOG_TAG, "DEFALUT");
            }
        }
    }
}
