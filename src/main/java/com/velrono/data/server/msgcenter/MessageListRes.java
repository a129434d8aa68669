package com.velrono.data.server.msgcenter;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** Messages of the message center, newest first. */
public class MessageListRes extends BaseRes {
    public List<HQMessage> data;
}
