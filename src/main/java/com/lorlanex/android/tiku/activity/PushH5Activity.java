/*
 * Web page screen reached from push notifications. onCreate reports a Push event and a Push_awaken
 * event through three analytics helpers. onNewIntent loads the "url" extra of each newly delivered
 * intent into the inherited webview while the network is connected. Without a connection it hides
 * the webview and shows the error view, unless the error view is already showing.
 */
package com.lorlanex.android.tiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseWebViewActivity;
import com.lorlanex.android.tiku.utils.GlobalUtils;
import com.lorlanex.android.tiku.utils.HiidoUtil;
import com.lorlanex.android.tiku.utils.StringUtils;
import com.lorlanex.android.tiku.utils.ToastUtils;
import com.lorlanex.android.tiku.utils.connetion.NetUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.umeng.analytics.MobclickAgent;

public class PushH5Activity extends BaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GlobalUtils.onEventProxy(this, "Push");
        //友盟统计
        com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "Push_awaken");
        //Hiido统计
        HiidoUtil.onEvent(getApplicationContext(), "Push_awaken");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String url = intent.getStringExtra("url");
        if (NetUtils.isNetConnected(this)) {
            if (isValidUrl(url)) {
                JSHookAop.loadUrl(webview, url);
                webview.loadUrl(url);
            }
        } else {
            webview.setVisibility(View.GONE);
            if (!errorView.isShown()) {
                errorView.setErrorDest(getResources().getString(R.string.error_tips2)).show(true);
            }
        }
    }

    private boolean isValidUrl(String url) {
        // The http prefix check admits both http and https links. An empty or non-http url shows a
        // toast and closes the activity instead of loading anything.
        if (StringUtils.isEmpty(url) || !url.startsWith("http")) {
            ToastUtils.showLong(getApplicationContext(), "无法打开该页面");
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected boolean interceptUrlLoading(WebView view, String url) {
        return super.interceptUrlLoading(view, url);
    }
}
