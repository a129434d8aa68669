package com.lorlanex.android.platform.kt.ext;

import java.util.Collection;

import annotations.MaybeNull;

public final class CollectionExtKt {

    /**
     * Null and empty both map to null, so callers need only a null check.
     */
    @MaybeNull
    public static final <T> Collection<T> nullIfEmpty(@MaybeNull Collection<? extends T> collection) {
        if (collection == null || collection.isEmpty()) {
            return null;
        } else {
            return (Collection<T>) collection;
        }
    }
}
