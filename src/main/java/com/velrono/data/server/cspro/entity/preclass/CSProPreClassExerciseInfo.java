package com.velrono.data.server.cspro.entity.preclass;

import java.util.List;

/** The in-class test of a video task: its questions. */
public class CSProPreClassExerciseInfo {

    private List<Long> preClassQuestionIdList;

    public List<Long> getPreClassQuestionIdList() {
        return preClassQuestionIdList;
    }
}
