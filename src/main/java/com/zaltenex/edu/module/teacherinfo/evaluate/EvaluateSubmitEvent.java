package com.zaltenex.edu.module.teacherinfo.evaluate;

/**
 * Posted when an evaluation of the course courseId was published.
 */
public class EvaluateSubmitEvent {
    public final int courseId;

    public EvaluateSubmitEvent(int courseId) {
        this.courseId = courseId;
    }
}
