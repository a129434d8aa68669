/*
 * Stand-in for the live SDK's IM (not served): a picture message's content (the stand-in IM sends
 * none, so the room shows only those others' clients would send).
 */
package com.zaltenex.im.content;

public class ImageContent extends MessageContent {
    private final String sourceUri;
    private final String thumbnailUri;
    private final int width;
    private final int height;
    private long loadCurrent;
    private long loadTotal;

    public ImageContent(String sourceUri, String thumbnailUri, int width, int height) {
        this.sourceUri = sourceUri;
        this.thumbnailUri = thumbnailUri;
        this.width = width;
        this.height = height;
    }

    public String getSourceUri() {
        return sourceUri;
    }

    public String getThumbnailUri() {
        return thumbnailUri;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getLoadCurrent() {
        return loadCurrent;
    }

    public long getLoadTotal() {
        return loadTotal;
    }

    @Override
    public ContentType getType() {
        return ContentType.IMAGE;
    }
}
