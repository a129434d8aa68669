/*
 * Returns null when the given collection is null or empty, otherwise the same instance cast to
 * Collection<T>, so callers need only one null check.
 */
package com.lorlanex.android.platform.kt.ext;

import java.util.Collection;

import androidx.annotation.Nullable;

public final class CollectionExtKt {

    @Nullable
    public static final <T> Collection<T> nullIfEmpty(@Nullable Collection<? extends T> collection) {
        if (collection == null || collection.isEmpty()) {
            return null;
        } else {
            return (Collection<T>) collection;
        }
    }
}
