/*
 * Contract for a recorded lesson that is both a lesson and playable, adding duration, enable
 * status, resource id, an update flag and an expected publish time. It inherits the ITEM_ENABLE
 * constants from IProductLesson.
 */
package com.lorlanex.android.studycenter.model.product;

import com.velrono.data.server.studycenter.preclass.PreClassExerciseInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IProductRecord extends IProductLesson, IProductPlay {

    @Nullable
    PreClassExerciseInfo getCSProPreClassExerciseInfo();

    long getDurationForRecord();

    int getEnableStatusForRecord();

    /**
     * Boxed Long, so null can stand for no expected publish time.
     */
    @Nullable
    Long getExpectPublishTimeForRecord();

    long getResourceIdForRecord();

    boolean isNotUpdateForRecord();

    boolean isProductRecordType();

    /**
     * 默认方法的实现
     */
    public final static class DefaultImpls {
        /**
         * Returns true whatever the argument, just as IProductLive's helper does.
         */
        public static boolean isProductRecordType(@NonNull IProductRecord record) {
            return true;
        }
    }
}
