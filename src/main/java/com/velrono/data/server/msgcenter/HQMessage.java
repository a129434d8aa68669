package com.velrono.data.server.msgcenter;

import java.io.Serializable;

/**
 * A message of the message center. type 1 is an announcement. bodyType says what the body is:
 * 1 text shown on the detail page, 2 and 3 a link the app opens.
 */
public class HQMessage implements Serializable {
    public long id;
    public int type;
    public String title;
    public String body;
    public int bodyType;
    public boolean haveBody;
    /** 1 once the user read it. */
    public int readed;
    /** Sent time, in milliseconds. */
    public long ctime;

    public boolean isReaded() {
        return readed == 1;
    }

    public void setReaded() {
        readed = 1;
    }
}
