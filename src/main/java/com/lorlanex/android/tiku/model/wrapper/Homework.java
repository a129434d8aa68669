package com.lorlanex.android.tiku.model.wrapper;

import com.lorlanex.android.tiku.model.Question;

import java.util.List;

/**
 * A built exercise (chapter, daily or wrong-question practice): its id and name, and its questions.
 */
public class Homework {

    public ExerciseInfo exerciseInfo;

    public List<Question> questionList;

    public static class ExerciseInfo {
        public long id;
        public String name;
    }
}
