package com.lorlanex.android.tiku.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import callback.HqQuestionCommentParamsProvider
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.comment.question.IQuestionCommentContract
import host.CaseAnswerHost

/**
 * A question page that shows a case question through its answer page (NewCaseAnswerFragment), a
 * child in its container; the screen it stands in is the answer page's host when it is one.
 */
open class TkNewQuestionViewFragment : Fragment(), HqQuestionCommentParamsProvider {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.case_answer_container }

    fun getCaseAnswerHost(): CaseAnswerHost? = activity as? CaseAnswerHost

    override fun getHqQuestionCommentParams(): IQuestionCommentContract.HqQuestionCommentParams =
        IQuestionCommentContract.HqQuestionCommentParams()

    /** The answer page's view has been shown for a second. */
    open fun onCaseAnswerViewReady() {}
}
