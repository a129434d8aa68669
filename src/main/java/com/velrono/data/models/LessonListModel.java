package com.velrono.data.models;

import com.velrono.data.db.entity.DBLesson;

import java.util.List;

/** The lessons of one kind: type 1 the current ones, 0 the older ones. */
public class LessonListModel {
    private int type;
    private List<DBLesson> lessons;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<DBLesson> getLessons() {
        return lessons;
    }

    public void setLessons(List<DBLesson> lessons) {
        this.lessons = lessons;
    }
}
