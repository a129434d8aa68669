/*
 * Shows a teacher and live-lesson detail list in a RecyclerView inside a pull-refresh layout, with
 * a status view for the loading and error states. It acts as the View side of a
 * TeacherDetailContract presenter. onAttachedToWindow attaches the presenter, registers with
 * EventBus and starts the first load, and onDetachedFromWindow undoes each of these steps. The
 * presenter calls back with section data that replaces adapter.mPairs. Later callbacks edit the
 * lists inside those sections: key 4 holds evaluations, and key 5 holds a list whose first item is
 * a NextLiveModel. The submit button opens an evaluation dialog, and the EvaluateSubmitEvent that
 * follows makes the presenter reload the evaluations.
 */
package com.zaltenex.edu.module.teacherinfo.detail

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.Nullable
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.RefreshStatusBinding2

import com.zaltenex.edu.Edu
import com.zaltenex.edu.component.comment.EvaluateBean
import com.zaltenex.edu.module.teacherinfo.detail.adapter.NextLiveModel
import com.zaltenex.edu.module.teacherinfo.detail.adapter.SectionPairList
import com.zaltenex.edu.module.teacherinfo.detail.adapter.TeacherInfoAdapter
import com.zaltenex.edu.module.teacherinfo.evaluate.EvaluateCommitDialog
import com.zaltenex.edu.module.teacherinfo.evaluate.EvaluateSubmitEvent
import com.zaltenex.edu.module.teacherinfo.evaluate.SubmitEvaluteInfo
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.LoadingUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.widgets.SpaceItemDecoration
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout

import de.greenrobot.event.EventBus

import io.reactivex.disposables.CompositeDisposable

import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout.OnLoadMoreListener
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout.OnRefreshListener

class LiveClassDetailInfoView : FrameLayout, TeacherDetailContract.View2 {

    private lateinit var binding: RefreshStatusBinding2
    private lateinit var presenter: TeacherDetailContract.Presenter<TeacherDetailContract.View2>
    private lateinit var adapter: TeacherInfoAdapter
    private var pendingCount = 0
    private var attached = false
    /**
     * Disposed in onDetachedFromWindow and never recreated. A disposed CompositeDisposable
     * immediately disposes anything added to it later.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    @Nullable
    private fun findFragmentActivity(context: Context): FragmentActivity? {
        // Unwraps nested ContextWrapper base contexts until it finds a FragmentActivity. A chain
        // that ends in a context of any other kind yields null.
        return when (context) {
            is FragmentActivity -> context
            is ContextWrapper -> findFragmentActivity(context.baseContext)
            else -> null
        }
    }

    private fun initView(context: Context) {
        // Passing true attaches the inflated layout as a child of this FrameLayout.
        binding = RefreshStatusBinding2.inflate(LayoutInflater.from(context), this, true)
        val layout = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.smartRefreshLayout.recyclerView.layoutManager = layout
        // The spacing is 0, and ItemSpaceDecoration's empty getItemOffsets also adds no offset to
        // any item.
        binding.smartRefreshLayout.recyclerView.addItemDecoration(ItemSpaceDecoration(context, DensityUtils.dp2px(context, 0f)))
        adapter = TeacherInfoAdapter()
        binding.smartRefreshLayout.recyclerView.adapter = adapter
        // Pull-to-refresh stays off until showEvaluateDetail turns it on after the first
        // successful load.
        binding.smartRefreshLayout.setEnableRefresh(false)
        binding.smartRefreshLayout.setEnableLoadMore(true)
        binding.smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: HqwxRefreshLayout) {
                loadData()
            }
        })
        binding.smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: HqwxRefreshLayout) {
                presenter.loadMore()
            }
        })
        // The presenter is created here but only gets this view in onAttachedToWindow.
        presenter = TeacherCommentPresenter()
        binding.submitButton.setOnClickListener {
            val fragmentActivity = findFragmentActivity(context)
            fragmentActivity?.let {
                // The click does nothing unless a FragmentActivity is found and liveLessonInfo is
                // non-null.
                Edu.INSTANCE.liveLessonInfo?.apply {
                    var info = SubmitEvaluteInfo().apply {
                        anonymous = teacherVo.teacherId
                        remark = teacherVo.teacherName
                        teacherId = Edu.INSTANCE.launcher.lessonId.toInt()
                        courseId = 1
                        content = liveTheme
                        contentScore = productId
                        // goodsId is optional in extendData. If it is present but not numeric,
                        // toInt throws NumberFormatException.
                        if (Edu.INSTANCE.launcher.extendData.get("goodsId") != null) {
                            attitudeScore = Edu.INSTANCE.launcher.extendData.get("goodsId")!!.toInt()
                        }
                    }
                    EvaluateCommitDialog(context, info).show(it.supportFragmentManager, "CourseEvaluateCommitDialog")
                }
            }
        }
    }

    private class ItemSpaceDecoration constructor(private val context: Context, space: Int, includeEdge: Boolean = false) : SpaceItemDecoration(space, includeEdge) {
        // Leaves every item without extra offsets.
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        }
    }

    private fun loadData() {
        // The status view keeps showing progress until showEvaluateDetail hides it or
        // showLoadError switches it to the error view.
        showLoadingView()
        presenter.refresh()
    }

    override fun showRefreshing(success: Boolean) {
        // On success, marks the first item of section 5 as subscribed. get(0) throws if no pair
        // has key 5, and the cast skips the update if that section's value is not a MutableList.
        if (success) {
            (adapter.mPairs.filter { it.first == 5 }.get(0).second as? MutableList<Any>)?.let {
                (it[0] as NextLiveModel).liveDetailBean.isSubscribe = 1
                adapter.notifyDataSetChanged()
            }
        } else {
            // On failure, only a toast is shown and the list is left unchanged.
            ToastUtils2.showToast(context, "预约失败")
        }
    }

    override fun showEvaluates(bookList: List<EvaluateBean>) {
        // Replaces the evaluations in section 4 in place, so the adapter's other sections keep
        // their items. get(0) throws when no pair has key 4.
        var list = adapter.mPairs.filter { it.first == 4 }
        (list.get(0).second as? MutableList<Any>)?.let {
            it.clear()
            it.addAll(bookList)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Ends a refresh that is in progress so the pull header does not stay open over the error
     * view.
     */
    override fun showLoadError(throwable: Throwable) {
        binding.statusView.showErrorView()
        binding.smartRefreshLayout.finishRefresh()
    }

    override fun showLoading2(refresh: Boolean) {
        // Posting runs the finish call later on the UI thread, through the view's message queue.
        // Refresh mode ends the refresh and load-more mode ends the load-more, each marked as
        // having no more data.
        binding.smartRefreshLayout.post(Runnable {
            if (refresh) {
                binding.smartRefreshLayout.finishRefreshWithNoMoreData()
            } else {
                binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        })
    }

    /**
     * Re-enables load-more after a finish call marked the list as having no more data.
     */
    override fun hasMore() {
        binding.smartRefreshLayout.setEnableLoadMore(true)
    }

    override fun hideLoading() {
        LoadingUtils.hide()
    }

    override fun hideLoadingView() {
        binding.statusView.hide()
    }

    /**
     * The result follows real window attachment, not the attached field.
     */
    override fun isActive(): Boolean {
        return isAttachedToWindow
    }

    /**
     * Appends the next page to section 4 instead of replacing it, then closes the load-more
     * footer.
     */
    override fun showMoreEvaluates(bookList: List<EvaluateBean>) {
        var list = adapter.mPairs.filter { it.first == 4 }
        (list.get(0).second as? MutableList<Any>)?.let {
            it.addAll(bookList)
            adapter.notifyDataSetChanged()
        }
        binding.smartRefreshLayout.finishLoadMore()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter is attached before loadData so that its refresh callbacks can reach this
        // view.
        presenter.onAttach(this)
        EventBus.getDefault().register(this)
        loadData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The presenter is detached and the view unregistered from EventBus before the disposables
        // are released.
        attached = false
        presenter.onDetach()
        EventBus.getDefault().unregister(this)
        disposables.dispose()
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread, so the presenter's reload
     * starts on the UI thread.
     */
    fun onEventMainThread(event: EvaluateSubmitEvent) {
        presenter.loadEvaluates()
    }

    override fun showLoading() {
        LoadingUtils.show(context)
    }

    override fun showLoadingView() {
        binding.statusView.showLoadingProgressBarView()
    }

    /**
     * Replaces every section with the new model, then lets the list be pulled to refresh.
     */
    override fun showEvaluateDetail(model: SectionPairList) {
        hideLoadingView()
        binding.smartRefreshLayout.setEnableRefresh(true)
        adapter.mPairs = model.pairs
        adapter.notifyDataSetChanged()
        binding.smartRefreshLayout.finishRefresh()
    }

    /**
     * A failed page load only closes the load-more footer, so the items already shown stay on
     * screen.
     */
    override fun showMoreError(throwable: Throwable) {
        binding.smartRefreshLayout.finishLoadMore()
    }
}
