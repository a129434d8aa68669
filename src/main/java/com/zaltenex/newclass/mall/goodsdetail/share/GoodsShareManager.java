/*
 * Builds a share link for one goods group and opens the Umeng share action for the WEIXIN platform
 * from the given activity. Its start, result, error and cancel callbacks are passed on to the
 * page's ShareCallback. Each manager is tied to one goods group, and isSameGoods lets the caller
 * check whether it fits a given id.
 */
package com.zaltenex.newclass.mall.goodsdetail.share;

import android.app.Activity;

import com.lorlanex.android.platform.utils.ToastUtils2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.velrono.data.ApiConfig;
import com.velrono.data.server.entity.GoodsGroupDetailBean;

import io.reactivex.disposables.CompositeDisposable;

/** Shares a goods group's page to the chat app, telling the page when it starts, is cancelled or succeeds. */
public class GoodsShareManager {
    private final Activity activity;
    private final GoodsGroupDetailBean goods;
    private final ShareCallback callback;
    private final boolean shareEnabled;

    public GoodsShareManager(Activity activity, CompositeDisposable disposables, GoodsGroupDetailBean goods,
                             ShareCallback callback, boolean shareEnabled) {
        this.activity = activity;
        this.goods = goods;
        this.callback = callback;
        this.shareEnabled = shareEnabled;
    }

    public boolean isSameGoods(int goodsId) {
        return goods.id == goodsId;
    }

    public void share() {
        // The link is the configured server plus the group's id as groupId, and shareEnabled adds
        // distribution=1. For example, id 42 gives /goods/detail?groupId=42&distribution=1.
        UMWeb web = new UMWeb(ApiConfig.getServer() + "/goods/detail?groupId=" + goods.id
                + (shareEnabled ? "&distribution=1" : ""));
        web.setTitle(goods.name);
        new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
                callback.onShareStart();
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                callback.onShareSuccess(media);
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable throwable) {
                // An error reaches the page as a cancel, and the error's message is then shown as
                // a toast.
                callback.onShareCancel();
                ToastUtils2.show(activity, throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                callback.onShareCancel();
            }
        }).share();
    }
}
