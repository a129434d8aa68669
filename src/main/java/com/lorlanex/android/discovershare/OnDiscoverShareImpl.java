/*
 * Opens the shared share panel for a discover article and forwards its events to the caller's
 * listener: the tapped channel to onShareStat and a finished share to onShareSuccess. The showing
 * flag is set when the panel is asked for and cleared on its dismissal, so isShowing tells whether
 * a panel from this object is up.
 */
package com.lorlanex.android.discovershare;

import android.app.Activity;
import android.view.View;

import com.lorlanex.android.platform.model.ShareType;
import com.lorlanex.android.platform.share.handler.ShareHandler;
import com.lorlanex.android.platform.share.ShareListener;
import com.lorlanex.android.platform.share.ShareManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velrono.data.server.discover.entity.ArticleInfo;

/** Shares a discover article through the app's share sheet, and reports the picked channel and the success. */
public class OnDiscoverShareImpl {

    private final Activity activity;
    private boolean showing;

    public OnDiscoverShareImpl(Activity activity) {
        this.activity = activity;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * The panel gets "article:" joined with the article id, so id 42 gives "article:42".
     */
    public void popShareWindow(ArticleInfo articleInfo, View anchor, String pageName, OnShareStatAndSuccessListener listener) {
        showing = true;
        ShareManager.getInstance().showSharePanel(activity, new ShareListener.ShareEventListener() {
            @Override
            public void onShareClick(ShareHandler shareHandler, ShareType shareType) {
                // The listener must not be null, as each event calls it directly.
                listener.onShareStat(shareType);
            }

            @Override
            public void onShareSuccess(SHARE_MEDIA media) {
                listener.onShareSuccess(media);
            }

            @Override
            public void onPublishToCommunityClick(String shareInfo) {
            }

            @Override
            public void onDismiss() {
                showing = false;
            }
        }, null, "article:" + articleInfo.id, null);
    }

    public interface OnShareStatAndSuccessListener {
        void onShareStat(ShareType shareType);

        void onShareSuccess(SHARE_MEDIA media);
    }
}
