/*
 * An embeddable vertical inspiration list with a close button and status view, fed by its own
 * presenter. init inflates the layout, attaches an InspirationListPresenter, sets up the list and
 * wires the close button. loadInspirations sends the AssistantParams fields and the current user
 * id to the presenter, and results come back through onInspirationsLoaded or onInspirationError.
 * Item taps and the close button both only notify inspirationClickListener. The presenter is
 * released in onDetachedFromWindow and recreated on the next load.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget.inspiration

import session.UserSession
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.base.module.widget.MvpLayout
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.LoadingDataStatusView
import com.lorlanex.android.service.assistant.AssistantParams
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import com.lorlanex.android.studycenter.assistant.repo.RepositoryHolder
import com.lorlanex.android.studycenter.assistant.ui.adapter.inspiration.InspirationAdapter
import com.lorlanex.android.studycenter.assistant.ui.adapter.inspiration.InspirationListener
import com.lorlanex.android.studycenter.assistant.ui.presenter.InspirationContract
import com.lorlanex.android.studycenter.assistant.ui.presenter.InspirationListPresenter
import databinding.InspirationLayoutBinding

/**
 * 灵感列表布局
 */
class InspirationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MvpLayout(context, attrs, defStyleAttr), InspirationContract.View2 {

    /**
     * Inflated in init and attached to this layout; it holds the list, close button and status
     * view.
     */
    var binding: InspirationLayoutBinding
    private var presenter: InspirationContract.Presenter<InspirationContract.View2>? = null
    private var adapter: InspirationAdapter? = null

    /**
     * Receives both item selections and onClose; while it is null, both are ignored.
     */
    var inspirationClickListener: InspirationListener? = null

    init {
        binding = InspirationLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        initPresenter()
        initRecyclerView()
        bindClickListener()
    }

    private fun bindClickListener() {
        binding.btnClose.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        // Only notifies the listener; hiding or removing this view is left to the owner.
        inspirationClickListener?.onClose()
    }

    private fun initPresenter() {
        // Guarded so repeated calls reuse one presenter; a new one is created only after
        // onDetachedFromWindow has cleared it.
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
        binding.rvList.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Every row gets a 14dp left and 12dp right inset.
                    outRect.left = startPadding
                    outRect.right = endPadding
                }
            }
        )
        adapter = InspirationAdapter(
            context,
            object : InspirationListener {
                override fun onInspirationSelected(inspiration: InspirationRes.Inspiration) {
                    inspirationClickListener?.onInspirationSelected(inspiration)
                }
            })
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = adapter
    }


    override fun onInspirationsLoaded(data: MutableList<InspirationRes.Inspiration>?) {
        // Null and empty lists both show the empty view; rows already in the adapter stay there.
        if (data.isNullOrEmpty()) {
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
        // Gives MvpLayout this layout's own status view.
        return binding.statusView
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter?.onDetach()
        // Set to null so loadInspirations attaches a fresh presenter if the view is used again.
        presenter = null
    }

    fun loadInspirations(assistantParams: AssistantParams) {
        // Recreates the presenter if a detach released it, so loading still goes through.
        initPresenter()
        presenter?.loadInspirations(
            UserSession.getInstance().userId,
            assistantParams.courseId,
            assistantParams.lessonId,
            assistantParams.keyword,
            assistantParams.source
        )
    }


}
