/*
 * Full-screen guide screen whose single button opens the chapter exercise list and closes this
 * screen. It also ties a PresenterLifecycleObserver, built from the user's authorization, a
 * numeric code and a label, to the activity's lifecycle.
 */
package com.lorlanex.android.tiku.ui.guideline

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import app.lifecycle.PresenterLifecycleObserver
import com.lorlanex.android.platform.utils.InputMethodUtil
import com.lorlanex.android.platform.utils.statusbar.StatusBarUtils
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.common.base.BaseActivity
import com.lorlanex.android.tiku.ui.chapterexercise.CategoryChapterExerciseActivity
import com.lorlanex.android.tiku.utils.UserHelper

class GuideLineActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, GuideLineActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_line)

        findViewById<TextView>(R.id.btn_start_exercise).setOnClickListener {
            CategoryChapterExerciseActivity.start(it.context, "章节练习")
            // Finishing here keeps the guide out of the back stack, so pressing back from the
            // exercise list does not return to it.
            finish()
        }
        InputMethodUtil.attach(this, findViewById(R.id.root_view))
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#FFC5DAFE"))

        // Registered through lifecycle, the observer follows this activity's lifecycle events with
        // no manual removal in this code.
        lifecycle.addObserver(
                PresenterLifecycleObserver(
                        UserHelper.getAuthorization(), 100009,
                        "查看刷题攻略", true
                )
        )
    }

    override fun isUIFullScreen(): Boolean {
        return true
    }
}
