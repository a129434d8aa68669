package com.velrono.data.server.entity;

import java.util.List;

/** A question of a homework or paper, with its topics and the user's answers. */
public class Homework {
    public long id;
    public long userHomeworkId;
    public String userHomeworkIdStr;
    public List<Topic> topicList;

    public static class Topic {
    }
}
