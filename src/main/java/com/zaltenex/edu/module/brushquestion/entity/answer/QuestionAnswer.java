package com.zaltenex.edu.module.brushquestion.entity.answer;

import java.util.List;

/**
 * The user's answer to one in-class question.
 */
public class QuestionAnswer {
    public long questionId;
    public long topicId;
    public int qtype;
    public List<String> optionAnswers;
}
