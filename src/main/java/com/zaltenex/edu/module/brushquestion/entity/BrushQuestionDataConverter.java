package com.zaltenex.edu.module.brushquestion.entity;

import com.google.gson.Gson;
import com.zaltenex.edu.module.brushquestion.entity.answer.QuestionAnswer;

import java.util.Collections;

/**
 * The answer as the live service takes it: a JSON list of the question's answers.
 */
public final class BrushQuestionDataConverter {

    private BrushQuestionDataConverter() {
    }

    public static String questionWrapperToJson(QuestionAnswer answer) {
        return new Gson().toJson(Collections.singletonList(answer));
    }
}
