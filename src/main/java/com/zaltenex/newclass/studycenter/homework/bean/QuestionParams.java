package com.zaltenex.newclass.studycenter.homework.bean;

/** The parameters of a question set handed in to the study center. */
public class QuestionParams {

    /** Where the questions were done: the source type the set was opened with. */
    public static Integer getDoneSourceBySource(int sourceType) {
        return sourceType;
    }
}
