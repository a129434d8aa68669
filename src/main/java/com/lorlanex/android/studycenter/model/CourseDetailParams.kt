/*
 * Bundles course, goods, lesson, order and paper identifiers plus a local file path into one
 * Parcelable, with the parceling code generated by @Parcelize from the constructor properties.
 */
package com.lorlanex.android.studycenter.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class CourseDetailParams @JvmOverloads constructor(
    var courseId: Int = 0,
    var categoryId: Int = 0,
    var goodsId: Int = 0,
    var productName: String? = null,
    var secondCategoryId: Int = 0,
    var enterPlayLessonId: Long = 0,
    var orderId: Long = 0,
    var paperId: Long = 0,
    var haveUpdateCount: Int = 0, //已更新次数
    var haveFinishCount: Int = 0, //已完成次数
    var updateLessonIds: ArrayList<Int>? = null,
    var lastPlayLessonId: Long = 0L, //最后一次学习的课节id
    var enterPlayResourceId: Long = 0L,
    var localFilePath: String? = null
) : Parcelable
