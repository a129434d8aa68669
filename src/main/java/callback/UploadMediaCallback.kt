package callback

import com.lorlanex.android.tiku.question.model.BaseQuestion
import com.lorlanex.android.tiku.question.model.BaseTopic
import media.MediaItem
import media.UploadInfo

/** Where a question page's answer media go: a tap on one, and the uploads kept by key. */
interface UploadMediaCallback {
    fun onMediaClick(questionInfo: BaseQuestion, topic: BaseTopic, imageEntity: MediaItem)
    fun putUploadInfo(key: String, info: UploadInfo)
    fun getUploadInfo(key: String): UploadInfo?
}
