package com.lorlanex.android.tiku.alipay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.drouter.annotation.Router;
import com.lorlanex.android.service.account.LoginInterceptor;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.ui.CryErrorPage;

/**
 * The web pay page (route /payWeb): loads the "url" extra, the pay site's page, under its own
 * title. The arrow goes back in the page's history first, the close title leaves at once; a page
 * that fails to load shows the error page. Paying is the site's: the order stays as the server
 * keeps it.
 */
@Router(path = "/payWeb", interceptor = LoginInterceptor.class)
public class PayWebActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "url";

    WebView webView;
    TextView mTvArrowTitle;
    TextView mCloseTitle;
    TextView mTvMiddleTitle;
    CryErrorPage mErrorPage;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_web);
        webView = findViewById(R.id.web_view);
        mTvArrowTitle = findViewById(R.id.tv_pay_arrow_title);
        mCloseTitle = findViewById(R.id.close_title);
        mTvMiddleTitle = findViewById(R.id.tv_middle_title);
        mErrorPage = findViewById(R.id.error_page);
        mTvArrowTitle.setOnClickListener(v -> onBackPressed());
        mCloseTitle.setOnClickListener(v -> finish());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mTvMiddleTitle.setText(view.getTitle());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                webView.setVisibility(View.GONE);
                mErrorPage.setVisibility(View.VISIBLE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        if (webView.getVisibility() == View.VISIBLE && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
