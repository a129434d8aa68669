/*
 * Maps a note-list response onto BaseRes; data and its dataList are both nullable and need
 * separate checks.
 */
package com.lorlanex.android.studycenter.data.note

import androidx.annotation.Keep
import com.lorlanex.android.platform.server.BaseRes

@Keep
data class CourseNoteListResWithTotal(
    val data: CourseNoteListResInfo?

) : BaseRes() {

    @Keep
    data class CourseNoteListResInfo(
        val dataList:List<CourseNoteInfo>?
    )
}
