/*
 * Shows the guest teachers of a class as a horizontal, scrollable strip inside one outer list row.
 * The init block sets up the inner RecyclerView's layout and spacing once per holder. bind then
 * feeds the teacher list of a ClassGuestTeacherModel into a TeacherListAdapter, which is created
 * on first use and reused afterwards. TeacherListAdapter inflates TeacherItemViewHolder rows, and
 * each row shows a name cut to four characters and an avatar.
 */
package com.zaltenex.edu.module.teacherinfo.detail.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TeacherInfoBinding2
import app.ui.binding.TeacherInfoBinding4
import com.zaltenex.edu.ImageLoader
import com.zaltenex.edu.R
import com.zaltenex.edu.component.lessoninfo.LiveLessonInfo
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.platform.widgets.SpaceItemDecoration

class GuestTeacherViewHolder(private val binding: TeacherInfoBinding2) :
    BaseViewHolder2(binding.root) {

    /**
     * Runs once per holder, so the layout manager and the decoration are not added again when the
     * row is rebound.
     */
    init {
        val layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.rvTeacherInfoGuestTeacher.setLayoutManager(layoutManager)
        binding.rvTeacherInfoGuestTeacher.addItemDecoration(object : SpaceItemDecoration(
            DensityUtils.dp2px(
                itemView.context, 0f
            ), false
        ) {
            // Every item gets a 20dp right gap, replacing whatever offsets the base decoration
            // would set.
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position: Int = parent.getChildAdapterPosition(view)
                outRect.right = DensityUtils.dp2px(itemView.context, 20f)
            }
        })
        binding.rvTeacherInfoGuestTeacher.setAdapter(TeacherInfoAdapter())
    }

    override fun bind(t: Any?) {
        // Only a ClassGuestTeacherModel is handled; any other value, including a
        // GuestTeacherInfoModel, leaves the strip unchanged.
        if (t is ClassGuestTeacherModel) {
            // The safe cast gives null for any adapter that is not a TeacherListAdapter, such as
            // the one set in init, so that case installs a new adapter. Otherwise the existing
            // adapter takes the new list and redraws all its rows.
            val adapter = binding.rvTeacherInfoGuestTeacher?.adapter as? TeacherListAdapter
            if (adapter == null) {
                val teacherListAdapter = TeacherListAdapter(itemView.context)
                teacherListAdapter.setData(t.teacherList)
                binding.rvTeacherInfoGuestTeacher.setAdapter(teacherListAdapter)
            } else {
                adapter.setData(t.teacherList)
                adapter.notifyDataSetChanged()
            }
        }
    }

    inner class TeacherListAdapter(context: Context?) :
        AbstractBaseRecycleViewAdapter<LiveLessonInfo.TeacherInfo>(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = TeacherInfoBinding4.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return TeacherItemViewHolder(binding)
        }

        /**
         * The cast holds because onCreateViewHolder only creates TeacherItemViewHolder; the !!
         * throws if getItem returns null for the position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as TeacherItemViewHolder).bindTeacher(getItem(position)!!)
        }
    }

    inner class TeacherItemViewHolder(private val binding: TeacherInfoBinding4) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindTeacher(teacher: LiveLessonInfo.TeacherInfo) {
            // Names longer than four characters are cut: a six-character name ABCDEF shows as
            // ABCD..., while a four-character name stays whole.
            if (teacher.teacherName.length > 4) {
                binding.tvTeacherName.text = "${teacher.teacherName.substring(0, 4)}..."//最多四个字
            } else {
                binding.tvTeacherName.text = teacher.teacherName
            }
            ImageLoader.getInstance().load(
                itemView.context,
                teacher.teacherImg,
                binding.teacherAvatar,
                ImageLoader.Options().apply {
                    loadingResId = R.drawable.default_avatar
                    failResId = loadingResId
                    scaleType = ImageLoader.ScaleType.centerCrop
                })
        }
    }

}
