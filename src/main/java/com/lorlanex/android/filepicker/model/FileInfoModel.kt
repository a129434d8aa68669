/*
 * Describes one picked or uploaded file for a draggable list, with flags, a display size string
 * and an icon resource all derived from fileType. Type checks are exact, case-sensitive string
 * matches, so "JPG" matches none of them.
 */
package com.lorlanex.android.filepicker.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.drake.brv.item.ItemDrag
import com.lorlanex.android.filepicker.R
import kotlinx.android.parcel.Parcelize

/**
 * fileSizeStr switches to MB above 100 * 1024 * 1.024 = 104857.6 bytes: 2,097,152 gives "2.0MB"
 * and 51,200 gives "50.0KB". String.format uses the default locale, so the decimal separator can
 * vary.
 */
@Parcelize
@Keep
class FileInfoModel @JvmOverloads constructor(override var itemOrientationDrag: Int = 12) :
    ItemDrag, Parcelable {
    //文件路径
    var path = ""

    //文件大小
    var size: Long = 0

    //文件大小
    var fileSize: Long = 0

    //文件类型
    var mineType: String = ""

    //文件id
    var fileId = ""

    //文件名称
    var fileName = ""

    //文件后缀
    var fileType = ""

    //文件网络地址
    var fileUrl = ""

    //是否是音频
    val isAudioFile: Boolean
        get() = fileType == "mp3" || fileType == "wav" || fileType == "flac"

    //是否是图片
    val isImageFile: Boolean
        get() = fileType == "jpg" || fileType == "jpeg" || fileType == "png" || fileType == "webp"

    //是否是文件
    val isFileFile: Boolean
        get() = fileType == "docx" || fileType == "doc" || fileType == "txt" || fileType == "pdf"

    //获取文件大小字符串
    val fileSizeStr: String
        get() = if (fileSize > 100 * 1024 * 1.024) String.format(
            "%.1f",
            fileSize / (1024 * 1024f)
        ) + "MB" else String.format(
            "%.1f", fileSize / 1024f
        ) + "KB"

    val fileIconId: Int
        get() {
            // Only doc, docx and pdf map to drawables; every other type, including an empty one,
            // returns 0.
            return when (fileType) {
                "doc" -> R.drawable.ic_file_word
                "docx" -> R.drawable.ic_file_word
                "pdf" -> R.drawable.ic_file_pdf
                else -> 0
            }
        }

    override fun toString(): String {
        return "PostFileInfoModel(path='$path', fileSize=$fileSize fileType=$fileType"
    }

}
