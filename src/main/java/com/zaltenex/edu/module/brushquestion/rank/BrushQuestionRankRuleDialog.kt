/*
 * Shows a ranking rule panel as a dialog that closes on an outside touch or on the back icon. It
 * uses the same window setup and orientation-driven placement as the ranking dialog. In portrait
 * it is docked at the bottom and fills the width; in landscape it is docked at the bottom-right
 * with a fixed width and full height. An optional rule text replaces the text given in the layout.
 */
package com.zaltenex.edu.module.brushquestion.rank

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.zaltenex.edu.R
import com.zaltenex.edu.app.AppConstants
import com.zaltenex.edu.common.group.ListenerGroup
import com.zaltenex.edu.common.widget.StateReportingView
import orientation.DialogOrientation
import databinding.LcBrushQuestionRankRuleBinding

class BrushQuestionRankRuleDialog(
    context: Context,
    group: ListenerGroup,
    ruleText: String? = null
) : StateReportingView(context) {

    private val binding = LcBrushQuestionRankRuleBinding.inflate(layoutInflater)

    init {
        setDismissOnTouchOutside(true)

        initWindow()
        initView()
        initListener()
        setListenerGroup(group)
        setDuration(2000)

        // The window animation, gravity and size are set in either orientation. The content
        // container is resized and given a per-orientation background only when the layout
        // contains it.
        setViewStateListener(object : StateReportingView.ViewStateListener {
            override fun onViewStateChanged(dialog: StateReportingView, orientation: DialogOrientation) {
                val contentLayout = findViewById<ViewGroup>(R.id.Rm)
                if (orientation == DialogOrientation.Portrait) {
                    dialog.window!!.setWindowAnimations(R.style.Kc)
                    dialog.setGravity(Gravity.BOTTOM)
                    dialog.setSize(AppConstants.portraitWidth, AppConstants.PortraitSizes.portraitHeight)

                    if (contentLayout != null) {
                        val contentLayoutParams = contentLayout.layoutParams
                        contentLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        contentLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        contentLayout.layoutParams = contentLayoutParams
                        contentLayout.setBackgroundResource(R.drawable.R1)
                    }
                } else {
                    dialog.window!!.setWindowAnimations(R.style.c4)
                    dialog.setGravity(Gravity.BOTTOM or Gravity.RIGHT)
                    dialog.setSize(AppConstants.LayoutSizes.landscapeWidth, AppConstants.landscapeHeight)

                    if (contentLayout != null) {
                        val contentLayoutParams = contentLayout.layoutParams
                        contentLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        contentLayoutParams.width = AppConstants.LayoutSizes.landscapeWidth
                        contentLayout.layoutParams = contentLayoutParams
                        contentLayout.setBackgroundResource(R.drawable.P1)
                    }
                }
            }
        })

        setContentView(binding.root)

        // A null ruleText keeps the text defined in the layout. Null is the default value, and it
        // is what the ranking dialog's rule icon passes.
        ruleText?.let {
            binding.rule.text = it
        }

        binding.iconBack.setOnClickListener {
            dismiss()
        }
    }
}
