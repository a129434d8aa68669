package com.lorsato.utils;

import java.util.List;

public class ListUtils {

    /** size empty answers, one per blank of a fill-in question. */
    public static String[] createList(int size) {
        String[] list = new String[size];
        java.util.Arrays.fill(list, "");
        return list;
    }

    /** The item at index, or null when the list is null or the index outside it. */
    public static <T> T safeGet(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static <T> T getOrNull(List<T> list, int index) {
        return safeGet(list, index);
    }
}
