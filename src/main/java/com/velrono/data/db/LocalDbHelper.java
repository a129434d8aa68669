package com.velrono.data.db;

import com.velrono.data.db.entity.DBEBook;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.server.entity.Homework;

import java.util.List;

/** What the data layer keeps on the device for the signed-in user. */
public interface LocalDbHelper {

    /** Replaces the user's stored goods with these. */
    void saveUserGoods(List<DBUserGoods> goods, long userId);

    void saveLessons(List<DBLesson> lessons, int classify, int courseType, int moduleId, long userId);

    /** The server's lessons with what the device keeps of each (row id, download path, pre-study mark). */
    List<DBLesson> mergeLessons(List<DBLesson> lessons, int classify, long userId, int type);

    DBLesson getLesson(long lessonId, long userId);

    void saveHomework(Homework homework, long userId, long key);

    void saveEBooks(List<DBEBook> books, long userId);
}
