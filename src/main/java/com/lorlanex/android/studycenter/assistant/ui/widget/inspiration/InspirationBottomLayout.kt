/*
 * An embeddable view that shows inspirations as cards in a three-column grid, loaded by its own
 * presenter. The presenter is created and attached in init, dropped in onDetachedFromWindow and
 * recreated lazily by loadInspirations, so loading still works after the view is detached and
 * reattached. bindAndShow shows cards the adapter already holds, or otherwise hands loading to a
 * GroupDetailPresenterImpl. Card taps go to inspirationClickListener, and the adapter's whiteFill
 * flag follows keyboard visibility through onKeyboardChange.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget.inspiration

import session.UserSession
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.base.module.widget.MvpLayout
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.LoadingDataStatusView
import com.lorlanex.android.service.assistant.AssistantParams
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import com.lorlanex.android.studycenter.assistant.repo.RepositoryHolder
import com.lorlanex.android.studycenter.assistant.ui.adapter.inspiration.InspirationCardAdapter
import com.lorlanex.android.studycenter.assistant.ui.adapter.inspiration.InspirationListener
import com.lorlanex.android.studycenter.assistant.ui.presenter.InspirationContract
import com.lorlanex.android.studycenter.assistant.ui.presenter.InspirationListPresenter
import databinding.InspirationBottomBinding
import group.GroupDetailPresenterImpl
import keyboard.KeyboardChangeHost

/**
 * 灵感列表布局，底部样式
 */
class InspirationBottomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MvpLayout(context, attrs, defStyleAttr), InspirationContract.View2, KeyboardChangeHost {

    /**
     * Inflated in init and attached to this layout, so the grid is a child of this view.
     */
    var binding: InspirationBottomBinding
    private var presenter: InspirationContract.Presenter<InspirationContract.View2>? = null
    private var adapter: InspirationCardAdapter? = null

    /**
     * Set by the owner to receive card taps; while it is null, taps are ignored.
     */
    var inspirationClickListener: InspirationListener? = null

    init {
        binding = InspirationBottomBinding.inflate(LayoutInflater.from(context), this, true)
        initPresenter()
        initRecyclerView()
    }

    private fun initPresenter() {
        // The null check makes this safe to call repeatedly; after onDetachedFromWindow sets
        // presenter to null, the next call builds and attaches a fresh one.
        if (presenter == null) {
            presenter =
                InspirationListPresenter(RepositoryHolder.get().assistantRepo)
            presenter?.onAttach(this)
        }
    }

    private fun initRecyclerView() {
        val context = context ?: return
        val startPadding = DensityUtils.dp2px(context, 14f)
        val endPadding = DensityUtils.dp2px(context, 12f)
        val horizontalSpacing = DensityUtils.dp2px(context, 8f)
        binding.recyclerView.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Only a right offset is added, so each card, including the last in a row, is
                    // followed by 8dp of space.
                    outRect.right = horizontalSpacing
                }
            }
        )
        adapter = InspirationCardAdapter(
            context,
            object : InspirationListener {
                override fun onInspirationSelected(inspiration: InspirationRes.Inspiration) {
                    inspirationClickListener?.onInspirationSelected(inspiration)
                }
            })
        // Three columns; for example, seven items are laid out in rows of 3, 3 and 1.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = adapter
    }


    override fun onInspirationsLoaded(data: MutableList<InspirationRes.Inspiration>?) {
        if (data.isNullOrEmpty()) {
            // Uses MvpLayout's empty view, since this layout supplies no status view of its own.
            showEmptyView()
        } else {
            adapter?.setData(data)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onInspirationError(throwable: Throwable) {
        showEmptyView()
    }

    override fun getStatusView(): LoadingDataStatusView? {
        // Null means this layout has no status view of its own.
        return null
    }

    fun loadInspirations(assistantParams: AssistantParams) {
        // Recreates the presenter if an earlier detach released it; otherwise the safe call below
        // would skip loading.
        initPresenter()
        presenter?.loadInspirations(
            UserSession.getInstance().userId,
            assistantParams.courseId,
            assistantParams.lessonId,
            assistantParams.keyword,
            assistantParams.source
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter?.onDetach()
        // Released so that a later loadInspirations attaches a new presenter instead of reusing a
        // detached one.
        presenter = null
    }

    override fun onKeyboardChange(isKeyboardShow: Boolean, keyboardHeight: Int) {
        // Hidden keyboard means whiteFill is true, and a shown keyboard means false; every visible
        // card is then rebound so the new fill takes effect.
        if (!isKeyboardShow) {
            //隐藏键盘
            adapter?.whiteFill = true
        } else {
            adapter?.whiteFill = false
        }
        adapter?.notifyDataSetChanged()
    }

    fun bindAndShow(getter: GroupDetailPresenterImpl, whiteFillBg: Boolean = true) {
        // Uses the adapter's item count as a cache check, and a missing adapter counts as 0.
        val oldDataSize = adapter?.itemCount ?: 0
        // The flag is set before either branch, so cards bound later in either branch use it.
        adapter?.whiteFill = whiteFillBg
        // For example, six cached cards are revealed at once without reloading, while zero cards
        // hand loading to the getter.
        if (oldDataSize>0) {
            visibility = VISIBLE
            binding.recyclerView.visibility = VISIBLE
            adapter?.notifyDataSetChanged()
        } else {
            // Passes this layout to the getter so it can fill it; this branch does not change
            // visibility itself.
            getter.loadInspirations(this)
        }
    }

}
