/*
 * Server response whose data holds the combined lessons; data may be null.
 */
package com.lorlanex.android.studycenter.data.course.product

import androidx.annotation.Keep

import com.lorlanex.android.platform.server.BaseRes

@Keep
class CombineLessonListRes(val data: MutableList<CombineLessonInfo>? = null) : BaseRes()
