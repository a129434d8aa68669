package com.zaltenex.newclass.assess

import android.content.Context
import android.content.Intent
import com.lorlanex.android.tiku.ui.assessment.EntranceAssessmentPaperActivity
import com.zaltenex.newclass.assess.model.AssessQuestionParams

/**
 * The admission assessment's questions for a study-center goods: the built entrance assessment paper of the
 * assessment's subject, whose hand-in opens the entrance assessment report.
 */
class StudyCenterAdmissionAssessmentActivity : EntranceAssessmentPaperActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, params: AssessQuestionParams) {
            context.startActivity(Intent(context, StudyCenterAdmissionAssessmentActivity::class.java)
                .putExtra("extra_category_id", params.categoryId.toInt()))
        }
    }
}
