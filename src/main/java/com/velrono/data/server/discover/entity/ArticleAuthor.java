package com.velrono.data.server.discover.entity;

import java.io.Serializable;

/** The author of articles (a teacher), and whether the user follows them. */
public class ArticleAuthor implements Serializable {

    public long id;
    public String name;
    public String avatar;
    /** 1 when the user follows the author. */
    public int isAttend;

    public boolean isAttendAuthor() {
        return isAttend == 1;
    }
}
