package com.zaltenex.newclass.studycenter.homework.bean;

/** What a handed-in question set tells the study center ("study_center_homework_submit"). */
public class QuestionPostInfo {
    public int sourceType;
}
