package com.lorlanex.android.platform.utils;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.widget.TextView;

import com.zaltenex.android.hqdns.OkHttpHelper;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Text helpers of the goods, order and player screens: prices, net speeds, the server's escaped
 * HTML and texts fetched from a URL.
 */
public class NetSpeedFormatter {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /** A price to the cent, without trailing zeros, e.g. 99.50 gives "99.5", 100.0 gives "100". */
    public static String format(double price) {
        return new BigDecimal(String.valueOf(price)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** A net speed in bytes per second, e.g. "12.3KB/s". */
    public static String format(long bytesPerSecond) {
        if (bytesPerSecond >= 1024 * 1024) {
            return String.format("%.1fMB/s", bytesPerSecond / 1024f / 1024f);
        }
        return String.format("%.1fKB/s", bytesPerSecond / 1024f);
    }

    /** The server's escaped HTML (&lt;p&gt;...) as HTML. */
    public static String format(String escaped) {
        return unescapeHtml(escaped);
    }

    public static String formatHtml(String escaped) {
        return unescapeHtml(escaped);
    }

    public static String toHtml(String escaped) {
        return unescapeHtml(escaped);
    }

    public static String decode(String escaped) {
        return unescapeHtml(escaped);
    }

    public static String unescapeHtml(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    /** "¥" and the price. */
    public static String formatPrice(double price) {
        return "¥" + format(price);
    }

    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    /** A value worth showing: not empty and not the server's "null". */
    public static boolean isAvailable(String text) {
        return !TextUtils.isEmpty(text) && !"null".equals(text);
    }

    /** The body of a URL as text; null when the server refuses. */
    public static String fetchText(String url) throws IOException {
        try (Response response = OkHttpHelper.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        }
    }

    /** The HTML behind a URL, or the given text itself when it is no URL. */
    public static String readHtml(String urlOrHtml) throws IOException {
        if (urlOrHtml.startsWith("http://") || urlOrHtml.startsWith("https://")) {
            String text = fetchText(urlOrHtml);
            return text == null ? "" : unescapeHtml(text);
        }
        return unescapeHtml(urlOrHtml);
    }

    /**
     * The content cut to fit maxLines lines of the view at the given width, ending in "..." with
     * room for endChars more characters when it is cut.
     */
    public static String getRestrictText(TextView view, int width, int maxLines, String content, int endChars) {
        if (content == null || width <= 0) {
            return content;
        }
        StaticLayout layout = new StaticLayout(content, view.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        if (layout.getLineCount() <= maxLines) {
            return content;
        }
        int end = Math.max(0, layout.getLineEnd(maxLines - 1) - endChars - 3);
        return content.substring(0, end) + "...";
    }
}
