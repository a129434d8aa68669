/*
 * Wraps the single teacher that MainTeacherViewHolder shows with an avatar and an introduction.
 */
package com.zaltenex.edu.module.teacherinfo.detail.adapter

import com.zaltenex.edu.component.lessoninfo.LiveLessonInfo

data class ClassMainTeacherModel(var teacher: LiveLessonInfo.TeacherInfo)
