/*
 * Callback that reports a successful share; the SHARE_MEDIA platform argument may be null.
 */
package com.zaltenex.newclass.integration.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

import androidx.annotation.Nullable;

public interface ShareCallback {
    /**
     * 分享返回成功
     *
     * @param platform  分享平台SHARE_MEDIA
     */
    void onShareSuccess(@Nullable SHARE_MEDIA platform);
}
