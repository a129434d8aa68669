/*
 * Response wrapper extending BaseRes with a nullable list of LastUserVideoLogByLessonIdsData;
 * @Keep keeps its class and field names through shrinking.
 */
package com.lorlanex.android.studycenter.response;

import androidx.annotation.Keep;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.studycenter.model.LastUserVideoLogByLessonIdsData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class LastUserVideoLogByLessonIdsRes extends BaseRes {

    @Nullable
    public final List<LastUserVideoLogByLessonIdsData> getData() {
        return data;
    }

    /**
     * The getter returns this same list instance, so changes made through it show here.
     */
    @Nullable
    private List<LastUserVideoLogByLessonIdsData> data;
}
