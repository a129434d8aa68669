/*
 * Shows the unlike feedback form as a full-screen, bottom-aligned dialog and hands all form logic
 * to an AssistantUnlikeHandler built in onCreate. The handler reaches views through a ViewGetter
 * over the binding, asks to close through OnUnlikeActionListener, and reads msgId and sessionId
 * through a ParamsGetter. On dismissal the form is reset before the optional dismissListener is
 * told. isActive follows window attachment through the attached flag.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget.unlike

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.ai.utils.SoftKeyboardUtils
import com.lorlanex.android.platform.mvp.MvpView
import com.lorlanex.android.platform.utils.LoadingUtils
import com.lorlanex.android.platform.widgets.ContextDialog
import com.lorlanex.android.platform.widgets.text.editText.MaxCountLimitEditText
import databinding.UnLikeDialogBinding

class UnLikeDialog @JvmOverloads constructor(
    context: Context,
    val msgId: String = "",
    val sessionId: String = "",
) : ContextDialog(context), MvpView {

    private lateinit var binding: UnLikeDialogBinding
    var dismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Set in onAttachedToWindow, cleared in onDetachedFromWindow, and returned by isActive.
     */
    var attached: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UnLikeDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // A MATCH_PARENT window with ADJUST_RESIZE shrinks when the soft keyboard opens, so the
        // bottom-gravity content stays above the keyboard.
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            setGravity(Gravity.BOTTOM)
            SoftKeyboardUtils.WindowKeyboardHelper.setKeyboardListener(this, object : SoftKeyboardUtils.SoftKeyboardListener {
                override fun keyBoardHide(height: Int) {
                    updateBorderColor(false, height)
                }

                override fun keyBoardShow(height: Int) {
                    updateBorderColor(true, height)
                }
            })
        }

        // Copying the lateinit property into a local lets the anonymous getters below capture this
        // one binding instance directly.
        val binding = this.binding
        val handler = AssistantUnlikeHandler(
            context = context,
            mvpView = this,
            viewGetter = object : AssistantUnlikeHandler.ViewGetter {
                override val recyclerView: RecyclerView
                    get() = binding.recycleView
                override val editText: MaxCountLimitEditText
                    get() = binding.editText
                override val counterView: TextView
                    get() = binding.counterView
                override val submitView: TextView
                    get() = binding.tvSubmit
                override val closeView: View
                    get() = binding.closeIcon
            },
            actionListener = object : AssistantUnlikeHandler.OnUnlikeActionListener {
                // Uses the interface's default value, whereas UnLikeLayout asks its
                // InputClickInterceptor.
                override val isTouchConsumed: Boolean
                    get() = super.isTouchConsumed

                override fun onDismissRequested() {
                    dismiss()
                }

                override fun onClose() {
                    dismiss()
                }
            },
            paramsGetter = object : AssistantUnlikeHandler.ParamsGetter {
                override fun getSourceId(): String = msgId
                override fun getSessionId(): String = sessionId
            }
        )
        // Both onDismissRequested and onClose end in dismiss(), so each close path runs this
        // listener. The form is reset first, so an external listener sees it already cleared.
        setOnDismissListener {
            handler.resetForm()
            dismissListener?.onDismiss(this@UnLikeDialog)
        }
        // Reasons load once per onCreate, and the ids come from the constructor values.
        handler.loadReasons()
    }

    /**
     * Highlights the input border while the soft keyboard is shown and restores the neutral color
     * when it hides; the height argument is not read.
     */
    private fun updateBorderColor(isShow: Boolean, height: Int) {
        if (isShow) {
            binding.border.setBorderColor(Color.parseColor("#4F46E5"))
        } else {
            binding.border.setBorderColor(Color.parseColor("#E8E8E8"))
        }
    }

    override fun showLoadingView() {
    }

    override fun hideLoadingView() {
    }

    override fun showLoading() {
        LoadingUtils.show(context)
    }

    override fun hideLoading() {
        LoadingUtils.hide()
    }

    override fun isActive(): Boolean = attached

    /**
     * The flag is set before the superclass call, so isActive is already true during the rest of
     * the attach.
     */
    override fun onAttachedToWindow() {
        attached = true
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        attached = false
        super.onDetachedFromWindow()
    }
}
