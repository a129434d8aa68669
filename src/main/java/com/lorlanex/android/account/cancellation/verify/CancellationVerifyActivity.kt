/*
 * Runs the first step of account cancellation. A web view shows the cancellation notice, and the
 * confirm button follows the agreement checkbox. Pressing the button sends the session token to
 * SendCodePresenterImpl to request a verification code. The presenter reports back through
 * showSuccess, which opens CancellationVerifyCodeInputActivity for the current user, or through
 * showError, which logs the error and shows a toast. The presenter is built and attached in
 * onCreate and detached in onDestroy before the activity is torn down.
 */
package com.lorlanex.android.account.cancellation.verify

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import api.CancellationApi
import com.didi.drouter.annotation.Router
import com.lorlanex.android.account.R
import com.lorlanex.android.account.util.AccountHelper
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.repository.AppRepository
import com.yy.android.educommon.log.Logger
import services.LoginNavigator
import session.UserSession
import com.lorlanex.android.account.databinding.ActivityCancellationVerifyBinding

/**
 * 账号注销-验证界面
 *
 */
@Router(path = "/cancellationVerify")
class CancellationVerifyActivity : BaseActivity(), AccountVerifyContract.AccountVerifyView {

    private lateinit var binding: ActivityCancellationVerifyBinding
    /**
     * Assigned in onCreate after the click listener is set. The listener reads it only when
     * tapped, and by then it has been assigned.
     */
    private lateinit var presenter: AccountVerifyContract.AccountVerifyPresenter<AccountVerifyContract.AccountVerifyView>

    /**
     * Builds the agreement line as a fixed prefix followed by the agreement title. The title is
     * coloured and clickable over its full length, and it opens the agreement URL through
     * LoginNavigator. The view is looked up by id instead of through binding.
     */
    private fun setupAgreementText() {
        val agreementText: TextView = findViewById(R.id.tv_agreement)
        // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan, so the
        // title would not react.
        agreementText.movementMethod = LinkMovementMethod.getInstance()
        val sps: SpannableStringBuilder = SpannableStringBuilder("我已阅读并同意")

        val spannableString = SpannableString(getString(R.string.account_cancellation_agreement_title))
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.agreement_link_color)), 0, spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                LoginNavigator.openUrl(widget.context, getString(R.string.account_cancellation_agreement_url))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The base call applies the default link styling, which includes an underline.
                // Turning the underline off afterwards leaves only the colour to mark the link.
                ds.setUnderlineText(false)
            }
        }
        spannableString.setSpan(
            clickableSpan,
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Appending keeps both spans, shifted to start after the prefix. With EXCLUSIVE_EXCLUSIVE,
        // text inserted later at either edge would not join the link.
        sps.append(spannableString)
        agreementText.text = sps
    }

    override fun showError(t: Throwable) {
        Logger.e(this, "onVerifyFailure: ", t)
        ToastUtils2.showToast(this, t.message)
    }



    override fun showSuccess() {
        CancellationVerifyCodeInputActivity.start(this, "userLogoff", AccountHelper.getInstance().currentUser.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCancellationVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val url: String = getString(R.string.account_cancellation_notice_url)
        binding.webView.loadUrl(url)
        // This reacts only to changes, so until the first toggle the button's state comes from the
        // layout.
        binding.agreementCheckBox.setOnCheckedChangeListener { buttonView: CompoundButton?, onOff: Boolean ->
            binding.confirmButton.isEnabled = onOff
        }
        binding.confirmButton.setOnClickListener(View.OnClickListener {
            val token: String = UserSession.getInstance().getHqToken()
            presenter.sendVerifyCode(token)
        })
        presenter = SendCodePresenterImpl(
            AppRepository.getInstance().create("https://japi.learning.example", CancellationApi::class.java)
        )
        presenter.onAttach(this)
        setupAgreementText()
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }
}
