/*
 * Shows the favourite questions as tabs built by BaseCategoryTabActivity. For each question box
 * the base class hands over, this class supplies a CategoryFavoriteFragment; it also sets the
 * title and asks for a white background.
 */
package com.lorlanex.android.tiku.ui.collection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorlanex.android.tiku.common.base.BaseCategoryTabActivity
import com.lorlanex.android.tiku.common.base.BaseFragment
import com.lorlanex.android.tiku.storage.bean.QuestionBox

/** My favourite questions: one CategoryFavoriteFragment a question box of the current exam. */
class MyCollectionActivity : BaseCategoryTabActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyCollectionActivity::class.java))
        }
    }

    override fun createFragment(questionBox: QuestionBox?): BaseFragment {
        // A null question box gives category 0.
        return CategoryFavoriteFragment.newInstance(questionBox?.category_id ?: 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText("我的收藏")
    }

    override fun useWhiteBackground(): Boolean {
        return true
    }
}
