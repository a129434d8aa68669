package com.lorlanex.android.platform;

/** An app-wide event posted on the EventBus: a tag naming what happened, and its parameter. */
public class AppMessage {

    private final String tag;
    private final Object param;

    private AppMessage(String tag, Object param) {
        this.tag = tag;
        this.param = param;
    }

    public static AppMessage create(String tag, Object param) {
        return new AppMessage(tag, param);
    }

    public String getTag() {
        return tag;
    }

    public Object getParam() {
        return param;
    }
}
