/*
 * Shows one announcement passed in through Intent extras: a title, an already formatted push time
 * and HTML content. AnnounceActivity.openDetail writes the extras "title", "pushtime" and
 * "content". This screen renders the content in a WebView and sets result code 1 as soon as it is
 * created.
 */
package com.lorlanex.android.tiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.platform.BaseActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class AnnounceDetailActivity extends BaseActivity implements
        View.OnClickListener {

    @BindView(R.id.tv_arrow_title)
    TextView tv_arrow;
    @BindView(R.id.tv_middle_title)
    TextView tv_title;
    @BindView(2131296303)
    TextView mTitle;
    @BindView(2131296302)
    TextView mPushTime;
    @BindView(R.id.announce_detail_content)
    WebView announce_detail_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announce_detail);
        ButterKnife.bind(this);
        tv_arrow.setText("公告");
        tv_arrow.setOnClickListener(this);
        tv_title.setText("详情");
        Intent intent = getIntent();
        // These keys must match the ones written by AnnounceActivity.openDetail. A missing extra
        // gives null.
        String title = intent.getStringExtra("title");
        String push_time = intent.getStringExtra("pushtime");
        String content = intent.getStringExtra("content");
        mTitle.setText(title);
        mPushTime.setText(push_time);
        WebView view = announce_detail_content;
        // Loads the content as UTF-8 HTML, with a null base URL and a null history URL.
        announce_detail_content.loadDataWithBaseURL(null, content,
                "text/html", "utf-8", null);
        // When VdsAgent.isRightClass matches WebView's loadDataWithBaseURL signature, the same
        // arguments are also passed to VdsAgent.loadDataWithBaseURL.
        if (VdsAgent.isRightClass("android/webkit/WebView", "loadDataWithBaseURL",
                "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
                "android/webkit/WebView")) {
            VdsAgent.loadDataWithBaseURL((View) view, null, content, "text/html", "utf-8", null);
        }
        // Set at creation, so the result holds however the screen is later closed.
        setResult(1);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_arrow_title:
                finish();
                break;
        }
    }
}
