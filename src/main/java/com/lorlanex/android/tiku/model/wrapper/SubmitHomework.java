package com.lorlanex.android.tiku.model.wrapper;

/** The answer record of a submitted exercise: the exercise and the user's record of it. */
public class SubmitHomework {
    public long homeworkId;
    public long user_homework_id;
}
