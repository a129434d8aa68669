/*
 * Shows the AI agents linked to one goods group as a vertical list, and opens a chat page when an
 * agent is tapped. onCreateView reads the ids from the arguments and inflates the binding. It then
 * calls initView, which builds the adapter, spacing and click handling before it calls
 * requestAgentInfo. The request's result fills the adapter; when there is nothing to show or the
 * call fails, the shared mLoadingStatusView shows the empty or error view instead. initView must
 * assign mLoadingStatusView before the request starts, because both callbacks use it.
 */
package com.zaltenex.newclass.mall.goodsdetail.v2

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.mall.base.BaseFragment
import com.lorlanex.android.ai.agent.adapter.AiAgentListAdapter
import com.lorlanex.android.ai.agent.repo.AiAgentRepository
import com.lorlanex.android.platform.kt.callSubscribe
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.service.aiagent.AiAgentChatLauncher
import com.lorlanex.android.service.aiagent.AiAgentChatPageParams
import databinding.GoodsDetailAiAgentBinding

class GoodsDetailAiAgentFragment : BaseFragment() {

    /**
     * Selects which goods group's agents are requested; it stays 0 when the argument is absent.
     */
    private var groupId: Int = 0
    private var goodsId: Int = 0

    private lateinit var mBinding: GoodsDetailAiAgentBinding

    private var adapter: AiAgentListAdapter? = null

    companion object {
        /**
         * The Bundle keys written here must match the ones read back in onCreateView.
         */
        fun newInstance(groupId: Int, goodsId: Int): GoodsDetailAiAgentFragment {
            val fragment = GoodsDetailAiAgentFragment()
            val args = Bundle()
            args.putInt("groupId", groupId)
            args.putInt("goodsId", goodsId)
            fragment.arguments = args
            return fragment
        }
    }

    private fun requestAgentInfo() {
        val apiObservable =
            AiAgentRepository.getInstance().aiJApi
                .getAiAgentInfoOfGoodsGroup(groupId)
        // The first lambda handles the response and the second runs when the request fails,
        // showing the error view.
        apiObservable.callSubscribe(
            mCompositeSubscription,
            this,
            {
                // A null list fails the `== true` check just as an empty one does, so a successful
                // response with no agents also lands on the empty view.
                if (
                    it.isSuccessful &&
                    it.data?.isNotEmpty() == true
                ) {
                    adapter?.apply {
                        setData(it.data!!)
                        // setData swaps the whole list, so the full redraw keeps the RecyclerView
                        // in step with it.
                        notifyDataSetChanged()
                    }
                } else {
                    mLoadingStatusView.showEmptyView()
                }
            },
            {
                mLoadingStatusView.showErrorView()
            }
        )
    }

    private fun initView() {
        // This must run before requestAgentInfo below, since the result callbacks use this view.
        mLoadingStatusView = mBinding.loadingStatusView
        adapter = AiAgentListAdapter(requireContext())
            .apply {
                setShowArrow(true)
            }
        // Each tap opens the chat page for the tapped model's id, with autoFocus enabled.
        adapter?.setBaseOnItemClickListener { model, _ ->
            AiAgentChatPageParams(0, model.id)
                .apply {
                    autoFocus = true
                }
                .run {
                    AiAgentChatLauncher.open(requireActivity(), this)
                }
        }
        mBinding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        mBinding.recyclerView.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                // The spacing is converted to pixels once, when the decoration is created; for
                // example, 16dp at a density of 2.0 becomes 32px.
                val horizontalSpacing =
                    DensityUtils.dp2px(context, 16f)
                val verticalSpacing =
                    DensityUtils.dp2px(context, 12f)

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(
                        outRect,
                        view,
                        parent,
                        state
                    )

                    if (parent.adapter == null) {
                        return
                    }

                    // RecyclerView reports -1 (NO_POSITION) for views that are not bound to an
                    // adapter position, so those views keep zero offsets.
                    if (parent.getChildAdapterPosition(view) == -1) {
                        return
                    }

                    // Offsets of adjacent items add up: each item gets 12dp top and bottom, so two
                    // neighbours end up 24dp apart vertically, with 16dp on each side.
                    outRect.set(
                        horizontalSpacing,
                        verticalSpacing,
                        horizontalSpacing,
                        verticalSpacing
                    )
                }
            }
        )
        mBinding.recyclerView.adapter = adapter
        requestAgentInfo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing arguments Bundle or key falls back to 0.
        groupId = arguments?.getInt("groupId", 0) ?: 0
        goodsId = arguments?.getInt("goodsId", 0) ?: 0
        mBinding = GoodsDetailAiAgentBinding.inflate(inflater)
        initView()
        return mBinding.root
    }

    /**
     * Loading callbacks are routed to the base class's loading view.
     */
    override fun showLoading() {
        showLoadingView()
    }

    override fun hideLoading() {
        hideLoadingView()
    }
}
