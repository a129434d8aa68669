/*
 * Shows a bottom-anchored activity that checks whether chapter exercise is unlocked and offers a
 * calendar event for adding a teacher. onCreate builds an ActiveTikuPresenter, attaches it and
 * wires the buttons, and onDestroy detaches it. The check runs when the check button is tapped,
 * and also on every resume except the first. The presenter answers through onUnlockResult or
 * onUnlockFailed. A false locked result caches the active state for the current subcategory and
 * closes the screen. The companion keeps the launching activity in currentActivity until finish
 * clears it.
 */
package com.lorlanex.android.tiku.activity.active

import session.UserSession
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.tiku.common.base.BaseApplication
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.chapterexercise.active.ChapterExerciseActiveController
import com.lorlanex.android.tiku.utils.Manifest
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.yy.android.educommon.log.Logger
import databinding.ActiveTikuBinding
import helper.CalendarHelper

class ActiveTikuActivityV3: Activity(), ActiveTikuContract.View2 {
    lateinit var binding: ActiveTikuBinding
    /**
     * Nullable because it is only created in onCreate.
     */
    var presenter: ActiveTikuContract.Presenter<ActiveTikuContract.View2>? = null
    /**
     * Read from the "belong_page" extra and used as the calendar event label, falling back to a
     * fixed label when empty.
     */
    private var belongPage: String? = null
    /**
     * The first onResume follows onCreate directly, so this flag lets later resumes re-check
     * without checking at launch.
     */
    var isFirstResume = true

    private fun requestUnlockCheck(showToast: Boolean) {
        presenter?.verifyPassport(showToast, UserSession.getInstance().getHqToken())
    }

    /**
     * All four loading callbacks are empty, so no loading indicator is shown on this screen.
     */
    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun hideLoadingView() {

    }

    override fun showLoadingView() {
    }

    /**
     * Only a check started from the button shows a toast, so automatic checks on resume fail
     * quietly apart from the log.
     */
    override fun onUnlockFailed(throwable: Throwable, showToast: Boolean) {
        // 解锁失败的处理
        if (showToast) {
            ToastUtils2.show(this, "未解锁成功，请添加老师解锁")
        }
        Logger.e(this, " onError ", throwable)
    }

    /**
     * locked true means the content is still locked, and the screen stays open.
     */
    override fun onUnlockResult(locked: Boolean, showToast: Boolean) {
        // 解锁结果的处理
        if (locked) {
            if (showToast) {
                ToastUtils2.show(this, "未解锁成功，请添加老师解锁")
            }
        } else {
            // The stored subcategory is parsed with toInt, so a non-numeric value would throw
            // NumberFormatException.
            val subCategoryId: String = AppPrefs.getInstance().getCurrentSecondCategory(this)
            ChapterExerciseActiveController.getInstance().cacheActive(subCategoryId.toInt(), true)
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Clears the static reference set by start so the launching activity is not held after
        // this screen closes.
        currentActivity = null
    }

    override fun isActive(): Boolean {
        return !this.isFinishing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is locked on every API level except 26.
        if (Build.VERSION.SDK_INT != 26) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding = ActiveTikuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A touch outside the window does not close it.
        setFinishOnTouchOutside(false)
        belongPage = intent?.getStringExtra("belong_page")
        presenter = ActiveTikuPresenter(ApiFactory.getInstance().retrofitKjApi)
        presenter!!.onAttach(this)
        binding.btnAddTeacher.setOnClickListener {
            val needId: String
            val planType: Int
            // The app id picks one of two needId and planType pairs, and needId is passed twice to
            // addEvent.
            if (TextUtils.equals(Manifest.getAppId(BaseApplication.getContext()), "tikuapp")) {
                needId = "50"
                planType = 2
            } else {
                needId = "39"
                planType = 3
            }
            CalendarHelper.addEvent(
                this,
                AppPrefs.getInstance().getCurrentSecondCategory(this).toInt(),
                4,
                needId,
                2,
                planType,
                needId,
                if (TextUtils.isEmpty(belongPage)) "章节练习解锁页" else belongPage!!
            );
        }
        binding.btnCheckUnlock.setOnClickListener {
            requestUnlockCheck(true)
        }
        binding.ivClose.setOnClickListener {
            finish()
        }
        // Places the window at the bottom with full width and content height.
        window?.let {
            val attributes = it.attributes
            attributes.gravity = Gravity.BOTTOM
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.setAttributes(attributes)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDetach()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        PushAutoTrackHelper.onNewIntent(this, intent)
    }

    override fun onResume() {
        super.onResume()
        if (!isFirstResume) {
            // Re-checks quietly when the user returns, for example after leaving to add a teacher.
            requestUnlockCheck(false)
        }
        isFirstResume = false
    }

    /**
     * Back does nothing, so only the close icon or a successful unlock ends the screen.
     */
    override fun onBackPressed() {

    }

    companion object {
        var currentActivity: Activity? = null

        @JvmStatic
        fun start(context: Activity, belongPage: String?) {
            val intent = Intent(context, ActiveTikuActivityV3::class.java)
            // The extra is added only for a non-empty belongPage, which leaves the activity to use
            // its default label.
            if (!TextUtils.isEmpty(belongPage)) {
                intent.putExtra("belong_page", belongPage)
            }
            context.startActivity(intent)
            currentActivity = context
        }
    }
}
