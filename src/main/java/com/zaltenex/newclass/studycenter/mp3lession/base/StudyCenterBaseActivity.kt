package com.zaltenex.newclass.studycenter.mp3lession.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import com.lorlanex.android.base.module.ModuleBaseActivity
import com.lorlanex.android.platform.widgets.LoadingDataStatusView

/** The study center's screens: portrait unless a screen says otherwise, with the page's status view. */
open class StudyCenterBaseActivity : ModuleBaseActivity() {

    /** The page's loading, empty and error view, where the screen has one. */
    protected var mLoadingDataStatusView: LoadingDataStatusView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        onInitScreenOrientation()
        super.onCreate(savedInstanceState)
    }

    protected open fun onInitScreenOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
