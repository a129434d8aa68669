/*
 * Stand-in for the live SDK's IM (not served): a message's content, with the extra info (a quote,
 * a notice) that it may carry as a key and a JSON value.
 */
package com.zaltenex.im.content;

public abstract class MessageContent {
    private String infoKey;
    private String infoVal1;

    public abstract ContentType getType();

    public String getInfoKey() {
        return infoKey;
    }

    public String getInfoVal1() {
        return infoVal1;
    }

    public void setInfo(String key, String value) {
        this.infoKey = key;
        this.infoVal1 = value;
    }
}
