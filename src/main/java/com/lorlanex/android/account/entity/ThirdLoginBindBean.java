package com.lorlanex.android.account.entity;

import java.io.Serializable;

/** A chat-app account that is not yet bound to a phone: its ids and profile. */
public class ThirdLoginBindBean implements Serializable {
    public String unionId;
    public String openId;
    public String weChatName;
    public String weChatAvatarUrl;
}
