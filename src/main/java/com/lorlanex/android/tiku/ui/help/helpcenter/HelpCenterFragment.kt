/*
 * Shows a vertical list of hot help problems passed in through fragment arguments. newInstance
 * puts the list in a Bundle under KEY_PROBLEM_LIST, onCreate reads it back, and onCreateView gives
 * it to HotProblemAdapter when the inflated root is a RecyclerView.
 */
package com.lorlanex.android.tiku.ui.help.helpcenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.helpcenter.response.HotProblemListRes
import com.lorlanex.android.tiku.R

/**
 * 帮助中心列表 fragment
 */
class HelpCenterFragment : Fragment() {

    /**
     * Stays null when there are no arguments or the key is absent; the adapter then reports zero
     * items.
     */
    private var hotProblemList: List<HotProblemListRes.DataBean.HotProblemVo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Arguments are restored with the fragment after recreation, so the list comes back
            // without being passed again.
            hotProblemList = it.getParcelableArrayList(KEY_PROBLEM_LIST)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_help_center, container, false)
        // If the layout root is not a RecyclerView, the view is returned with no adapter and no
        // list appears.
        if (view is RecyclerView) {
            with(view) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = HotProblemAdapter(hotProblemList)
            }
        }
        return view
    }

    companion object {
        const val KEY_PROBLEM_LIST = "problem_list"

        @JvmStatic
        fun newInstance(hotProblemList: ArrayList<HotProblemListRes.DataBean.HotProblemVo>): HelpCenterFragment {
            val fragment = HelpCenterFragment()
            val bundle = Bundle().apply {
                putParcelableArrayList(KEY_PROBLEM_LIST, hotProblemList)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
