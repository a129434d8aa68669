// Stand-in (qbank-home) while MyReportActivity (qbank-practice) is missing: only the members the
// "me" tab calls. Delete this file when that screen is written.
package com.lorlanex.android.tiku.ui.report

import android.app.Activity
import android.content.Context
import android.content.Intent

class MyReportActivity : Activity() {
    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, MyReportActivity::class.java))
        }
    }
}
