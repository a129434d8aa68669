package com.android.tiku.architect.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.android.tiku.architect.common.base.BaseWebViewActivity;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.StringUtils;
import com.android.tiku.architect.utils.ToastUtils;

import java.net.URISyntaxException;
import java.util.HashMap;

public class BannerDetailActivity extends BaseWebViewActivity {

    /**
     * 获取启动BannerDetailActivity的Intent
     */
    public static Intent createIntent(Context context, String url) {
        // The link is stored under the "url" extra key; LoginActivity passes a page to
        // BaseWebViewActivity under the same key.
        Intent intent = new Intent(context, BannerDetailActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected boolean shouldOverrideUrl(WebView view, String url) {
        // Both hooks share handleUrl. This one passes null headers, so the plain loadUrl overload
        // is used.
        return handleUrl(view, url, null);
    }

    @Override
    protected boolean shouldOverrideUrlWithHeaders(WebView view, String url, HashMap<String, String> headers) {
        return handleUrl(view, url, headers);
    }

    /**
     * 处理特殊链接，其余链接在WebView中加载
     */
    private boolean handleUrl(WebView view, String url, HashMap<String, String> abc) {
        boolean haveHandleUrl = true;
        // A null or empty url loads nothing and still returns true.
        if (!StringUtils.isEmpty(url)) {
            if (url.startsWith("intent://")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    // The BROWSABLE category plus a cleared component and selector limits the
                    // parsed intent to activities that accept browser links, ignoring any explicit
                    // target written into the url.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivityForResult(intent, 1);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    // When no installed app can handle the intent, the WebView loads the client
                    // download page instead.
                    view.loadUrl("http://m.learning-site.example/download/app/index.html"); //这里是请求的android 端客户端
                }
            } else if (url.startsWith("mqqopensdkapi")) {
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.show(this, "未安装QQ或QQ版本不支持");
                    // If starting the external app throws, a toast is shown and false is returned
                    // instead of true.
                    return false;
                }
            } else if (url.endsWith(".apk")) {
                ActUtils.openApkUrl(this, url);
            } else if (url.startsWith("tmast:")) {
                // Only this branch and a failed mqqopensdkapi launch return false.
                return false;
            } else {
                if (abc == null) {
                    view.loadUrl(url);
                } else {
                    view.loadUrl(url, abc);
                }
            }
        }
        return haveHandleUrl;
    }

    @Override
    protected void setupTitle() {
        super.setupTitle();
        mTvMiddleTitle.setText("详情");
    }
}
