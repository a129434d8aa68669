/*
 * Opens a web page in the base web view screen, optionally with the user's passport added to the
 * address and with the title bar hidden. onCreate reads the extras written by start. Only when
 * "extra_show_share" is set does it also read the share title and text, create a ShareHelper and
 * show the share button; that helper is released in onDestroy. The seven interceptors reach the
 * base class through getInterceptors, for the links the page opens.
 */
package com.lorlanex.android.tiku.ui.browse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.android.tiku.architect.activity.brushquestion.ShareMenuWindow;
import com.android.tiku.architect.utils.ShareHelper;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseWebViewActivity;
import com.lorlanex.android.tiku.ui.browse.interceptor.CountDownInterceptor;
import com.lorlanex.android.tiku.ui.browse.interceptor.CourseLinkInterceptor;
import com.lorlanex.android.tiku.ui.browse.interceptor.EnterLiveInterceptor;
import com.lorlanex.android.tiku.ui.browse.interceptor.HomeInterceptor;
import com.lorlanex.android.tiku.ui.browse.interceptor.LiveSectionInterceptor;
import com.lorlanex.android.tiku.ui.browse.interceptor.PhoneCallInterceptor;
import com.lorlanex.android.tiku.ui.browse.interceptor.ShopAppInterceptor;
import com.lorlanex.android.tiku.ui.browse.interceptor.WebInterceptor;
import com.lorlanex.android.tiku.utils.UserHelper;

import java.util.Arrays;
import java.util.List;

/**
 * The app's browser for its own web pages (route /browse): links to the app's screens open those
 * screens through the web interceptors.
 */
public class BrowseActivity extends BaseWebViewActivity {

    private static final String EXTRA_SHOW_TITLE = "extra_show_title";

    /** The page's address, and, for a page that offers sharing ("extra_show_share"), its share title and text. */
    protected String webUrl;
    protected String shareTitle;
    protected String shareDesc;
    protected ShareHelper shareHelper;

    /**
     * Created once per screen; Arrays.asList keeps the order given here and has a fixed size.
     */
    private final List<WebInterceptor> interceptors = Arrays.asList(
            new PhoneCallInterceptor(), new ShopAppInterceptor(), new EnterLiveInterceptor(),
            new LiveSectionInterceptor(), new HomeInterceptor(), new CountDownInterceptor(), new CourseLinkInterceptor());

    public static void start(Context context, String url) {
        // No token is added and the title bar is shown.
        start(context, url, false, true);
    }

    /**
     * @param withToken the page gets the user's passport as a query parameter
     * @param showTitle the page shows under the title bar
     */
    public static void start(Context context, String url, boolean withToken, boolean showTitle) {
        if (withToken) {
            // appendQueryParameter encodes the value and adds it after any existing query, so
            // page?a=1 becomes page?a=1&passport=<encoded value>.
            url = Uri.parse(url).buildUpon().appendQueryParameter("passport", UserHelper.getAuthorization())
                    .build().toString();
        }
        Intent intent = new Intent(context, BrowseActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_SHOW_TITLE, showTitle);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent without the extra keeps the title bar.
        if (!getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, true)) {
            findViewById(R.id.web_title_bar).setVisibility(View.GONE);
        }
        webUrl = getIntent().getStringExtra(EXTRA_URL);
        // shareHelper stays null when sharing is off, which is why onDestroy checks it before
        // destroying it.
        if (getIntent().getBooleanExtra("extra_show_share", false)) {
            shareTitle = getIntent().getStringExtra("extra_share_title");
            shareDesc = getIntent().getStringExtra("extra_share_desc");
            shareHelper = new ShareHelper(this);
            prepareShare();
        }
    }

    /** Shows the share button in the title bar; a tap offers WeChat chats and moments. */
    protected void prepareShare() {
        View share = findViewById(R.id.web_share);
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(v -> new ShareMenuWindow(this, id -> {
            // The menu's WeChat item shares to a chat; every other item id shares to moments.
            if (id == R.id.llWX) {
                shareWechat();
            } else {
                shareFriendCircle();
            }
        }).show(webview));
    }

    protected void shareWechat() {
        shareHelper.shareWechatWebPage(this, shareTitle, webUrl, null, shareDesc);
    }

    protected void shareFriendCircle() {
        shareHelper.shareFriendCircleWebPage(this, shareTitle, webUrl, null, shareDesc);
    }

    @Override
    protected void onDestroy() {
        if (shareHelper != null) {
            shareHelper.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected List<WebInterceptor> getInterceptors() {
        // Returns the same list on every call, built when the activity was created.
        return interceptors;
    }
}
