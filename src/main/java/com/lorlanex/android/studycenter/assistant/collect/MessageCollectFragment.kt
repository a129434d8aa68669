/*
 * Shows the user's collected messages as a paged list, with spacing and an optional swipe helper
 * on the RecyclerView. The fragment arguments are copied into fields by initIntentParams, and
 * those fields set the list query in getPresenter and the adapter's collectType in createAdapter.
 * The list rows are loaded by AssistantCollectMessageListPresenter through the ListFragment base.
 * A second presenter, learningPresenter, is attached in onCreate and detached in onDestroy, and
 * sends the un-collect request when a row is deleted. When that request completes with isCollect
 * false, the message id is posted on EventBus as "assistant_collect_delete".
 */
package com.lorlanex.android.studycenter.assistant.collect

import session.UserSession
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.swipetouch.ItemTouchStatus
import app.swipetouch.SwipeTouchCallback
import com.lorlanex.android.base.module.ListFragment
import com.lorlanex.android.platform.mvp.MvpListView
import com.lorlanex.android.platform.mvp.MvpPresenter
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.NetworkUtils
import com.lorlanex.android.studycenter.assistant.collect.presenter.AssistantCollectMessageListPresenter
import com.lorlanex.android.studycenter.assistant.data.response.collect.MessageCollectInfo
import com.lorlanex.android.studycenter.assistant.detail.AssistantMessageDetailActivity
import com.lorlanex.android.studycenter.assistant.repo.RepositoryHolder
import com.lorlanex.android.studycenter.assistant.ui.presenter.AssistantLearningContract
import com.lorlanex.android.studycenter.assistant.ui.presenter.MessageCollectPresenter
import com.yy.android.educommon.log.Logger
import de.greenrobot.event.EventBus
import collectlist.MessageCollectAdapter
import collectlist.MessageCollectViewHolder
import res.R

class MessageCollectFragment : ListFragment<MessageCollectInfo?>(), AssistantLearningContract.View2 {
    private var collectType = 0
    private var learningPresenter: AssistantLearningContract.Presenter<AssistantLearningContract.View2>? = null
    private var goodsId: Long = 0
    private var productId: Long = 0
    private var categoryId = 0

    private var secondCategoryId = 0
    /**
     * Only a result with isCollect false posts the delete event carrying the message id; any other
     * result is only logged.
     */
    override fun onLearningLoaded(msgId: String?, isCollect: Boolean) {
        Logger.info(this, "keepon onHandleCollectSuccess ")
        if (!isCollect) {
            EventBus.getDefault().post(com.lorlanex.android.platform.AppMessage.create("assistant_collect_delete", msgId))
        }
    }


    /**
     * Failures are only logged. A row that onItemDelete already removed from the adapter stays
     * removed.
     */
    override fun onLearningError(msgId: String?, isCollect: Boolean, t: Throwable) {
        Logger.error(this, "keepon onHandleCollectFailed ", t)
    }

    /**
     * Every item gets 14dp on the left and right and 10dp below. Only position 0 also gets 10dp
     * above, so the gap between two items is 10dp rather than 20dp.
     */
    private class MyItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {
        // 和列表 上下 留白
        val paddingVertical = DensityUtils.dp2px(context, 10f)
        // 和列表 左右 留白
        val paddingHorizontal = DensityUtils.dp2px(context, 14f)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // With no adapter, or with a view that has no adapter position (for example while it
            // is being removed), the offsets are left as super set them.
            parent.adapter ?: return
            val itemPosition = parent.getChildAdapterPosition(view)
            if (itemPosition == RecyclerView.NO_POSITION) {
                return
            }
            outRect.set(paddingHorizontal, if (itemPosition == 0) paddingVertical else 0, paddingHorizontal, paddingVertical)
        }

    }

    /**
     * Appends a page of rows. If the adapter is not a MessageCollectAdapter, the data is dropped
     * without any error.
     */
    override fun addDataToAdapter(data: List<MessageCollectInfo?>) {
        val adapter = adapter as? MessageCollectAdapter ?: return
        adapter.addData(data)
    }

    /**
     * Clears the adapter before adding, so a refresh replaces the rows instead of appending to
     * them. It does nothing if the adapter has another type.
     */
    override fun replaceAdapterData(data: List<MessageCollectInfo?>?) {
        val adapter = adapter as? MessageCollectAdapter ?: return
        adapter.clearData()
        adapter.addData(data)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return MessageCollectAdapter(
            requireContext(), collectType,
            object : MessageCollectViewHolder.OnItemActionListener {
                override fun onItemClick(position: Int, mcf: MessageCollectInfo) {
                    val context = context ?: return
                    val msgId = mcf.msgId
                    // A null msgId is passed on as an empty string rather than skipping
                    // navigation.
                    AssistantMessageDetailActivity.start(context, msgId ?: "")
                }

                // The un-collect request is sent whatever the connectivity. The row is removed
                // locally only when the network is available, so when offline the row stays
                // visible until a later reload.
                override fun onItemDelete(position: Int, collectInfo: MessageCollectInfo) {
                    //执行删除。
                    learningPresenter?.loadLearningContent(
                        UserSession.getInstance().getUserToken(), collectInfo.sessionId
                            ?: "",
                        false, collectInfo.msgId, goodsId, productId, collectInfo.entryName ?: ""
                    )


                    // 本地删除
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // The position from the view holder must still match the adapter's data.
                        // removeData followed by notifyItemRemoved keeps the data and the
                        // animation consistent.
                        val mAdapter: MessageCollectAdapter = adapter as? MessageCollectAdapter ?: return
                        mAdapter.removeData(position)
                        mAdapter.notifyItemRemoved(position)
                    }
                }
            })
    }

    override fun getEmptyDataTips(): String {
        return "没有收藏内容哦～"
    }

    override fun getEmptyResourceId(): Int {
        return R.drawable.ok
    }

    /**
     * Only goodsId, productId and collectType reach the query. For a fragment built with
     * newInstanceByCategory, goodsId and productId are 0, because Bundle.getLong returns 0 for a
     * missing key.
     */
    override fun getPresenter(): MvpPresenter<in MvpListView<MessageCollectInfo?>> {
        val presenter = AssistantCollectMessageListPresenter<MvpListView<MessageCollectInfo?>>()
        presenter.setQueryParams(goodsId, productId, collectType)
        return presenter
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        recyclerView.addItemDecoration(MyItemDecoration(context))
        // The swipe callback is attached only when the adapter implements ItemTouchStatus.
        // Otherwise rows have no swipe handling from this fragment.
        if (adapter is ItemTouchStatus) {
            val swipeTouchCallback: ItemTouchHelper.Callback = SwipeTouchCallback(recyclerView, adapter as ItemTouchStatus)
            val itemTouchHelper = ItemTouchHelper(swipeTouchCallback)
            itemTouchHelper.attachToRecyclerView(recyclerView)
        }
        recyclerView.setBackgroundColor(Color.parseColor("#F5F7FB"))
    }

    override fun initIntentParams() {
        super.initIntentParams()
        val arguments = arguments
        if (arguments != null) {
            // Keys missing from the bundle read as 0, and without arguments every field keeps its
            // initial 0.
            collectType = arguments.getInt(ARGUMENT_COLLECT_TYPE)
            goodsId = arguments.getLong(ARGUMENT_GOODS_ID)
            productId = arguments.getLong(ARGUMENT_PRODUCT_ID)
            categoryId = arguments.getInt(ARGUMENT_CATEGORY_ID)
            secondCategoryId = arguments.getInt(ARGUMENT_SECCATEGORY_ID)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // learningPresenter is attached here and detached in onDestroy. Keep the two calls paired across
        // the same lifecycle span.
        learningPresenter = MessageCollectPresenter(
            RepositoryHolder.getInstance().getAssistantRepository()
        )
        learningPresenter?.onAttach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        learningPresenter?.onDetach()
    }

    companion object {
        private const val ARGUMENT_COLLECT_TYPE = "collectType"
        private const val ARGUMENT_GOODS_ID = "goodsId"
        private const val ARGUMENT_PRODUCT_ID = "productId"
        private const val ARGUMENT_CATEGORY_ID = "categoryId"
        private const val ARGUMENT_SECCATEGORY_ID = "secondCategoryId"

        /**
         * Sets collectType, goodsId and productId only. The category keys are absent, so they read
         * back as 0.
         */
        @JvmStatic
        fun newInstanceByGoods(
            collectType: Int,
            goodsId: Long,
            productId: Long
        ): MessageCollectFragment {
            val fragment = MessageCollectFragment()
            val bundle = Bundle()
            bundle.putInt(ARGUMENT_COLLECT_TYPE, collectType)
            bundle.putLong(ARGUMENT_GOODS_ID, goodsId)
            bundle.putLong(ARGUMENT_PRODUCT_ID, productId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Sets collectType and the two category ids only. goodsId and productId read back as 0,
         * and those are the values the list query uses.
         */
        @JvmStatic
        fun newInstanceByCategory(
            collectType: Int,
            categoryId: Int,
            secondCategoryId: Int
        ): MessageCollectFragment {
            val fragment = MessageCollectFragment()
            val bundle = Bundle()
            bundle.putInt(ARGUMENT_COLLECT_TYPE, collectType)
            bundle.putInt(ARGUMENT_CATEGORY_ID, categoryId)
            bundle.putInt(ARGUMENT_SECCATEGORY_ID, secondCategoryId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
