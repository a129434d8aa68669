/*
 * Hosts the question-choosing fragment in a bare FrameLayout that takes the fragment_container id,
 * and hands the fragment the id of the question box stored in PrintDataHolder.
 */
package com.lorlanex.android.tiku.print

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.common.base.BaseActivity
import com.lorlanex.android.tiku.print.fragment.PrintQuestionSelectFragment

/** Printing the wrong questions of the book's question box (PrintDataHolder): the page that chooses them. */
class PrintQuestionSelectActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = R.id.fragment_container
        setContentView(container)
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            // With no box stored, because the holder was released or never filled, the fragment
            // gets id 0.
            val boxId = PrintDataHolder.instance.questionBox?.id ?: 0L
            supportFragmentManager.beginTransaction()
                .add(container.id, PrintQuestionSelectFragment.newInstance(boxId))
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PrintQuestionSelectActivity::class.java))
        }
    }
}
