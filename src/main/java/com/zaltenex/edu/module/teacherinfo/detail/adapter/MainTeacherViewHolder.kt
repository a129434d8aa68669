/*
 * Shows the main teacher's name, avatar and introduction, plus a more control that appears only
 * when the introduction is ellipsized. Tapping it lifts the line limit and hides the control. bind
 * never restores the limit, so a reused holder stays expanded.
 */
package com.zaltenex.edu.module.teacherinfo.detail.adapter

import android.view.View
import android.view.ViewTreeObserver
import app.ui.binding.TeacherInfoBinding3
import com.zaltenex.edu.ImageLoader
import com.zaltenex.edu.R
import com.lorlanex.android.platform.widgets.BaseViewHolder2

class MainTeacherViewHolder(private val binding: TeacherInfoBinding3) :
    BaseViewHolder2(binding.root) {

    init {
        binding.lcMoreView.setOnClickListener {
            binding.teacherIntroduce.maxLines = Int.MAX_VALUE
            binding.lcMoreView.visibility = View.GONE
        }
    }

    override fun bind(t: Any?) {
        if (t is ClassMainTeacherModel) {
            val teacher = t.teacher
            binding.teacherName.text = teacher.teacherName
            ImageLoader.getInstance().load(
                itemView.context, teacher.teacherImg, binding.teacherAvatar, ImageLoader.Options().apply {
                    loadingResId = R.drawable.default_avatar
                    failResId = loadingResId
                    scaleType = ImageLoader.ScaleType.centerCrop
                })

            binding.teacherIntroduce.text = teacher.info
            // Show the "more" button only when the introduction is ellipsized
            binding.teacherIntroduce.viewTreeObserver.addOnPreDrawListener(object :
                ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removing itself at once makes the check run a single time per bind, on the
                    // first draw after the new text is laid out; each bind registers a fresh
                    // listener.
                    binding.teacherIntroduce.viewTreeObserver.removeOnPreDrawListener(this)
                    val layout = binding.teacherIntroduce.layout
                    // Only the last line is checked, because the ellipsis sits there when the line
                    // limit cuts the text; after expanding, it reports 0 and the more control
                    // stays hidden.
                    val ellipsisCount = layout.getEllipsisCount(binding.teacherIntroduce.lineCount - 1)
                    if (ellipsisCount > 0) {
                        binding.lcMoreView.visibility = View.VISIBLE
                    } else {
                        binding.lcMoreView.visibility = View.GONE
                    }
                    return true
                }
            })
        }
    }
}
