package com.lorlanex.android.platform.utils;

public class CollectionUtils {
    /** The values joined with the separator, e.g. "1,2,3". */
    public static String join(String separator, int... values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; values != null && i < values.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(values[i]);
        }
        return sb.toString();
    }

    public static String joinInts(String separator, int... values) {
        return join(separator, values);
    }

    public static String joinLongs(String separator, long... values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; values != null && i < values.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(values[i]);
        }
        return sb.toString();
    }

    public static String joinList(String separator, java.util.List<?> values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; values != null && i < values.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(values.get(i));
        }
        return sb.toString();
    }
}
