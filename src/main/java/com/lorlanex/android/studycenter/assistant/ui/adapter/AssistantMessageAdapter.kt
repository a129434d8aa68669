/*
 * Builds one view holder per integer view type, inflating its binding and passing in the renderers
 * and listeners stored on the adapter, then binds items with their position inside their section.
 * Full binds compute head, tail and section size from the section pairs. Partial binds read a
 * String payload and call a targeted refresh method on the matching holder. Listener fields are
 * handed to holders only at creation, so they must be assigned before the list creates its first
 * holders. The adapter passes itself to the chat holders as the callback whose isActive() forwards
 * to the handler.
 */
package com.lorlanex.android.studycenter.assistant.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.lorlanex.android.ai.adapter.pagemodel.BaseMessagePageModel
import com.lorlanex.android.ai.base.audio.AudioPlayer
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.platform.widgets.SectionedAdapter
import com.lorlanex.android.studycenter.assistant.ui.viewholder.AbortMessageViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.AssistantChatSourceViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.AssistantChatViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.AssistantConfigViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.AudioMessageViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.ChatTimeViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.MessageListViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.QuizViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.RoleListViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.RoleViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.StageEndViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.TextViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.VideoButtonViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.scene.SceneCallbacks
import com.lorlanex.android.studycenter.assistant.ui.viewholder.studyreport.StudyReportCallbacks
import com.lorlanex.android.studycenter.assistant.ui.viewholder.studyreport.StudyReportItemViewHolder
import com.lorlanex.android.studycenter.memorycard.htmlspanner.HtmlSpanner2
import com.yy.android.educommon.log.Logger

import hc.AudioMessageBinding
import hc.ChatMessageBinding
import hc.ChatTimeBinding
import hc.ConfigItemBinding
import hc.ItemQuestionBinding
import hc.ItemTitleBinding
import hc.MessageListBinding
import hc.QuizBinding
import hc.SourceItemBinding
import hc.StageEndBinding
import hc.TextBinding

import io.noties.markwon.Markwon

import pc.ChoiceItemViewHolder
import qc.BaseChatViewHolder
import app.assistant.viewholder.CardActionListener
import chat.ChatListener

/**
 * keepOn is used only as the click flag for type 6 message-list holders; markdownRenderer and
 * htmlSpanner are passed to holders as given, null included.
 */
class AssistantMessageAdapter(
    private val iHandlerActive: BaseMessagePageModel.ActiveHandler,
    val markdownRenderer: Markwon? = null,
    val htmlSpanner: HtmlSpanner2? = null,
    val keepOn: Boolean = false
) : SectionedAdapter(), MessageListPageModel.MessageCallbackBase {

    /**
     * Holders receive these values as constructor arguments, so reassigning a field later does not
     * reach holders that already exist.
     */
    var messageListener: RoleViewHolder.OnRoleClickListener? = null
    var feedbackListener: ChoiceItemViewHolder.ChoiceListener? = null
    var dataSource: CardActionListener? = null
    var linkHandler: ChatListener? = null
    var bottomListener: BaseChatViewHolder.BottomListener? = null
    var audioPlayer: AudioPlayer? = null
    var ratingListener: VideoButtonViewHolder.OnVideoButtonClickListener?=null
    var reportListener: AssistantChatSourceViewHolder.OnSourceItemClickListener? = null
    var reportCardListener: StudyReportCallbacks.StudyReportActionListener? = null
    var sceneListener: SceneCallbacks.SceneListener? = null
    var promptListener: AssistantConfigViewHolder.OnConfigSelectedListener? =null
    var quizListener: QuizViewHolder.OnQuizClickListener?=null
    var summaryListener: StudyReportItemViewHolder.StudyReportItemListener? = null

    override fun isActive(): Boolean {
        return iHandlerActive.isActive()
    }

    /**
     * Returns an index into getMPairs(), a section index rather than an adapter position. For pair
     * types [19, 8, 14, 8, 13] the result is 3.
     */
    fun getLastChatResponseItemIndex(): Int {
        // An empty list returns -1 at once, skipping the log line below.
        if (getMPairs().isEmpty()) {
            return -1
        }
        var findIndex = -1
        // The scan runs from the end down to index 0 and stops at the first match, so the result
        // is the largest matching index, or -1 if nothing matches.
        for (i in getMPairs().size - 1 downTo 0) {
            val chatData = getMPairs()[i]
            val itemViewType = chatData.first
            // 8 is the chat response item type
            val isChatResponseItem =
                (itemViewType ?: -1) == 8
            if (isChatResponseItem) {
                findIndex = i
                break
            }
        }
        Logger.log(this, "keepon getLastChatResponseItemIndex findIndex $findIndex")
        return findIndex
    }

    /**
     * click defaults to false; only view type 6 passes anything else. Unlike the type 8 holder,
     * this one gets ratingListener, sceneListener and htmlSpanner but no audioPlayer or
     * summaryListener.
     */
    private fun getAssistantMessageListItemViewHolder(parent: ViewGroup, click: Boolean = false): BaseViewHolder2 {
        val binding = MessageListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MessageListViewHolder(
            binding, this, messageListener,
            feedbackListener, dataSource, linkHandler, bottomListener,ratingListener,
            reportCardListener, sceneListener, markdownRenderer, htmlSpanner, click
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        // The section's start position gives the item's offset inside it. Example: section 2
        // starts at position 5 with 3 items; position 7 gives offset 2, isHead false and isTail
        // true, because 5 + 3 - 1 = 7.
        val section = getSectionForPosition(position)
        val sectionStart = getPositionForSection(section)
        val isHead = sectionStart == position
        // The !! throws a NullPointerException if the section's item list is null.
        val sectionSize = getMPairs()[section].second!!.size
        val isTail = (sectionStart + sectionSize - 1) == position
        holder.bind(getItem(position), position, position - sectionStart, isHead, isTail, sectionSize)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder2,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload the holder is rebound in full.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        // Only the first payload is read. A payload that is not a CharSequence, or text that
        // matches no branch, ends the call without rebinding, so the holder keeps its old content.
        val payload = payloads[0] as? CharSequence ?: return
        // Branches compare with equals, so only a String with the same text matches; another
        // CharSequence type holding the same characters does not.
        when (payload) {
            "refresh_bottom_layout" -> {
                // The first matching holder type wins; holders of any other type ignore this
                // payload.
                when (holder) {
                    is AssistantChatViewHolder -> holder.refreshBottom(position)
                    is BaseChatViewHolder -> holder.refreshBottom(position)
                }
            }

            "refresh_bottom_faq" -> {
                // Unlike refresh_bottom_layout, this payload affects only AssistantChatViewHolder,
                // and it also updates the action views' visibility after refreshing the bottom.
                if (holder is AssistantChatViewHolder) {
                    holder.refreshBottom(position)
                    holder.updateActionVisibility()
                }
            }

            "refresh_stream_text" -> {
                if (holder is AssistantChatViewHolder) {
                    holder.refreshStreamText()
                }
            }

            "refresh_reasoning_stream_text" -> {
                if (holder is AssistantChatViewHolder) {
                    holder.refreshReasoningStream()
                }
            }

            "audio_play_status" -> {
                if (holder is AssistantChatViewHolder) {
                    // The chat holder gets the current item to work out its audio state, while the
                    // audio message holder refreshes from its own state.
                    holder.handleAudioPlayStatus(getItem(position))
                }
                else if (holder is AudioMessageViewHolder) {
                    holder.refreshPlayState()
                }
            }
        }
    }

    /**
     * Each supported type must be listed here; any other value throws IllegalArgumentException
     * when the list asks for a holder of that type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        when (viewType) {
            8 -> {
                val binding =
                    ChatMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The only holder built with summaryListener, and one of two that get audioPlayer.
                return AssistantChatViewHolder(
                    binding,
                    this,
                    messageListener,
                    feedbackListener,
                    dataSource,
                    linkHandler,
                    bottomListener,
                    audioPlayer,
                    reportCardListener,
                    markdownRenderer,
                    summaryListener
                )
            }

            1 -> {
                val binding = AudioMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Built with the player only, so play-state updates come through the
                // audio_play_status payload.
                return AudioMessageViewHolder(binding, audioPlayer)
            }

            // Types 2 to 5 share the message-list holder with click set to false, as do 11 and 15
            // to 17 below.
            2,
            3,
            4,
            5 -> {
                return getAssistantMessageListItemViewHolder(parent)
            }


            6 -> {
                // Same holder as types 2 to 5, but its click flag comes from the constructor's
                // keepOn.
                return getAssistantMessageListItemViewHolder(parent, keepOn)
            }

            7 -> {
                val binding = ItemQuestionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Reuses messageListener, the same role listener the chat and message-list holders
                // receive.
                return RoleListViewHolder(binding, messageListener)
            }

            20 -> {
                val binding = ConfigItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Only this holder receives promptListener; a null listener is passed on as null.
                return AssistantConfigViewHolder(binding, promptListener)
            }

            18 -> {
                val binding = SourceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // reportListener goes only to this holder; reportCardListener is a separate field
                // used by the chat holders.
                return AssistantChatSourceViewHolder(binding, reportListener)
            }

            21 -> {
                val binding = QuizBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return QuizViewHolder(binding, quizListener)
            }

            11,
            15,
            16,
            17 -> {
                return getAssistantMessageListItemViewHolder(parent)
            }

            10,
            12 -> {
                // Types 10 and 12 share one layout and holder.
                val binding = ItemTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return AbortMessageViewHolder(binding)
            }

            13 -> {
                val binding = StageEndBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // This holder and the ones for types 12, 14 and 19 get only their binding and no
                // listeners.
                return StageEndViewHolder(binding)
            }

            14 -> {
                val binding = TextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return TextViewHolder(binding)
            }
            19 -> {
                val binding = ChatTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ChatTimeViewHolder(binding)
            }

            else -> throw IllegalArgumentException("unSupport itemType $viewType")
        }
    }
}
