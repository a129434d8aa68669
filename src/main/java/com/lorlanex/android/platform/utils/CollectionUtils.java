/*
 * Joins collections, iterables and int or long arrays into strings with a separator between items,
 * and checks collections for empty. A null input gives an empty string, not an error.
 */
package com.lorlanex.android.platform.utils;

import java.util.Collection;

/**
 * Joins ids into the comma lists the server takes, e.g. join(",", [1, 2]) gives "1,2".
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static String join(String separator, Iterable<?> items) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                // The separator is added only once the builder holds text, so an item that prints
                // as empty adds no separator after it: with "," the list ["", "b"] gives "b".
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(item);
            }
        }
        return sb.toString();
    }

    /**
     * A varargs int array goes on to joinInts.
     */
    public static String join(String separator, int... items) {
        return joinInts(separator, items);
    }

    /**
     * A List argument picks the more specific List overload further down, so only other Iterables
     * reach this one.
     */
    public static String joinList(String separator, Iterable<?> items) {
        return join(separator, items);
    }

    public static String joinLongs(String separator, long... items) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; items != null && i < items.length; i++) {
            // These joins count by index, so empty items keep their separators: 1, 2, 3 with ","
            // gives "1,2,3".
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(items[i]);
        }
        return sb.toString();
    }

    public static String joinInts(String separator, int... items) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; items != null && i < items.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(items[i]);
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
