package com.lorlanex.android.tiku.ui.browse.interceptor;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebView;

import com.lorlanex.android.platform.stat.PlatformStatHelper;
import com.lorlanex.android.platform.utils.MiniProgramUtils;
import com.lorlanex.android.platform.utils.ShareHelper;
import com.lorlanex.android.platform.widgets.SharePopupWindow;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.newgift.NewGiftActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yy.android.educommon.log.Logger;

import session.UserSession;

/**
 * 前端 js 调用客户端进行分享
 * app://share
 */
public class ShareInterceptor implements WebInterceptor {

    @Override
    public boolean intercept(Context context, WebView view, String url) {
        if (url.startsWith("app://share")) {
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            }

            // The share helpers and the popup need an Activity. Without one the request is
            // dropped, but true is still returned.
            if (activity == null) {
                Logger.warn(this, "AppShareInterceptor: context must be a Activity Instance");
                return true;
            }

            Uri uri = Uri.parse(url);
            final String title = uri.getQueryParameter("title");
            final String desc = uri.getQueryParameter("desc");
            final String shareUrl = uri.getQueryParameter("url");
            Logger.info(this, "shareUrl: " + shareUrl);

            String from = uri.getQueryParameter("from");
            // 领取新人礼包
            if (TextUtils.equals("xinrenlibao", from)) {
                String groupId = uri.getQueryParameter("groupId");
                String goodsId = uri.getQueryParameter("goodsid");
                if (context != null && context instanceof NewGiftActivity) {
                    ((NewGiftActivity) context).receiveGift(groupId, goodsId);
                }
                return true;
            }

            // Group-buy shares use the logo with blank space, and other direct shares use the
            // default logo. The popup choices below always use the default logo.
            final int iconResId = TextUtils.equals("pintuan", from) ? R.drawable.ic_app_logo_with_blank_space : R.drawable.ic_default_app_logo;

            String media = uri.getQueryParameter("media");
            if (TextUtils.equals("wx", media)) { // 分享微信好友
                // 拼团分享小程序
                if (TextUtils.equals("pintuan", from)) {
                    Uri originShareUri = Uri.parse(shareUrl);
                    String roomId = originShareUri.getQueryParameter("roomId");
                    String groupId = originShareUri.getQueryParameter("pintuan_id");

                    // Both ids are needed to build the mini program path. For example, roomId=7
                    // and pintuan_id=3 give groupDetail?share=1&roomId=7&groupId=3. If either is
                    // empty, it falls back to a plain link share.
                    if (!TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(groupId)) {
                        String miniProgramPath = "packageGroup/pages/groupDetail/groupDetail?share=1&" +
                                "roomId=" + roomId + "&groupId="+ groupId;

                        Logger.info(this, "pintuan share path: " + miniProgramPath);

                        // The card image is decoded from a drawable resource on each share.
                        MiniProgramUtils.shareMiniProgram(activity,
                                UserSession.getInstance().getWechatAppId(),
                                title,
                                miniProgramPath,
                                "gh_000000000000",
                                BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_mini_program_pintuan),
                                true);
                    } else {
                        ShareHelper.share(activity,
                                SHARE_MEDIA.WEIXIN,
                                title,
                                desc,
                                shareUrl,
                                iconResId);
                    }

                } else {
                    ShareHelper.share(activity,
                            SHARE_MEDIA.WEIXIN,
                            title,
                            desc,
                            shareUrl,
                            iconResId);
                }

            } else if (TextUtils.equals("wxc", media)) { // 分享到朋友圈
                // "wxc" sends the same link to the timeline target instead of the chat target.
                ShareHelper.share(activity,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        title,
                        desc,
                       shareUrl,
                        iconResId);
            } else {
                // Any media other than "wx" or "wxc", including none, lets the user choose between
                // the two targets.
                SharePopupWindow sharePopupWindow = new SharePopupWindow(activity);
                sharePopupWindow.setListener(new SharePopupWindow.ShareListener() {
                    @Override
                    public void onPrimaryClick() {
                        // 微信好友
                        ShareHelper.share((Activity) context,
                                SHARE_MEDIA.WEIXIN,
                                title,
                                desc,
                                shareUrl,
                                R.drawable.ic_default_app_logo);

                        // Each popup choice also records a share stat with the page label, target
                        // name and title.
                        PlatformStatHelper.onAppShare(context, "内部浏览器页", "微信好友", 0, title, "链接");
                    }

                    @Override
                    public void onSecondaryClick() {
                        // 朋友圈
                        ShareHelper.share((Activity) context,
                                SHARE_MEDIA.WEIXIN_CIRCLE,
                                title,
                                desc,
                                shareUrl,
                                R.drawable.ic_default_app_logo);

                        PlatformStatHelper.onAppShare(context, "内部浏览器页", "朋友圈", 0, title, "链接");
                    }

                    // Cancel and background taps need no share or stat, so nothing is done here.
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onBackgroundClick() {

                    }
                });
                // FYI. 此处使用的是 WebView 作为 anchor view
                sharePopupWindow.showAtLocation(view, Gravity.BOTTOM,
                        0, 0);
            }
            return true;
        }
        return false;
    }
}
