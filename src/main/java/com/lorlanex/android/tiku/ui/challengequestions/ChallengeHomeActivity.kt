package com.lorlanex.android.tiku.ui.challengequestions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.lorlanex.android.tiku.common.base.BaseActivity

/** Hosts the challenge home page (ChallengeHomeFragment, still out of the build) for the current exam. */
class ChallengeHomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = CONTAINER_ID
        setContentView(container)
        // ChallengeHomeFragment (the page this screen hosts) is not in the build yet; the
        // container stays empty until it is.
    }

    companion object {
        private const val CONTAINER_ID = 0x7f0c0fa1

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ChallengeHomeActivity::class.java))
        }
    }
}
