/*
 * A dialog fragment that shows a vertical list of inspirations for a course, lesson, keyword and
 * source, loaded by a presenter. onCreateView inflates the binding, creates and attaches an
 * InspirationListPresenter, sets up the list and close button, then asks the presenter to load
 * using the current user's id. Results come back through onInspirationsLoaded or
 * onInspirationError. Choosing an item closes the dialog and then passes the item to the caller's
 * listener. Subclasses change theme, size and placement through the overridable hooks; isAttached,
 * kept by onStart and onDestroyView, stands in for activity state in isActive.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget.inspiration

import session.UserSession
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.LoadingUtils
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import com.lorlanex.android.studycenter.assistant.repo.RepositoryHolder
import com.lorlanex.android.studycenter.assistant.ui.adapter.inspiration.InspirationAdapter
import com.lorlanex.android.studycenter.assistant.ui.adapter.inspiration.InspirationListener
import com.lorlanex.android.studycenter.assistant.ui.presenter.InspirationContract
import com.lorlanex.android.studycenter.assistant.ui.presenter.InspirationListPresenter
import com.lorlanex.android.studycenter.assistant.ui.widget.BaseDialogWindowFragment
import databinding.InspirationLayoutBinding
import studycenter.R

/**
 * 灵感列表弹窗
 *
 * @param courseId 课程ID
 * @param lessonId 课节ID
 * @param keyword 关键词
 * @param source 来源
 * @param clickListener 灵感选择回调
 */
open class BaseInspirationDialog @JvmOverloads constructor(
    private val courseId: Long = 0L,
    private val lessonId: Long = 0L,
    private val keyword: String? = null,
    private val source: String? = null,
    private val clickListener: InspirationListener? = null
) : BaseDialogWindowFragment(), InspirationContract.View2 {

    /**
     * Set true in onStart and false in onDestroyView; isActive reads it only when the context is
     * not a BaseActivity.
     */
    private var isAttached = false

    /**
     * Assigned at the start of onCreateView; because it is lateinit, reading it before then
     * throws.
     */
    protected lateinit var binding: InspirationLayoutBinding
    private var presenter: InspirationContract.Presenter<InspirationContract.View2>? = null
    private var adapter: InspirationAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist first, because initViews and initListener read its views.
        binding = InspirationLayoutBinding.inflate(inflater, container, false)
        // 初始化
        initPresenter()
        // The adapter is built here, before loading starts; if it were still null,
        // onInspirationsLoaded would drop the data through its safe calls.
        initViews()
        initListener()
        // 加载数据
        presenter?.loadInspirations(
            UserSession.getInstance().userId,
            courseId,
            lessonId,
            keyword,
            source
        )
        return binding.root
    }

    override fun getThemeResId(): Int {
        // The theme comes from the isFullScreenTheme hook; CornerInspirationDialog returns false
        // and so gets the normal slide theme.
        return if (isFullScreenTheme()) {
            R.style.WindowSlideEnhanceTheme_TransBg
        } else {
            R.style.WindowSlideNormalTheme_TransBg
        }
    }

    override fun configureWindow(window: Window) {
        super.configureWindow(window)
        // This runs after super, so this dimmed colour is the background left on the window.
        window.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.color_80000000)))
    }

    override fun initImmersionBar() {
        // Hides both system bars and draws full screen with light status and navigation icons,
        // over the dimmed window.
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .fullScreen(true)
            .navigationBarDarkIcon(false)
            .init()
    }

    override fun isSoftInputAdjusted(): Boolean {
        return false
    }

    override fun onStart() {
        super.onStart()
        isAttached = true
    }

    override fun onDestroyView() {
        // Cleared before the presenter is detached, so isActive already reports false for the rest
        // of teardown when the context is not a BaseActivity.
        isAttached = false
        presenter?.onDetach()
        super.onDestroyView()
    }

    /**
     * 初始化控件
     */
    private fun initViews() {
        // If the fragment has no context, the method stops before creating the adapter, and loaded
        // data is then ignored.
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
                    // Every row gets the same horizontal inset: 14dp on the left and 12dp on the
                    // right.
                    outRect.left = startPadding
                    outRect.right = endPadding
                }
            }
        )
        adapter = InspirationAdapter(
            context,
            object : InspirationListener {
                override fun onInspirationSelected(inspiration: InspirationRes.Inspiration) {
                    // The dialog is dismissed first, so the caller's listener runs after the close
                    // has been requested; a null clickListener just closes the dialog.
                    dismiss()
                    clickListener?.onInspirationSelected(inspiration)
                }
            })
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = adapter
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        binding.btnClose.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun initPresenter() {
        // A new presenter is created on every onCreateView and released in onDestroyView.
        presenter = InspirationListPresenter(RepositoryHolder.get().assistantRepo)
        presenter?.onAttach(this)
    }

    private fun showEmptyState() {
        binding.statusView.showEmptyView()
    }

    /**
     * Shows progress inside the dialog's own status view, while showLoading uses the shared
     * LoadingUtils overlay.
     */
    override fun showLoadingView() {
        binding.statusView.showLoadingProgressBarView()
    }

    override fun showLoading() {
        LoadingUtils.show(context)
    }

    override fun hideLoadingView() {
        binding.statusView.hide()
    }

    override fun hideLoading() {
        LoadingUtils.hide()
    }

    override fun isActive(): Boolean {
        // A BaseActivity host decides through its own isActive flag; any other context falls back
        // to isAttached.
        return if (context is BaseActivity) {
            (context as BaseActivity).isActive
        } else {
            isAttached
        }
    }

    override fun onInspirationsLoaded(data: MutableList<InspirationRes.Inspiration>?) {
        // Null and empty lists both show the empty state; any rows the adapter already holds are
        // not cleared.
        if (data.isNullOrEmpty()) {
            showEmptyState()
        } else {
            adapter?.setData(data)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onInspirationError(throwable: Throwable) {
        // Errors show the same empty state as no data; the throwable is not displayed.
        showEmptyState()
    }
}
