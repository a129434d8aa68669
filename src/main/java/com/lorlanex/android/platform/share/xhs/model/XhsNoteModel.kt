package com.lorlanex.android.platform.share.xhs.model

/** A Xiaohongshu note to share: title, text and its images (urls or file paths). */
class XhsNoteModel {
    var title: String? = null
    var content: String? = null
    var imageUrl: String? = null
    var imageUrls: List<String>? = null

    /** The images under the names the screens set them by. */
    var images: List<String>?
        get() = imageUrls
        set(value) {
            imageUrls = value
        }

    var imagePaths: List<String>?
        get() = imageUrls
        set(value) {
            imageUrls = value
        }
}
