/*
 * Shows the teacher-evaluation web page inside a fragment and relays native triggers to it.
 * onCreateView creates the WebView and hands the fragment to the presenter. The presenter then
 * calls back into loadTeacherUrl, showFragment or hideFragment, and the script-calling methods.
 * The page can request the write-evaluation form through a custom scheme URL, which the WebView
 * client intercepts and turns into EventBus events. The lifecycle overrides forward visibility and
 * pause/resume changes to FragmentTrackHelper.
 */
package com.zaltenex.edu.module.teacherinfo.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zaltenex.edu.EduLogger;
import com.zaltenex.edu.R;
import com.zaltenex.edu.base.model.UrlParamsModel;
import com.zaltenex.ghost.utils.StringUtils2;
import com.zaltenex.ghost.widget.webview.ExtWebViewClient;
import com.zaltenex.ghost.widget.webview.WebViewExt;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import tracking.LiveRoomClickEvent;
import de.greenrobot.event.EventBus;
import evaluation.EvaluateUrlEvent;

public class TeacherInfoView extends Fragment implements TeacherInfoContract.View2 {
    private static final String TAG = "TeacherInfoView";

    private TeacherInfoContract.Presenter presenter;
    private static final String TEACHER_EVALUATION_URL =
            "https://mapp.example/statics/m/js/AppLivePush/#/pages/teacherEvaluation/index";

    private static final String WRITE_EVALUATION_URL =
            "https://mapp.example/statics/m/js/AppLivePush/#/pages/writeEvaluation/index";

    private WebViewExt webView;

    @Override
    public void loadTeacherUrl(UrlParamsModel urlParams) {
        // Query parameters are appended in a fixed order. _t takes the current time, so every call
        // produces a distinct URL. The lesson id is sent twice, as lastLessonId and as lesson_id.
        StringBuilder sb = new StringBuilder();
        sb.append(TEACHER_EVALUATION_URL);
        sb.append("?");
        sb.append("_appid=").append(urlParams.appId);
        sb.append("&_v=").append(urlParams.appVer);
        sb.append("&_t=").append(System.currentTimeMillis());
        sb.append("&_os=").append(1);
        sb.append("&os=").append(1);
        sb.append("&org_id=").append(urlParams.orgId);
        sb.append("&platform=").append("app");
        sb.append("&lastLessonId=").append(urlParams.lesson_id);
        sb.append("&zaltenex_token=").append(urlParams.appToken);
        sb.append("&lesson_id=").append(urlParams.lesson_id);
        sb.append("&isFullScreen=").append(urlParams.full_screen);
        sb.append("&room_id=").append(urlParams.room_id);
        // teacherUid is sent only for a positive id, so a zero default leaves it out.
        if(urlParams.teacher_id>0){
            sb.append("&teacherUid=" + urlParams.teacher_id);
        }
        // Only the two name fields are URI-encoded, and only when non-empty; all other values are
        // appended as they are.
        if(!StringUtils2.isEmpty(urlParams.lesson_name)){
            sb.append("&lesson_name=").append(Uri.encode(urlParams.lesson_name));
        }
        if(!StringUtils2.isEmpty(urlParams.room_name)){
            sb.append("&room_name=").append(Uri.encode(urlParams.room_name));
        }
        // 日志中隐藏登录凭证
        EduLogger.log(TAG, "teacherinfo url:" + sb.toString()
                .replace("&zaltenex_token=" + urlParams.appToken, "&edu24ol_token=***"));
        // webView must already exist here; onCreateView assigns it before showData triggers this
        // call.
        webView.loadPage(sb.toString());
    }

    @Override
    public void reloadEvaluation() {
        EduLogger.log(TAG, "reloadAppraise");
        // Runs a named script function in the loaded page to refresh its evaluation list.
        webView.evaluateScript("onEvaluationReload()");
    }

    @Override
    public void setPresenter(TeacherInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showFragment() {
        // The isHidden checks keep repeated view-state events from committing redundant show or
        // hide transactions.
        if (isHidden()) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.show(this);
            transaction.commit();
        }
    }

    @Override
    public void hideFragment() {
        if (!isHidden()) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.hide(this);
            transaction.commit();
        }
    }

    @Override
    public void updateTeacherUid(long teacherUid) {
        // Builds a script call with the numeric id as its argument; for example, 42 gives
        // onUpadteTeacherUid(42).
        String url = "onUpadteTeacherUid(" + teacherUid + ")";
        EduLogger.log(TAG,"setTeacherUid url :" + url);
        webView.evaluateScript(url);
    }

    /**
     * Configures the WebView that hosts the evaluation page. JavaScript and DOM storage are
     * enabled so the page and the evaluateScript calls can run. The background is transparent so
     * the host layout shows through.
     */
    public class TeacherInfoWebView extends WebViewExt {
        public TeacherInfoWebView(Context context) {
            super(context);
            WebSettings webSettings = getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            setBackgroundColor(Color.TRANSPARENT);
            setTouchable(true);


            setWebViewClient(new ExtWebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any SSL error cancels the load rather than proceeding.
                    handler.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The custom open-evaluation prefix is replaced with the write-evaluation page
                    // URL and &os=2 is appended, keeping the rest of the original URL. For
                    // example, the prefix followed by ?id=5 becomes the form URL followed by
                    // ?id=5&os=2. Returning true stops the WebView from navigating itself, so the
                    // form opens wherever EvaluateUrlEvent is handled.
                    if (url.startsWith("hqclasssdk://open_evaluation")) {
                        EduLogger.log("TeacherInfoView","show add appraise dialog");
                        String evaUrl = url.replace("hqclasssdk://open_evaluation", WRITE_EVALUATION_URL) + "&os=2";
                        EventBus.getDefault().post(new EvaluateUrlEvent(evaUrl));
                        // A separate click event is posted for tracking, with category and action
                        // text taken from string resources.
                        EventBus.getDefault().post(new LiveRoomClickEvent("LiveRoomClick", getContext().getResources().getString(R.string.live_room_click_category), getContext().getResources().getString(R.string.live_room_click_action), null));
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The WebView is created before presenter.showData because showData immediately pushes the
        // URL into loadTeacherUrl, which dereferences webView.
        webView = new TeacherInfoWebView(inflater.getContext());
        presenter.showData(this);
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this view from the presenter so later events no longer call into a destroyed
        // WebView.
        presenter.hideLoading();
    }

    @Override
    public void onAppraiseAdded() {
        EduLogger.log(TAG, "addAppraise");
        // Tells the page, through a script function, that an evaluation was added.
        webView.evaluateScript("onEvaluationSuccess()");
    }

    @Override
    public void destroy() {

    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Each tracked lifecycle override calls super first and then reports the same change to
        // FragmentTrackHelper.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }

}
