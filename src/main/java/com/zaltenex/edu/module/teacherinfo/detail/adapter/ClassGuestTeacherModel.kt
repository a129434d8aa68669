/*
 * Wraps the guest-teacher list that GuestTeacherViewHolder shows as a horizontal row.
 */
package com.zaltenex.edu.module.teacherinfo.detail.adapter

import com.zaltenex.edu.component.lessoninfo.LiveLessonInfo

data class ClassGuestTeacherModel(var teacherList: List<LiveLessonInfo.TeacherInfo>)
