package com.zaltenex.newclass.protocol.funsupervision.data.entity;

/** An agreement the buyer of a goods accepts: its text (HTML); 1 in isMain for the main one. */
public class FundSuperVisionProtocol {
    private long id;
    private String content;
    private int isMain;

    public String getContent() {
        return content;
    }

    public int isMain() {
        return isMain;
    }
}
