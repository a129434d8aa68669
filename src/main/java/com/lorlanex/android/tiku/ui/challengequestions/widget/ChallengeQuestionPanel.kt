/*
 * Subclasses QuestionPanel so that its show-answer hook always sets the button to GONE, whatever
 * sub type, direct-look or anchor flags the base class passes in.
 */
package com.lorlanex.android.tiku.ui.challengequestions.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.lorlanex.android.tiku.common.ui.question.QuestionPanel

class ChallengeQuestionPanel @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : QuestionPanel(context, attributeSet, defStyle) {

    override fun onHandleShowAnswerButton(showAnswerButton: View, subType: Int, hasDirectLook: Boolean, checkAnchor: Boolean) {
        showAnswerButton.visibility = View.GONE
    }
}
