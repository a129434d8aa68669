/*
 * A Parcelable bundle of ids, names and flags for a chapter practice, passed between screens.
 * Every field is public and also has a plain getter and setter. The parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, with each boolean stored as the int 1 or
 * 0. CREATOR rebuilds an instance through that constructor. A new field must be added at the same
 * position in both methods.
 */
package com.lorlanex.android.tiku.ui.chapterexercise.model;

import android.os.Parcel;
import android.os.Parcelable;

/** What a chapter practice works on (book, box, chapter, section or knowledge point), handed between screens. */
public class ChapterExerciseParams implements Parcelable {
    public int objType;
    public boolean redo;
    public long objId;
    public long chapterId;
    public String chapterName;
    public long sectionId;
    public String sectionName;
    public long knowledgeId;
    public String knowledgeName;
    public int categoryId;
    public long bookId;
    public long boxId;
    public int recordType;
    public boolean redoRequired;
    public long materialId;
    public long nodeId;
    public int type;
    public String parentSectionName;

    /**
     * The no-argument constructor leaves ids at 0, flags false and names null until they are set.
     */
    public ChapterExerciseParams() {
    }

    /**
     * The reads must mirror writeToParcel field by field. A field moved in one method but not the
     * other shifts every later value; for example, an int would be read where a long was written.
     */
    protected ChapterExerciseParams(Parcel in) {
        objType = in.readInt();
        // Only the value 1 reads as true; writeToParcel writes 1 for true and 0 for false.
        redo = in.readInt() == 1;
        objId = in.readLong();
        chapterId = in.readLong();
        // readString returns null where null was written, so the names can be null after a round
        // trip.
        chapterName = in.readString();
        sectionId = in.readLong();
        sectionName = in.readString();
        knowledgeId = in.readLong();
        knowledgeName = in.readString();
        categoryId = in.readInt();
        bookId = in.readLong();
        boxId = in.readLong();
        recordType = in.readInt();
        redoRequired = in.readInt() == 1;
        materialId = in.readLong();
        nodeId = in.readLong();
        type = in.readInt();
        parentSectionName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(objType);
        // Booleans are written as ints, 1 for true and 0 for false.
        dest.writeInt(redo ? 1 : 0);
        dest.writeLong(objId);
        dest.writeLong(chapterId);
        // writeString accepts null, so an unset name arrives as null.
        dest.writeString(chapterName);
        dest.writeLong(sectionId);
        dest.writeString(sectionName);
        dest.writeLong(knowledgeId);
        dest.writeString(knowledgeName);
        // categoryId is an int while the other ids are longs, so it uses writeInt here and readInt
        // in the constructor.
        dest.writeInt(categoryId);
        dest.writeLong(bookId);
        dest.writeLong(boxId);
        dest.writeInt(recordType);
        dest.writeInt(redoRequired ? 1 : 0);
        dest.writeLong(materialId);
        dest.writeLong(nodeId);
        dest.writeInt(type);
        dest.writeString(parentSectionName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to unparcel the class, so both its
     * name and its public static final form are required.
     */
    public static final Creator<ChapterExerciseParams> CREATOR = new Creator<ChapterExerciseParams>() {
        @Override
        public ChapterExerciseParams createFromParcel(Parcel in) {
            return new ChapterExerciseParams(in);
        }

        @Override
        public ChapterExerciseParams[] newArray(int size) {
            return new ChapterExerciseParams[size];
        }
    };

    public int getObjType() {
        return objType;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public boolean isRedo() {
        return redo;
    }

    public void setRedo(boolean redo) {
        this.redo = redo;
    }

    public long getObjId() {
        return objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public long getSectionId() {
        return sectionId;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public long getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(long knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public long getBoxId() {
        return boxId;
    }

    public void setBoxId(long boxId) {
        this.boxId = boxId;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public boolean isRedoRequired() {
        return redoRequired;
    }

    public void setRedoRequired(boolean redoRequired) {
        this.redoRequired = redoRequired;
    }

    public long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getParentSectionName() {
        return parentSectionName;
    }

    public void setParentSectionName(String parentSectionName) {
        this.parentSectionName = parentSectionName;
    }
}
