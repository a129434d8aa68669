package com.velrono.data.models;

import com.velrono.data.server.entity.LessonDetail;

import java.util.HashMap;
import java.util.List;

/** A lesson with the homework question ids of each paragraph. */
public class LearnSummaryModel {
    public LessonDetail lessonDetail;
    public HashMap<String, List<Long>> paragraphHomeworkIds;
}
