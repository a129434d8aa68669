/*
 * Embeds the same unlike form inline. init inflates UnLikeLayoutBinding into this layout and
 * builds an AssistantUnlikeHandler over it. Closing hides the view with GONE and resets the form
 * instead of dismissing a window. Source and session ids come from a ParamsGetter supplied later,
 * and setting that getter triggers loadReasons, so reasons are fetched only after it is set.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget.unlike

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.base.module.widget.MvpLayout
import com.lorlanex.android.platform.widgets.LoadingDataStatusView
import com.lorlanex.android.platform.widgets.text.editText.MaxCountLimitEditText
import databinding.UnLikeLayoutBinding
import input.InputClickInterceptor

class UnLikeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MvpLayout(context, attrs, defStyleAttr) {

    var binding: UnLikeLayoutBinding
    private lateinit var assistantUnlikeHandler: AssistantUnlikeHandler
    /**
     * Nullable until setParamsGetter runs. The handler reads it through the delegating getter
     * built in init, which returns empty strings while it is unset.
     */
    private var paramsGetter: AssistantUnlikeHandler.ParamsGetter? = null
    var iEtInputClickInterceptor: InputClickInterceptor? = null

    override fun getStatusView(): LoadingDataStatusView? = null

    init {
        binding = UnLikeLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        assistantUnlikeHandler = AssistantUnlikeHandler(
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
                // With no interceptor set, touches are reported as consumed.
                override val isTouchConsumed: Boolean
                    get() = iEtInputClickInterceptor?.isTouchConsumed ?: true

                override fun onDismissRequested() {
                    visibility = GONE
                    assistantUnlikeHandler.resetForm()
                }

                override fun onClose() {
                    visibility = GONE
                    assistantUnlikeHandler.resetForm()
                }
            },
            paramsGetter = object : AssistantUnlikeHandler.ParamsGetter {
                // The outer getter is read on every call, so a getter replaced later takes effect
                // at once.
                override fun getSourceId(): String = paramsGetter?.getSourceId() ?: ""
                override fun getSessionId(): String = paramsGetter?.getSessionId() ?: ""
            }
        )
    }

    fun getUnlikeEditInput(): EditText = binding.editText

    fun setInputText(str: String?) {
        binding.editText.setText(str)
    }

    /**
     * Every call reloads the reasons, including a repeat call with the same getter.
     */
    fun setParamsGetter(paramsGetter: AssistantUnlikeHandler.ParamsGetter) {
        this.paramsGetter = paramsGetter
        assistantUnlikeHandler.loadReasons()
    }
}
