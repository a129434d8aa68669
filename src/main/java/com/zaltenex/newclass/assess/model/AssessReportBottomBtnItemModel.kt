package com.zaltenex.newclass.assess.model

import com.lorlanex.android.platform.model.ReportItemModel

/**
 * The report's last row, its buttons: the solutions of the questions answered wrong (shown only
 * when there are such questions) and assessing again; the callback is told whether the solutions
 * were asked for.
 */
class AssessReportBottomBtnItemModel(viewType: Int, val onButtonClick: (Boolean) -> Unit) : ReportItemModel(viewType) {

    var hasErrorQuestion = false
        private set

    fun setHasErrorQuestion(hasErrorQuestion: Boolean) {
        this.hasErrorQuestion = hasErrorQuestion
    }
}
