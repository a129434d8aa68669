/*
 * Holds one course note as a Gson-mapped, parcelable record, with helpers that classify it by
 * videoType and tag using the companion constants and that scale its stored position.
 */
package com.lorlanex.android.studycenter.data.note

import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class CourseNoteInfo(
        var categoryId: Int,
        var createTime: Long,
        var updateTime: Long,
        var goodsId: Int,
        var hasThumbUp: Int,
        var id: Long,
        var lessonId: Long,
        var lessonName: String?,
        var nickName: String?,
        var position: Long,
        var productId: Int,
        var pschId: Int,
        var schId: Int,
        var snapshotUrl: String?,
        var source: String?,
        var tag: String?,
        @SerializedName("text")
        var content: String?,
        var thumbUpCount:Int,
        var type: String?,
        var videoType: String?,
        var uid: Int,
        var videoResId: Int,
        var secondCategoryId: Int,
        var teacherId:Long
) : Parcelable {

    /**
     * Kotlin == is null-safe here, so a null videoType gives false instead of throwing.
     */
    fun isLiveCourseType() = TYPE_PLAYBACK == videoType

    fun isRecordCourseType() = TYPE_VIDEO == videoType

    /**
     * True when content (mapped from JSON "text") is null or empty.
     */
    fun isOnlyTagCourseNot() = TextUtils.isEmpty(content)

    /**
     * Only the puzzle and important tags get a label; TAG_NONE, null or any other value returns
     * null.
     */
    fun getTagString(): String? = when (tag) {
        TAG_PUZZLE -> "疑问"
        TAG_IMPORTANT -> "重点"
        else -> null
    }

    /**
     * Multiplies by 1000, so a stored position of 12 becomes 12000.
     */
    fun getVideoPosition() = position * 1000

    companion object {
        const val TYPE_PLAYBACK = "TYPE_PLAYBACK"
        const val TYPE_VIDEO = "TYPE_VIDEO"
        const val TAG_IMPORTANT = "TAG_IMPORTANT"
        const val TAG_PUZZLE = "TAG_PUZZLE"
        const val TAG_NONE = "TAG_NONE"
        const val SOURCE_UC = "SOURCE_UC"
        const val SOURCE_AL = "SOURCE_AL"
    }
}
