/*
 * Runs the second step of account cancellation. It reuses VerifyCodeInputActivity for code entry
 * and fills in its hooks: no countdown and a fixed type label. When a code is submitted,
 * verifyCode asks for confirmation first. Cancelling closes the screen, and confirming passes the
 * current user's passport and the code to LogOffPresenterImpl. The presenter answers through
 * showCancelSuccess or showError, while showLoadingView and hideLoadingView forward to the base
 * class's loading indicator.
 */
package com.lorlanex.android.account.cancellation.verify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorlanex.android.account.cancellation.success.AccountCancellationSuccessActivity
import com.lorlanex.android.account.repo.AccountRepositoryProvider
import com.lorlanex.android.account.ui.activity.VerifyCodeInputActivity
import com.lorlanex.android.account.util.AccountHelper
import com.lorlanex.android.account.util.AccountManager
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.widgets.CommonDialog
import com.yy.android.educommon.log.Logger

class CancellationVerifyCodeInputActivity : VerifyCodeInputActivity(), CancellationVerifyContract.CancellationVerifyView {

    private lateinit var presenter: CancellationVerifyContract.CancellationVerifyPresenter<CancellationVerifyContract.CancellationVerifyView>



    override fun showError(t: Throwable) {
        Logger.e(this, "onVerifyFailure: ", t)
        ToastUtils2.showToast(this, t.message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userApi = AccountRepositoryProvider.getInstance().getUserApi()
        presenter = LogOffPresenterImpl(userApi)
        presenter.onAttach(this)
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    override fun showLoadingView() {
        showLoading()
    }

    override fun hideLoadingView() {
        hideLoading()
    }

    override fun getLoginType(): String {
        return "账号注销"
    }

    /**
     * Hides the keyboard, logs the user out and clears stored account data before opening the
     * success screen. It then finishes, so back navigation does not return to code entry.
     */
    override fun showCancelSuccess() {
        hideKeyboard()
        AccountHelper.getInstance().logout(this)
        AccountManager.clearAccountData()
        AccountCancellationSuccessActivity.start(this)
        finish()
    }

    /**
     * Returning false turns off the base class's countdown on this screen.
     */
    override fun shouldStartCountdown(): Boolean {
        return false
    }

    override fun verifyCode(code: CharSequence?) {
        CommonDialog.Builder(this)
            .setTitle("提示")
            .setMessage("注销账号成功后将不可撤回，确定注销此账号吗？")
            .setLeftButton("取消", object : CommonDialog.MessageDialogListener {
                // Closes the whole activity, not only the dialog.
                override fun onClick(dialog: CommonDialog?, which: Int) {
                    finish()
                }
            })
            .setRightButton("注销", object : CommonDialog.MessageDialogListener {
                override fun onClick(dialog: CommonDialog?, which: Int) {
                    // The first argument is the passport, not the uid passed to start, and
                    // LogOffPresenterImpl names this parameter token.
                    presenter.submitVerification(
                        AccountHelper.getInstance().currentUser.passport,
                        code.toString()
                    )
                }
            })
            .show()

    }

    companion object {

        /**
         * Puts the operation name and user id under the keys extra_opt and extra_uid. This class
         * reads neither of them itself.
         */
        @JvmStatic
        fun start(context: Context, opt: String, uid: Long) {
            context.startActivity(Intent(context, CancellationVerifyCodeInputActivity::class.java)
                .putExtra("extra_opt", opt)
                .putExtra("extra_uid", uid))
        }

    }
}
