/*
 * Binds hot problems to rows that show each title, and tapping a row opens
 * QuestionSolutionActivity with that problem's id. onBindViewHolder stores the problem in the
 * row's tag, and the click listener, set once per holder, reads it back at click time.
 */
package com.lorlanex.android.tiku.ui.help.helpcenter

import databinding.ItemHotProblemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.velrono.data.server.helpcenter.response.HotProblemListRes
import com.lorlanex.android.tiku.ui.help.solution.QuestionSolutionActivity
import androidx.recyclerview.widget.RecyclerView

/**
 * 问题列表
 */
class HotProblemAdapter(
    private val problems: List<HotProblemListRes.DataBean.HotProblemVo>?
) : RecyclerView.Adapter<HotProblemAdapter.HotProblemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotProblemViewHolder {
        val binding = ItemHotProblemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HotProblemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HotProblemViewHolder, position: Int) {
        // A null list gives a count of 0, so get is never reached. A null element leaves the
        // recycled row's old title and tag in place.
        val problem = problems?.get(position)
        problem?.let {
            holder.titleView.text = it.title
            holder.itemView.tag = it
        }
    }

    override fun getItemCount(): Int {
        return problems?.size ?: 0
    }

    inner class HotProblemViewHolder(binding: ItemHotProblemBinding) : RecyclerView.ViewHolder(binding.root) {
        val titleView: TextView = binding.tvTitle

        init {
            itemView.setOnClickListener {
                // The cast relies on onBindViewHolder having already stored a HotProblemVo in this
                // row's tag.
                val problemVo = it.tag as HotProblemListRes.DataBean.HotProblemVo
                QuestionSolutionActivity.start(it.context, problemVo.id)
            }
        }
    }
}
