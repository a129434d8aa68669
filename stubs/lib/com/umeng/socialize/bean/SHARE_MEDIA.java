/*
 * Stand-in for the Umeng share SDK (not served): the share targets the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    WXWORK,
    QQ,
    QZONE,
    SINA,
    DINGTALK
}
