/*
 * Response wrapper that adds a nullable list of combined lesson details to BaseRes. The list is
 * fixed in the constructor and has no setter.
 */
package com.velrono.data.server.goodsdetail.response;

import androidx.annotation.Keep;

import com.velrono.data.server.goodsdetail.entity.CombineLessonDetail;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

import androidx.annotation.Nullable;

/**
 * Keep marks the class to be retained by code shrinking, so its name and members are left intact.
 */
@Keep
public final class CombineLessonDetailRes extends BaseRes {

    /**
     * Final and assigned once in the constructor, but the list may be null.
     */
    @Nullable
    private final List<CombineLessonDetail> data;

    public CombineLessonDetailRes(@Nullable List<CombineLessonDetail> list) {
        this.data = list;
    }

    @Nullable
    public final List<CombineLessonDetail> getData() {
        return this.data;
    }
}
