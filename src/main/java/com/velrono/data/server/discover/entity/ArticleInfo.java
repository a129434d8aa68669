package com.velrono.data.server.discover.entity;

/** One discover article as the server sends it. */
public class ArticleInfo {

    public long id;
    public String title;
    public String summary;
    public String content;
    /** Likes of the article. */
    public int pointsCount;
    /** 1 when the logged-in user likes it. */
    public int isLike;

    public boolean isLikeArticle() {
        return isLike == 1;
    }
}
