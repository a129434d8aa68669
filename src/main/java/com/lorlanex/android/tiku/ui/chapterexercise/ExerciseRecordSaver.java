/*
 * Moves a pending exercise record kept in AppPrefs into the DAO store as a
 * ChapterOrPaperExerciseRecord for the current user. Once saved, the prefs entry is cleared, so a
 * repeated call finds nothing to save. Chapter records are stored with type 0. Paper records keep
 * the caller's type and the record's exercise mode.
 */
package com.lorlanex.android.tiku.ui.chapterexercise;

import android.content.Context;

import com.lorlanex.android.tiku.model.ChapterHomeworkRecord;
import com.lorlanex.android.tiku.model.PaperExerciseRecord;
import com.lorlanex.android.tiku.storage.ChapterOrPaperExerciseRecordDao;
import com.lorlanex.android.tiku.storage.bean.ChapterOrPaperExerciseRecord;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.utils.UserHelper;

public class ExerciseRecordSaver {

    public static void saveChapterRecord(Context context, long boxId) {
        // A null context makes this a no-op.
        if (context == null) {
            return;
        }

        ChapterHomeworkRecord homeworkRecord = AppPrefs.getChapterHomeworkRecord(context, boxId);
        // With no stored record, or a chapterId of 0 or below, nothing is saved and the prefs
        // entry is left as it is.
        if(homeworkRecord == null || homeworkRecord.chapterId <= 0) {
            return;
        }

        ChapterOrPaperExerciseRecord record = new ChapterOrPaperExerciseRecord();
        record.setUid(UserHelper.getUserId());
        record.setBoxId(boxId);
        record.setChapterIdOrPaperId(homeworkRecord.chapterId);
        // Type 0 marks a chapter record; paper records use the type their caller passes.
        record.setType(0);
        // The stored JSON is whatever the prefs record's toString produces.
        record.setRecordJson(homeworkRecord.toString());
        ChapterOrPaperExerciseRecordDao.getInstance().saveRecord(record);
        // Cleared only after saveRecord returns, so the pending record is not dropped before it is
        // written.
        AppPrefs.clearChapterHomeworkRecord(context, boxId);
    }

    public static void savePaperRecord(Context context, long boxId, int type) {
        // The prefs record is looked up by both box id and type, so each type keeps its own
        // pending record per box.
        PaperExerciseRecord paperRecord = AppPrefs.getExerciseRecord(context, boxId, type);
        if(paperRecord != null) {
            ChapterOrPaperExerciseRecord record = new ChapterOrPaperExerciseRecord();
            record.setUid(UserHelper.getUserId());
            record.setBoxId(boxId);
            record.setChapterIdOrPaperId(paperRecord.paperId);
            record.setType(type);
            record.setRecordJson(paperRecord.toString());
            record.setExerciseMode(paperRecord.exerciseMode);
            ChapterOrPaperExerciseRecordDao.getInstance().saveRecord(record);
            AppPrefs.clearExerciseRecord(context, boxId, type);
        }
    }
}
