/*
 * Turns one list of chat items into rows by item type. A MyMessageContent becomes an end-aligned
 * question text, and an AssistantConfig becomes a settings card inflated from ConfigItemBinding.
 * Anything else becomes an answer row, built in code from a text view over a bar of actions. The
 * list is the caller's own, set by reference through setMPairs, so the caller edits it and
 * notifies the adapter itself. Binding does nothing while the page model's handler is inactive.
 * Answer binds report load progress to the message load listener and wire their actions to the
 * operation listener.
 */
package com.lorlanex.android.studycenter.assistant.ui.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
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
import res.R

/**
 * The chat's list: the user's questions, the assistant's answers (markdown, or HTML through the
 * spanner) with their actions once complete (collect, like, dislike) and the settings card, from the
 * messages that ChatListHelper keeps.
 */
class AssistantChatAdapter(
    private val handlerActive: BaseMessagePageModel.IHandlerActive,
    private val markwon: Markwon,
    private val htmlSpanner: AssistantHtmlSpanner?,
    private val isFree: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The caller's list, replaced by setMPairs and never copied. An item that is not a question,
     * config or ChatMessageResponseBean gets an answer row that binding leaves as it is.
     */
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

    /**
     * Nothing is notified here, so the caller calls a notify method after setting or changing the
     * list.
     */
    fun setMPairs(pairs: MutableList<Any>) {
        this.pairs = pairs
    }

    /**
     * Positions are not checked, so one outside the list throws IndexOutOfBoundsException.
     */
    fun getItem(position: Int): Any = pairs[position]

    /** The answer of a frequent question, or -1. */
    fun getFaqPosition(): Int = pairs.indexOfFirst { it is ChatMessageResponseBean && it.isFaqAnswer() }

    override fun getItemCount(): Int = pairs.size

    /**
     * Anything that is not a question or a config, ChatMessageResponseBean included, counts as an
     * answer.
     */
    override fun getItemViewType(position: Int): Int = when (pairs[position]) {
        is MyMessageContent -> TYPE_QUESTION
        is AssistantConfigRes.AssistantConfig -> TYPE_CONFIG
        else -> TYPE_ANSWER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The card keeps configListener as it is now, so setting the listener after a card exists
        // leaves that card with the old one.
        if (viewType == TYPE_CONFIG) {
            return AssistantConfigViewHolder(ConfigItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), configListener)
        }
        val textView = TextView(parent.context)
        // Twelve dp in pixels: at density 3.0 that is 36 px at the sides and 18 px above and
        // below.
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        textView.setPadding(padding, padding / 2, padding, padding / 2)
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.gravity = if (viewType == TYPE_QUESTION) Gravity.END else Gravity.START
        // A question row is the bare text view, which onBindViewHolder casts itemView back to.
        if (viewType == TYPE_QUESTION) {
            return object : RecyclerView.ViewHolder(textView) {}
        }
        // an answer: its text, then its actions
        textView.id = R.id.assistant_answer_text
        textView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val actions = LinearLayout(parent.context)
        actions.id = R.id.assistant_answer_actions
        actions.gravity = Gravity.END
        // Collect, like and dislike buttons, empty until bindActions sets their labels and clicks.
        for (id in intArrayOf(R.id.assistant_answer_collect, R.id.assistant_answer_like, R.id.assistant_answer_dislike)) {
            actions.addView(TextView(parent.context).also { it.id = id; it.setPadding(padding, 0, padding, padding / 2) })
        }
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.addView(textView)
        row.addView(actions)
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // While the handler is inactive the row is left untouched, so a recycled row keeps
        // whatever item it showed before.
        if (!handlerActive.isActive()) {
            return
        }
        when (val item = pairs[position]) {
            is AssistantConfigRes.AssistantConfig -> (holder as AssistantConfigViewHolder).bind(item)
            is MyMessageContent -> (holder.itemView as TextView).text = item.data
            is ChatMessageResponseBean -> {
                val textView = holder.itemView.findViewById<TextView>(R.id.assistant_answer_text)
                // A single content of type html renders the whole text through the spanner; with
                // no spanner, or no html content, it goes through markdown.
                val html = item.contents.any { it.type == "html" }
                if (html && htmlSpanner != null) {
                    textView.text = htmlSpanner.fromHtml(item.getText())
                } else {
                    markwon.setMarkdown(textView, item.getText())
                }
                // Every bind reports again, so scrolling a complete answer back into view reports
                // its id once more.
                if (item.isChatCompleted) {
                    messageLoadListener?.onMessageLoadComplete(item.itemMsgId)
                } else {
                    messageLoadListener?.onMessageLoading()
                }
                bindActions(holder.itemView, item)
            }
        }
    }

    /** A complete answer of the server's (one with its id) can be collected, liked or disliked. */
    private fun bindActions(row: View, answer: ChatMessageResponseBean) {
        val msgId = answer.itemMsgId
        val listener = operationListener
        // The bar shows only for a complete answer with an id and an operation listener. The
        // buttons below are still labelled and wired while it is hidden.
        row.findViewById<View>(R.id.assistant_answer_actions).visibility =
            if (answer.isChatCompleted && msgId != null && listener != null) View.VISIBLE else View.GONE
        // Without a listener every answer counts as not collected.
        val collected = listener?.isCollected(msgId) ?: false
        row.findViewById<TextView>(R.id.assistant_answer_collect).apply {
            setText(if (collected) R.string.assistant_collected else R.string.assistant_collect)
            // Each click asks for the opposite of the state seen at bind time; the label changes
            // only once the row is bound again.
            setOnClickListener { listener?.onCollectClick(msgId, !collected) }
        }
        row.findViewById<TextView>(R.id.assistant_answer_like).apply {
            setText(if (answer.praiseUp) R.string.assistant_liked else R.string.assistant_like)
            setOnClickListener { listener?.onPraiseUpClick(msgId, !answer.praiseUp) }
        }
        row.findViewById<TextView>(R.id.assistant_answer_dislike).apply {
            setText(if (answer.praiseDown) R.string.assistant_disliked else R.string.assistant_dislike)
            setOnClickListener { listener?.onPraiseDownClick(msgId, !answer.praiseDown) }
        }
    }

    /**
     * Only affects settings cards created after this call.
     */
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

    /**
     * Gets a progress report from every answer bind.
     */
    fun setOnMessageLoadListener(listener: DestroyListener2) {
        messageLoadListener = listener
    }

    /**
     * Until this is set, every answer's action bar stays hidden.
     */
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
