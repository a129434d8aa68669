/*
 * Hosts a vertical RecyclerView inside a status layout that switches between loading, empty and
 * content views. The binding is inflated in init and shows the loading bar until setData arrives.
 * setData then hands the data to a GoodsListAdapter and hides the status view or shows the empty
 * view, depending on the adapter's item count. One Handler is shared with the adapter and cleared
 * when the view detaches.
 */
package com.zaltenex.edu.module.goods.recommend

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RefreshStatusBinding
import com.zaltenex.edu.module.goods.recommend.entity.BaseCategoryGroupInfo
import com.zaltenex.edu.module.goods.recommend.list.GoodsListAdapter
import com.zaltenex.ghost.utils.DimenUtils

class GoodsListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: RefreshStatusBinding? = null
    private var adapter: GoodsListAdapter? = null
    private var pairs: List<Pair<@JvmSuppressWildcards Int, List<*>>>? = null
    private var loaded: Boolean = false
    var categoryGroup: BaseCategoryGroupInfo? = null

    /**
     * Declared before init so it is already set when initView hands it to the adapter.
     */
    private val handler = Handler()


    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflated without a parent; the root is attached by addView at the end with match-parent
        // params.
        binding = RefreshStatusBinding.inflate(LayoutInflater.from(getContext()))
        binding!!.smartRefreshLayout.recyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))

        binding!!.smartRefreshLayout.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            public override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Each item gets 8dp below and 8dp on both sides, for example 16px each at density
                // 2.
                outRect.bottom = DimenUtils.dp2px(getContext(), 8f)
                outRect.left = DimenUtils.dp2px(getContext(), 8f)
                outRect.right = outRect.left
            }
        })

        adapter = GoodsListAdapter(handler)
        pairs?.let {
            adapter!!.setMPairs(it)
        }

        binding!!.let {
            it.smartRefreshLayout.recyclerView.setAdapter(adapter)
            // Pull-to-refresh and load-more are both disabled for this list.
            it.smartRefreshLayout.setEnableRefresh(false)
            it.smartRefreshLayout.setEnableLoadMore(false)

            it.statusView.setImageMarginTop(DimenUtils.dp2px(getContext(), 20f))

            // When called from init, loaded is still false, so the loading bar shows first.
            if (loaded) {
                if (adapter!!.getItemCount() > 0) {
                    it.statusView.hide()
                } else {
                    it.statusView.showEmptyView(0, "暂无相关内容")
                }
            } else {
                it.statusView.showLoadingProgressBarView()
            }
        }

        addView(binding!!.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun hideLoading() {
        binding?.statusView?.hide()
    }

    fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * 商品数据
     * @param data t.first 商品样式，t.second 商品数据
     */
    fun setData(categoryGroup: BaseCategoryGroupInfo?, data: List<Pair<@JvmSuppressWildcards Int, List<*>>>) {
        this.categoryGroup = categoryGroup
        this.pairs = data
        loaded = true
        adapter?.let {
            it.setMPairs(data)
            it.notifyDataSetChanged()
        }
        // An empty list shows the empty view instead of leaving the loading bar up; the adapter is
        // always set here because initView runs during construction.
        if (adapter!!.getItemCount() > 0) {
            binding!!.statusView.hide()
        } else {
            binding!!.statusView.showEmptyView(0, "暂无相关内容")
        }
    }

    fun showLoading() {
        binding?.statusView?.showLoadingProgressBarView()
    }

    val itemCount: Int
        get() {
            return adapter?.getItemCount() ?: 0
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops every pending callback and message queued on the handler shared with the adapter,
        // so none of them run after the view leaves the window.
        handler.removeCallbacksAndMessages(null)
    }
}
