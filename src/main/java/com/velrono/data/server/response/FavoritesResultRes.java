/*
 * Extends BaseRes with a nullable FavoritesResult payload, read and written only through getData
 * and setData.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.FavoritesResult;
import com.lorlanex.android.platform.server.BaseRes;

import org.jetbrains.annotations.Nullable;

public final class FavoritesResultRes extends BaseRes {

    @Nullable
    private FavoritesResult data;

    @Nullable
    public final FavoritesResult getData() {
        return this.data;
    }

    public final void setData(@Nullable FavoritesResult data) {
        this.data = data;
    }
}
