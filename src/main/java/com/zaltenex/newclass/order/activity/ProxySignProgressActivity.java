/*
 * Shows the progress of a proxy sign-up order, or its sign-up notice, depending on sheetType.
 * onCreate reads the goods id, order id and sheetType from the intent, creates the presenter and
 * requests the sign detail with the session passport; the result comes back through showSignDetail
 * or showSignError. With sheetType true, the detail fills a three-step progress layout driven by
 * the sign state code. With false, its notice HTML is shown in a WebView. Three helper methods
 * switch the visible layout so that exactly one of the content, notice and status layouts shows.
 */
package com.zaltenex.newclass.order.activity;

import session.UserSession;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaltenex.newclass.order.base.OrderBaseActivity;
import com.zaltenex.newclass.order.presenter.ProxySignContract.ProxySignPresenter;
import com.zaltenex.newclass.order.presenter.ProxySignContract.ProxySignView;
import com.zaltenex.newclass.order.presenter.ProxySignPresenterImpl;
import com.lorlanex.android.order.data.order.ProxySignDetailRes;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.yy.android.educommon.log.Logger;

import java.util.List;

import resources.R;

public class ProxySignProgressActivity extends OrderBaseActivity implements ProxySignView {

    /**
     * 商品id
     */
    private int goodsId;
    /**
     * 代报名订单
     */
    private long buyOrderId;
    /**
     * true代表订单详情里的样式，false代表报名须知样式。
     */
    private boolean sheetType;


    TitleBar titleBar;//标题栏
    TextView stepOneDesc;//第一步计数文案
    ImageView statusIcon;//状态图标
    TextView stepOneTitle;//第一步标题
    TextView signTipsText;//提示文案
    TextView stepTwoDesc;//第二步计数文案
    ImageView stepOneIcon;//第一步图标
    TextView stepTwoTitle;//第二步标题
    TextView resultTipsText;//最终提示文案
    TextView stepThreeDesc;//第三步计数文案
    ImageView stepTwoIcon;//第二步图标
    TextView stepTwoLabel;//第二步标签
    TextView signStateTipsText;//处理进展提示文本
    ConstraintLayout contentLayout;//内容布局
    LoadingDataStatusView loadingStatusView;//状态布局
    WebView noticeWebView;//报名须知web显示
    RelativeLayout noticeLayout;//代报名须知布局

    /**
     * Created in onCreate; setPresenter does not replace it.
     */
    ProxySignPresenterImpl presenter;

    private void bindRetryClick() {
        // Retry shows the progress bar and repeats the same detail request, whose result again
        // arrives in showSignDetail or showSignError.
        loadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadingStatusView.showLoadingProgressBarView();
                presenter.requestSignDetail(UserSession.getInstance().getPassport(), buyOrderId, goodsId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void showErrorState() {
        // The error state hides both content layouts, leaving only the status view with its error
        // display.
        loadingStatusView.setVisibility(View.VISIBLE);
        loadingStatusView.showErrorView();
        contentLayout.setVisibility(View.GONE);
        noticeLayout.setVisibility(View.GONE);
    }

    private void showContentState() {
        contentLayout.setVisibility(View.VISIBLE);
        noticeLayout.setVisibility(View.GONE);
        loadingStatusView.setVisibility(View.GONE);
    }

    private void showNoticeState() {
        contentLayout.setVisibility(View.GONE);
        noticeLayout.setVisibility(View.VISIBLE);
        loadingStatusView.setVisibility(View.GONE);
    }

    public static void start(Context context, int goodsId, long buyOrderId, boolean sheetType) {
        Intent intent = new Intent(context, ProxySignProgressActivity.class);
        intent.putExtra("intent_goods_id", goodsId);
        intent.putExtra("intent_buy_order_id", buyOrderId);
        intent.putExtra("sheet_type", sheetType);
        // NEW_TASK lets callers start this page from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bj24_order_activity_proxy_sign_progress);
        // Views can only be looked up after setContentView, because before that findViewById finds
        // nothing.
        titleBar = findViewById(R.id.title_bar);
        stepOneDesc = findViewById(R.id.tv_step_1_desc);
        statusIcon = findViewById(R.id.iv_status_icon);
        stepOneTitle = findViewById(R.id.tv_step_1_title);
        signTipsText = findViewById(R.id.tv_sign_tips);
        stepTwoDesc = findViewById(R.id.tv_step_2_desc);
        stepOneIcon = findViewById(R.id.iv_step_1_icon);
        stepTwoTitle = findViewById(R.id.tv_step_2_title);
        resultTipsText = findViewById(R.id.tv_sign_result_tips);
        stepThreeDesc = findViewById(R.id.tv_step_3_desc);
        stepTwoIcon = findViewById(R.id.iv_step_2_icon);
        stepTwoLabel = findViewById(R.id.tv_step_2_label);
        signStateTipsText = findViewById(R.id.tv_states_tips);
        contentLayout = findViewById(R.id.clt_content_layout);
        noticeWebView = findViewById(R.id.proxy_sign_notice_info);
        noticeLayout = findViewById(R.id.rl_notice_layout);
        loadingStatusView = findViewById(R.id.loading_status_view);
        //接收参数
        Intent intent = getIntent();
        // Missing extras fall back to 0 for both ids and to true for sheetType, which means the
        // progress layout.
        goodsId = intent.getIntExtra("intent_goods_id", 0);
        buyOrderId = intent.getLongExtra("intent_buy_order_id", 0);
        sheetType = intent.getBooleanExtra("sheet_type", true);
        presenter = new ProxySignPresenterImpl(this);
        //请求代报名详情
        presenter.requestSignDetail(UserSession.getInstance().getPassport(), buyOrderId, goodsId);
        //重试点击
        bindRetryClick();
        // The layout is chosen from sheetType at once; showSignDetail applies the same choice
        // again when data arrives.
        if (sheetType) {
            showContentState();
        } else {
            showNoticeState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed and set to null. The notice branch of showSignDetail checks for
        // null, so a result that arrives after this is dropped there.
        if (noticeWebView != null) {
            noticeWebView.destroy();
            noticeWebView = null;
        }
    }

    @Override
    public void showSignDetail(ProxySignDetailRes.ProxySignDetailBean proxySignDetailBean) {
        // A null detail is handled like a failed request.
        if (proxySignDetailBean == null) {
            showErrorState();
            return;
        }
        if (sheetType) {
            showContentState();
            String signStateTip = proxySignDetailBean.getSignStateTips();
            List<String> stateMapList = proxySignDetailBean.getStateMapList();
            // The first three entries fill the step descriptions in order. Later entries are
            // ignored, and empty ones leave the layout text unchanged.
            if (stateMapList != null && stateMapList.size() > 0) {
                for (int i = 0; i < stateMapList.size(); i++) {
                    if (i == 0) {
                        String stateMapStr = stateMapList.get(i);
                        if (!TextUtils.isEmpty(stateMapStr)) {
                            stepOneDesc.setText(stateMapStr);
                        }
                    } else if (i == 1) {
                        String stateMapStr = stateMapList.get(i);
                        if (!TextUtils.isEmpty(stateMapStr)) {
                            stepTwoDesc.setText(stateMapStr);
                        }
                    } else if (i == 2) {
                        String stateMapStr = stateMapList.get(i);
                        if (!TextUtils.isEmpty(stateMapStr)) {
                            stepThreeDesc.setText(stateMapStr);
                        }
                    }
                }
            }
            // Each state updates titles, tips, colors and icons on top of the layout defaults; a
            // code not listed below changes nothing beyond the step descriptions. For example,
            // state 30 marks step one as submitted and step two as passed, with the tip shown in
            // signStateTipsText.
            int signStage = proxySignDetailBean.getSignState();
            switch (signStage) {
                // States 0 and 20 set only the top tip text and leave both steps as the layout has
                // them.
                case 0:
                case 20:
                    signTipsText.setText(signStateTip);
                    break;
                // Step one is marked as submitted with a success icon, the step-two title takes
                // the done color, and the tip goes in resultTipsText.
                case 25:
                case 60:
                    //资料提交成功
                    stepOneTitle.setText("资料提交成功");
                    resultTipsText.setText(signStateTip);
                    stepTwoTitle.setTextColor(getResources().getColor(R.color.step_done_color));
                    stepOneIcon.setImageResource(R.mipmap.ic_step_success);
                    break;
                case 30:
                    stepOneTitle.setText("资料提交成功");
                    stepTwoTitle.setText("资料审核通过");
                    signStateTipsText.setText(signStateTip);
                    stepTwoLabel.setTextColor(getResources().getColor(R.color.step_done_color));
                    stepTwoTitle.setTextColor(getResources().getColor(R.color.step_done_color));
                    stepOneIcon.setImageResource(R.mipmap.ic_step_success);
                    stepTwoIcon.setImageResource(R.mipmap.ic_step_passed);
                    break;
                // Same as 30, except that the step-two label uses the alert color and its icon
                // shows pending.
                case 40:
                    //设置资料提交成功，资料审核通过，无最终结果
                    stepOneTitle.setText("资料提交成功");
                    stepTwoTitle.setText("资料审核通过");
                    signStateTipsText.setText(signStateTip);
                    stepOneIcon.setImageResource(R.mipmap.ic_step_success);
                    stepTwoTitle.setTextColor(getResources().getColor(R.color.step_done_color));
                    stepTwoLabel.setTextColor(getResources().getColor(R.color.step_alert_color));

                    stepTwoIcon.setImageResource(R.mipmap.ic_step_pending);
                    break;
                // Step one still reads as submitted but shows the fail icon, while the step-two
                // title reads review failed in the alert color.
                case 70:
                    //审核失败
                    stepOneTitle.setText("资料提交成功");
                    resultTipsText.setText(signStateTip);
                    stepTwoTitle.setText("资料审核失败");
                    stepTwoTitle.setTextColor(getResources().getColor(R.color.step_alert_color));
                    stepOneIcon.setImageResource(R.mipmap.ic_step_fail);
                    break;
            }
        } else {
            if (noticeWebView == null) {
                // The view was already destroyed in onDestroy, so there is nothing to render into.
                return;
            }
            showNoticeState();
            WebSettings mWebSettings = noticeWebView.getSettings();
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            //此处需要支持图片自动加载
            mWebSettings.setLoadsImagesAutomatically(true);
            mWebSettings.setDefaultTextEncodingName("utf-8");
            //禁止缩放
            mWebSettings.setSupportZoom(false);
            mWebSettings.setBuiltInZoomControls(false);
            mWebSettings.setJavaScriptEnabled(true);
            try {
                String noticeContent = proxySignDetailBean.getNoticeContent();
                // Html.fromHtml parses the notice markup and toString keeps only its text, which
                // is then loaded as the page content.
                String s = Html.fromHtml(noticeContent).toString();
                JSHookAop.loadDataWithBaseURL(noticeWebView, null, s, "text/html", "utf-8", null);
                noticeWebView.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
            } catch (Exception e) {
                // Any exception while reading or loading the notice is only logged, and the notice
                // layout stays visible.
                Logger.e(this, "onGetProxySignSuccess: ", e);
            }
        }
    }

    @Override
    public void showSignError(Throwable e) {
        // Every error shows the status view's error display, whose tap was bound in onCreate to
        // retry.
        showErrorState();
    }

    /**
     * Loading is shown directly through loadingStatusView in the retry click, so these hooks do
     * nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public boolean isActive() {
        // Reports the page as active until finish has been called.
        return !isFinishing();
    }

    @Override
    public void setPresenter(ProxySignPresenter presenter) {

    }
}
