package com.lorlanex.android.tiku.push;

import android.content.Context;


import java.util.HashSet;
import java.util.Set;

/**
 * The push tags of this device (e.g. the subject studied), kept for the push service, which this
 * build does not have.
 */
public class PushTagHelper {

    private static final String KEY = "push_tags";

    public static void addTag(Context context, String tag) {
        Set<String> tags = new HashSet<>(getTags(context));
        tags.add(tag);
        context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit().putStringSet(KEY, tags).apply();
    }

    public static Set<String> getTags(Context context) {
        return context.getSharedPreferences(KEY, Context.MODE_PRIVATE).getStringSet(KEY, new HashSet<>());
    }
}
