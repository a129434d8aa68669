package com.lorlanex.android.studycenter.data.note;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a note request: the note taken at a position of a lesson's video, its words and its
 * tag, with the course it belongs to (the fields of CourseNoteInfo that the writer gives).
 */
public class CourseNoteSubmit {
    public int categoryId;
    public int secondCategoryId;
    public int goodsId;
    public long productId;
    public long lessonId;
    public long videoResId;
    /** Seconds into the video. */
    public long position;
    /** CourseNoteInfo.TYPE_VIDEO or TYPE_PLAYBACK. */
    public String videoType;
    /** CourseNoteInfo.TAG_IMPORTANT, TAG_PUZZLE or TAG_NONE. */
    public String tag;
    @SerializedName("text")
    public String content;
}
