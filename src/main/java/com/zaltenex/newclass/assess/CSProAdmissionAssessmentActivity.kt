package com.zaltenex.newclass.assess

import android.content.Context
import android.content.Intent
import com.lorlanex.android.tiku.ui.assessment.EntranceAssessmentPaperActivity
import com.zaltenex.newclass.assess.model.AssessQuestionParams

/**
 * The admission assessment's questions for a CSPro goods (source type 1): the built entrance assessment paper of the
 * assessment's subject, whose hand-in opens the entrance assessment report.
 */
class CSProAdmissionAssessmentActivity : EntranceAssessmentPaperActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, params: AssessQuestionParams) {
            context.startActivity(Intent(context, CSProAdmissionAssessmentActivity::class.java)
                .putExtra("extra_category_id", params.categoryId.toInt()))
        }
    }
}
