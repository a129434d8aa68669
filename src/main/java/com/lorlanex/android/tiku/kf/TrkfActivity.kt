/*
 * Hosts a TrkfSessionFragment in R.id.wrapper and passes the launching intent's extras to it as
 * arguments, so an optional CardInfo reaches the fragment.
 */
package com.lorlanex.android.tiku.kf

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.common.base.BaseActivity
import com.tinet.oslib.model.bean.CardInfo

class TrkfActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun launch(
            context: Context,
            info: CardInfo? = null,
        ) {
            val intent = Intent(context, TrkfActivity::class.java)
            // A null info adds no "tinetCard" extra, so the fragment gets no card.
            info?.let {
                intent.putExtra("tinetCard", it)
            }
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trkf)
        val frag = TrkfSessionFragment().apply {
            arguments = intent.extras
        }
        supportFragmentManager.beginTransaction().apply {
            // replace runs on every onCreate, including recreation, so each creation installs a
            // fresh fragment in the container.
            replace(R.id.wrapper, frag)
        }
            .commit()
    }
}
