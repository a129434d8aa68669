/*
 * Server response whose payload is a single LessonResourceFile, passed in when built or set later.
 * The payload is nullable, so callers must handle a response that carries none.
 */
package com.lorlanex.android.studycenter.model.cspro;

import androidx.annotation.Keep;

import com.velrono.data.courseschedule.entity.LessonResourceFile;
import com.lorlanex.android.platform.server.BaseRes;

import androidx.annotation.Nullable;

@Keep
public final class CSProV7StudyGuideRes extends BaseRes {

    @Nullable
    private LessonResourceFile data;

    public CSProV7StudyGuideRes(@Nullable LessonResourceFile data) {
        this.data = data;
    }

    @Nullable
    public final LessonResourceFile getData() {
        return this.data;
    }

    public final void setData(@Nullable LessonResourceFile lessonResourceFile) {
        this.data = lessonResourceFile;
    }
}
