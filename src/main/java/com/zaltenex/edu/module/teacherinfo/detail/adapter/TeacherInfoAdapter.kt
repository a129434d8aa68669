/*
 * Turns a sectioned list of teacher detail content into views on top of SectionedAdapter.
 * getSectionForPosition walks the inherited mPairs, where each entry's second value is the list of
 * items in one section, to find which section a flat position falls in. onCreateViewHolder maps
 * view types 1 to 5 to a binding and holder pair. onBindViewHolder hands the item at the position
 * to whichever holder was made.
 */
package com.zaltenex.edu.module.teacherinfo.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CommentItemBinding
import app.ui.binding.CommentSectionTitleBinding
import app.ui.binding.NextLiveBinding
import app.ui.binding.TeacherInfoBinding2
import app.ui.binding.TeacherInfoBinding3
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.platform.widgets.SectionedAdapter

/**
 * Description: 名师详情 Adapter<br>
 */
class TeacherInfoAdapter : SectionedAdapter() {

    /**
     * Sums section sizes in order until the position fits. With sizes 2 and 3, position 3 misses
     * [0,2), then falls in [2,5) and returns 1. A null list counts as 0, so that section never
     * matches.
     */
    override fun getSectionForPosition(position: Int): Int {
        // start position of the current section in the flattened item list
        var sectionStart = 0
        for (i in mPairs.indices) {
            val count = mPairs[i].second?.size ?: 0
            if (position >= sectionStart && position < sectionStart + count) {
                return i
            }
            sectionStart += count
        }
        // Reached when mPairs is empty or the position is past the last item, so those cases
        // report section 0.
        return 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            // main teacher
            1 -> {
                val binding = TeacherInfoBinding3.inflate(inflater, parent, false)
                return MainTeacherViewHolder(binding)
            }
            // guest teacher
            2 -> {
                val binding = TeacherInfoBinding2.inflate(inflater, parent, false)
                return GuestTeacherViewHolder(binding)
            }
            // comment section title
            3 -> {
                val binding = CommentSectionTitleBinding.inflate(inflater, parent, false)
                return CommentSectionViewHolder(binding)
            }
            // comment
            4 -> {
                val binding = CommentItemBinding.inflate(inflater, parent, false)
                return CommentViewHolder(binding)
            }
            // next live
            5 -> {
                val binding = NextLiveBinding.inflate(inflater, parent, false)
                return NextLiveViewHolder(binding)
            }
            else -> {
                val binding = CommentSectionTitleBinding.inflate(inflater, parent, false)
                return CommentSectionViewHolder(binding)
            }
        }
    }

}
