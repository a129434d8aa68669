/*
 * Shows a prompt whose title comes from the extra_title_text extra. The download button opens
 * BaseWebViewActivity at the URL in the prop_title_version_url string resource, and the close icon
 * simply finishes the screen.
 */
package com.android.tiku.architect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.common.base.BaseWebViewActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class DownloadEduappActivity extends BaseActivity {

    /**
     * The extra key must match the one onCreate reads for the title.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, DownloadEduappActivity.class);
        intent.putExtra("extra_title_text", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        View closeView = findViewById(R.id.iv_close);
        TextView titleView = findViewById(R.id.text_title);
        titleView.setText(getIntent().getStringExtra("extra_title_text"));
        findViewById(R.id.bt_download).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(DownloadEduappActivity.this, BaseWebViewActivity.class);
                // The URL comes from a string resource, not from the caller, so every launch opens
                // the same page.
                intent.putExtra("url", getString(R.string.prop_title_version_url));
                startActivity(intent);
                // Finishing after starting the web page means back from it skips this prompt.
                finish();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }
}
