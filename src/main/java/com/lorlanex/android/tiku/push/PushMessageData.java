package com.lorlanex.android.tiku.push;

/** A push message's notification: title, text, the link it opens, expiry (ms, 0 never) and extra data (JSON). */
public class PushMessageData {

    public String title;
    public String content;
    public String url;
    public long expTime;
    public String ext;
}
