/*
 * Response wrapper extending BaseRes whose nullable payload holds two flags, one for new
 * answer-question records and one for new material-file records. The outer setter replaces the
 * whole payload object, and the nested holder is plain and mutable.
 */
package com.lorlanex.android.studycenter.response;

import androidx.annotation.Keep;

import com.lorlanex.android.platform.server.BaseRes;

import org.jetbrains.annotations.Nullable;

/**
 * 首页红点提示接口
 */
@Keep
public final class CSProHomeRedTipsRes extends BaseRes {
    @Nullable
    public final CSProHomeRedTipsData getData() {
        return data;
    }

    public final void setData(@Nullable CSProHomeRedTipsData data) {
        this.data = data;
    }

    /**
     * Null until set or filled from the response; getData hands it back unchanged.
     */
    private @Nullable CSProHomeRedTipsData data;

    /**
     * Static nested, so it can be created without an outer instance; both flags default to false
     * until set.
     */
    public static final class CSProHomeRedTipsData {
        /**
         * The field keeps the is prefix, while the accessors follow isX and setX naming, so
         * property-based and field-based mapping see different names.
         */
        private boolean isNewRecordUpdateForAnswerQuestion;
        private boolean isNewRecordUpdateForMaterialFile;

        public final boolean isNewRecordUpdateForAnswerQuestion() {
            return this.isNewRecordUpdateForAnswerQuestion;
        }

        public final void setNewRecordUpdateForAnswerQuestion(boolean isNewRecordUpdateForAnswerQuestion) {
            this.isNewRecordUpdateForAnswerQuestion = isNewRecordUpdateForAnswerQuestion;
        }

        public final boolean isNewRecordUpdateForMaterialFile() {
            return this.isNewRecordUpdateForMaterialFile;
        }

        public final void setNewRecordUpdateForMaterialFile(boolean isNewRecordUpdateForMaterialFile) {
            this.isNewRecordUpdateForMaterialFile = isNewRecordUpdateForMaterialFile;
        }
    }
}
