package com.velrono.data.server.discover.entity;

/** One discover article as the server sends it. */
public class ArticleInfo {

    public long id;
    public String title;
    public String summary;
    public String content;
    /** The body as a page, where content is the address of its script. */
    public String contentHtml;
    /** Likes of the article. */
    public int pointsCount;
    /** 1 when the logged-in user likes it. */
    public int isLike;
    public ArticleAuthor author;
    /** 1 short, 2 video, 3 long, 4 selected question, 5 study note, 6 message. */
    public int contentType;
    public int replyCount;
    public int shareCount;
    public int transmitCount;
    public int secondCategoryId;
    /** The article's place in the list it was shown in. */
    public int postion;

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    /** The article's words for the share statistics: its title, else its summary. */
    public String getShareStatContent() {
        return title != null && !title.isEmpty() ? title : summary;
    }

    public boolean isShortArticle() {
        return contentType == 1;
    }

    public boolean isVideoArticle() {
        return contentType == 2;
    }

    public boolean isLongArticle() {
        return contentType == 3;
    }

    public boolean isFAQArticle() {
        return contentType == 4;
    }

    public boolean isCommentArticle() {
        return contentType == 5;
    }

    public boolean isMessageArticle() {
        return contentType == 6;
    }

    public boolean isLikeArticle() {
        return isLike == 1;
    }
}
