/*
 * Mutable holder for the fields of one streamed chat request; constructor fields default to null
 * or 0, so callers set only what their scene needs.
 */
package com.lorlanex.android.studycenter.assistant.ui.presenter

class ChatByStreamParams(
    var content:String? = null,
    var pathId: Long = 0,
    var resourceId: Long = 0,
    var questionId: Long = 0,
    var classId: Long = 0,
    var planId: Long = 0,
    var audioTag: String? = null,
    var selectText: String? = null,
    var figureId:Int? = null,
    var tag: String? = null,
    var reason: String?= null,
) {
    var sceneId: Long = 0
    var lessonId: Long = 0
    var chapterId: Long = 0
    var knowledgeId: Long = 0
    var goodsId: Long = 0
    var chatType: Int = 0
    var quoteContent: String? = null
    /** The scene's label that the input starts with ("题目答疑: "); it is not sent. */
    var sceneNamePreviewTag: String? = null

    /**
     * Prints only content, pathId, resourceId, audioTag and selectText, so ids such as classId and
     * the quote content never appear in this string.
     */
    override fun toString(): String {
        return "ChatByStreamParams(content=$content, pathId=$pathId, resourceId=$resourceId, " +
                "audioTag=$audioTag selectText=$selectText)"
    }
}
