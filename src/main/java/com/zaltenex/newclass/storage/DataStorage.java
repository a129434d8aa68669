package com.zaltenex.newclass.storage;

import com.velrono.data.server.entity.Course;

/** The app's local storages: the course storage of the user's cached courses. */
public final class DataStorage {
    private static final DataStorage INSTANCE = new DataStorage();
    private final CourseStorage courseStorage = new CourseStorage();

    private DataStorage() {
    }

    public static DataStorage getInstance() {
        return INSTANCE;
    }

    public CourseStorage getCourseStorage() {
        return courseStorage;
    }

    /** The user's cached courses. No screen of this program caches one, so none is found. */
    public static final class CourseStorage {

        public Course getCourse(int courseId, long userId) {
            return null;
        }
    }
}
