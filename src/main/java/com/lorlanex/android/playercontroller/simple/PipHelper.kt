package com.lorlanex.android.playercontroller.simple

import android.app.Activity
import android.os.Build
import com.zaltenex.edu.PipParamsFactory

/**
 * Keeps the picture-in-picture parameters of a player page set, so the system may shrink it into
 * a small window; refresh sets them again when the page enters once more.
 */
class PipHelper(private val activity: Activity) {

    init {
        refresh()
    }

    fun refresh() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.setPictureInPictureParams(PipParamsFactory.createBuilder().build())
        }
    }
}
