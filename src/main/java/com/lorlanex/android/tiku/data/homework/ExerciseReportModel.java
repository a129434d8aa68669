package com.lorlanex.android.tiku.data.homework;

import com.lorlanex.android.tiku.model.wrapper.Homework;
import com.lorlanex.android.tiku.model.wrapper.HomeworkAnswer;

/** An exercise and the user's checked answers to it, or why they could not be had. */
public class ExerciseReportModel {
    public HomeworkAnswer homeworkAnswer;
    public Homework homeinfo;
    public Throwable exception;

    public ExerciseReportModel(HomeworkAnswer homeworkAnswer, Homework homeinfo) {
        this.homeworkAnswer = homeworkAnswer;
        this.homeinfo = homeinfo;
    }

    public HomeworkAnswer getHomeworkAnswer() {
        return homeworkAnswer;
    }

    public Homework getHomeinfo() {
        return homeinfo;
    }

    public boolean isSuccessful() {
        return exception == null && homeworkAnswer != null && homeinfo != null;
    }
}
