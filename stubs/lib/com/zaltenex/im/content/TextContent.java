/*
 * Stand-in for the live SDK's IM (not served): a text message's content.
 */
package com.zaltenex.im.content;

public class TextContent extends MessageContent {
    private final CharSequence text;

    public TextContent(CharSequence text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }

    @Override
    public ContentType getType() {
        return ContentType.TEXT;
    }
}
