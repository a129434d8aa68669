package com.lorlanex.android.tiku.model;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.storage.bean.ChapterOrPaperExerciseRecord;
import com.lorlanex.android.tiku.utils.UserHelper;

import java.util.List;
import java.util.Map;

/** Where the user left a chapter exercise: the page, the question count and the answers so far. */
public class ChapterHomeworkRecord extends HomeworkRecord {
    /** Record type of a chapter exercise in ChapterOrPaperExerciseRecord. */
    public static final int TYPE_CHAPTER = 0;

    public long chapterId;
    public int totalCount;

    public ChapterHomeworkRecord(long chapterId, long boxId, long techId, int index, int totalCount,
                                 Map<Long, List<QuestionWrapper.Answer>> questionAnswerMap) {
        super(boxId, techId, index, null, questionAnswerMap);
        this.chapterId = chapterId;
        this.totalCount = totalCount;
    }

    @Nullable
    public static ChapterHomeworkRecord fromJson(String json) {
        try {
            return new Gson().fromJson(json, ChapterHomeworkRecord.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether this is the record of the given chapter. */
    public boolean hasRecord(long chapterId) {
        return this.chapterId == chapterId;
    }

    /** The stored row with this record's JSON; a new row for the current user when there is none. */
    public ChapterOrPaperExerciseRecord getChapterExerciseRecordLocal(ChapterOrPaperExerciseRecord dbRecord) {
        if (dbRecord == null) {
            dbRecord = new ChapterOrPaperExerciseRecord();
            dbRecord.setBoxId(boxId);
            dbRecord.setUid(UserHelper.getUserId());
            dbRecord.setType(TYPE_CHAPTER);
            dbRecord.setChapterIdOrPaperId(chapterId);
        }
        dbRecord.setRecordJson(toString());
        return dbRecord;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
