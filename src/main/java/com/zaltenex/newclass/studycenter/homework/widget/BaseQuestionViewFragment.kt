/*
 * Renders one question into a vertical LinearLayout inside a ScrollView and rebuilds every child
 * each time render runs. A tap on an option replaces that topic's answer with the tapped option
 * alone and then calls the hosting BaseQuestionActivity. Once isShowAnalyze is set, the options
 * lock and a line with each topic's right option and the verdict is added. questionInfo must be
 * set, as newInstance does, before the view is built, or the first render draws nothing.
 */
package com.zaltenex.newclass.studycenter.homework.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.lorlanex.android.tiku.common.base.AppBaseFragment
import com.velrono.data.server.entity.HomeworkAnswer
import com.zaltenex.newclass.studycenter.homework.HomeworkDataManager
import com.zaltenex.newclass.studycenter.homework.activity.BaseQuestionActivity
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo

/**
 * A question page of the study center's question screens: the question, its topics' options (a
 * tap answers the topic) and, once shown, its analysis (the right options and whether the user's
 * were right).
 */
open class BaseQuestionViewFragment : AppBaseFragment() {

    /**
     * handleShowAnalyze reads this without the isInitialized check that render makes, so it must
     * be set before that call.
     */
    lateinit var questionInfo: QuestionInfo
    /**
     * The list that render fills. It is null until onCreateView runs, so a render before then does
     * nothing.
     */
    private var content: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        content = layout
        render()
        return ScrollView(inflater.context).apply { addView(layout) }
    }

    /**
     * Null when the fragment has no activity or its activity is not a BaseQuestionActivity; the
     * calls through it are then skipped.
     */
    private fun host() = activity as? BaseQuestionActivity

    /**
     * The page updates by calling this again after a state change, since it removes every child
     * and adds them anew.
     */
    fun render() {
        val layout = content ?: return
        if (!::questionInfo.isInitialized) return
        layout.removeAllViews()
        val homework = questionInfo.homework
        layout.addView(TextView(layout.context).apply {
            // The position is shown 1-based over maxQuestionIndex; for example, questionIndex 2
            // with maxQuestionIndex 10 gives 3/10. It is followed by the content, or nothing when
            // the content is null.
            text = "${questionInfo.questionIndex + 1}/${questionInfo.maxQuestionIndex}  ${homework.content ?: ""}"
        })
        for (topic in homework.topicList.orEmpty()) {
            // A topic's own text is shown only when the question has more than one topic; a
            // single-topic question shows just its options.
            if (homework.topicList.size > 1) layout.addView(TextView(layout.context).apply { text = topic.content })
            for (option in topic.optionList.orEmpty()) {
                layout.addView(Button(layout.context).apply {
                    text = "${option.seq}. ${option.content}"
                    // An option is selected when the topic's saved answer holds this option's seq;
                    // a null answer leaves it unselected.
                    isSelected = topic.userAnswer?.answer?.contains(option.seq) == true
                    // Tappable only while the analysis is hidden and the host does not report a
                    // view-only open type. With no host, only the analysis flag counts.
                    isEnabled = !questionInfo.isShowAnalyze && host()?.isViewOnlyOpenType() != true
                    setOnClickListener {
                        // Each tap replaces the topic's answer with a one-element list, so a later
                        // tap on another option overrides the earlier one. The button's selected
                        // state shows only on the next render.
                        topic.userAnswer = HomeworkAnswer().apply {
                            questionId = homework.id
                            topicId = topic.id
                            answer = listOf(option.seq)
                        }
                        host()?.onConfirmAnswerClick(false)
                    }
                })
            }
        }
        if (questionInfo.isShowAnalyze) {
            // Right or wrong is judged for the whole question, not per topic. The right options of
            // all topics are joined into one line, with a null answerOption shown as empty.
            val right = HomeworkDataManager.isQuestionRightAnswer(questionInfo)
            layout.addView(TextView(layout.context).apply {
                text = "正确答案：" + homework.topicList.orEmpty().joinToString("；") { it.answerOption ?: "" } +
                        if (right) "  回答正确" else "  回答错误"
            })
        }
    }

    fun handleShowAnalyze() {
        // The flag is stored on questionInfo, so later renders keep the analysis shown and the
        // options locked.
        questionInfo.isShowAnalyze = true
        render()
    }

    companion object {
        /**
         * Lets Java call newInstance statically. The info is set before any view exists, which the
         * first render needs.
         */
        @JvmStatic
        fun newInstance(info: QuestionInfo) = BaseQuestionViewFragment().apply { questionInfo = info }
    }
}
