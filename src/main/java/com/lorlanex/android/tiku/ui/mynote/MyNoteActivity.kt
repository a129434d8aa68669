/*
 * Shows the signed-in user's notes on a category-tab screen with a fixed title and white
 * background, creating one MyNoteCommentFragment per tab from that tab's question box category id.
 */
package com.lorlanex.android.tiku.ui.mynote

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorlanex.android.tiku.common.base.BaseCategoryTabActivity
import com.lorlanex.android.tiku.common.base.BaseFragment
import com.lorlanex.android.tiku.storage.bean.QuestionBox

class MyNoteActivity : BaseCategoryTabActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyNoteActivity::class.java))
        }
    }

    override fun createFragment(questionBox: QuestionBox?): BaseFragment {
        // A null question box or a null category id both fall back to category 0.
        return MyNoteCommentFragment.newInstance(questionBox?.category_id ?: 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText("我的笔记")
    }

    override fun useWhiteBackground(): Boolean {
        return true
    }
}
