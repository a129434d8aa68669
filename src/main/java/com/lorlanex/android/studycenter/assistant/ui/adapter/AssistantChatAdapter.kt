package com.lorlanex.android.studycenter.assistant.ui.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import assistant.MessageOperationView
import com.lorlanex.android.ai.adapter.pagemodel.BaseMessagePageModel
import com.lorlanex.android.ai.base.audio.AudioPlayControl
import com.lorlanex.android.ai.data.response.message.item.ChatMessageResponseBean
import com.lorlanex.android.ai.data.response.message.item.MyMessageContent
import com.lorlanex.android.studycenter.assistant.data.response.message.config.AssistantConfigRes
import com.lorlanex.android.studycenter.assistant.ui.viewholder.AssistantConfigViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.AssistantHtmlSpanner
import com.lorlanex.android.studycenter.assistant.ui.viewholder.ProbeQuestionViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.VideoButtonViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.scene.InspirationViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.studyreport.StudyReportPathViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.studyreport.StudyReportViewHolder
import databinding.ConfigItemBinding
import feature.FeatureViewHolder
import io.noties.markwon.Markwon
import messageload.DestroyListener2
import questionclick.QuestionClickListener

/**
 * The chat's list: the user's questions, the assistant's answers (markdown, or HTML through the
 * spanner) and the settings card, from the messages that ChatListHelper keeps.
 */
class AssistantChatAdapter(
    private val handlerActive: BaseMessagePageModel.IHandlerActive,
    private val markwon: Markwon,
    private val htmlSpanner: AssistantHtmlSpanner?,
    private val isFree: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var pairs: MutableList<Any> = mutableListOf()
    private var configListener: AssistantConfigViewHolder.OnConfigSelectedListener? = null
    private var probeQuestionListener: ProbeQuestionViewHolder.OnProbeQuestionClickListener? = null
    private var videoButtonListener: VideoButtonViewHolder.OnVideoButtonClickListener? = null
    private var featureListener: FeatureViewHolder.OnFeatureClickListener? = null
    private var studyReportListener: StudyReportViewHolder.StudyReportItemListener? = null
    private var questionListener: QuestionClickListener? = null
    private var messageLoadListener: DestroyListener2? = null
    private var operationListener: MessageOperationView.OnOperationListener? = null
    private var audioHandler: AudioPlayControl? = null
    private var inspirationListener: InspirationViewHolder.Listener? = null
    private var studyReportPathListener: StudyReportPathViewHolder.StudyReportActionListener? = null

    fun setMPairs(pairs: MutableList<Any>) {
        this.pairs = pairs
    }

    fun getItem(position: Int): Any = pairs[position]

    /** The answer of a frequent question, or -1. */
    fun getFaqPosition(): Int = pairs.indexOfFirst { it is ChatMessageResponseBean && it.isFaqAnswer() }

    override fun getItemCount(): Int = pairs.size

    override fun getItemViewType(position: Int): Int = when (pairs[position]) {
        is MyMessageContent -> TYPE_QUESTION
        is AssistantConfigRes.AssistantConfig -> TYPE_CONFIG
        else -> TYPE_ANSWER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_CONFIG) {
            return AssistantConfigViewHolder(ConfigItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), configListener)
        }
        val textView = TextView(parent.context)
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        textView.setPadding(padding, padding / 2, padding, padding / 2)
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.gravity = if (viewType == TYPE_QUESTION) Gravity.END else Gravity.START
        return object : RecyclerView.ViewHolder(textView) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!handlerActive.isActive()) {
            return
        }
        when (val item = pairs[position]) {
            is AssistantConfigRes.AssistantConfig -> (holder as AssistantConfigViewHolder).bind(item)
            is MyMessageContent -> (holder.itemView as TextView).text = item.data
            is ChatMessageResponseBean -> {
                val textView = holder.itemView as TextView
                val html = item.contents.any { it.type == "html" }
                if (html && htmlSpanner != null) {
                    textView.text = htmlSpanner.fromHtml(item.getText())
                } else {
                    markwon.setMarkdown(textView, item.getText())
                }
                if (item.isChatCompleted) {
                    messageLoadListener?.onMessageLoadComplete(item.itemMsgId)
                } else {
                    messageLoadListener?.onMessageLoading()
                }
            }
        }
    }

    fun setOnConfigClickListener(listener: AssistantConfigViewHolder.OnConfigSelectedListener) {
        configListener = listener
    }

    fun setOnProbeQuestionClickListener(listener: ProbeQuestionViewHolder.OnProbeQuestionClickListener) {
        probeQuestionListener = listener
    }

    fun setOnVideoButtonClickListener(listener: VideoButtonViewHolder.OnVideoButtonClickListener) {
        videoButtonListener = listener
    }

    fun setOnFeatureClickListener(listener: FeatureViewHolder.OnFeatureClickListener) {
        featureListener = listener
    }

    fun setOnStudyReportClickListener(listener: StudyReportViewHolder.StudyReportItemListener) {
        studyReportListener = listener
    }

    fun setOnQuestionClickListener(listener: QuestionClickListener) {
        questionListener = listener
    }

    fun setOnMessageLoadListener(listener: DestroyListener2) {
        messageLoadListener = listener
    }

    fun setOnMessageOperationListener(listener: MessageOperationView.OnOperationListener) {
        operationListener = listener
    }

    fun setAudioHandler(handler: AudioPlayControl) {
        audioHandler = handler
    }

    fun setOnInspirationClickListener(listener: InspirationViewHolder.Listener) {
        inspirationListener = listener
    }

    fun setOnStudyReportPathClickListener(listener: StudyReportPathViewHolder.StudyReportActionListener) {
        studyReportPathListener = listener
    }

    companion object {
        private const val TYPE_ANSWER = 0
        private const val TYPE_QUESTION = 1
        private const val TYPE_CONFIG = 2
    }
}
