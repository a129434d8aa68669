/*
 * Holds a list of guest teachers, in the same shape as ClassGuestTeacherModel.
 */
package com.zaltenex.edu.module.teacherinfo.detail.adapter

import com.zaltenex.edu.component.lessoninfo.LiveLessonInfo

data class GuestTeacherInfoModel(var teacherList: List<LiveLessonInfo.TeacherInfo>)
