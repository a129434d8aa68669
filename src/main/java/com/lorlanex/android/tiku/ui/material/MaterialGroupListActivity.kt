/*
 * Shows a vertical list of activities for a category and opens the one that is tapped. onCreate
 * resolves the category id, sets up the list and attaches the presenter. onStart asks the
 * presenter to load the list, and the presenter answers through showActivityTitle,
 * showActivityList and showActivityError. The title stored by showActivityTitle decides what a tap
 * does: with no title the item opens a mini program page, otherwise an in-app detail screen.
 */
package com.lorlanex.android.tiku.ui.material

import adapter.ActivityListAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.utils.DensityUtils as DensityUtil
import com.lorlanex.android.platform.utils.MiniProgramUtils
import com.lorlanex.android.tiku.common.base.BaseActivity
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.material.data.ActivityListRes
import com.lorlanex.android.tiku.utils.Manifest
import com.lorlanex.android.tiku.utils.UserHelper
import com.yy.android.educommon.log.Logger
import databinding.ActivityMaterialGroupListBinding

class MaterialGroupListActivity : BaseActivity(),
        ActivityListContract.ActivityListView {

    companion object Launcher {

        /**
         * Sent as groupSource in the mini program path built by openGroupDetail.
         */
        private const val SOURCE_TYPE = 8

        @JvmStatic
        fun startActivity(context: Context, categoryId: Int) {
            val starter = Intent(context, MaterialGroupListActivity::class.java)
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            starter.putExtra("extra_category_id", categoryId)
            context.startActivity(starter)
        }
    }

    private lateinit var binding: ActivityMaterialGroupListBinding

    private var categoryId = 0
    /**
     * Stays null until the presenter calls showActivityTitle; while it is null or blank, taps open
     * the mini program.
     */
    private var sourceName: String? = null

    private lateinit var presenter: ActivityListPresenter<ActivityListContract.ActivityListView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMaterialGroupListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setOnRightClickListener { view, _ ->
            openPackageList(view)
        }

        // An id of 0 means none was passed, so the current second category from preferences is
        // used instead. If that is also null, the id stays 0.
        categoryId = intent.getIntExtra("extra_category_id", 0)
        if (categoryId == 0) {
            val secondCategory = AppPrefs.getInstance().getCurrentSecondCategory(this)
            if (secondCategory != null) categoryId = secondCategory.toInt()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(ItemDecoration())

        presenter = ActivityListPresenter(
            ApiFactory.getInstance().getTikuApi()
        )
        presenter.onAttach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, not only the first, so the list is reloaded each time this screen
        // becomes visible again.
        presenter.loadActivityList(categoryId, UserHelper.getAuthorization())
    }

    override fun showActivityTitle(sourceName: String?) {
        this.sourceName = sourceName
    }

    private fun openPackageList(view: View) {
        MaterialPackageListActivity.startActivity(view.context)
    }

    override fun showActivityList(list: List<ActivityListRes.DataBean.ListBean>) {
        // A new adapter is built for each result, replacing the previous adapter and its data.
        val activityListAdapter = ActivityListAdapter {
            openGroupDetail(it)
        }
        activityListAdapter.setData(list)

        binding.recyclerView.adapter = activityListAdapter
    }

    private fun openGroupDetail(item: ActivityListRes.DataBean.ListBean) {

        if (sourceName.isNullOrBlank()) {
            val extraParam = Manifest.getWebId(this)
            // When a web id is present, it is appended to the query behind an ampersand; otherwise
            // nothing is added.
            val finalParam =
                if (extraParam.isNullOrEmpty()) "" else "&$extraParam"

            // Query values are appended in a fixed order: user id, activity id, SOURCE_TYPE, the
            // authorization token, then the optional web id part.
            val path = StringBuilder("pages/activity/activity?")
                .append("hquid=").append(UserHelper.getUserId())
                .append("&activityId=").append(item.id)
                .append("&groupSource=").append(SOURCE_TYPE)
                .append("&token=").append(UserHelper.getAuthorization())
                .append(finalParam)
                .toString()

            MiniProgramUtils.launchMiniProgram(this, Manifest.getWxAppId(this), "YOUR_MINI_PROGRAM_ID", path)
        } else {
            // sourceName is known to be non-blank here; the fallback only satisfies the non-null
            // parameter.
            MaterialGroupDetailActivity.start(this, sourceName ?: "", item.categoryId, item.id)
        }
    }

    override fun showActivityError(throwable: Throwable) {
        Logger.e(this, "onGetActivityListError: ", throwable)
    }

    /**
     * 列表之间的间隔
     */
    class ItemDecoration : RecyclerView.ItemDecoration() {

        private val horizontalMargin: Int

        init {
            // 20 dp converted to pixels once, when the decoration is created.
            horizontalMargin = DensityUtil.dp2px(20f)
        }

        override fun getItemOffsets(
            outRect: Rect,
            itemPosition: Int,
            parent: RecyclerView
        ) {
            // Only horizontal insets are set, so each item gets 20 dp on both sides and no extra
            // vertical gap.
            outRect.left = horizontalMargin
            outRect.right = horizontalMargin
        }
    }

}
