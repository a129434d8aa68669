package com.android.tiku.architect.model;

import java.io.Serializable;

/**
 * The user's evaluation of a goods bought in an order: stars, text and times, with the official
 * reply; before it is written, the goods and order it will be for.
 */
public class GoodsComment implements Serializable {
    public long goodsId;
    public long buyOrderId;
    public String goodsName;
    public int star;
    public String evaluation;
    public long createDate;
    public String commentReply;
    public long commentReplyDate;
}
