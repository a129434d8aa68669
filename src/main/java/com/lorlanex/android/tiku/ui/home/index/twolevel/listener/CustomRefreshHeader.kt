/*
 * Shows one status line in a pull-to-refresh header and changes its text as the refresh layout
 * moves through its states. Each transition reaches onStateChanged, which picks a message for the
 * new state and passes it to updateText. A blank message hides the inflated content instead of
 * clearing the text, and states with no message of their own are handled like a finish. onMoving
 * only forwards drag progress to the base class and logs it.
 */
package com.lorlanex.android.tiku.ui.home.index.twolevel.listener

import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import com.scwang.smartrefresh.layout.internal.InternalAbstract
import databinding.HeaderBinding

class CustomRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : InternalAbstract(context, attrs, defStyle), RefreshHeader {

    /**
     * Binding for the inflated header layout; init attaches it to this view, so it exists before
     * any state callback arrives.
     */
    var mBinding: HeaderBinding

    // 松手刷新状态下显示的文本
    var mReleaseToRefreshStr: String = "松手刷新"

    init {
        val inflater = LayoutInflater.from(context)
        mBinding = HeaderBinding.inflate(inflater, this, true)
        mBinding.root.visibility = VISIBLE;
    }

    private fun updateText(text: String?) {
        // Null or blank text hides the content with INVISIBLE, which keeps its space in the header
        // and leaves the previous text in place for the next state that shows it.
        if (text.isNullOrBlank()) {
            mBinding.root.visibility = INVISIBLE
        } else {
            mBinding.root.visibility = VISIBLE
            mBinding.statusText.text = text
        }
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight)
        Log.i("3699", "percent=> ${percent}  offset=> $offset ")
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        super.onStateChanged(refreshLayout, oldState, newState)
        when (newState) {
            RefreshState.None -> {
            }
            RefreshState.PullDownToRefresh -> {
                updateText("下拉刷新")
            }
            RefreshState.ReleaseToRefresh -> {
                updateText(mReleaseToRefreshStr)
            }
            RefreshState.RefreshReleased,
            RefreshState.Refreshing -> {
                updateText("正在刷新")
            }
            RefreshState.ReleaseToTwoLevel -> {
                updateText("松手进入二楼")
            }
            RefreshState.RefreshFinish -> {
                updateText("")
            }
            else -> {
                updateText("")
            }
        }
    }
}
