/*
 * Handles taps on live items. A live tap opens that live's detail page. A subscribe tap copies the
 * live's fields into a SubscribeBean and shows a subscribe dialog, built on first use and reused
 * after that. The dialog's share callback builds its share data from the last tapped live and
 * shares it using the disposables held here. pageType, set in the constructor, chooses the page
 * label written into both the subscribe bean and the share bean.
 */
package com.zaltenex.newclass.mall.liveinfo;

import services.LoginNavigator;
import session.UserSession;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.liveinfo.entity.GoodsLiveShareBean;
import com.velrono.data.server.liveinfo.entity.SubscribeBean;
import com.zaltenex.newclass.mall.examchannel.viewholder.LiveItemViewHolder.LiveItemCallback;
import com.zaltenex.newclass.mall.liveinfo.logic.LiveShareLogic;
import com.lorlanex.android.livesubscribe.LiveSubscribeDialog;

import io.reactivex.disposables.CompositeDisposable;

public class LiveSubscribeManager {

    private LiveSubscribeDialog subscribeDialog;
    private Activity activity;
    private View rootView;
    private CompositeDisposable disposables;
    protected int pageType = 0;//0:直播大讲堂，1：频道页
    /** The live of the last subscribe click, which the reused dialog's share reads. */
    private GoodsLiveDetailBean shownDetail;

    private LiveItemCallback callback = new LiveItemCallback() {
        @Override
        public void onLiveClick(GoodsLiveDetailBean detail) {
            // Only the live's id is passed on to the navigator.
            LoginNavigator.openLiveDetail(activity, detail.id);
        }

        @Override
        public void onSubscribeClick(GoodsLiveDetailBean detail) {
            // Stored first so that the dialog's getShareBean, which runs later, reads the most
            // recently tapped live.
            shownDetail = detail;
            SubscribeBean subscribeBean = new SubscribeBean();
            subscribeBean.startTime = detail.startTime;
            subscribeBean.endTime = detail.endTime;
            subscribeBean.liveId = detail.id;
            subscribeBean.isSubscribe = detail.isSubscribe();
            subscribeBean.isFree = detail.isFree();
            subscribeBean.isSummit = detail.isSummit();
            subscribeBean.lessonName = detail.liveTheme;
            subscribeBean.topId = detail.topId;
            subscribeBean.sid = detail.sid;
            subscribeBean.teacherId = detail.teacherId;
            subscribeBean.teacherName = detail.teacherName;
            subscribeBean.cname = detail.cname;
            subscribeBean.lastLessonId = detail.lessonId;
            subscribeBean.secondCategoryId = detail.secondCategoryId;
            // A missing category name is looked up from the session only for a positive id, and it
            // is written back onto the detail so later taps on the same live reuse it. With an id
            // of 0 or less the name stays empty.
            if (TextUtils.isEmpty(detail.secondCategoryName) && detail.secondCategoryId > 0) {
                detail.secondCategoryName = UserSession.getInstance().getCategoryName(detail.secondCategoryId);
            }
            subscribeBean.secondCategoryName = detail.secondCategoryName;
            subscribeBean.categoryId = detail.categoryId;
            subscribeBean.categoryName = detail.categoryName;
            subscribeBean.liveLessonId = detail.liveLessonId;
            subscribeBean.liveLessonName = detail.liveLessonName;
            subscribeBean.roomId = detail.classId;
            subscribeBean.liveProductId = detail.liveProductId;
            subscribeBean.setLiveDetailPictureUrl(detail.getShowHeaderDetailPic());
            // Any pageType other than 1 gets the second label, so the default 0 and any unknown
            // value are treated alike.
            if (pageType == 1){
                subscribeBean.belongPage = "频道页";
            } else {
                subscribeBean.belongPage = "直播大讲堂";
            }
            subscribeBean.seatNum = detail.getBelongSeatNum();
            // The dialog is made once. Later clicks only swap its bean, so its page type and
            // disposables stay as they were set on the first click; its share reads shownDetail.
            if (subscribeDialog == null) {
                subscribeDialog = new LiveSubscribeDialog(activity, activity, subscribeBean, disposables);
                subscribeDialog.setPageType(pageType);
                subscribeDialog.setCallback(new LiveSubscribeDialog.LiveSubscribeCallback() {
                    @Override
                    public View getShareView() {
                        return rootView;
                    }

                    @Override
                    public void onShare(Activity activity, CompositeDisposable disposables, View rootView, GoodsLiveShareBean liveShareBean) {
                        // Sharing is skipped when either the root view or the share bean is
                        // missing. The manager's own disposables are used, not the ones passed in.
                        if (rootView == null || liveShareBean == null) return;
                        LiveShareLogic liveShareLogic = new LiveShareLogic(activity, activity.getApplicationContext(), LiveSubscribeManager.this.disposables, liveShareBean);
                        liveShareLogic.share();
                    }

                    @Override
                    public GoodsLiveShareBean getShareBean() {
                        // The label follows pageType as in the subscribe bean. hasDetail counts as
                        // true only when it equals 1.
                        GoodsLiveDetailBean detail = shownDetail;
                        return new GoodsLiveShareBean(detail.id,
                                detail.liveTheme, detail.hasDetail == 1,
                                pageType == 1 ? "频道页" : "直播大讲堂",
                                detail.getShowHeaderDetailPic(), detail.startTime, detail.endTime);
                    }
                });
            } else {
                subscribeDialog.updateSubscribeBean(subscribeBean);
            }
            // Shown on every tap, whether the dialog was just built or only had its bean swapped.
            subscribeDialog.showSubscribeDialog();
        }
    };

    /**
     * rootView is what the dialog receives as its share view. pageType is fixed here for every
     * bean built later.
     */
    public LiveSubscribeManager(Activity activity, CompositeDisposable disposables, View rootView, int pageType) {
        this.activity = activity;
        this.disposables = disposables;
        this.rootView = rootView;
        this.pageType = pageType;
    }

    /**
     * Callers attach this one callback to their live items, and it is the same instance on each
     * call.
     */
    public LiveItemCallback getCallback() {
        return callback;
    }

    public void dismiss() {
        // Does nothing before the first subscribe tap, since the dialog is built only then.
        if (subscribeDialog != null) {
            subscribeDialog.dismissSubscribeDialog();
        }
    }
}
