package com.zaltenex.newclass.mall.goodsdetail.courseschedule.adapter

import com.velrono.data.courseschedule.entity.ScheduleLesson
import scheduletree.ScheduleNode

/** A lesson row of the trial lessons' catalog: its index in its course and its place in the list. */
class CourseScheduleItem(
    val lesson: ScheduleLesson,
    val lessonIndex: Int,
    val courseId: Int,
    val courseName: String?,
    val position: Int
) : ScheduleNode(lesson.name) {
    var selected = false
}
