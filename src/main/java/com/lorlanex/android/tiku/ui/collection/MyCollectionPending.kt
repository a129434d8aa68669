// Stand-in (qbank-home) while MyCollectionActivity (qbank-practice) is missing: only the member the
// "me" tab calls. Delete this file when that screen is written.
package com.lorlanex.android.tiku.ui.collection

import android.app.Activity
import android.content.Context
import android.content.Intent

class MyCollectionActivity : Activity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyCollectionActivity::class.java))
        }
    }
}
