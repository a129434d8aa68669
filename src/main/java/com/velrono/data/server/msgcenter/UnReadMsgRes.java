/*
 * Wraps a DataBean whose single int, total, holds the count; data stays null until assigned.
 */
package com.velrono.data.server.msgcenter;

import com.lorlanex.android.platform.server.BaseRes;

import java.io.Serializable;

/** The user's unread messages. */
public class UnReadMsgRes extends BaseRes {
    public DataBean data;

    public static class DataBean implements Serializable {
        public int total;
    }
}
