/*
 * Receives share progress as start, cancel, and success, where the platform may be null.
 */
package com.zaltenex.newclass.mall.goodsdetail.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

import androidx.annotation.Nullable;

public interface ShareCallback {
    void onShareStart();

    void onShareCancel();

    void onShareSuccess(@Nullable SHARE_MEDIA share_media);
}
