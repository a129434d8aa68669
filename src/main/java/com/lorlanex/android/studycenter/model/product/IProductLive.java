/*
 * Contract for a live lesson: start and end times, the room, a reminder key built from an id, and
 * a list of child nodes. DefaultImpls gives a static isProductLiveType that implementers can call.
 */
package com.lorlanex.android.studycenter.model.product;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IProductLive extends IProductLesson {

    /**
     * Typed as List<?>, so callers must cast the elements themselves.
     */
    @Nullable
    List<?> getChildNodeListForLive();

    /**
     * 直播结束时间
     */
    long getEndTimeForLive();

    @NonNull
    IProductLiveRoom getLiveRoom();

    @NonNull
    String getLocalLiveRemindKey(long id);

    /**
     * 直播开始时间
     */
    long getStartTimeForLive();

    boolean hasPlayBackListForLive();

    boolean isFinishLessonForLesson();

    boolean isProductLiveType();

    void setChildNodeListForLive(@Nullable List<?> childNodeList);

    /**
     * 默认方法的实现
     */
    public final static class DefaultImpls {
        /**
         * Returns true whatever the argument.
         */
        public static boolean isProductLiveType(@NonNull IProductLive live) {
            return true;
        }
    }
}
