/*
 * Builds the page list for one message from its content items, showing finished items at once and
 * revealing unfinished ones one at a time. handleDataList sorts the input: finished or loading
 * items go straight to dispatchContent, which wraps each one in a page with its type tag and tells
 * the callback, while the rest wait in pendingQueue. renderNext shows the queue head as
 * currentContent, then a handler message polls every 200 ms. Once that item reports
 * isRenderFinish, it is dropped from the queue and the next one is shown. While an audio page
 * exists, later pages are inserted ahead of it so the audio stays last.
 */
package com.lorlanex.android.studycenter.assistant.ui.adapter

import android.os.Message

import androidx.core.util.Pair

import com.lorlanex.android.ai.adapter.pagemodel.BaseMessagePageModel
import com.lorlanex.android.ai.data.response.message.MessageAbortContent
import com.lorlanex.android.ai.data.response.message.MessageAudioContent
import com.lorlanex.android.ai.data.response.message.MessageHtmlTextContent
import com.lorlanex.android.ai.data.response.message.MessageImageContent
import com.lorlanex.android.ai.data.response.message.MessageLoadingContent
import com.lorlanex.android.ai.data.response.message.MessageTextContent
import com.lorlanex.android.ai.data.response.message.base.BaseMessageContent
import com.lorlanex.android.ai.data.response.message.chat.ChatResponseMessageTextContent
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageFeatureSceneListContent
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageQuestionContent
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageQuestionHeaderContent
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageRoleListContent
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageStudyReportContent
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageStudyReportPathListContent
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageStudyReportStageStudyInfoContent
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageVideoButtonContent
import com.lorlanex.android.studycenter.assistant.data.response.message.feature.MessageChatFeatureContent
import com.lorlanex.android.studycenter.assistant.data.response.message.feature.MessageFeatureButtonContent

import com.yy.android.educommon.log.Logger

import java.util.concurrent.LinkedBlockingQueue

/**
 * 消息内容列表的分页模型，用于处理消息内容的队列管理与逐条渲染。
 */
open class MessageContentItemListPageModel(val callback: PageCallback) : BaseMessagePageModel() {

  /**
   * Unfinished items in arrival order. The head stays here while it is on screen and is removed
   * only by clearCurrent, which is why it is fetched with peek rather than poll.
   */
  private val pendingQueue = LinkedBlockingQueue<BaseMessageContent?>()

  /**
   * The queued item now on screen and waiting for its render to finish; null means renderNext may
   * pick the next head.
   */
  private var currentContent: BaseMessageContent? = null
  /**
   * Set once an audio page is added; while it is non-null, insertItem places new pages ahead of
   * the audio page.
   */
  private var pendingAudioContent: MessageAudioContent? = null

  /**
   * The handler drives the 200 ms render polling in scheduleRender; one is created here only if
   * none is set yet.
   */
  init {
    if (handler == null) {
      handler = PageModelHandler(this)
    }
  }

  /**
   * Adds the audio page only when none is present, so repeated calls don't duplicate it. The page
   * goes in through addPage, not insertItem, so it lands after the pages already there.
   */
  fun setAudioContent(messageAudioContent: MessageAudioContent) {
    indexOfTag(AUDIO_TYPE).let { index ->
      if (index == -1) {
        this.pendingAudioContent = messageAudioContent
        this.addAudio(messageAudioContent)
      }
    }
  }

  private fun addStudyReport(content: MessageStudyReportContent) {
    insertItem(wrapContent(STUDY_REPORT_TYPE, content))
    notifyContentChanged()
  }

  private fun addStudyReportPathList(content: MessageStudyReportPathListContent) {
    insertItem(wrapContent(STUDY_REPORT_PATH_TYPE, content))
    notifyContentChanged()
  }

  private fun addStudyReportStage(content: MessageStudyReportStageStudyInfoContent) {
    insertItem(wrapContent(STUDY_REPORT_STAGE_TYPE, content))
    notifyContentChanged()
  }

  private fun addTextContent(content: MessageTextContent) {
    insertItem(wrapContent(TEXT_TYPE, content))
    notifyContentChanged()
  }


  /**
   * 添加聊天回复文本内容
   */
  private fun addChatResponseText(content: ChatResponseMessageTextContent) {
    insertItem(wrapContent(CHAT_RESPONSE_TEXT_TYPE, content))
    notifyContentChanged()
  }

  /**
   * 添加内容到待处理队列中
   */
  private fun enqueue(content: BaseMessageContent) {
    pendingQueue.add(content)
  }

  private fun addVideoButton(content: MessageVideoButtonContent) {
    insertItem(wrapContent(VIDEO_BUTTON_TYPE, content))
    notifyContentChanged()
  }


  /**
   * Position of the first page whose tag matches, or -1 when none does.
   */
  private fun indexOfTag(tag: Int): Int {
    return pages.indexOfFirst {
      it.first == tag
    }
  }

  /**
   * 获取待处理队列中的下一个内容（但不移除）
   */
  private fun peekNextContent(): BaseMessageContent? {
    return pendingQueue.peek()
  }


  /**
   * 插入列表项到适当位置，处理语音内容的特殊情况
   */
  private fun insertItem(item: Pair<Int?, List<Any>>) {
    // Example: with pages [audio], adding text gives [text, audio]. A second text then finds audio
    // at index 1 and gives [text, text2, audio], so added pages keep their order. With no audio
    // page present, the item is simply appended.
    return if (pendingAudioContent == null) {
      addPage(item)
    } else {
      indexOfTag(AUDIO_TYPE).let { index ->
        if (index != -1) {
          pages.add(index, item)
        } else {
          addPage(item)
        }

      }
    }

  }

  /**
   * Rebuilds the pages from scratch. The audio page is set first so each later page is inserted
   * ahead of it. Elements that are not BaseMessageContent are skipped, and a null or empty list
   * leaves no pages and no audio page.
   */
  fun handleDataList(list: List<Any?>?, audioContent: MessageAudioContent? = null) {
    pages.clear()
    if (!list.isNullOrEmpty()) {
      if (audioContent != null) {
        setAudioContent(audioContent)
      }
      list.forEach {
        val content = it as? BaseMessageContent
        if (content != null) {
          // Finished items and loading placeholders are shown at once; all others wait for the
          // one-at-a-time render.
          if (content.isRenderFinish || content is MessageLoadingContent) {
            dispatchContent(content)
          } else {
            enqueue(content)
          }
        }
      }
    }
    // Starts the render loop only when items are waiting, including any still queued from an
    // earlier call, since the queue is not cleared here.
    if (!pendingQueue.isEmpty()) {
      renderNext()
    }
  }

  /**
   * 根据消息内容类型分发到对应的处理方法
   */
  private fun dispatchContent(content: BaseMessageContent) {
    // A when takes the first matching branch, so an item matching several listed types gets the
    // earliest branch's tag. Each branch adds one page and notifies the callback; anything else is
    // logged and dropped.
    when (content) {
      is ChatResponseMessageTextContent -> {
        addChatResponseText(content)
      }

      is MessageTextContent -> {
        addTextContent(content)
      }

      is MessageHtmlTextContent -> {
        addHtmlText(content)
      }

      is MessageLoadingContent -> {
        addLoading(content)
      }

      is MessageAbortContent -> {
        addAbort(content)
      }

      is MessageQuestionHeaderContent -> {
        addQuestionHeader(content)
      }

      is MessageQuestionContent -> {
        addQuestion(content)
      }

      is MessageImageContent -> {
        addImage(content)
      }

      is MessageChatFeatureContent -> {
        addChatFeature(content)
      }

      is MessageFeatureButtonContent -> {
        addFeatureButton(content)
      }

      is MessageVideoButtonContent -> {
        addVideoButton(content)
      }

      is MessageRoleListContent -> {
        addRoleList(content)
      }

      is MessageStudyReportContent -> {
        addStudyReport(content)
      }

      is MessageStudyReportPathListContent -> {
        addStudyReportPathList(content)
      }

      is MessageStudyReportStageStudyInfoContent -> {
        addStudyReportStage(content)
      }

      is MessageFeatureSceneListContent -> {
        addFeatureSceneList(content)
      }

      else -> {
        onUnsupportedContent(content)
      }
    }
  }

  /**
   * 从待处理队列中取出下一个内容进行渲染
   */
  private fun pollRender() {
    renderNext()
  }

  /**
   * 处理不支持的内容类型，记录日志并清理当前内容
   */
  private fun onUnsupportedContent(o: Any?) {
    Logger.warn(this, "keepon  handleMessage 不支持的类型 $o")
    // Clearing current lets the render loop move past an unsupported queue head instead of waiting
    // on its render finish.
    clearCurrent()
  }

  /**
   * 通知数据变更
   */
  private fun notifyContentChanged() {
    callback.onContentChanged()
  }

  /**
   * 清理当前渲染任务
   */
  private fun clearCurrent() {
    // Marks the item as shown once, removes it from the queue by equality and frees the slot so
    // renderNext takes the next head.
    currentContent?.hasAlreadyRenderOnce = true
    pendingQueue.remove(currentContent)
    currentContent = null
  }

  /**
   * 设置下一次渲染轮询
   */
  private fun scheduleRender() {
    // An inactive callback stops the loop by dropping pending handler messages; the queue keeps
    // its items and nothing here restarts the loop.
    if (!callback.isActive) {
      handler?.removeCallbacksAndMessages(null)
    } else {
      if (pendingQueue.isNotEmpty()) {
        // Message 1 is what handleMessage acts on, and 200 ms is the interval between checks on
        // whether the current item has finished.
        handler!!.sendEmptyMessageDelayed(1, 200)
      } else {
        // Reported on every scheduling pass that finds the queue empty, for example right after
        // the last item is cleared.
        callback.onQueueEmpty()
      }
    }
  }

  /**
   * 渲染下一个消息内容
   */
  private fun renderNext() {
    // Only one queued item is shown at a time; while currentContent is set, this call just
    // reschedules the check.
    if (currentContent == null) {
      currentContent = peekNextContent()
      currentContent?.let {
        dispatchContent(it)
      }
    }
    scheduleRender()
  }

  private fun addAbort(content: MessageAbortContent) {
    insertItem(wrapContent(ABORT_TYPE, content))
    notifyContentChanged()
  }

  private fun addAudio(content: MessageAudioContent?) {
    // Appended directly rather than through insertItem, because insertItem would try to place it
    // ahead of itself.
    addPage(wrapContent(AUDIO_TYPE, content))
    notifyContentChanged()
  }

  private fun addChatFeature(content: MessageChatFeatureContent) {
    insertItem(wrapContent(CHAT_FEATURE_TYPE, content))
    notifyContentChanged()
  }


  private fun addFeatureButton(content: MessageFeatureButtonContent) {
    insertItem(wrapContent(FEATURE_BUTTON_TYPE, content))
    notifyContentChanged()
  }

  private fun addFeatureSceneList(content: MessageFeatureSceneListContent) {
    insertItem(wrapContent(FEATURE_SCENE_LIST_TYPE, content))
    notifyContentChanged()
  }

  private fun addHtmlText(content: MessageHtmlTextContent) {
    insertItem(wrapContent(HTML_TEXT_TYPE, content))
    notifyContentChanged()
  }

  private fun addImage(content: MessageImageContent) {
    insertItem(wrapContent(IMAGE_TYPE, content))
    notifyContentChanged()
  }

  private fun addLoading(content: MessageLoadingContent) {
    insertItem(wrapContent(LOADING_TYPE, content))
    notifyContentChanged()
  }

  private fun addQuestion(content: MessageQuestionContent?) {
    insertItem(wrapContent(QUESTION_TYPE, content))
    notifyContentChanged()
  }

  private fun addQuestionHeader(content: MessageQuestionHeaderContent?) {
    insertItem(wrapContent(QUESTION_HEADER_TYPE, content))
    notifyContentChanged()
  }

  private fun addRoleList(content: MessageRoleListContent) {
    insertItem(wrapContent(ROLE_LIST_TYPE, content))
    notifyContentChanged()
  }

  /**
   * 处理渲染轮询消息：当前内容渲染完成后清理，并继续渲染下一个
   */
  override fun handleMessage(baseMessagePageModel: BaseMessagePageModel, msg: Message) {
    super.handleMessage(baseMessagePageModel, msg)
    // Trace with queue [A, B]: A is shown, and each tick checks A.isRenderFinish, polling again
    // while it is false. Once it is true, A is cleared and B is shown. After B finishes the queue
    // is empty and onQueueEmpty fires.
    if (msg.what == 1) {
      currentContent?.let {
        if (it.isRenderFinish) {
          clearCurrent()
        }
      }
      pollRender()
    }
  }

  companion object {

    /**
     * Page tags stored as each page's first element. They must stay distinct, since indexOfTag
     * finds pages such as the audio page by tag alone.
     */
    const val TEXT_TYPE = 100
    const val IMAGE_TYPE = 101
    const val QUESTION_TYPE = 102
    const val QUESTION_HEADER_TYPE = 103
    const val CHAT_FEATURE_TYPE = 104
    const val FEATURE_BUTTON_TYPE = 111
    const val ROLE_LIST_TYPE = 105
    const val STUDY_REPORT_TYPE = 106
    const val CHAT_RESPONSE_TEXT_TYPE = 107
    const val LOADING_TYPE = 108
    const val ABORT_TYPE = 109
    const val AUDIO_TYPE = 110
    const val HTML_TEXT_TYPE = 120
    const val VIDEO_BUTTON_TYPE = 121
    const val STUDY_REPORT_PATH_TYPE = 122
    const val STUDY_REPORT_STAGE_TYPE = 123
    const val FEATURE_SCENE_LIST_TYPE = 124


  }

  /**
   * Receives change notices from the model; the isActive flag read in scheduleRender comes from
   * MessageCallbackBase.
   */
  interface PageCallback : MessageCallbackBase {
    fun notifyItemChanged(position: Int)
    fun onContentChanged()
    fun onQueueEmpty()
  }


}
