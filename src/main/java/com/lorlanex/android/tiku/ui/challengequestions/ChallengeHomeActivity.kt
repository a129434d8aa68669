/*
 * Shows the challenge home fragment for the subject stored in AppPrefs, under a fixed title, in a
 * FrameLayout container built in code. start passes no extras, so the subject is always read from
 * the preferences when onCreate runs.
 */
package com.lorlanex.android.tiku.ui.challengequestions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.lorlanex.android.tiku.common.base.BaseActivity
import com.lorlanex.android.tiku.storage.sp.AppPrefs

/** Hosts the challenge home page (ChallengeHomeFragment) for the current subject. */
class ChallengeHomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = CONTAINER_ID
        setContentView(container)
        // A missing or non-numeric stored id falls back to 0; for example, a stored "abc" gives
        // category 0.
        val categoryId = AppPrefs.getInstance().getCurrentQuestionCategoryId(this)?.toIntOrNull() ?: 0
        supportFragmentManager.beginTransaction()
            .replace(CONTAINER_ID, ChallengeHomeFragment.newInstance(categoryId, TITLE)).commit()
    }

    companion object {
        private const val CONTAINER_ID = 0x7f0c0fa1
        private const val TITLE = "挑战100题"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ChallengeHomeActivity::class.java))
        }
    }
}
