package com.lorlanex.android.platform;

/** An app-wide event posted on the EventBus: a tag naming what happened, and its parameter. */
public class AppMessage {

    private final String tag;
    private final Object param;
    private Object secondParam;
    private Object thirdParam;
    private Object sender;

    protected AppMessage(String tag, Object param) {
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

    public String getKey() {
        return tag;
    }

    public Object getFirstParam() {
        return param;
    }

    public Object getSecondParam() {
        return secondParam;
    }

    public AppMessage setSecondParam(Object secondParam) {
        this.secondParam = secondParam;
        return this;
    }

    public Object getThirdParam() {
        return thirdParam;
    }

    /** The object that posted the message, so it can tell its own messages apart. */
    public Object getSender() {
        return sender;
    }

    public AppMessage setSender(Object sender) {
        this.sender = sender;
        return this;
    }
}
