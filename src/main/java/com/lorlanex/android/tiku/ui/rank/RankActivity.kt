/*
 * Shows a ranking screen whose look and behaviour depend on an integer rank type carried in the
 * launching intent. startRankActivity stores the type under "extra_type", and onCreate reads it
 * back before the base class is created. The full-screen, layout, background and fragment
 * overrides all branch on that type. Types 1, 3, 5 and 6 get a rule button that opens a
 * dismissible dialog, and types 5 and 6 also get their own empty-state images.
 */
package com.lorlanex.android.tiku.ui.rank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.lorlanex.android.platform.widgets.MessageDialog
import com.lorlanex.android.platform.widgets.TitleBar
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.common.base.BaseCategoryTabActivity
import com.lorlanex.android.tiku.common.base.BaseFragment
import com.lorlanex.android.tiku.data.rank.RankingModel.RankingBean
import com.lorlanex.android.tiku.storage.bean.QuestionBox
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

open class RankActivity : BaseCategoryTabActivity() {

    /**
     * Defaults to 1, the same fallback onCreate uses when the intent carries no type.
     */
    var rankType = 1

    companion object {

        /**
         * Shows the rules dialog under the default rank title string.
         */
        @JvmOverloads
        @JvmStatic
        fun showRuleContent(context: Context, ruleContent: String) {
            showRuleWithTitle(context, ruleContent)
        }

        /**
         * JvmOverloads also gives Java callers a two-argument form in which the title falls back
         * to text_rank_title.
         */
        @JvmOverloads
        @JvmStatic
        fun showRuleWithTitle(
            context: Context,
            ruleContent: String,
            ruleTitle: String = context.resources.getString(R.string.text_rank_title)
        ) {
            MessageDialog(context).also {
                it.setTitleText(ruleTitle)
                it.setMessageText(ruleContent)
                it.setConfirmText("知道了")
                // Closes the dialog and reports the click to Sensors analytics.
                it.setConfirmListener { view ->
                    it.dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                it.setCancelable(true)
                it.show()
            }
        }

        @JvmStatic
        fun startRankActivity(context: Context, type: Int) {
            val starter = Intent(context, RankActivity::class.java)
            starter.putExtra("extra_type", type)
            context.startActivity(starter)
        }

        private fun onRuleClick(rankActivity: RankActivity, view: View, bar: TitleBar) {
            // Type 6 has its own rule text, and every other type that shows the button shares the
            // general one.
            val rule = if (rankActivity.rankType == 6) {
                view.context.resources.getString(R.string.text_rank_rule_content_cutya)
            } else {
                view.context.resources.getString(R.string.text_rank_rule_content)
            }

            showRuleContent(view.context, rule)
        }
    }

    override fun createFragment(questionBox: QuestionBox?): BaseFragment {
        // With no question box, both the box id and the category id fall back to 0.
        return RankFragment.newInstance(questionBox?.id ?: 0L, questionBox?.category_id ?: 0, rankType)
    }

    override fun isUIFullScreen(): Boolean {
        return RankingBean.isSupportFullScreen(rankType)
    }

    override fun getContentLayoutId(): Int {
        return if (RankingBean.isSupportFullScreen(rankType)) {
            R.layout.fragment_layout_empty
        } else {
            -1
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so that any override reached while the base class is
        // created sees the requested type instead of the default.
        rankType = intent.getIntExtra("extra_type", 1)

        super.onCreate(savedInstanceState)

        setTitleText(RankingBean.getTitleText(rankType))
        // Only these four types show the rule entry, and for types 5 and 6 its text is also turned
        // white.
        if (rankType == 1
                || rankType == 3
                || rankType == 5
                || rankType == 6) {
            titleBar.setRightText("规则")
            if (rankType == 5 || rankType == 6) {
                titleBar.setRightTextColor(resources.getColor(android.R.color.white))
            }
            titleBar.setOnRightClickListener { view, bar -> onRuleClick(this@RankActivity, view, bar) }
        }
    }

    override fun findViews() {
        super.findViews()
        val ivEmpty = findViewById<ImageView>(R.id.iv_empty)
        // Null-checked because the inflated layout may not contain iv_empty; types other than 5
        // and 6 keep whatever image the layout sets.
        if (ivEmpty != null) {
            when (rankType) {
                6 -> {
                    ivEmpty.setBackgroundResource(R.drawable.ic_empty_cutya_rank)
                }

                5 -> {
                    ivEmpty.setBackgroundResource(R.drawable.ic_empty_message_rank)
                }
            }
        }
    }

    override fun useWhiteBackground(): Boolean {
        return !RankingBean.isSupportFullScreen(rankType)
    }
}
