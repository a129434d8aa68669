package com.lorlanex.android.platform.share

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.os.Bundle
import com.lorlanex.android.platform.model.ShareType
import com.lorlanex.android.platform.share.handler.ShareHandler

/** Holds the app's share action delegate and opens the share panel. */
class ShareManager private constructor() {

    /** When set, copy link, save album and publish to community go to it. */
    var actionDelegate: ShareHandler.ShareActionDelegate? = null

    /**
     * Opens the share sheet with the given channels (the default ones when null), showing the
     * bitmap and sharing the url; the listener hears the picked channel.
     */
    fun showSharePanel(activity: Activity, listener: ShareListener?, types: List<ShareType>?, shareUrl: String?, bitmap: Bitmap?) {
        val application = activity.application
        // The sheet is set up as it is created, before its onCreate renders the content.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(created: Activity, savedInstanceState: Bundle?) {
                if (created !is ShareDialogActivity) return
                application.unregisterActivityLifecycleCallbacks(this)
                created.shareListener = listener
                types?.let { created.shareTypes = ShareDataProvider.filterTypes(it) }
                created.cachedBitmap = bitmap
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        ShareDialogActivity.launchWithUrl(activity, shareUrl)
    }

    companion object {
        @get:JvmName("sharedInstance")
        val instance: ShareManager by lazy { ShareManager() }

        @JvmStatic
        fun getInstance(): ShareManager = instance
    }
}
