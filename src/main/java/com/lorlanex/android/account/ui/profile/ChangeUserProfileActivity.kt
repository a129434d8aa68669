/*
 * Lets the user edit a profile text, send it to the account API and return the saved text to the
 * caller. start opens the screen for a result, optionally prefilled. onCreate fills the input,
 * hooks a TextWatcher to updateSaveState and shows the keyboard shortly after. Submit runs
 * saveProfile, which calls updateUserInfo off the main thread and, on success, puts the new text
 * into the result intent and finishes.
 */
package com.lorlanex.android.account.ui.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import com.lorlanex.android.account.repo.AccountRepositoryProvider
import com.lorlanex.android.account.util.AccountHelper
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.utils.LoadingUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.repository.base.BooleanRes
import com.yy.android.educommon.log.Logger
import com.lorlanex.android.account.databinding.ActivityChangeUserProfileBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * 修改个人简介
 */
class ChangeUserProfileActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(activity: Activity, profile : String? = null) {
            val intent = Intent(activity, ChangeUserProfileActivity::class.java)
            if (profile != null) {
                intent.putExtra("extra_profile", profile)
            }
            // The caller gets the outcome in onActivityResult under request code 8. When profile
            // is null no extra is added, so getStringExtra in onCreate yields null and the input
            // starts blank.
            activity.startActivityForResult(intent, 8)
        }
    }

    private lateinit var mBinding : ActivityChangeUserProfileBinding

    private var profile : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        profile = intent.getStringExtra("extra_profile")

        mBinding = ActivityChangeUserProfileBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        if (!TextUtils.isEmpty(profile)) {
            mBinding.input.setText(profile)
        }

        // The watcher is added after the prefill, so setText does not fire it; the explicit
        // updateSaveState call below brings the button and counter in line with the prefilled
        // text.
        mBinding.input.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable) {
                updateSaveState()
            }
        })

        requestInputFocus()

        updateSaveState()

        mBinding.submit.setOnClickListener {
            saveProfile()
        }
    }

    private fun requestInputFocus() {
        val handStatus = Handler()
        // Handler() binds to the current thread's looper, here the main thread, so focus and the
        // soft keyboard are requested 200 ms after onCreate rather than during it.
        handStatus.postDelayed({
            mBinding.input.isFocusable = true
            mBinding.input.isFocusableInTouchMode = true
            mBinding.input.requestFocus()

            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(mBinding.input, 0)
        }, 200)
    }

    /**
     * Runs on every edit and once at startup. For example, typing "hello" enables submit and shows
     * "5/100", while clearing the field disables it.
     */
    private fun updateSaveState() {
        val string = mBinding.input.text.toString()

        if (!TextUtils.isEmpty(string)) {
            mBinding.submit.isEnabled = true
            mBinding.submit.setBackgroundColor(Color.parseColor("#366DE8"))
        } else {
            mBinding.submit.isEnabled = false
            // This is the same RGB as the enabled color with an alpha of 0x66, so the disabled
            // button is a lighter shade.
            mBinding.submit.setBackgroundColor(Color.parseColor("#66366DE8"))
        }

        mBinding.count.text = "${string.length}/100"
    }

    private fun saveProfile() {
        val newProfile = mBinding.input.text.toString()
        if (!TextUtils.isEmpty(newProfile)) {

            // Only the passport and the new profile, passed as the last argument, are set; every
            // other updateUserInfo field is passed as null.
            AccountRepositoryProvider.getInstance()
                .getAccountApi()
                .updateUserInfo(
                    AccountHelper.getInstance().user.passport,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    newProfile,
                )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { LoadingUtils.showLoading(this) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BooleanRes>() {
                    // The request is subscribed on the io scheduler and doOnSubscribe shows the
                    // loading indicator on the main thread. Results are observed on the main
                    // thread and ignored once isActive is false.
                    override fun onNext(userResponseRes: BooleanRes) {
                        if (isActive) {
                            LoadingUtils.hideLoading()
                            if (userResponseRes.isSuccessful) {
                                ToastUtils2.showToast(applicationContext, "个人简介修改成功")

                                val data = Intent()
                                data.putExtra("extra_select_name", newProfile)
                                // RESULT_OK carries the new text under "extra_select_name" back to
                                // the caller before the screen closes.
                                setResult(Activity.RESULT_OK, data)
                                finish()

                            } else {
                                // An unsuccessful response keeps the screen open and shows the
                                // server's message.
                                ToastUtils2.showToast(applicationContext, userResponseRes.message)
                            }
                        }
                    }

                    // A failed request logs the throwable, hides the indicator and leaves the
                    // screen open for another try.
                    override fun onError(e: Throwable) {
                        if (isActive) {
                            Logger.error(this, e)
                            LoadingUtils.hideLoading()
                            ToastUtils2.showToast(applicationContext, "个人简介修改失败")
                        }
                    }

                    override fun onComplete() {}
                })
        }
    }
}
