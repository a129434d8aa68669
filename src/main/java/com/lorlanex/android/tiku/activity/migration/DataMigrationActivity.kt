/*
 * Shows a simulated percentage while the server syncs data, then opens the home screen. onCreate
 * starts syncData on the presenter and a handler loop of what-1 messages that moves progress
 * toward a random cap below 100. setSyncing raises the cap to 100 and speeds up the loop, and
 * reaching 100 counts the sync and starts HomeActivity. onError stops the loop and posts what 2,
 * which closes the screen.
 */
package com.lorlanex.android.tiku.activity.migration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import com.bumptech.glide.Glide
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.common.base.BaseActivity
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.home.HomeActivity
import com.lorlanex.android.tiku.utils.UserHelper
import com.yy.android.educommon.log.Logger
import databinding.DataMigrationBinding
import kotlin.random.Random

class DataMigrationActivity : BaseActivity(), MigrationContract.MigrationView {

    lateinit var presenter: MigrationContract.MigrationPresenter<MigrationContract.MigrationView>

    private var progress = 0

    var maxProgress = 0

    var progressStep = 0

    var delayMillis = 300L

    private val handler by lazy { BaseActivity.MessageHandler(this) }

    lateinit var binding: DataMigrationBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataMigrationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Glide.with(this)
            .load(R.mipmap.tiku_img_plan_failed)
            .into(binding.ivMigration)
        presenter = DataMigrationPresenter(ApiFactory.getInstance().jApi)
        presenter.onAttach(this)

        val authorization = UserHelper.getAuthorization()
        presenter.syncData(authorization)
        // The upper bound of nextInt is exclusive, so the cap is 92 to 96; integer division makes
        // progressStep 1 for every such cap.
        maxProgress = Random.nextInt(92, 97)
        progressStep = maxProgress / 90

        Log.e("TAG", "DataMigrationActivity onCreate [savedInstanceState] $maxProgress:");
        updateProgress()
    }

    override fun setSyncing(success: Boolean) {
        Log.e("TAG", "DataMigrationActivity onDataMigrationSuccess [success]:")
        delayMillis = 70L
        maxProgress = 100
        // Clearing pending ticks first keeps two loops from running at once; the loop then resumes
        // at the 70 ms pace toward 100.
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    /**
     * Pairs with launch: the screen slides in from the bottom and leaves with push_bottom_out.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.push_bottom_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    private fun updateProgress() {
        updateProgressText()

        if (progress >= maxProgress) {
            return
        }
        // nextInt(-1, 1) yields -1 or 0, so each tick adds 0 or 1; at a 300 ms delay, reaching a
        // cap of 94 takes at least 94 ticks, about 28 seconds.
        var step = progressStep + Random.nextInt(-1, 1)
        progress += step
        handler.sendEmptyMessageDelayed(1, delayMillis)
    }

    private fun updateProgressText() {
        var p = progress
        if (p >= 100) {
            p = 100
        }
        val spannableStringBuilder = SpannableStringBuilder("$p%")
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(DensityUtils.dp2px(this, 14f)),
            spannableStringBuilder.length - 1,
            spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvProgress.text = spannableStringBuilder
        // Progress moves by at most 1 and stops at maxProgress, so 100 is shown on a single tick
        // and the count and home launch happen once.
        if (p == 100) {
            AppPrefs.getInstance().incrementSynDataCount(this)
            handler.postDelayed({
                HomeActivity.start(this)
            }, 200L)
        }
    }

    /**
     * Failures are logged and close the screen. The cap stays below 100, so the home screen is not started.
     */
    override fun onError(throwable: Throwable) {
        Logger.e(this, " onError ", throwable)
        handler.removeMessages(1)
        handler.sendEmptyMessage(2)
    }

    /**
     * what 1 is one progress tick and what 2 closes the screen; other codes are ignored.
     */
    override fun onHandleMessage(activity: Activity?, msg: Message?) {
        super.onHandleMessage(activity, msg)
        when (msg?.what) {
            1 -> {
                updateProgress()
            }
            2 -> {
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // Back navigation is blocked while the migration runs
    }

    companion object {
        @JvmStatic
        fun launch(context: Activity) {
            context.startActivity(
                Intent(context, DataMigrationActivity::class.java)
            )
            context.overridePendingTransition(R.anim.push_bottom_in, 0)
        }

    }
}
