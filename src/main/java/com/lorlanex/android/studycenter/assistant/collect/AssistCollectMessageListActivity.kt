/*
 * Shows the assistant's collected messages for one goods. start builds the intent with goods id
 * and session id extras. onCreate wires the title and back button, then on first creation places a
 * fragment built from that goods id in the container.
 */
package com.lorlanex.android.studycenter.assistant.collect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.lorlanex.android.base.module.ModuleBaseActivity
import res.R

/** The assistant's collected messages of one goods, in MessageCollectFragment. */
class AssistCollectMessageListActivity : ModuleBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assistant_collect_list)
        findViewById<TextView>(R.id.assistant_page_title).setText(R.string.assistant_collect_title)
        findViewById<TextView>(R.id.assistant_page_back).setOnClickListener { finish() }
        // After recreation the fragment manager restores the fragment itself, so adding another
        // here would stack two.
        if (savedInstanceState == null) {
            // A missing extra gives 0.
            val goodsId = intent.getLongExtra(EXTRA_GOODS_ID, 0L)
            supportFragmentManager.beginTransaction()
                .replace(R.id.assistant_page_container, MessageCollectFragment.newInstanceByGoods(0, goodsId, 0L))
                .commit()
        }
    }

    companion object {
        private const val EXTRA_GOODS_ID = "goodsId"
        private const val EXTRA_SESSION_ID = "sessionId"

        @JvmStatic
        fun start(context: Context, goodsId: Long, sessionId: String?) {
            val intent = Intent(context, AssistCollectMessageListActivity::class.java)
                .putExtra(EXTRA_GOODS_ID, goodsId)
                .putExtra(EXTRA_SESSION_ID, sessionId)
            // A non-Activity context has no task to join, so startActivity needs this flag.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
