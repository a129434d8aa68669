/*
 * Shows the chapter tabs for the 精讲考点 section. The base tab activity builds one page per
 * QuestionBox through createFragment, and start opens the screen from any Context.
 */
package com.lorlanex.android.tiku.ui.essence

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorlanex.android.tiku.common.base.BaseCategoryTabActivity
import com.lorlanex.android.tiku.common.base.BaseFragment
import com.lorlanex.android.tiku.storage.bean.QuestionBox

class EssenceChapterActivity : BaseCategoryTabActivity() {

    /**
     * Each tab's page is an EssenceFragment keyed only by the box id; no other QuestionBox field
     * is passed to it.
     */
    override fun createFragment(questionBox: QuestionBox): BaseFragment {
        return EssenceFragment.newInstance(questionBox.id)
    }

    override fun useWhiteBackground(): Boolean {
        return true
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setTitleText("精讲考点")
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, EssenceChapterActivity::class.java)
            context.startActivity(intent)
        }

    }
}
