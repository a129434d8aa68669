/*
 * Opens a coupon-claim web page inside the shared browser screen, reached through the
 * "/couponBrowse" route behind the login interceptor or through start(). onCreate pulls the
 * activity_id value out of the incoming link, rebuilds the page address from it and the app id,
 * and swaps that address into the intent before the parent sets up its page. Both share actions
 * send the rebuilt address together with one bundled image.
 */
package com.lorlanex.android.tiku.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.WebView;

import com.didi.drouter.annotation.Router;
import com.lorlanex.android.service.account.LoginInterceptor;
import com.lorlanex.android.tiku.R;
import com.android.tiku.architect.common.message.CommonMessage;
import com.lorlanex.android.tiku.utils.Manifest;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorlanex.android.tiku.ui.browse.BrowseActivity;

@Router(path = "/couponBrowse", interceptor = LoginInterceptor.class)
public class CouponBrowseActivity extends BrowseActivity {

    private Bitmap shareBitmap;
    private String activityId;

    /**
     * linkUrl must be non-null because onCreate reads it straight from the "extra_url" extra; the
     * title extra is added only when non-empty.
     */
    public static void start(Context context, String title, @NonNull String linkUrl) {
        Intent starter = new Intent(context, CouponBrowseActivity.class);
        if (!TextUtils.isEmpty(title)) {
            starter.putExtra("title", title);
        }
        starter.putExtra("extra_url", linkUrl);
        starter.putExtra("extra_show_share", true);
        starter.putExtra("extra_share_title", context.getResources().getString(R.string.str_coupon));
        starter.putExtra("extra_share_desc", context.getResources().getString(R.string.str_coupon_activity_share_desc));
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("extra_url");
        // Example: for a link ending in ?activity_id=42&from=app, the substring skips the name and
        // the one character after it (the '='), leaving "42&from=app", and the cut at the first
        // '&' gives "42"; if no '&' follows, the whole rest is the id.
        if (url.contains("activity_id")) {
            url = url.substring(url.indexOf("activity_id") + "activity_id".length() + 1, url.length());
            if (url.contains("&")) {
                activityId = url.substring(0, url.indexOf("&"));
            } else {
                activityId = url;
            }
        }
        setTitle("\u4f18\u60e0\u5377\u9886\u53d6");
        UserHelper.getUserPassport(this);
        String appId = Manifest.getAppId(this);
        // The page address is rebuilt from activityId and the app id, so other query parameters of
        // the incoming link are not kept. It is handed to the browser before it loads its page.
        webUrl = "https://mapp.coupons.example/qbox/active/get_coupons" + "?activity_id="
                + activityId + "&_appid=" + appId;
        getIntent().putExtra(EXTRA_URL, webUrl);
        super.onCreate(savedInstanceState);
        // Decoded after the parent's onCreate; both share methods below use it as the page
        // thumbnail.
        shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jk_share_guakewang);
    }

    @Override
    protected void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    public void onEventMainThread(CommonMessage event) {
        event.type.ordinal();
    }

    @Override
    protected void shareFriendCircle() {
        // Shares webUrl, the rebuilt coupon address, not the original incoming link; shareHelper,
        // shareTitle and shareDesc are inherited.
        shareHelper.shareFriendCircleWebPage(this, shareTitle, webUrl, shareBitmap, shareDesc);
    }

    @Override
    protected void shareWechat() {
        shareHelper.shareWechatWebPage(this, shareTitle, webUrl, shareBitmap, shareDesc);
    }

    @Override
    protected void prepareShare() {
        super.prepareShare();
    }
}
