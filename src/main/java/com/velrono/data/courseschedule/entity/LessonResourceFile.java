package com.velrono.data.courseschedule.entity;

/** A file of a lesson (the study guide's document). */
public class LessonResourceFile {
}
