package navigation

import android.app.Activity
import com.lorlanex.android.tiku.model.TenThousandExamModel
import com.lorlanex.android.tiku.utils.ActUtils

/**
 * Opens a mock exam's paper from the home page: the paper's brief, as the mock exam list's enter
 * button does (box 10901, the mock exams' box).
 */
object MockExamNavigator {

    private const val MOCK_BOX_ID = 10901L

    @JvmStatic
    fun navigate(activity: Activity, mockExam: TenThousandExamModel.MockExam) {
        ActUtils.toMockPaperBriefAct(activity, MOCK_BOX_ID.toString(), mockExam.paper_id.toString(), "模拟考试", mockExam)
    }
}
