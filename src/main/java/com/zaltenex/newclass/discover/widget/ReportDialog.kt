/*
 * Full-width dialog for reporting an article or comment: the user picks one of six types in a
 * three-column grid, may type a description and submits. onCreate builds the view, adapter and
 * listeners and creates the presenter. Window attach and detach then bind and unbind that
 * presenter, whose results return through the ReportContract.View callbacks below. The chosen type
 * is held in reportType, and a submit with nothing chosen only shows a toast.
 */
package com.zaltenex.newclass.discover.widget

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.velrono.data.DataApiFactory
import com.zaltenex.newclass.discover.adapter.DiscoverListAdapter
import com.zaltenex.newclass.discover.model.ArticleItem
import com.zaltenex.newclass.discover.model.FooterItemModel
import com.zaltenex.newclass.discover.util.AuthUtils
import com.zaltenex.newclass.widget.photopicker.GridPhotoView
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.widgets.ContextDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.ReportDialogBinding
import report.ReportContract
import report.ReportPresenterImpl

/**
 * 评论/文章 举报页面
 */
class ReportDialog(
    context: Context,
    private val articleId: Long,
    private val source: Int = 0
) : ContextDialog(context), ReportContract.View {

    private lateinit var mAdapter: DiscoverListAdapter
    private lateinit var mBinding: ReportDialogBinding
    /**
     * -1 means no type picked yet; the submit handler checks this value.
     */
    private var reportType: Int = -1
    /**
     * Assigned near the end of onCreate. Dialog.show() runs onCreate before the window attaches,
     * so onAttach here finds it set, and listeners read it only when clicked.
     */
    lateinit var presenter: ReportContract.Presenter<ReportContract.View>

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binds this view so the presenter's callbacks reach it; paired with onDetach when the
        // window goes.
        presenter.onAttach(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ReportDialogBinding.inflate(LayoutInflater.from(getContext()))
        setContentView(mBinding.root)
        // Set after setContentView so the dialog spans the screen width and takes only the height
        // its content needs.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mAdapter = DiscoverListAdapter(context)
        // Six options, each built with a numeric code from 1 to 6 and the label shown in the grid.
        mAdapter.addData(FooterItemModel(ArticleItem(1, "低俗色情")))
        mAdapter.addData(FooterItemModel(ArticleItem(2, "垃圾广告")))
        mAdapter.addData(FooterItemModel(ArticleItem(3, "涉嫌违法犯罪")))
        mAdapter.addData(FooterItemModel(ArticleItem(4, "内容不实")))
        mAdapter.addData(FooterItemModel(ArticleItem(5, "人身攻击")))
        mAdapter.addData(FooterItemModel(ArticleItem(6, "侵权投诉")))

        // Each pick overwrites reportType with the last selection and enables submit.
        mAdapter.setOnTypeSelectListener {
            reportType = it.type
            mBinding.submitButton.isEnabled = true
        }

        // 初始化grid
        mBinding.recyclerView.apply {
            layoutManager = GridLayoutManager(getContext(), 3)
            // Three columns with 18 dp spacing between cells, matching the span count above.
            addItemDecoration(GridPhotoView.GridItemDecoration(getContext(), 3, DensityUtils.dpToPx(getContext(), 18f)))
            adapter = this@ReportDialog.mAdapter
        }
        // 字数统计
        mBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    // Typing 37 characters shows "37/200".
                    mBinding.countText.text = editable.length.toString() + "/200"
                }
            }
        })

        mBinding.submitButton.setOnClickListener {
            val descr = mBinding.editText.text.toString()
            // With no type picked, only a toast is shown and no request is sent; the click is
            // still tracked below.
            if (reportType == -1) {
                ToastUtils2.showToast(it.context, "请选择举报类型")
            } else {
                // Sends the auth value, the article id, source (0 unless given), the description,
                // which may be empty, and the chosen type.
                presenter.reportUserCreation(AuthUtils.getAuthorization(), articleId, source, descr, reportType)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        presenter = ReportPresenterImpl(DataApiFactory.getInstance().getDiscoverjApi())
        mBinding.closeView.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onDetach()
    }

    /**
     * The dialog closes only on success; failures go to onError and leave it open for another try.
     */
    override fun onReportSuccess() {
        ToastUtils2.showSuccessToast(context, "举报成功")
        dismiss()
    }

    override fun showLoadingView() {
        // Loading calls reach the host only when context is a BaseActivity. Otherwise they do
        // nothing.
        val activity = context
        if (activity is BaseActivity) activity.showLoadingView()
    }

    override fun hideLoadingView() {
        val activity = context
        if (activity is BaseActivity) activity.hideLoadingView()
    }

    override fun showLoading() {
        val activity = context
        if (activity is BaseActivity) activity.showLoading()
    }

    override fun hideLoading() {
        val activity = context
        if (activity is BaseActivity) activity.hideLoading()
    }

    override fun onError(e: Throwable) {
        // Shows the throwable's message as is.
        ToastUtils2.showToast(context, e.message)
    }

    /**
     * A host that is not a BaseActivity is always reported as inactive.
     */
    override fun isActive(): Boolean {
        val activity = context
        if (activity is BaseActivity) return activity.isActive()
        return false
    }
}
