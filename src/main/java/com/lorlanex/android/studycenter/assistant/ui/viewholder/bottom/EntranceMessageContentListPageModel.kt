/*
 * Shows queued assistant messages one at a time as a bottom entrance bubble, moving to the next
 * one on a timed check. loadMessages builds each bean's bubble text, queues the beans that have
 * content and starts scheduleRenderCheck. That method peeks the head of pendingQueue, dispatches
 * it into a typed page and posts a what=1 handler message. On each tick, handleMessage finishes
 * the current message once it reports isRenderFinish, which clears pages and removes it from the
 * queue, then schedules again so the next head is shown. Render progress from item binding comes
 * back through renderCallback, and every list change is reported to the EntranceMessageCallback.
 */
package com.lorlanex.android.studycenter.assistant.ui.viewholder.bottom

import android.content.Context
import android.os.Message
import android.text.TextUtils
import androidx.core.util.Pair
import com.lorlanex.android.ai.adapter.pagemodel.BaseMessagePageModel
import com.lorlanex.android.ai.data.response.message.BottomEntranceMessageTextContent
import com.lorlanex.android.ai.data.response.message.ChatMessage
import com.lorlanex.android.ai.data.response.message.MessageHtmlTextContent
import com.lorlanex.android.ai.data.response.message.MessageImageContent
import com.lorlanex.android.ai.data.response.message.MessageTextContent
import com.lorlanex.android.ai.data.response.message.base.BaseMessageContent
import com.lorlanex.android.ai.data.response.message.item.MessageContentBean
import com.lorlanex.android.studycenter.assistant.ui.adapter.MessageItemBinder
import com.lorlanex.android.studycenter.assistant.ui.adapter.MessageListPageModel
import com.yy.android.educommon.log.Logger
import java.util.concurrent.LinkedBlockingQueue

class EntranceMessageContentListPageModel(
    val context: Context,
    val callback: EntranceMessageCallback
) : BaseMessagePageModel() {
    /**
     * Holds messages waiting to be shown. The head is only peeked when it is displayed and is
     * removed in finishCurrentMessage, so the message on screen stays queued and sendRenderCheck
     * keeps posting ticks until it finishes.
     */
    private val pendingQueue = LinkedBlockingQueue<ChatMessage>()

    /**
     * 当前正在处理的消息
     */
    private var currentMessage: ChatMessage? = null

    /**
     * Receives list-change notifications for the host view. Its isActive flag decides in
     * sendRenderCheck whether render checks keep being posted.
     */
    interface EntranceMessageCallback : MessageListPageModel.MessageCallbackBase {
        fun onCurrentMessageFinished()
        fun onItemInserted(position: Int)
        fun notifyItemChanged(position: Int)
        fun notifyItemChanged(position: Int, changeEvent: Any)
        fun onClearAll()
        fun onScrollToItem(position: Int)
    }

    /**
     * Carries progress from MessageItemBinder for BaseMessageContent items: unhandled content ends
     * the current message at once, and a finished render refreshes the last page.
     */
    private val renderCallback = object : MessageItemBinder.MessageCallback {
        override fun onUnhandled(messageContent: BaseMessageContent) {
            handleUnsupported(messageContent)
        }

        override fun onFinished() {
            notifyLastItemChanged()
        }

        override fun notifyItemChanged(position: Int) {
            this@EntranceMessageContentListPageModel.notifyItemChanged(position)
        }
    }

    companion object {
        /**
         * Page type ids passed to createPage; each messageType's show method picks one, and
         * unknown messageType strings fall back to TYPE_GENERIC.
         */
        const val TYPE_WELCOME: Int = 2 //欢迎语
        const val TYPE_PLAN_SETTING: Int = 3 //学习计划设置完成
        const val TYPE_HOLIDAY: Int = 4 //节日文案
        const val TYPE_COURSE_UPDATE: Int = 5 // 课程更新推荐语
        const val TYPE_FREQUENCY_QUESTION: Int = 6 // 高频问题引导组件
        const val TYPE_GREETING: Int = 11 // 问候语
        const val TYPE_ACHIEVEMENT: Int = 12 // 成就类文案
        const val TYPE_BASE_STAGE_END: Int = 13 // 基础阶段结束提示
        const val TYPE_RESERVED: Int = 14
        const val TYPE_GENERIC: Int = 15 // 通用消息
    }

    /**
     * Installs a PageModelHandler bound to this model only when none is set; while the handler is
     * null, sendRenderCheck posts nothing and the queue never advances.
     */
    init {
        if (handler == null) {
            handler = PageModelHandler(this).also { handler = it }
        }
    }


    /**
     * 生成底部入口气泡文本并设置到 bottomEntranceMessageContent
     *
     * 处理逻辑：
     * 如果有 introduction，以 html 形式使用 introduction 作为气泡文本
     * 否则拼接内容列表中的文本、html 文本与图片占位，不支持的类型记录日志后跳过
     * 最后去掉换行与 <br/>
     *
     * @param bean   消息内容 Bean
     */
    private fun buildBottomEntranceContent(bean: MessageContentBean) {
        // Stays null when no usable content is found, which leaves bottomEntranceMessageContent
        // null so loadMessages does not queue the bean.
        var textContent: BottomEntranceMessageTextContent? = null
        if (TextUtils.isEmpty(bean.introduction)) {
            val contentList: List<BaseMessageContent>? = bean.getFinalContentList()
            if (contentList != null) {
                for (content in contentList) {
                    // Plain text replaces whatever was gathered so far, html text is appended and
                    // sets html, and an image adds a placeholder only after some text exists.
                    // Example: html a, then image, then html b gives a, placeholder, b joined,
                    // with html true; an image first in the list adds nothing.
                    when (content) {
                        is MessageTextContent -> {
                            if (textContent == null) {
                                textContent = BottomEntranceMessageTextContent()
                            }
                            // 纯文本直接赋值
                            textContent!!.data = content.data
                        }

                        is MessageHtmlTextContent -> {
                            if (textContent == null) {
                                textContent = BottomEntranceMessageTextContent()
                                textContent.data = content.data
                            } else {
                                textContent.data = textContent.data + content.data
                            }
                            // 带 html 标签的文本累加
                            textContent.html = true

                        }

                        is MessageImageContent -> {
                            if (textContent != null) {
                                // 图片在文本中标记占位
                                textContent.data = textContent.data + "<图片>"
                            }
                        }

                        else -> {
                            // Unsupported items are logged and skipped while building bubble text.
                            Logger.info(
                                this@EntranceMessageContentListPageModel, "keepon  buildBottomEntranceContent 不支持的类型 $content"
                            )
                        }
                    }
                }
            }
        } else {
            // A non-empty introduction takes precedence over the content list and is always
            // rendered as html.
            textContent = BottomEntranceMessageTextContent().apply {
                html = true
                data = bean.introduction
            }
        }
        // Newlines and <br/> tags are removed so the bubble text is one continuous run; a null
        // result is stored unchanged.
        if (textContent?.data != null) {
            textContent.data = textContent.data!!.replace("\n", "")
            textContent.data = textContent.data!!.replace("<br/>", "")
        }
        bean.bottomEntranceMessageContent = textContent
    }

    /**
     * 内容列表非空时将消息入队以进入气泡队列
     *
     * @param bean 消息内容 Bean
     */
    private fun enqueueIfHasContent(bean: MessageContentBean) {
        // A bean whose final content list is null or empty is not queued, even when its
        // introduction produced bubble text.
        val finalContentList = bean.getFinalContentList()
        if (finalContentList == null || finalContentList.isEmpty()) return
        pendingQueue.add(bean)
    }


    /**
     * 批量加载消息，生成气泡内容并入队
     *
     * @param list 消息列表
     */
    fun loadMessages(list: List<MessageContentBean>?) {
        // Pages are cleared before the null or empty check, so an empty load still empties the
        // list, while pendingQueue and currentMessage are left as they are.
        pages.clear()
        if (list == null || list.isEmpty()) {
            return
        }
        for (item in list) {
            buildBottomEntranceContent(item)
            if (item.bottomEntranceMessageContent != null) {
                enqueueIfHasContent(item)
            }
        }

        // Drops any pending what=1 tick so only one check chain runs after this load, then runs
        // the first check immediately.
        handler?.removeMessages(1)
        scheduleRenderCheck()

    }


    /**
     * 按消息类型追加对应页面
     *
     * @param messageContentBean 消息内容
     */
    fun dispatchMessage(messageContentBean: ChatMessage) {
        // Raw BaseMessageContent goes through MessageItemBinder with renderCallback, a
        // MessageContentBean becomes one page chosen by its messageType string, and anything else
        // is logged and finished so the queue can move on.
        when (messageContentBean) {
            is BaseMessageContent -> {
                MessageItemBinder.addContent(
                    this, messageContentBean, renderCallback
                )
            }
            is MessageContentBean -> {
                val item = messageContentBean

                when (item.messageType) {
                    "holiday" -> {
                        showHoliday(item)
                    }

                    "frequency_question" -> {
                        showFrequencyQuestion(item)
                    }

                    "welcome" -> {
                        showWelcome(item)
                    }

                    "course_update" -> {
                        showCourseUpdate(item)
                    }

                    "plan_setting" -> {
                        showPlanSetting(item)
                    }

                    "greeting" -> {
                        showGreeting(item)
                    }

                    "achievement" -> {
                        showAchievement(item)
                    }

                    "base_stage_end_notice" -> {
                        showBaseStageEnd(item)
                    }

                    else -> {
                        showGeneric(item)
                    }
                }
            }
            else -> {
                handleUnsupported(messageContentBean)
            }
        }
    }

    /**
     * Finishing right after logging lets the next tick move to the following message instead of
     * waiting on one that will never render.
     */
    private fun handleUnsupported(messageContentBean: Any?) {
        Logger.info(
            this@EntranceMessageContentListPageModel, "keepon  handleMessage 不支持的类型 $messageContentBean"
        )
        finishCurrentMessage()
    }

    private fun addPage(page: Pair<Int, List<*>>) {
        appendPage(page)
    }

    /**
     * 显示节日内容
     */
    private fun showHoliday(item: MessageContentBean) {
        addPage(createPage(TYPE_HOLIDAY, item))
        notifyAfterAppend()
    }

    /**
     * 显示高频问题引导内容
     */
    private fun showFrequencyQuestion(item: MessageContentBean) {
        addPage(createPage(TYPE_FREQUENCY_QUESTION, item))
        notifyAfterAppend()
    }

    /**
     * 显示欢迎语内容
     */
    private fun showWelcome(item: MessageContentBean) {
        addPage(createPage(TYPE_WELCOME, item))
        notifyAfterAppend()
    }

    /**
     * 显示学习计划设置完成内容
     */
    private fun showPlanSetting(item: MessageContentBean) {
        addPage(createPage(TYPE_PLAN_SETTING, item))
        notifyAfterAppend()
    }

    /**
     * 显示课程更新推荐语内容
     */
    private fun showCourseUpdate(item: MessageContentBean) {
        addPage(createPage(TYPE_COURSE_UPDATE, item))
        notifyAfterAppend()
    }

    /**
     * 显示通用消息内容
     */
    private fun showGeneric(item: MessageContentBean) {
        addPage(createPage(TYPE_GENERIC, item))
        notifyAfterAppend()
    }

    /**
     * 显示问候语内容
     */
    private fun showGreeting(item: MessageContentBean) {
        addPage(createPage(TYPE_GREETING, item))
        notifyAfterAppend()
    }

    /**
     * 显示成就类文案内容
     */
    private fun showAchievement(item: MessageContentBean) {
        addPage(createPage(TYPE_ACHIEVEMENT, item))
        notifyAfterAppend()
    }

    /**
     * 显示基础阶段结束提示内容
     */
    private fun showBaseStageEnd(item: MessageContentBean) {
        addPage(createPage(TYPE_BASE_STAGE_END, item))
        notifyAfterAppend()
    }

    /**
     * Called after a page is appended: the previous last item, if there is one, is refreshed and
     * the new last item is reported as inserted. Example: with 3 pages, item 1 is changed and item
     * 2 inserted; with 1 page, only the insertion of 0 is sent.
     */
    private fun notifyAfterAppend() {
        if (pages.size - 2 >= 0) {
            callback.notifyItemChanged(pages.size - 2)
        }
        callback.onItemInserted(pages.size - 1)
    }

    private fun notifyItemChanged(position: Int) {
        callback.notifyItemChanged(position)
    }

    private fun scrollToItem(position: Int) {
        callback.onScrollToItem(position)
    }

    private fun notifyLastItemChanged() {
        callback.notifyItemChanged(pages.size - 1)
    }

    /**
     * Resets the queue, current message and pages and tells the view. A tick that was already
     * posted still arrives, but with an empty queue it dispatches nothing and posts no further
     * check.
     */
    fun clearAll() {
        pendingQueue.clear()
        currentMessage = null
        pages.clear()
        callback.onClearAll()
    }

    /**
     * Clears pages, marks the message as rendered once and removes it from the queue, so the next
     * scheduleRenderCheck peeks the following message.
     */
    private fun finishCurrentMessage() {
        pages.clear()
        currentMessage?.hasAlreadyRenderOnce = true
        pendingQueue.remove(currentMessage)
        currentMessage = null
        callback.onCurrentMessageFinished()
    }

    /**
     * A message that has not finished rendering stays current; the next scheduleRenderCheck then
     * only waits again and does not redispatch it.
     */
    private fun finishIfRendered() {
        if (currentMessage != null) {
            if (currentMessage!!.isRenderFinish) {
                finishCurrentMessage()
            }
        }
    }

    private fun peekPendingMessage(): ChatMessage? {
        return pendingQueue.peek()
    }

    /**
     * Posts the next what=1 tick only while the host is active and messages remain. An inactive
     * host cancels all pending handler work, which stops the loop until loadMessages starts it
     * again.
     */
    private fun sendRenderCheck(delay: Long = 5000L) {
        if (handler == null) {
            return
        }
        if (callback.isActive) {
            if (!pendingQueue.isEmpty()) {
                handler!!.sendEmptyMessageDelayed(1, delay)
            }
        } else {
            handler!!.removeCallbacksAndMessages(null)
            Logger.debug(this, "keepon sendMessageToCheckMessageRenderSituation removeCallbacksAndMessages")
        }
    }
    /**
     * Only what=1 drives the queue: first a finished message is retired, then the next check is
     * scheduled.
     */
    override fun handleMessage(baseMessagePageModel: BaseMessagePageModel, msg: Message) {
        super.handleMessage(baseMessagePageModel, msg)
        if (msg.what == 1) {
            finishIfRendered()
            onRenderTick()
        }
    }

    /**
     * 渲染检查入口：取出待显示的消息，并按文本长度安排下一次检查
     */
    private fun scheduleRenderCheck() {
        // Dispatch happens only when nothing is current, so repeated ticks never append the same
        // message twice.
        if (currentMessage == null) {
            currentMessage = peekPendingMessage()
            if (currentMessage != null) {
                dispatchMessage(currentMessage!!)
            }
        }
        // The wait is 5 seconds plus 100 ms per character of plain bubble text, capped at 60
        // characters; html bubbles wait the base 5 seconds. Example: 30 characters gives 8000 ms,
        // and 100 characters is capped to 60, giving 11000 ms.
        var delay = 5000L

        val bean = currentMessage as? MessageContentBean
        if (bean != null) {
            val bottomContent = bean.bottomEntranceMessageContent
            if (bottomContent != null && !bottomContent.html) {
                val length: Int = bottomContent.data?.length ?: 0
                val charCount = (if (length > 60) 60 else length)
                val wordSpeed = 100
                delay += charCount * wordSpeed
            }
        }
        sendRenderCheck(delay)
    }

    /**
     * Each tick re-enters scheduleRenderCheck, which posts the next tick, so the checks form a
     * repeating loop.
     */
    private fun onRenderTick() {
        this.scheduleRenderCheck()
    }

}
