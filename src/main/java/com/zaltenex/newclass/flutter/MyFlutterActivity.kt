/*
 * Stand-in for the app's Flutter host screen (/flutter): the Flutter engine and its Dart pages are
 * not rebuilt. The screen opens the method channels that the Dart pages call, on a messenger
 * stand-in, and shows which page was asked for.
 */
package com.zaltenex.newclass.flutter

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import app.integration.IntegrationNavigator
import com.didi.drouter.annotation.Router
import com.lorlanex.android.platform.BaseActivity
import io.flutter.plugin.common.BinaryMessenger

@Router(path = "/flutter")
class MyFlutterActivity : BaseActivity() {

    /** The messenger the Dart page would call the app through. */
    val messenger = BinaryMessenger()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UserChannelHandler(messenger)
        val pageType = intent.getIntExtra("pageType", 0)
        setContentView(TextView(this).apply {
            text = if (pageType == PAGE_INTEGRATION) "我的积分" else ""
        })
    }

    companion object {
        /** The credits page. */
        const val PAGE_INTEGRATION = 1

        @JvmStatic
        fun openIntegrationPage(context: Context) {
            IntegrationNavigator.openFlutterPage(context)
        }
    }
}
