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
}
