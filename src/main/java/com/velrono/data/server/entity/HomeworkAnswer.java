package com.velrono.data.server.entity;

import java.util.List;

/** The user's answer to one topic. */
public class HomeworkAnswer {
    public long questionId;
    public long topicId;
    public List<String> answer;
}
