package com.lorlanex.android.platform.utils;

/** The server's HTML as the detail pages show it. */
public final class HtmlUtils {

    private HtmlUtils() {
    }

    /** The HTML without the blank space around it. */
    public static String clean(String html) {
        return html == null ? null : html.trim();
    }
}
