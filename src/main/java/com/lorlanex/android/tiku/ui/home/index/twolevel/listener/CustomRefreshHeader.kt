package com.lorlanex.android.tiku.ui.home.index.twolevel.listener

import Gf.g_2
import Gf.j_2
import Hf.b_2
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
) : InternalAbstract(context, attrs, defStyle), g_2 {

    var mBinding: HeaderBinding

    // 松手刷新状态下显示的文本
    var mReleaseToRefreshStr: String = "松手刷新"

    init {
        val inflater = LayoutInflater.from(context)
        mBinding = HeaderBinding.inflate(inflater, this, true)
        mBinding.root.visibility = VISIBLE;
    }

    private fun updateText(text: String?) {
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
        refreshLayout: j_2,
        oldState: b_2,
        newState: b_2
    ) {
        super.onStateChanged(refreshLayout, oldState, newState)
        when (newState) {
            b_2.None -> {
            }
            b_2.PullDownToRefresh -> {
                updateText("下拉刷新")
            }
            b_2.ReleaseToRefresh -> {
                updateText(mReleaseToRefreshStr)
            }
            b_2.RefreshReleased,
            b_2.Refreshing -> {
                updateText("正在刷新")
            }
            b_2.ReleaseToTwoLevel -> {
                updateText("松手进入二楼")
            }
            b_2.RefreshFinish -> {
                updateText("")
            }
            else -> {
                updateText("")
            }
        }
    }
}
