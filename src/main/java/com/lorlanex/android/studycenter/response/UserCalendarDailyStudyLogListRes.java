/*
 * Response wrapper extending BaseRes with a nullable list of UserCalendarDailyStudyLogData,
 * exposed without a setter.
 */
package com.lorlanex.android.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.studycenter.model.UserCalendarDailyStudyLogData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 获取学习日历的数据
 */
public final class UserCalendarDailyStudyLogListRes extends BaseRes {
    @Nullable
    public final List<UserCalendarDailyStudyLogData> getData() {
        return data;
    }

    /**
     * Null when no calendar entries came back.
     */
    @Nullable
    private List<UserCalendarDailyStudyLogData> data;
}
