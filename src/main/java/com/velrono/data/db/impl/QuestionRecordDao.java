/*
 * Declares user-scoped storage for question records: lookup by type and question id or by string
 * key, a save, and an update that reports success as a boolean.
 */
package com.velrono.data.db.impl;

import com.velrono.data.db.entity.DBQuestionRecord;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface QuestionRecordDao {

    @Nullable
    DBQuestionRecord queryRecord(int types, long userId, long questionId);

    @Nullable
    DBQuestionRecord queryRecordByKey(int types, long userId, @NotNull String key);

    void saveRecord(long userId, @NotNull DBQuestionRecord record, @NotNull String key);

    boolean updateRecord(long userId, @NotNull DBQuestionRecord record, @NotNull String key);
}
