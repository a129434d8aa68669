/*
 * Builds a vertical header in code from a theme line, an info line and a button, all filled by
 * setupDatas from a GoodsLiveDetailBean. The button calls subscribe, which does nothing until a
 * bean is set and opens login for a signed-out user. A subscribe request disables the button while
 * it runs. Either outcome redraws through setupDatas, which enables the button again only if the
 * live is still unsubscribed.
 */
package com.zaltenex.newclass.mall.liveinfo.livedetail.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.lorlanex.android.tiku.utils.UserHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import services.LoginNavigator;
import session.UserSession;

/**
 * The top of the live detail: the live's theme, category, teacher and time, and the subscribe
 * button. A signed-out tap opens login; a subscribe the server takes marks the live subscribed.
 */
public class LiveDetailHeaderLayout extends LinearLayout {

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    private final TextView themeView;
    private final TextView infoView;
    private final Button subscribeButton;
    private OnPageSelectedListener onPageSelectedListener;
    private GoodsLiveDetailBean bean;

    public LiveDetailHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        themeView = new TextView(context);
        infoView = new TextView(context);
        subscribeButton = new Button(context);
        addView(themeView);
        addView(infoView);
        addView(subscribeButton);
        subscribeButton.setOnClickListener(v -> subscribe());
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        this.onPageSelectedListener = listener;
    }

    public Button getSubscribeButton() {
        return subscribeButton;
    }

    /**
     * The info line is the category name, then the teacher name, each followed by a space and left
     * out when null, then the start time as MM-dd HH:mm. A subscribed live shows 已预约 with the
     * button disabled, otherwise 预约 with it enabled.
     */
    public void setupDatas(GoodsLiveDetailBean bean) {
        this.bean = bean;
        themeView.setText(bean.liveTheme);
        infoView.setText((bean.secondCategoryName == null ? "" : bean.secondCategoryName + " ")
                + (bean.teacherName == null ? "" : bean.teacherName + " ")
                + android.text.format.DateFormat.format("MM-dd HH:mm", bean.startTime));
        subscribeButton.setText(bean.isSubscribe() ? "已预约" : "预约");
        subscribeButton.setEnabled(!bean.isSubscribe());
    }

    private void subscribe() {
        if (bean == null) {
            return;
        }
        // The login check comes before the button is disabled, so a signed-out tap leaves it
        // usable.
        if (!UserSession.getCurrentUser().isLogin()) {
            LoginNavigator.startLogin(getContext());
            return;
        }
        // Keeps the bean of this tap, so the result marks and redraws this live even if setupDatas
        // is given another one meanwhile.
        GoodsLiveDetailBean live = bean;
        // Disabled so a second tap can't send a second request while the first runs.
        subscribeButton.setEnabled(false);
        DataApiFactory.getInstance().getLiveInfoApi()
                .subscribeGoodsLive(live.id, UserHelper.getAuthorization(), "直播详情页", null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // Only a successful response sets isSubscribe to 1. A failed response or an
                    // error redraws the old state, which enables the button again.
                    if (res.isSuccessful()) {
                        live.isSubscribe = 1;
                    }
                    setupDatas(live);
                }, e -> setupDatas(live));
    }
}
