package com.lorlanex.android.tiku.common.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.ui.CryErrorPage;
import com.lorlanex.android.tiku.ui.browse.interceptor.WebInterceptor;

import java.util.Collections;
import java.util.List;

/**
 * A web page inside the app: loads the "url" extra under the "title" extra (the page's own title
 * when there is none). Each link the page opens first goes past the screen's web interceptors,
 * which may open a screen of the app instead; back goes back in the page's history first.
 */
public class BaseWebViewActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    protected WebView webview;
    protected CryErrorPage errorView;
    private TextView titleView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        webview = findViewById(R.id.web_view);
        errorView = findViewById(R.id.web_error_view);
        titleView = findViewById(R.id.web_title);
        findViewById(R.id.web_back).setOnClickListener(v -> onBackPressed());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return interceptUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                BaseWebViewActivity.this.onPageFinished(view, url);
            }
        });
        titleView.setText(getIntent().getStringExtra(EXTRA_TITLE));
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(url);
        }
    }

    /** A page finished loading: without a given title, the page's own is shown. */
    protected void onPageFinished(WebView view, String url) {
        if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_TITLE))) {
            titleView.setText(view.getTitle());
        }
    }

    /** The interceptors that links of the page go past; none by default. */
    protected List<WebInterceptor> getInterceptors() {
        return Collections.emptyList();
    }

    /** True when an interceptor handled the link, so the page does not load it. */
    protected boolean interceptUrlLoading(WebView view, String url) {
        for (WebInterceptor interceptor : getInterceptors()) {
            if (interceptor.intercept(this, view, url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webview.destroy();
        super.onDestroy();
    }
}
