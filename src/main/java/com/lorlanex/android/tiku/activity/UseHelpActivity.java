/*
 * Shows the user agreement page in an in-app WebView. onCreate binds the views and wires the title
 * arrow to finish the activity. It also installs a client that keeps link navigation in the same
 * WebView. The page loads only if the network is connected at creation; otherwise the WebView is
 * hidden and the error page is shown. The back key steps through WebView history before leaving
 * the screen.
 */
package com.lorlanex.android.tiku.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.tiku.common.ui.CryErrorPage;
import com.lorlanex.android.tiku.utils.connetion.NetUtils;

public class UseHelpActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_middle_title)
    TextView mTvMiddleTitle;
    @BindView(R.id.tv_arrow_title)
    TextView mTvArrowTitle;
    @BindView(R.id.mine_use_helper)
    WebView mineUseHelper;
    @BindView(R.id.error_page)
    CryErrorPage mErrorPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_user);
        ButterKnife.bind(this);
        initTitleBar();
        mineUseHelper.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps followed links inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });

        mineUseHelper.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        // Connectivity is checked once at creation, and the page is not reloaded if the network
        // comes back later.
        if (NetUtils.isNetConnected(this)) {
            mineUseHelper.loadUrl("http://www.learning.example/aboutus/useragreement.html");
        } else {
            mineUseHelper.setVisibility(View.GONE);
            mErrorPage.setErrorDest(getResources().getString(R.string.error_page_net_unconnected)).show(true);
        }

        // 设置Web视图
        mineUseHelper.getSettings().setDefaultTextEncodingName("utf-8");
        mineUseHelper.getSettings().setJavaScriptEnabled(true);// 支持js
        mineUseHelper.getSettings().setBuiltInZoomControls(true);// 设置显示缩放按钮
        mineUseHelper.getSettings().setSupportZoom(true); // 支持缩放
    }

    private void initTitleBar() {
        mTvMiddleTitle.setText("用户协议");
        mTvArrowTitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the arrow title registers this listener, so every other id falls to the default
        // case.
        switch (view.getId()) {
            case R.id.tv_arrow_title:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, Back goes to the previous page; only when none remains
        // does the default handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mineUseHelper.canGoBack()) {
            mineUseHelper.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
