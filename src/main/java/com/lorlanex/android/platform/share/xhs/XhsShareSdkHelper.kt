/*
 * Registers the share SDK with logging, clearing of cached files after a share, and a
 * file-provider authority derived from the package name. It also installs process-wide activity
 * lifecycle callbacks. XhsShareLogger forwards SDK log calls to Logcat, and XhsRegisterCallback
 * only logs the result of registration. XhsActivityLifecycleCallbacks clears the SDK's share
 * callback when an activity tagged by XhsShareHelper is destroyed.
 */
package com.lorlanex.android.platform.share.xhs

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.lorlanex.android.platform.share.ShareConstants
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback
import com.xingin.xhssharesdk.core.XhsShareSdk
import com.xingin.xhssharesdk.log.IShareLogger
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig

/**
 * 初始化sdk
 */
object XhsShareSdkHelper {

    fun init(context: Application, appKey: String) {
        // Example: the package com.example.app gives the authority com.example.app.provider.
        val xhsShareGlobalConfig = XhsShareGlobalConfig()
            .setEnableLog(true)
            .setClearCacheWhenShareComplete(true)
            .setFileProviderAuthority(context.packageName + ".provider");
        xhsShareGlobalConfig.setShareLogger(XhsShareLogger())

        XhsShareSdk.registerApp(context, appKey, xhsShareGlobalConfig, XhsRegisterCallback())

        // The callbacks are registered on the Application, so they observe every activity in the
        // process.
        context.registerActivityLifecycleCallbacks(XhsActivityLifecycleCallbacks())
    }

    class XhsShareLogger : IShareLogger {
        override fun i(tag: String?, msg: String?) {
            Log.d("小红书i", "  $tag /$msg ")
        }

        override fun d(tag: String?, msg: String?) {
            Log.d("小红书d", "  $tag /$msg ")
        }

        override fun v(tag: String?, msg: String?) {
            // Verbose messages reuse the debug tag, and w and e below log at debug level with only
            // the throwable's message, not its stack trace.
            Log.v("小红书d", "  $tag /$msg ")
        }

        override fun w(tag: String?, msg: String?, tr: Throwable?) {
            Log.d("小红书w", "  $tag /$msg/${tr?.message} ")
        }

        override fun e(tag: String?, msg: String?, tr: Throwable?) {
            Log.d("小红书e", "  $tag /$msg/${tr?.message} ")
        }
    }

    class XhsRegisterCallback : XhsShareRegisterCallback {
        override fun onError(errorCode: Int, errorMessage: String, exception: Exception?) {
            Log.i("小红书", "onError: 注册失败！errorCode: $errorCode errorMessage: $errorMessage exception: $exception")
        }

        override fun onSuccess() {
            Log.i("小红书", "onSuccess: 注册成功！")
        }
    }

    class XhsActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        /**
         * Only activities that XhsShareHelper tagged after a share reset the callback. The reset
         * drops the SDK's reference to the current XhsShareCallback2, which keeps the activity it
         * was created with, and any exception raised is printed and ignored.
         */
        override fun onActivityDestroyed(activity: Activity) { // 判断是否需要清除分享回调
            val ret = activity.window?.decorView?.getTag(ShareConstants.TagKeys.XHS_SHARE_FLAG)
            // An untagged activity gives null and is skipped; the cast relies on the tag holding a
            // Boolean, which is what markShared stores.
            if (ret != null && ret as Boolean) {
                try {
                    // 清除onError 和 onSuccess回调
                    XhsShareSdk.setShareCallback(null)
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                }
            }
        }
    }
}
