/*
 * Renders one topic of the current case question as plain TextView rows. The row list is rebuilt
 * from callback.getCurrentQuestionInfo() on every count and bind, so what is shown follows the
 * host's current question and this adapter's state: the chosen options, whether the analysis is
 * open, whether the follow-up entry shows, and the font size. A tap on an option row changes the
 * choice and reports it through Callback. showAnalyze() flips the analysis and asks the host to
 * check the follow-up exercise, and the answer comes back through updateFromOneToOther().
 */
package com.lorlanex.android.tiku.question.viewholder

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.QuestionTypeProvider
import callback.UploadMediaCallback
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.comment.question.IQuestionCommentContract
import com.lorlanex.android.tiku.model.KnowledgePoint
import com.lorlanex.android.tiku.model.Question
import com.lorlanex.android.tiku.model.RichText
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper
import com.lorlanex.android.tiku.question.behavior.StopOverBottomSheetBehavior
import com.lorlanex.android.tiku.question.model.BaseQuestionWrapper
import com.lorlanex.android.tiku.question.model.OneCaseToMoreInfo
import com.lorlanex.android.tiku.question.model.ScreenshotConfig
import com.lorlanex.android.tiku.question.model.Topic
import com.lorlanex.android.tiku.question.model.UserQuestionStatistics
import com.lorlanex.android.tiku.question.player.QuestionVideoPlayer
import com.velrono.data.server.response.UploadFileRes
import databinding.LayoutCanNotDoBinding
import upload.UploadProgress

/**
 * The rows of a case question's topic on its answer page: the case, the topic, its options (tapped
 * to answer), and once the analysis is open the answer with its analysis and, where the knowledge
 * point has more questions, the follow-up exercise (举一反三).
 */
class CaseQuestionAdapter(
    private val context: Context,
    fragment: Fragment,
    typeProvider: QuestionTypeProvider,
    viewProvider: ViewProvider,
    commentParams: IQuestionCommentContract.HqQuestionCommentParams,
    private val topicIndex: Int,
    isCaseAnswer: Boolean,
    private val callback: Callback,
    isSolution: Boolean,
    uploadMediaCallback: UploadMediaCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ViewProvider {
        fun getExtraLayouts(): List<ConstraintLayout>?
        fun getCanNotDoBinding(): LayoutCanNotDoBinding
        fun getRecyclerview(): RecyclerView
        fun getRefreshLayout(): HqwxRefreshLayout
        fun getBottomSheetLayout(): ViewGroup?
        fun getStopOverBottomSheetBehavior(): StopOverBottomSheetBehavior<*>?
    }

    interface Callback {
        fun onTotalScoreChange(totalScore: Float)
        fun onCheckFromOneToOther()
        fun onAnalyzeOpenChange(isShowAnalyze: Boolean, questionInfo: BaseQuestionWrapper?)
        fun onKnowledgePointsLoaded(mistake: List<KnowledgePoint>, mistakeAndGrade: List<String>)
        fun onUserQuestionStatistics(userQuestionStatistics: UserQuestionStatistics)
        fun isShowScoreWhenAnalyze(): Boolean
        fun getCurrentCaseIndex(): Int?
        fun onFromOneToOtherClick(topic: Topic)
        fun onOptionBlankContentChange(s: String?, answerList: ArrayList<String>)
        fun onOptionSelectedChange(questionId: String, questionType: Int, answer: ArrayList<String>, optionValue: String?)
        fun getCurrentQuestionInfo(): BaseQuestionWrapper?
        fun onCheckEquityCard()
        fun getScreenshotConfigs(): List<ScreenshotConfig>
        fun onQuestionTitleClick(view: View)
        fun onCanNotDoClick(isOpen: Boolean)
        fun onConfirmAnswerClick(isOpen: Boolean)
        fun onHostAction()
        fun providePlayer(): QuestionVideoPlayer?
        fun provideFragment(): Fragment
        fun onOneCaseToMore(qid: Long, oneCaseToMoreInfo: OneCaseToMoreInfo)
        fun onVideoAnalyzeClick(videoInfo: RichText?, callBack: Runnable)
    }

    private val recyclerView = viewProvider.getRecyclerview()
    /**
     * Holds the seq values of the chosen options; callers and the callback only ever get copies of
     * it.
     */
    private val selected = ArrayList<String>()
    /**
     * A solution view starts with the analysis already open, and showAnalyze() flips it from
     * there.
     */
    private var showAnalyze = isSolution
    private var showFromOneToOther = false
    private var fontSize = 16

    /** A row: its text, and what a tap on it does. */
    private class Row(val text: CharSequence, val onClick: (() -> Unit)?)

    /**
     * Attaching here means that constructing the adapter is enough to show it; the vertical
     * LinearLayoutManager replaces whatever manager the list had.
     */
    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = this
    }

    /**
     * Returns null when the host has no question or hands over a BaseQuestionWrapper that is not a
     * QuestionWrapper, and either case empties the row list.
     */
    private fun question(): Question? = (callback.getCurrentQuestionInfo() as? QuestionWrapper)?.question

    /**
     * getOrNull stops an out-of-range topicIndex from throwing: topicIndex 2 on a two-topic
     * question gives null, and the topic gets no rows.
     */
    private fun topic(): Question.Topic? = question()?.topic_list?.getOrNull(topicIndex)

    /**
     * Rows come in this order: the case text, the topic with its type, one row per option, then,
     * with the analysis open, the answer row and maybe the follow-up entry. Four options with the
     * analysis open and the follow-up shown give 2 + 4 + 2 = 8 rows.
     */
    private fun rows(): List<Row> {
        val question = question() ?: return emptyList()
        val topic = topic() ?: return emptyList()
        val rows = arrayListOf(Row(question.content.orEmpty(), null),
            Row("(${topic.questionTypeString}) ${topic.content.orEmpty()}", null))
        for (option in topic.option_list.orEmpty()) {
            val mark = if (selected.contains(option.seq)) "● " else "○ "
            rows.add(Row("$mark${option.seq}. ${option.content.orEmpty()}") { select(question, topic, option.seq) })
        }
        if (showAnalyze) {
            rows.add(Row(context.getString(R.string.case_answer_analysis, topic.answer_option.orEmpty(),
                topic.analysis_text.orEmpty()), null))
            // The entry sits inside the analysis branch, so showFromOneToOther alone adds nothing
            // while the analysis is closed.
            if (showFromOneToOther) {
                rows.add(Row(context.getString(R.string.from_one_to_other_entry)) { callback.onFromOneToOtherClick(topic) })
            }
        }
        return rows
    }

    /** A choice: the only one of a single-choice or true/false topic, else added or taken back. */
    private fun select(question: Question, topic: Question.Topic, seq: String) {
        // qtype 0 and 3 replace the choice, and every other type toggles the option. With [A, C]
        // chosen, a tap on B gives [A, B, C], and a further tap on C gives [A, B].
        if (topic.qtype == 0 || topic.qtype == 3) {
            selected.clear()
            selected.add(seq)
        } else if (!selected.remove(seq)) {
            selected.add(seq)
            // The sort keeps the answer in option order whatever order the taps came in. It
            // compares strings, so "10" sorts before "2".
            selected.sort()
        }
        callback.onOptionSelectedChange(question.id.toString(), topic.qtype, ArrayList(selected), seq)
        notifyDataSetChanged()
    }

    /**
     * The rows are rebuilt on each call, so the question and state must not change between this
     * count and the binds that follow, or a position could fall outside the list.
     */
    override fun getItemCount() = rows().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = TextView(parent.context)
        view.setPadding(32, 24, 32, 24)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows()[position]
        val view = holder.itemView as TextView
        view.text = row.text
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
        // A text-only row gets a null listener, which clears the one a recycled option row left
        // behind.
        view.setOnClickListener(row.onClick?.let { click -> View.OnClickListener { click() } })
    }

    /** The options chosen. */
    fun getUserAnswers(): List<String> = ArrayList(selected)

    /** Opens or closes the analysis; opening it asks whether the follow-up exercise is offered. */
    fun showAnalyze() {
        // This toggles rather than opens, so a second call closes the analysis again.
        showAnalyze = !showAnalyze
        callback.onAnalyzeOpenChange(showAnalyze, callback.getCurrentQuestionInfo())
        if (showAnalyze) {
            callback.onCheckFromOneToOther()
        }
        notifyDataSetChanged()
    }

    /** Shows or hides the follow-up exercise's entry (told from any thread). */
    fun updateFromOneToOther(show: Boolean, count: Int, text: String) {
        // Posting moves the change onto the main thread, where RecyclerView has to be notified.
        recyclerView.post {
            showFromOneToOther = show
            notifyDataSetChanged()
        }
    }

    fun handleFontSize(fontSize: Int) {
        this.fontSize = fontSize
        notifyDataSetChanged()
    }

    fun notifyVideoTrialChanged() = notifyDataSetChanged()

    // The rows hold no AI analysis, confirm button, media uploads or players of their own, so the
    // page's calls about them have nothing to change.
    fun triggerAiAnalysisResult() {}

    fun handleConfirmAnswerViewVisible() {}

    fun notifyUploadFileComplete(questionId: Long, topicId: Long, filePath: String, bean: UploadFileRes.DataBean?) {}

    fun notifyUploadFileProgress(questionId: Long, topicId: Long, filePath: String, data: UploadProgress) {}

    fun onHostViewCreated() {}

    fun onHostResume() {}

    fun handleDestroy() {}
}
