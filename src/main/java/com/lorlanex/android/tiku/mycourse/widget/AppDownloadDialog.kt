/*
 * Shows a dialog asking the user to open an app-market page, and opens that page on its own after
 * a five-second countdown. onCreate builds the bold-styled message, wires both buttons and creates
 * the timer; onStart starts the timer. The close button, the download button and the timer's
 * finish all end in dismiss(), and the dismiss listener cancels the timer.
 */
package com.lorlanex.android.tiku.mycourse.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.utils.ToastUtils
import com.lorlanex.android.tiku.utils.local_log.LocalLog
import databinding.AppDownloadBinding

class AppDownloadDialog(context: Context) : Dialog(context,
    R.style.date_part_dialog
) {

    private lateinit var binding: AppDownloadBinding
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppDownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        var spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append("为了更优质的学习服务体验\n 请到 ")
        // The bold span covers the whole inserted string, from 0 to its length, so only that
        // phrase is bold inside the message.
        var boldSpanString = SpannableString("示例学堂APP-学习中心")
        boldSpanString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            boldSpanString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(boldSpanString).append("\n开启您的学习之旅哦~")
        binding.contentText.text = spannableStringBuilder


        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.downloadButton.setOnClickListener {
            openAppMarket()
            dismiss()
        }

        // Cancelling here stops a timer that is still running from calling onFinish after the
        // dialog is closed, which would open the market and dismiss again.
        setOnDismissListener {
            countDownTimer?.cancel()
        }
        // Ticks every second for five seconds; for example, millisUntilFinished 4980 gives 4.98,
        // which Math.round turns into 5, so the label counts 5s, 4s and so on.
        countDownTimer = object : CountDownTimer(5000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.downloadButton.text = "下载App学习(${Math.round(millisUntilFinished.toDouble() / 1000)}s)"
            }

            override fun onFinish() {
                openAppMarket()
                dismiss()
            }
        }
    }

    /**
     * 打开应用市场
     */
    private fun openAppMarket() {
        // startActivity throws when no installed app handles the market: scheme, and that case is
        // caught to show a toast and log.
        try {
            val uri: Uri = Uri.parse("market://details?id=com.example.newclass")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK lets startActivity work when the dialog's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (ex: Exception) {
            ToastUtils.showShort(context, "您还未安装任何应用市场")
            LocalLog.e(this, "feedback error", ex)
        }
    }

    override fun onStart() {
        super.onStart()
        // The timer exists only after onCreate, so the safe call skips starting if it is still
        // null.
        countDownTimer?.start()
    }
}
