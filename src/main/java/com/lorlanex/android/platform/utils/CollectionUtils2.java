/*
 * A null-safe empty check: a null collection and an empty one both count as empty.
 */
package com.lorlanex.android.platform.utils;

import java.util.Collection;

public final class CollectionUtils2 {

    private CollectionUtils2() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
