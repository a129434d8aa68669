/*
 * Lists the channels of the share sheet, each with its label, its icon and, where one exists, the
 * share SDK target. Channels without a target keep the default null, so code that sends through
 * the SDK must check shareMedia first.
 */
package com.lorlanex.android.platform.model

import com.umeng.socialize.bean.SHARE_MEDIA
import res.R

/** A channel of the share sheet: its name, its icon and the share SDK target it maps to. */
enum class ShareType(val shareChannel: String, val imageResId: Int, val shareMedia: SHARE_MEDIA? = null) {
    SHARE_WECHAT("微信好友", R.drawable.share_ic_wechat, SHARE_MEDIA.WEIXIN),
    SHARE_WECHAT_FRIEND("朋友圈", R.drawable.share_ic_wechat_circle, SHARE_MEDIA.WEIXIN_CIRCLE),
    SHARE_WXWORK("企业微信", R.drawable.share_ic_wxwork, SHARE_MEDIA.WXWORK),
    SHARE_QQ("QQ", R.drawable.share_ic_qq, SHARE_MEDIA.QQ),
    SHARE_QQ_ZONE("QQ空间", R.drawable.share_ic_qq_zone, SHARE_MEDIA.QZONE),
    SHARE_WEIBO("微博", R.drawable.share_ic_weibo, SHARE_MEDIA.SINA),
    SHARE_DING_DING("钉钉", R.drawable.share_ic_dingding, SHARE_MEDIA.DINGTALK),
    /**
     * From here to the end no SDK target is given, so shareMedia is null for these channels.
     */
    SHARE_XHS("小红书", R.drawable.share_ic_xhs),
    SHARE_COPY_LINK("复制链接", R.drawable.share_ic_copy_link),
    SHARE_SAVE_ALBUM("保存相册", R.drawable.share_ic_save_album),
    SHARE_GENERATE_IMAGES("生成图片", R.drawable.share_ic_generate_image),
    SHARE_GENERATE_POSTER("生成海报", R.drawable.share_ic_generate_poster),
    SHARE_PUBLISH_TO_COMMUNITY("发布到社区", R.drawable.share_ic_community),
    /**
     * Uses the same icon as the publish channel; only the label tells them apart.
     */
    SHARE_FORWARD_TO_COMMUNITY("转发到社区", R.drawable.share_ic_community);

    /**
     * Compares by identity: true only for SHARE_COPY_LINK.
     */
    val isCopyLink: Boolean
        get() = this == SHARE_COPY_LINK
}
