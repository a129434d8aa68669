/*
 * Stand-in for the Xiaohongshu share SDK (not served): a note to share.
 */
package com.xingin.xhssharesdk.model.sharedata;

public class XhsNote {

    private String title;
    private String content;
    private XhsImageInfo imageInfo;

    public XhsNote setTitle(String title) {
        this.title = title;
        return this;
    }

    public XhsNote setContent(String content) {
        this.content = content;
        return this;
    }

    public XhsNote setImageInfo(XhsImageInfo imageInfo) {
        this.imageInfo = imageInfo;
        return this;
    }
}
