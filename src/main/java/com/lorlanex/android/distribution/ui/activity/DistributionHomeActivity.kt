package com.lorlanex.android.distribution.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.lorlanex.android.base.module.ModuleBaseActivity

/** The promotion home: where the ambassador's real-name check starts and where it returns. */
class DistributionHomeActivity : ModuleBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DistributionHomeActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(TextView(this).apply { text = "推广大使" })
        root.addView(TextView(this).apply {
            text = "实名认证"
            setOnClickListener { DistributionRealVerificationActivity.start(it.context, null) }
        })
        setContentView(root)
    }
}
