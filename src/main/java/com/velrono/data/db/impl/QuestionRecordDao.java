package com.velrono.data.db.impl;

import com.velrono.data.db.entity.DBQuestionRecord;

import qh.l_2;
import qh.m_2;

/**
 * Records are found either by questionId or by a string key, always scoped by types and userId.
 */
public interface QuestionRecordDao {

    @m_2
    DBQuestionRecord queryRecord(int types, long userId, long questionId);

    @m_2
    DBQuestionRecord queryRecordByKey(int types, long userId, @l_2 String key);

    void saveRecord(long userId, @l_2 DBQuestionRecord record, @l_2 String key);

    boolean updateRecord(long userId, @l_2 DBQuestionRecord record, @l_2 String key);
}
