/*
 * Shows a share dialog and turns the chosen target into either a clipboard copy or a Wx message
 * posted on the EventBus. ShareView is the contract view: setPresenter attaches it to the
 * presenter, showShare stores the content and live flag and then shows the inner ShareDialog, and
 * destroy tears both down. Tapping an item asks the presenter for a ShareItem of that type, and
 * onNext either copies a key or builds a Wx message, for moments only after LiveShareHelper calls
 * back. Copies, Wx shares and closes are reported as LiveRoomClickEvent posts.
 */
package com.zaltenex.edu.module.share.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.R;
import com.zaltenex.edu.app.AppConstants;
import com.zaltenex.edu.common.group.ListenerGroup;
import com.zaltenex.edu.common.widget.StateReportingView;
import com.zaltenex.edu.component.share.ShareItem;
import com.zaltenex.edu.component.share.ShareType;
import com.zaltenex.ghost.thirdsdk.wechat.WxBitmapMedia;
import com.zaltenex.ghost.thirdsdk.wechat.WxMedia;
import com.zaltenex.ghost.thirdsdk.wechat.WxMessage;
import com.zaltenex.ghost.thirdsdk.wechat.WxResourceMedia;
import com.zaltenex.ghost.thirdsdk.wechat.WxWebMedia;
import com.zaltenex.ghost.utils.DimenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;
import liveshare.LiveShareBean;
import orientation.DialogOrientation;
import report.LiveRoomClickEvent;
import wxshare.CopyShareKeyEvent;
import wxshare.ShareMode;
import wxshare.WxMessageEvent;

/**
 * The dialog is built in the constructor, so construction needs a usable context; the context is
 * later cast to Activity in onNext, so it should be an Activity.
 */
public class ShareView implements ShareContract.View2 {
    private static final String TAG = "ShareView";
    private Context context;

    private ShareDialog dialog;
    private ListenerGroup group;
    private ShareContract.Presenter presenter;
    /**
     * Set by each showShare call and copied into CopyShareKeyEvent and every WxMessage sent from
     * the dialog.
     */
    public boolean isLive ;
    /**
     * Only read by reportShare, which attaches it to the key-copy click event.
     */
    private String shareContent;
    private boolean showSaveButton;

    public ShareView(Context context, ListenerGroup group,
                     boolean showSaveButton) {
        this.context = context;
        this.group = group;
        this.showSaveButton = showSaveButton;
        dialog = new ShareDialog(this.context, this.group, this.showSaveButton);
    }

    /**
     * presenter is dereferenced without a check, so setPresenter must run before destroy. After
     * this call dialog is null, so a later showShare would throw.
     */
    @Override
    public void destroy() {
        presenter.destroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog.destroy();
            dialog = null;
        }
    }

    @Override
    public void setPresenter(ShareContract.Presenter presenter) {
        this.presenter = presenter;
        this.presenter.attachView(this);
    }

    @Override
    public void showShare(String shareContent ,boolean isLive) {
        this.shareContent = shareContent;
        this.isLive = isLive ;
        dialog.show();
    }

    /**
     * Inner class, so it reads ShareView's context, presenter, isLive and shareContent directly
     * instead of keeping copies.
     */
    private class ShareDialog extends StateReportingView {
        private ShareItem shareInfo;
        private LiveShareHelper wxShareHelper;
        private View contentLayout;
        private View bottomBar;


        /**
         * Pushed and completed in destroy(); shareTo passes it into each request chain.
         */
        private io.reactivex.subjects.e_2<String> destroySubject = io.reactivex.subjects.e_2.n8();

        public ShareDialog(Context context, ListenerGroup group,
                           boolean showSaveButton) {
            super(context);
            setupWindow();
            setupContent();
            setupStyle();
            setCancelable(true);
            setListenerGroup(group);
            setDuration(1000);
            setContentView(R.layout.dialog_share);

            // One listener serves all items; each item's ShareType is read from its view tag, set
            // in the loop below.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ShareType shareType = (ShareType) v.getTag();
                    shareTo(shareType);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            // ids and types are parallel arrays: index 0 maps share_moment to Moment, 1 maps
            // share_wechat to Wechat, 2 maps share_key to Key.
            int[] ids = {R.id.share_moment, R.id.share_wechat, R.id.share_key};
            ShareType[] types = {ShareType.Moment, ShareType.Wechat, ShareType.Key};
            View itemView;
            for (int i = 0; i < ids.length; i++) {
                itemView = findViewById(ids[i]);
                itemView.setClickable(true);
                itemView.setTag(types[i]);
                itemView.setOnClickListener(listener);
                // 未开启时隐藏朋友圈和微信分享入口
                if (ids[i] == R.id.share_moment
                        || ids[i] == R.id.share_wechat) {
                    // With showSaveButton false, only the share_key item stays visible; the other
                    // two are set to GONE but keep their listener.
                    if (!showSaveButton) {
                        itemView.setVisibility(View.GONE);
                    }
                }
            }
            contentLayout = findViewById(R.id.share_content_layout);
            bottomBar = findViewById(R.id.share_bottom_bar);
            // Tapping the bottom bar closes the dialog, which also posts a close click report
            // through the overridden dismiss().
            bottomBar.setClickable(true);
            bottomBar.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            setViewStateListener(new ViewStateListener() {
                @Override
                public void onViewStateChanged(StateReportingView view, DialogOrientation orientation) {
                    // The dialog is dismissed before it is resized for the new orientation; that
                    // dismiss also posts a close click report.
                    view.dismiss();
                    if (orientation == DialogOrientation.Portrait) {
                        view.setGravity(Gravity.BOTTOM);
                        if (bottomBar != null) {
                            bottomBar.setVisibility(View.VISIBLE);
                        }
                        // Portrait: full portrait width anchored at the bottom, bottom bar shown,
                        // content filling the width at its natural height.
                        view.setSize(AppConstants.PORTRAIT_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (contentLayout != null) {
                            ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
                            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            contentLayout.setLayoutParams(lp);
                            contentLayout.setBackgroundResource(R.drawable.share_bg_portrait);
                        }
                    } else {
                        // Landscape
                        view.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                        if (bottomBar != null) {
                            bottomBar.setVisibility(View.GONE);
                        }
                        // Landscape: fixed 375dp width at the right edge, bottom bar hidden,
                        // content filling the height.
                        view.setSize(DimenUtils.dp2px(ShareView.this.context, 375.0F), AppConstants.LANDSCAPE_HEIGHT);
                        if (contentLayout != null) {
                            ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
                            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            lp.width = AppConstants.LayoutSizes.CONTENT_WIDTH;
                            contentLayout.setLayoutParams(lp);
                            contentLayout.setBackgroundResource(R.drawable.share_bg_landscape);
                        }
                    }
                }
            });
        }


        /**
         * Each call starts a new request to the presenter; nothing here stops a second tap from
         * starting another request while one is pending.
         */
        private void shareTo(final ShareType shareType) {
            presenter.getShareItem(shareType)
                    .I5(io.reactivex.schedulers.b_2.d())
                    .m6(destroySubject)
                    .a4(io.reactivex.android.schedulers.a_2.c())
                    .b(new io.reactivex.observers.e_2<ShareItem>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable t) {
                            // Any failure in the chain shows only the throwable's message as a
                            // toast; the dialog stays open.
                            Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(ShareItem info) {
                            // Stored in the field so the LiveShareHelper callbacks below send the
                            // latest item, not the one captured when the helper was first built.
                            shareInfo = info;
                            // Skips all handling once the Activity is finishing, so no copy, Wx
                            // message or dismiss happens; the cast throws if context is not an
                            // Activity.
                            if (context == null || ((Activity) context).isFinishing()) {
                                return;
                            }

                            // Key: copies the item's content as plain text with the package name
                            // as the clip label, toasts, reports with shareContent, then posts
                            // CopyShareKeyEvent carrying isLive.
                            if (info.getType() == ShareType.Key) {
                                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setPrimaryClip(ClipData.newPlainText(getContext().getPackageName(), info.getContent()));
                                Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();

                                if (context != null) {
                                    reportShare(context.getResources().getString(R.string.share_copy_key_click), ShareType.Key);
                                }

                                EventBus.getDefault().post(new CopyShareKeyEvent(isLive));
                            } else {
                                // Moment waits for LiveShareHelper: a bitmap on success, or null
                                // on error, then sendWxMessage. Wechat sends at once with no
                                // bitmap.
                                if (info.getType() == ShareType.Moment) {
                                    shareWithCallback(info, new LiveShareHelper.ShareCallback() {
                                        @Override
                                        public void onError(@NonNull Throwable e) {
                                            sendWxMessage(shareInfo, null);
                                        }

                                        @Override
                                        public void onSuccess(@Nullable Bitmap bitmap) {
                                            sendWxMessage(shareInfo, bitmap);
                                        }
                                    });

                                } else {
                                    sendWxMessage(shareInfo, null);
                                }
                            }
                            // Runs for every handled type right after the share is started, so for
                            // Moment the dialog closes before the helper's callback may arrive.
                            dismiss();
                        }
                    });
        }


        @Override
        public void destroy() {
            super.destroy();
            destroySubject.onNext("destroy");
            destroySubject.onComplete();
        }

        @Override
        public void dismiss() {
            super.dismiss();
            if (context != null) {
                reportClick(context.getResources().getString(R.string.share_close_click));
            }
        }

        @Override
        public void show() {
            super.show();
        }

        /**
         * Posts a LiveRoomClickEvent for the live room page with only the element name; the last
         * argument is null.
         */
        private void reportClick(String element) {
            LiveRoomClickEvent clickEvent = new LiveRoomClickEvent("LiveRoomClick", context.getResources().getString(R.string.live_room_page), element, null);
            EventBus.getDefault().post(clickEvent);
        }

        /**
         * Same event as reportClick plus shareContent and shareType; used only for the key copy.
         */
        private void reportShare(String element, ShareType shareType) {
            LiveRoomClickEvent clickEvent = new LiveRoomClickEvent("LiveRoomClick", context.getResources().getString(R.string.live_room_page), element, null);
            clickEvent.shareContent = shareContent;
            clickEvent.shareType = shareType;
            EventBus.getDefault().post(clickEvent);
        }

        // 朋友圈分享，由 LiveShareHelper 回调结果
        private boolean shareWithCallback(ShareItem info, LiveShareHelper.ShareCallback callback) {
            if (wxShareHelper == null) {
                com.zaltenex.edu.Edu service = com.zaltenex.edu.Edu.INSTANCE;
                EduLauncher launcher = service.getLauncher();

                // Missing goodsId or productId falls back to "0"; a present value is cast to
                // String, which throws if the stored object is another type.
                String goodsId = launcher.getExtendData().get("goodsId") != null ? (String) launcher.getExtendData().get("goodsId") : "0";
                String productId = launcher.getExtendData().get("productId") != null ? (String) launcher.getExtendData().get("productId") : "0";

                // The room id is narrowed to int by the cast.
                LiveShareBean liveShareBean = new LiveShareBean((int) launcher.getRoomid(),
                        // 优先使用直播主题，没有则用课程名称
                        service.getLiveLessonInfo() != null ?
                                service.getLiveLessonInfo().getLiveTheme() : launcher.getLessonName(),
                        launcher.getLiveDetailPictureUrl(),
                        // 优先使用微信昵称，没有则用应用用户名
                        !TextUtils.isEmpty(launcher.getWxNickName())?
                                launcher.getWxNickName():launcher.getAppUsername(),
                        // 优先使用微信头像，没有则用头像地址
                        !TextUtils.isEmpty(launcher.getWxAvatarUrl())?
                                launcher.getWxAvatarUrl():launcher.getFaceUrl(),
                        launcher.getLiveMiniProgramName(),
                        launcher.getLiveMiniProgramId(),
                        launcher.getLiveMiniProgramWebId(),
                        info.getBitmapPath(),
                        goodsId,
                        productId
                );
                wxShareHelper = new LiveShareHelper(context, liveShareBean, callback);
            }

            wxShareHelper.share();
            return true;
        }

        /**
         * Chooses the media in order: the bitmap passed in, else a web page when webUrl is
         * non-empty, else the item's bitmap when bitmapPath is non-empty, else raw image bytes.
         */
        private void sendWxMessage(ShareItem shareInfo, Bitmap bitmap) {
            // Moment goes to WxTimeline; every other type, in practice Wechat, goes to WxSession.
            WxMessage.WxScene wxScene = shareInfo.getType() == ShareType.Moment ? WxMessage.WxScene.WxTimeline : WxMessage.WxScene.WxSession;

            String title = shareInfo.getContent();
            String description = shareInfo.getDescription();
            WxMedia media;
            if (bitmap != null) {
                media = new WxBitmapMedia(bitmap);
            } else if (!TextUtils.isEmpty(shareInfo.getWebUrl())) {
                title = shareInfo.getWebTitle();
                description = shareInfo.getWebDescription();
                media = new WxWebMedia(shareInfo.getWebUrl(), shareInfo.getWebThumbUrl(), shareInfo.getWebThumb());
            } else {
                if (!TextUtils.isEmpty(shareInfo.getBitmapPath())) {
                    media = new WxBitmapMedia(shareInfo.getBitmap());
                } else {
                    media = new WxResourceMedia(shareInfo.getImageBytes());
                }
            }
            WxMessage wxMessage = new WxMessage(wxScene, title, description, null, media);
            wxMessage.setMode(ShareMode.DEFAULT);
            wxMessage.isLive = isLive ;
            WxMessageEvent wxMessageEvent = new WxMessageEvent(wxMessage);
            // The message is posted, not sent directly; whatever subscribes to WxMessageEvent does
            // the sending.
            EventBus.getDefault().post(wxMessageEvent);

            // 上报分享按钮点击
            if (context != null) {
                // Any type other than Wechat is reported as a moment click; Key never reaches here
                // because onNext handles it separately.
                if (shareInfo.getType() == ShareType.Wechat) {
                    reportClick(context.getResources().getString(R.string.share_wechat_click));
                } else {
                    reportClick(context.getResources().getString(R.string.share_moment_click));
                }
            }
        }
    }
}
