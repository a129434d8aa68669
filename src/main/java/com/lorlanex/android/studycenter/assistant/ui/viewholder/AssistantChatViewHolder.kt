/*
 * Renders one assistant chat message inside a RecyclerView row. bind stores the
 * ChatMessageResponseBean as the root view's tag, and the click handlers, the MediaLoader and
 * every refresh method read it back from there, so bind must run before they have any effect. The
 * message content is turned into pairs by MessageContentItemListPageModel and fed to a nested
 * AssistantAdapter, which is created on the first bind that has content and reused after that. For
 * answerTypeR1 messages a reasoning block shows tips, a loading indicator and expandable text.
 * Streaming and audio updates notify the nested adapter with payloads instead of rebinding the
 * whole message.
 */
package com.lorlanex.android.studycenter.assistant.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.ai.base.audio.AudioPlayer
import com.lorlanex.android.ai.data.response.message.MessageAudioContent
import com.lorlanex.android.ai.data.response.message.MessageReasoningTextContent
import com.lorlanex.android.ai.data.response.message.item.ChatMessageResponseBean
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.SectionedAdapter
import com.lorlanex.android.studycenter.assistant.ui.adapter.AssistantAdapter
import com.lorlanex.android.studycenter.assistant.ui.adapter.AssistantListAdapter
import com.lorlanex.android.studycenter.assistant.ui.adapter.MessageContentItemListPageModel
import com.lorlanex.android.studycenter.assistant.ui.viewholder.studyreport.StudyReportCallbacks
import com.lorlanex.android.studycenter.assistant.ui.viewholder.studyreport.StudyReportItemViewHolder
import com.yy.android.educommon.log.Logger
import io.noties.markwon.l_2
import android.content.Context
import base.BaseChatViewHolder
import callback.ChatListener
import app.assistant.viewholder.CardActionListener
import choice.ChoiceHelper
import databinding.ChatMessageBinding
import provider.ChatItem
import provider.MediaLoader
import resource.R

/**
 * 答疑 item的viewHolder
 */
class AssistantChatViewHolder(
    private val binding: ChatMessageBinding,
    adapter: SectionedAdapter,
    private var faqCallback: RoleViewHolder.OnRoleClickListener? = null,
    var stateListener: ChoiceHelper.ChoiceListener? = null,
    var sourceCallback: CardActionListener? = null,
    var playCallback: ChatListener? = null,
    private val answerCallback: BaseChatViewHolder.AnswerCallback? = null,
    var audioPlayer: AudioPlayer? = null,
    val reportCallback: StudyReportCallbacks.StudyReportActionListener? = null,
    val markwon: l_2? = null,
    val reportDetailCallback: StudyReportItemViewHolder.StudyReportItemListener? = null,
) : BaseChatViewHolder(adapter, binding.itemBottom, binding.root, answerCallback) {

    val spacing = DensityUtils.dp2px(binding.root.context, 4f)

    // 把消息内容转换成列表条目
    private val messageAdapter = MessageContentItemListPageModel(
        object : MessageContentItemListPageModel.PageCallback {
            // Uses the message id of the ChatItem tagged on the bottom bar's root; if that tag is
            // not a ChatItem, the callback gets null.
            override fun onPlayClick() {
                var audioItemId: String? = null
                val audioItem = binding.itemBottom.root.tag
                if (audioItem is ChatItem) {
                    audioItemId = audioItem.itemMsgId
                }
                playCallback?.onPlay(audioItemId)
            }

            // Nothing happens before bindMessage has attached the nested adapter.
            override fun refreshAll() {
                val adapter: RecyclerView.Adapter<*>? = binding.rvContent.adapter
                adapter?.notifyDataSetChanged()
            }

            // Every single-item change becomes a full refresh, so the index is not used.
            override fun notifyItemChanged(index: Int) {
                refreshAll()
            }

            // Here adapter is the SectionedAdapter passed to the constructor; an adapter that does
            // not implement ActiveAware counts as active.
            override fun isActive(): Boolean {
                val checker = adapter as? AssistantListAdapter.ActiveAware
                return checker?.isActive() ?: true
            }
        }
    )

    init {
        binding.rvContent.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        // 禁用默认的局部刷新动画
        binding.rvContent.itemAnimator = null

        val context = binding.rvContent.context
        // The decoration is added once here because a RecyclerView keeps each added decoration, so
        // adding it on every bind would stack them.
        binding.rvContent.addItemDecoration(ChatItemDecoration(context))

        // Reads the message from the root tag; a message without an id is ignored, and a missing
        // question is sent as an empty string.
        binding.btnAnswerAction.setOnClickListener {
            val item = binding.root.tag as? ChatMessageResponseBean
            if (item == null) {
                return@setOnClickListener
            }
            val messageId = item.itemMsgId ?: return@setOnClickListener
            val question = item.useAskQuestionContent ?: ""
            answerCallback?.onAnswerClick(messageId, question)
        }

        // The tag holds the reasoning content set by refreshReasoningStreamText. The expanded
        // state is kept in that object, so it survives later refreshes of the same message.
        binding.ivReasoningSwitch.setOnClickListener { v: View? ->
            val reasoningTextContent =
                binding.ivReasoningSwitch.tag as? MessageReasoningTextContent
            if (reasoningTextContent == null) {
                return@setOnClickListener
            }
            reasoningTextContent.handleSwitch()
            if (reasoningTextContent.showContent()) {
                binding.ivReasoningSwitch.setImageResource(R.drawable.ic_reasoning_expanded)
            } else {
                binding.ivReasoningSwitch.setImageResource(R.drawable.ic_reasoning_collapsed)
            }
            showReasoningContent(reasoningTextContent)
        }
    }

    private fun bindMessage(bean: ChatMessageResponseBean) {
        // The tag is set first because refreshReasoningStreamText, refreshAnswerActionVisibility
        // and the MediaLoader all read the message from it.
        binding.root.tag = bean
        val adapter = binding.rvContent.adapter as? AssistantAdapter
        val context: Context = binding.root.context
        refreshReasoningStreamText()
        // The minimum width is reset to 0 in the other branch because the row view is recycled for
        // other messages.
        if (!bean.isOnlyLoading && bean.isFaqAnswer) {
            binding.clContent.minWidth = context.resources.getDimensionPixelOffset(R.dimen.assistant_faq_answer_min_width)
        } else {
            binding.clContent.minWidth = 0
        }
        if (!bean.isContentMessageEmpty) {
            binding.clContent.visibility = View.VISIBLE
            // Audio content is passed only when the message has convertAudioRender.
            messageAdapter.handleDataList(
                bean.list,
                if (bean.convertAudioRender != null) MessageAudioContent() else null
            )
            // The MediaLoader reads the tag each time it is called, so the reused adapter always
            // sees the message bound last.
            if (adapter == null) {
                val newAdapter = AssistantAdapter(
                    faqCallback, stateListener, sourceCallback, audioPlayer, markwon,
                    mediaLoader = object : MediaLoader {
                        override fun getMessage(): ChatMessageResponseBean? {
                            return binding.root.tag as? ChatMessageResponseBean
                        }
                    },
                    reportCallback = reportCallback,
                    reportDetailCallback = reportDetailCallback
                )
                newAdapter.mPairs = messageAdapter.buildPairs()
                binding.rvContent.adapter = newAdapter
            } else {
                // A reused adapter gets freshly built pairs and a full refresh.
                adapter.mPairs = messageAdapter.buildPairs()
                adapter.notifyDataSetChanged()
            }
        } else {
            // Hiding the container leaves the nested adapter's old pairs untouched.
            binding.clContent.visibility = View.GONE
        }
        refreshAnswerActionVisibility()
    }

    /**
     * An expanded state with null data shows an empty string.
     */
    private fun showReasoningContent(reasoningTextContent: MessageReasoningTextContent) {
        if (reasoningTextContent.showContent()) {
            binding.tvReasoningContent.visibility = View.VISIBLE
            binding.reasoningContentLine.visibility = View.VISIBLE
            binding.tvReasoningContent.text = reasoningTextContent.data ?: ""
        } else {
            binding.tvReasoningContent.visibility = View.GONE
            binding.reasoningContentLine.visibility = View.GONE
        }
    }

    /**
     * 刷新音频的播放状态
     */
    fun handleAudioPlayStatus(value: Any?) {
        // Data that is not a message still refreshes the current adapter; a message replaces the
        // tag and, if it has convertAudioRender, gets fresh audio content without its pairs being
        // rebuilt.
        val bean = if ((value is ChatMessageResponseBean)) {
            value
        } else {
            null
        }
        if (bean != null) {
            binding.root.tag = bean
            if (bean.convertAudioRender != null) {
                messageAdapter.setAudioContent(MessageAudioContent())
            }
        }
        val adapter = binding.rvContent.adapter as? AssistantAdapter
        if (adapter == null) {
            return
        }
        Logger.info(this, "keepon handleAudioPlayStatus adapter.itemCount=${adapter.itemCount} ")
        // The "audio_play_status" payload spans every item; with itemCount 3 this covers positions
        // 0 to 2 and lets the adapter do a partial update.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, "audio_play_status")
    }

    /**
     * FAQ回答渲染完成且对话结束后才显示操作按钮
     */
    fun refreshAnswerActionVisibility() {
        // With no message tagged, the button keeps its current visibility.
        val bean = binding.root.tag as? ChatMessageResponseBean ?: return
        if (bean.isFaqAnswer && bean.isRenderFinish && bean.isChatCompleted) {
            binding.btnAnswerAction.visibility = View.VISIBLE
        } else {
            binding.btnAnswerAction.visibility = View.GONE
        }
    }

    /**
     * 刷新深度思考的内容和状态
     */
    fun refreshReasoningStreamText() {
        val bean = binding.root.tag as? ChatMessageResponseBean ?: return
        // For messages that are not answerTypeR1 the whole reasoning block is hidden.
        if (bean.answerTypeR1) {
            binding.ivReasoningSwitch.tag = bean.reasoningTextContent
            val reasoningTextContent = bean.reasoningTextContent
            binding.clReasoning.visibility = View.VISIBLE
            val needToHideReasonLoading = bean.isNeedToHideReasonLoading
            Logger.info(
                this,
                "keepon refreshReasoningStreamText isNeedToHideReasonLoading=$needToHideReasonLoading"
            )
            // The loading indicator is shown until the message says it should be hidden.
            if (needToHideReasonLoading) {
                binding.reasoningLoading.visibility = View.GONE
            } else {
                binding.reasoningLoading.visibility = View.VISIBLE
            }
            if (reasoningTextContent != null) {
                binding.tvReasoningTips.text = reasoningTextContent.reasoningTips
                binding.tvReasoningTips.visibility = View.VISIBLE
                binding.ivReasoningSwitch.visibility = View.VISIBLE
                // The icon follows the content's stored expanded state, so a rebind matches what
                // the user last toggled.
                if (reasoningTextContent.showContent()) {
                    binding.ivReasoningSwitch.setImageResource(R.drawable.ic_reasoning_expanded)
                } else {
                    binding.ivReasoningSwitch.setImageResource(R.drawable.ic_reasoning_collapsed)
                }
                showReasoningContent(reasoningTextContent)
            } else {
                binding.tvReasoningTips.visibility = View.GONE
                binding.ivReasoningSwitch.visibility = View.GONE
                binding.tvReasoningContent.visibility = View.GONE
                binding.reasoningContentLine.visibility = View.GONE
            }
        } else {
            binding.clReasoning.visibility = View.GONE
        }
    }

    fun refreshStreamText() {
        // Before any content has been bound there is no adapter, so nothing happens; otherwise
        // every item gets the "refresh_stream_text" payload.
        val adapter = binding.rvContent.adapter as? AssistantAdapter ?: return
        adapter.notifyItemRangeChanged(0, adapter.itemCount, "refresh_stream_text")
    }

    override fun bind(
        data: Any?,
        position: Int,
        count: Int,
        isFirst: Boolean,
        isLast: Boolean
    ) {
        super.bind(data, position, count, isFirst, isLast)

        bindPosition(position)

        // Visibility is checked again against whatever message the last bind(data) tagged.
        refreshAnswerActionVisibility()
    }

    override fun bind(data: Any?) {
        super.bind(data)
        // Data that is not a message leaves the previous tag and views unchanged.
        val bean = if ((data is ChatMessageResponseBean)) {
            data
        } else {
            null
        }
        if (bean == null) {
            return
        }
        bindMessage(bean)
    }
}
