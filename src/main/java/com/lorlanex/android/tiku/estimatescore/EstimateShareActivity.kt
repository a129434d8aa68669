/*
 * start puts the score and the second category id into the intent. onCreate reads the score back
 * and shows it as large centred text in a plain TextView.
 */
package com.lorlanex.android.tiku.estimatescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.lorlanex.android.tiku.common.base.BaseActivity
import com.lorlanex.android.tiku.utils.getNeatString

/**
 * 估分海报：展示刚提交的估分
 */
class EstimateShareActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as 0.0.
        val score = intent.getDoubleExtra(EXTRA_SCORE, 0.0)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            textSize = 24f
            text = "我的估分\n${score.getNeatString()}分"
        })
    }

    companion object {
        private const val EXTRA_SCORE = "extra_score"
        private const val EXTRA_SECOND_CATEGORY_ID = "extra_second_category_id"

        @JvmStatic
        fun start(context: Context, score: Double, secondCategoryId: Int) {
            // Unlike EstimateCategoryActivity.start, this adds no FLAG_ACTIVITY_NEW_TASK, so the
            // context passed in must be an Activity.
            context.startActivity(Intent(context, EstimateShareActivity::class.java)
                .putExtra(EXTRA_SCORE, score)
                .putExtra(EXTRA_SECOND_CATEGORY_ID, secondCategoryId))
        }
    }
}
