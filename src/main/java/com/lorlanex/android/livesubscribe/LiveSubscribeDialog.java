/*
 * Shows one AlertDialog for a live built from a SubscribeBean, and its subscribe button calls the
 * live-info subscribe API; the single dialog field holds whichever dialog is up, first the
 * subscribe one and later the success one. The request runs on the io scheduler, answers on the
 * main thread and is added to the caller's CompositeDisposable, so clearing that composite drops a
 * pending answer. A successful answer marks the bean subscribed, posts the refresh event and opens
 * the success dialog, whose share button hands off to the callback.
 */
package com.lorlanex.android.livesubscribe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.liveinfo.entity.GoodsLiveShareBean;
import com.velrono.data.server.liveinfo.entity.SubscribeBean;
import com.lorlanex.android.platform.utils.ToastUtils2;

import de.greenrobot.event.EventBus;
import events.EventMessage;
import events.EventType;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import services.LoginNavigator;
import session.UserSession;

/**
 * Subscribing to a live from a list: the live's lesson, time and teacher with a subscribe button
 * (login first when signed out). A subscribe the server takes tells the pages
 * (ON_REFRESH_LIVE_SUBSCRIBE_STATE) and offers to share the live; closing that tells them too
 * (ON_SUBSCRIBE_LIVE_SUCCESS_DIALOG_CLOSE).
 */
public class LiveSubscribeDialog {

    /** Where the dialog's share goes. */
    public interface LiveSubscribeCallback {
        /** The view the share is drawn from; a caller gives this one or getAnchorView. */
        default View getShareView() {
            return getAnchorView();
        }

        /**
         * With both defaults left in place the share view passed to onShare is null.
         */
        default View getAnchorView() {
            return null;
        }

        void onShare(Activity activity, CompositeDisposable disposables, View rootView, GoodsLiveShareBean liveShareBean);

        GoodsLiveShareBean getShareBean();
    }

    private final Activity activity;
    private final Context context;
    private final CompositeDisposable disposables;
    private SubscribeBean bean;
    private int pageType;
    private LiveSubscribeCallback callback;
    private AlertDialog dialog;

    public LiveSubscribeDialog(Activity activity, Context context, SubscribeBean bean, CompositeDisposable disposables) {
        this.activity = activity;
        this.context = context;
        this.bean = bean;
        this.disposables = disposables;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setSource(int source) {
        setPageType(source);
    }

    public void setCallback(LiveSubscribeCallback callback) {
        this.callback = callback;
    }

    public void updateSubscribeBean(SubscribeBean bean) {
        this.bean = bean;
    }

    public void updateBean(SubscribeBean bean) {
        updateSubscribeBean(bean);
    }

    public void show() {
        showSubscribeDialog();
    }

    public void showSubscribeDialog() {
        // Closes a dialog still showing from an earlier call, so this object does not leave two
        // subscribe dialogs open.
        dismissSubscribeDialog();
        // The bean is captured here, so a later updateSubscribeBean changes what the next show
        // displays but not what this dialog's button subscribes.
        SubscribeBean live = bean;
        // Message example: a live from 19:00 to 20:30 on 5 March with a teacher name gives "3月5日
        // 19:00-20:30" with the name on a second line; a null teacher name adds nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(live.lessonName)
                .setMessage(DateFormat.format("M月d日 HH:mm", live.startTime) + "-" + DateFormat.format("HH:mm", live.endTime)
                        + (live.teacherName == null ? "" : "\n" + live.teacherName));
        if (live.isSubscribe) {
            // With a null listener the button only closes the dialog.
            builder.setPositiveButton("已预约", null);
        } else {
            builder.setPositiveButton("预约", (d, which) -> subscribe(live));
        }
        dialog = builder.show();
    }

    public void dismissSubscribeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void subscribe(SubscribeBean live) {
        // When signed out, only the login screen opens and nothing is sent; the user taps
        // subscribe again after signing in.
        if (!UserSession.getCurrentUser().isLogin()) {
            LoginNavigator.startLogin(context);
            return;
        }
        disposables.add(DataApiFactory.getInstance().getLiveInfoApi()
                .subscribeGoodsLive(live.liveId, UserSession.getAccount().getToken(), live.belongPage, String.valueOf(live.seatNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // A reply the server refuses shows its message and leaves the bean unchanged;
                    // a request that errors shows the fixed "预约失败" toast instead.
                    if (!res.isSuccessful()) {
                        ToastUtils2.showToast(context, res.getMessage());
                        return;
                    }
                    // Set on the shared bean, so showing the dialog again for it offers "已预约".
                    live.isSubscribe = true;
                    EventBus.getDefault().post(new EventMessage(EventType.ON_REFRESH_LIVE_SUBSCRIBE_STATE)
                            .put("liveId", live.liveId).put("secondCategoryId", live.secondCategoryId)
                            .put("lessonName", live.lessonName));
                    showSubscribed();
                }, e -> ToastUtils2.showToast(context, "预约失败")));
    }

    private void showSubscribed() {
        // The dismiss listener posts the close event on any dismissal, whether by "知道了", by "分享"
        // or otherwise.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage("预约成功")
                .setNegativeButton("知道了", null)
                .setOnDismissListener(d -> EventBus.getDefault().post(new EventMessage(EventType.ON_SUBSCRIBE_LIVE_SUCCESS_DIALOG_CLOSE)));
        if (callback != null) {
            builder.setPositiveButton("分享", (d, which) ->
                    callback.onShare(activity, disposables, callback.getShareView(), callback.getShareBean()));
        }
        // Replacing the field lets dismissSubscribeDialog close this success dialog too.
        dialog = builder.show();
    }
}
