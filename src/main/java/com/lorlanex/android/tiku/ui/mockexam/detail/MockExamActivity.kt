/*
 * Shows one mock exam page through MockExamPresenterImpl and a MockExamDetailAdapter. onCreate
 * reads the optional mock id and the stored second category, attaches the presenter, builds the
 * adapter with three callbacks, registers for EventBus and loads. Each load sends the current
 * areaId and mockId, and the reply fills the adapter. A subject click either opens the paper brief
 * or asks the presenter to apply, which ends in a toast. An area click opens MockAreaActivity for
 * a result; the area picked is kept and the page is loaded again.
 */
package com.lorlanex.android.tiku.ui.mockexam.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.tiku.common.base.BaseActivity
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.mockexam.bean.MockSubjectListDataBean
import com.lorlanex.android.tiku.data.mockexam.response.MockSysAreaRes
import com.lorlanex.android.tiku.model.TenThousandExamModel
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.mockexam.area.MockAreaActivity
import com.lorlanex.android.tiku.ui.mockexam.detail.model.MockModel
import com.lorlanex.android.tiku.utils.ActUtils
import com.lorlanex.android.tiku.utils.UserHelper
import com.velrono.data.DataApiFactory
import com.zaltenex.newclass.mall.liveinfo.LiveSubscribeManager
import de.greenrobot.event.EventBus
import events.EventMessage
import events.EventType
import databinding.ActivityMockExamBinding

/**
 * 模考大赛：模考的报名人数、考区、各科目（报名、进入考试）、排行榜、奖励和说明
 */
class MockExamActivity : BaseActivity(), MockExamContract.MockExamView {

    private lateinit var binding: ActivityMockExamBinding
    private lateinit var presenter: MockExamPresenterImpl<MockExamContract.MockExamView>
    private lateinit var adapter: MockExamDetailAdapter
    private var mockId: Long? = null
    /**
     * Stays null until an area comes back from MockAreaActivity, so the first load is sent with no
     * area.
     */
    private var areaId: Int? = null
    /**
     * Read once in onCreate and shared by load, the adapter and the area screen; 0 when nothing is
     * stored.
     */
    private var secondCategoryId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMockExamBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitle("模考大赛")
        // Without a mock id the exam's current mock is shown.
        mockId = if (intent.hasExtra(EXTRA_MOCK_ID)) intent.getLongExtra(EXTRA_MOCK_ID, 0L) else null
        // A stored "12" gives 12; a missing or non-numeric value gives null and so 0.
        secondCategoryId = AppPrefs.getInstance().getCurrentSecondCategory(this)?.toIntOrNull() ?: 0
        presenter = MockExamPresenterImpl(this, ApiFactory.getInstance().jApi, DataApiFactory.getInstance().otherjApi)
        // Attached before load() runs, so the presenter has this view to report to.
        presenter.onAttach(this)
        // Booking a live lesson goes through the live part's subscribe dialog; a booking the server
        // takes marks the lesson booked (onEventMainThread).
        val subscribeManager = LiveSubscribeManager(this, mCompositeSubscription, binding.root, 0)
        // The callbacks are subject rows, the area row and the live-lesson booking button; the
        // adapter passes the booking click to the subscribe manager's callback.
        adapter = MockExamDetailAdapter(secondCategoryId, ::onSubjectClick, ::onAreaClick, {
            subscribeManager.callback.onSubscribeClick(it)
        })
        // Paired with the unregister in onDestroy; greenrobot EventBus finds onEventMainThread by
        // its name and calls it on the main thread.
        EventBus.getDefault().register(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        load()
    }

    fun onEventMainThread(message: EventMessage) {
        // Other EventMessage types are ignored.
        if (message.type == EventType.ON_REFRESH_LIVE_SUBSCRIBE_STATE) {
            adapter.markBookSubscribed()
        }
    }

    override fun onDestroy() {
        // Ends the EventBus registration and presenter attachment made in onCreate, before the
        // base class is torn down.
        EventBus.getDefault().unregister(this)
        presenter.onDetach()
        super.onDestroy()
    }

    private fun load() {
        // The first load and each reload after an area choice come here, so areaId and mockId as
        // they stand decide what is asked for.
        presenter.submitExam(UserHelper.getUserPassport(this), secondCategoryId, areaId, mockId, null)
    }

    /** An applied subject that has begun is sat; any other is applied for. */
    private fun onSubjectClick(bean: MockSubjectListDataBean.MockSubjectListBean) {
        // With applyStatus 1, mockStartTime 1000 and a clock of 1500, the paper is sat; with a
        // clock of 900, or any other applyStatus, the subject is applied for instead. The start
        // time is compared with milliseconds.
        if (bean.applyStatus == 1 && System.currentTimeMillis() >= bean.mockStartTime) {
            sit(bean)
        } else {
            presenter.loadSubjectDetail(UserHelper.getUserPassport(this), bean)
        }
    }

    private fun sit(bean: MockSubjectListDataBean.MockSubjectListBean) {
        // Copies the subject's fields into a MockExam, widening categoryId and secondCategory to
        // Long, then passes it with the category and paper ids as strings.
        val exam = TenThousandExamModel.MockExam()
        exam.id = bean.id
        exam.mock_exam_id = bean.mockExamId
        exam.paper_id = bean.paperId
        exam.category_id = bean.categoryId.toLong()
        exam.category_name = bean.categoryName
        exam.alias = bean.alias
        exam.second_category = bean.secondCategory.toLong()
        exam.mock_start_time = bean.mockStartTime
        exam.mock_end_time = bean.mockEndTime
        exam.apply_status = bean.applyStatus
        exam.mockApplyId = bean.mockApplyId
        ActUtils.toMockPaperBriefAct(this, bean.categoryId.toString(), bean.paperId.toString(), bean.categoryName, exam)
    }

    private fun onAreaClick(selectedId: Int) {
        // The chosen area returns to onActivityResult under REQUEST_AREA.
        MockAreaActivity.start(this, secondCategoryId, selectedId, REQUEST_AREA)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_AREA && resultCode == Activity.RESULT_OK) {
            // A missing result, a missing extra or an extra of another type returns without
            // reloading.
            val area = data?.getSerializableExtra("area") as? MockSysAreaRes.DataBean ?: return
            areaId = area.id
            load()
        }
    }

    override fun showExamInfo(mockModel: MockModel) {
        binding.loadingStatusView.hide()
        // Reloads (after choosing an area) keep to the mock shown.
        mockModel.coverInfo?.let { mockId = it.id }
        adapter.setData(mockModel.items)
    }

    override fun showSubjectDetail(detailBean: MockSubjectListDataBean.MockSubjectListBean) {
        // detailBean is not read here; the redraw shows whatever the adapter's own items now hold.
        adapter.notifyDataSetChanged()
        ToastUtils2.show(this, "报名成功")
    }

    override fun showSubjectError(e: Throwable) {
        ToastUtils2.show(this, e.message)
    }

    override fun showListError(e: Throwable) {
        // Only a list error replaces the page with the error view; a subject error only shows a
        // toast.
        binding.loadingStatusView.showErrorView()
    }

    companion object {
        private const val EXTRA_MOCK_ID = "extra_mock_id"
        private const val REQUEST_AREA = 1001

        @JvmStatic
        fun start(context: Context, mockId: Long?) {
            val intent = Intent(context, MockExamActivity::class.java)
            // A null mockId adds no extra, so onCreate's hasExtra check gives null rather than 0.
            mockId?.let { intent.putExtra(EXTRA_MOCK_ID, it) }
            context.startActivity(intent)
        }
    }
}
