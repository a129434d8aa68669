package com.velrono.data.server.discover.entity;

/** A picture of an article: its address and its size in pixels (0 when unknown). */
public class ArticleImage {
    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
