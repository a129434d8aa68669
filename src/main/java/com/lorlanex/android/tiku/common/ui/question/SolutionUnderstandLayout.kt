/*
 * Shows two buttons in a horizontal, vertically centred row so the user can mark a question as
 * understood or not understood. Tapping an unchecked button checks it, hides the other button and
 * sends a log entry for the question id given to setQid: status 1 for understood, 0 for not.
 * Tapping a button while it reports checked clears both buttons and shows both again, and nothing
 * is sent. Theming is applied once, at the end of construction.
 */
package com.lorlanex.android.tiku.common.ui.question

import databinding.SolutionUnderstandBinding
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.theme.Themeable
import com.lorlanex.android.tiku.theme.ThemePlugin
import com.lorlanex.android.tiku.utils.UserHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmOverloads

class SolutionUnderstandLayout : LinearLayout, Themeable {

    private lateinit var binding: SolutionUnderstandBinding

    /**
     * Set only by setQid and read only when a choice is sent, so setQid must be called before the
     * user taps a button.
     */
    private var mQId: Long? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Passing this as the parent attaches the inflated buttons directly to this layout.
        binding = SolutionUnderstandBinding.inflate(LayoutInflater.from(getContext()), this)
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The two listeners mirror each other and differ only in which button they check, which
        // one they hide and the status they send.
        binding.notUnderstandButton.setOnClickListener {
            if (binding.notUnderstandButton.isChecked) {
                resetView()
            } else {
                binding.notUnderstandButton.isChecked = true
                binding.understandButton.visibility = View.GONE
                isSubmitUnderstand(0)
            }
        }
        binding.understandButton.setOnClickListener {
            if (binding.understandButton.isChecked) {
                resetView()
            } else {
                binding.understandButton.isChecked = true
                binding.notUnderstandButton.visibility = View.GONE
                isSubmitUnderstand(1)
            }

        }
        applyTheme()
    }

    /**
     * Builds a JSON array with one entry, so mQId 42 and value 1 give
     * [{"questionId":42,"status":1}]. The request runs on the IO scheduler and is delivered on the
     * main thread; both success and error are dropped, so the buttons stay as set whatever the
     * result.
     */
    private fun isSubmitUnderstand(value: Int) {
        ApiFactory.getInstance()
            .jApi.saveUserQuestionLog(UserHelper.getUserPassport(context), "[{\"questionId\":" + mQId + ",\"status\":" + value + "}]", value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }) { throwable -> }
    }

    /**
     * Restores the state before any choice, so either button can be chosen again.
     */
    private fun resetView() {
        binding.notUnderstandButton.isChecked = false
        binding.understandButton.isChecked = false
        binding.understandButton.visibility = View.VISIBLE
        binding.notUnderstandButton.visibility = View.VISIBLE
    }

    /**
     * Gives each button its own selector drawable through the theme plugin.
     */
    override fun applyTheme() {
        themePlugin.applyButtonDrawable(binding.understandButton, R.drawable
			.selector_question_good)
        themePlugin.applyButtonDrawable(binding.notUnderstandButton, R.drawable
			.selector_question_bad)
    }

    override fun isThemeEnable(): Boolean {
        return true
    }

    override fun getThemePlugin(): ThemePlugin {
        return ThemePlugin.getInstance()
    }


    fun setQid(QId: Long) {
        mQId = QId
    }
}
