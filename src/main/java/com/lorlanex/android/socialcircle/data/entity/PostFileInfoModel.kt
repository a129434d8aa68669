package com.lorlanex.android.socialcircle.data.entity

/** A file of a post: a recording, an audio, a video or another file. */
class PostFileInfoModel {
	var fileType = TYPE_FILE
	/** How many more files the post has than the list shows ("+2"). */
	var totalCountStr: String? = null

	fun isRecordFile() = fileType == TYPE_RECORD

	fun isAudioFile() = fileType == TYPE_AUDIO

	fun isVideoFile() = fileType == TYPE_VIDEO

	companion object {
		const val TYPE_FILE = 0
		const val TYPE_RECORD = 1
		const val TYPE_AUDIO = 2
		const val TYPE_VIDEO = 3
	}
}
