/*
 * A plain holder that maps one-to-one onto a row of the exercise-record table. The DAO fills it
 * from a cursor and reads its getters to build the row it writes.
 */
package com.lorlanex.android.tiku.storage.bean;

/** An unfinished chapter exercise or paper of the user, kept to resume it: its state as JSON. */
public class ChapterOrPaperExerciseRecord {
    /**
     * Null until ChapterOrPaperExerciseRecordDao.save stores the record and sets this to the row
     * id; delete skips a record while it is still null.
     */
    private Long id;
    private long uid;
    private long boxId;
    private int type;
    private long chapterIdOrPaperId;
    private int exerciseMode;
    /**
     * Goes into the RECORD_JSON column, which is the only nullable column, so a record can be
     * saved without any state.
     */
    private String recordJson;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getBoxId() {
        return boxId;
    }

    public void setBoxId(long boxId) {
        this.boxId = boxId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getChapterIdOrPaperId() {
        return chapterIdOrPaperId;
    }

    public void setChapterIdOrPaperId(long chapterIdOrPaperId) {
        this.chapterIdOrPaperId = chapterIdOrPaperId;
    }

    public int getExerciseMode() {
        return exerciseMode;
    }

    public void setExerciseMode(int exerciseMode) {
        this.exerciseMode = exerciseMode;
    }

    public String getRecordJson() {
        return recordJson;
    }

    public void setRecordJson(String recordJson) {
        this.recordJson = recordJson;
    }

    /** The row id, or 0 for a record not stored yet. */
    public long safeId() {
        // Unboxes without risk, so an unsaved record gives 0 instead of a NullPointerException.
        return id == null ? 0 : id;
    }

}
