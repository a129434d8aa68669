/*
 * Shares a web page or a picture address to a WeChat chat or to WeChat moments through the Umeng
 * share SDK. The two picture methods pass the address as the page url, with no title, thumbnail or
 * description. All shares go through shareWebPage, which checks that the app is installed and then
 * starts a ShareAction. One listener serves every share, and only its error callback acts: it
 * shows the error text as a toast while the helper still holds its activity.
 */
package com.android.tiku.architect.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * The older screens' share to WeChat chats and moments, through the app's share SDK
 * (as platform ShareHelper); a failed share is told to the user.
 */
public class ShareHelper {

    /**
     * Set by the constructor and cleared by destroy. The listener reads it for toasts, and the
     * picture methods pass it to the SDK as the sharing activity.
     */
    private Activity activity;

    private final UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable t) {
            if (activity != null) {
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
        }
    };

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /** A picture (its address) to a WeChat chat. */
    public void shareWechat(String imageUrl) {
        shareWechatWebPage(activity, null, imageUrl, null, null);
    }

    /** A picture (its address) to WeChat moments. */
    public void shareFriendCircle(String imageUrl) {
        shareFriendCircleWebPage(activity, null, imageUrl, null, null);
    }

    public void shareWechatWebPage(Activity activity, String title, String url, Bitmap thumb, String desc) {
        shareWebPage(activity, SHARE_MEDIA.WEIXIN, title, url, thumb, desc);
    }

    public void shareFriendCircleWebPage(Activity activity, String title, String url, Bitmap thumb, String desc) {
        shareWebPage(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, url, thumb, desc);
    }

    private void shareWebPage(Activity activity, SHARE_MEDIA media, String title, String url, Bitmap thumb, String desc) {
        if (!UMShareAPI.get(activity).isInstall(activity, media)) {
            // A missing app is reported through the same listener as an SDK failure, so the user
            // sees the fixed message as a toast and no share starts.
            listener.onError(media, new Throwable("没有安装应用"));
            return;
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        // The thumbnail is optional; the picture methods always pass null, so their pages carry
        // none.
        if (thumb != null) {
            web.setThumb(new UMImage(activity, thumb));
        }
        new ShareAction(activity).setPlatform(media).setCallback(listener).withMedia(web).share();
    }

    /**
     * After this, error toasts are skipped because the listener finds no activity.
     */
    public void destroy() {
        activity = null;
    }
}
