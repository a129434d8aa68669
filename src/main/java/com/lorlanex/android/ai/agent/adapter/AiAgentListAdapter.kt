/*
 * Shows the AI agents as rows inflated from ai_agent_item, each with the agent's name and
 * description and an arrow that is shown or gone for every row alike. The caller fills it through
 * setData, sets the arrow flag and the click callback, and each bind reads all three, so changes
 * reach only rows bound afterwards.
 */
package com.lorlanex.android.ai.agent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.ai.agent.repo.AiAgentRepository
import com.lorlanex.android.tiku.R

/** The AI agents, each with its name and what it does; a tap hands the agent and its position to the listener. */
class AiAgentListAdapter(private val context: Context) : RecyclerView.Adapter<AiAgentListAdapter.Holder>() {

    private val data = mutableListOf<AiAgentRepository.AiAgent>()
    private var showArrow = false
    private var listener: ((AiAgentRepository.AiAgent, Int) -> Unit)? = null

    fun setShowArrow(show: Boolean) {
        showArrow = show
    }

    /**
     * Replaces the rows without notifying the adapter, so the caller has to trigger the redraw.
     */
    fun setData(list: List<AiAgentRepository.AiAgent>) {
        data.clear()
        data.addAll(list)
    }

    fun setBaseOnItemClickListener(listener: (AiAgentRepository.AiAgent, Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.ai_agent_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val agent = data[position]
        holder.name.text = agent.name
        holder.desc.text = agent.description
        holder.arrow.visibility = if (showArrow) View.VISIBLE else View.GONE
        // The position is read at tap time, so it can be NO_POSITION (-1) while the row is being
        // removed.
        holder.itemView.setOnClickListener { listener?.invoke(agent, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = data.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.agent_name)
        val desc: TextView = view.findViewById(R.id.agent_desc)
        val arrow: View = view.findViewById(R.id.agent_arrow)
    }
}
