package com.lorlanex.android.platform.utils;

/** The server's HTML as the detail pages show it. */
public final class HtmlUtils {

    private HtmlUtils() {
    }

    /** The HTML without the blank space around it. */
    public static String clean(String html) {
        return html == null ? null : html.trim();
    }

    /** A page that runs the script at the address (an article body kept as a .js file). */
    public static String convertJsToHtml(String jsUrl) {
        return "<html><head><meta charset=\"utf-8\"></head><body><script src=\"" + jsUrl + "\"></script></body></html>";
    }
}
