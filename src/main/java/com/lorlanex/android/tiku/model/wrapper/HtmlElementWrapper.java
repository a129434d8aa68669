package com.lorlanex.android.tiku.model.wrapper;

/**
 * One piece of a question's HTML in reading order: a run of plain text ("text", value) or an image
 * ("image", url, and its width and height in the tag, 0 when not given).
 */
public class HtmlElementWrapper {
    public String type;
    public String value;
    public String url;
    public int width;
    public int height;
}
