/*
 * Shows a full-width, bottom-aligned panel that lists related apps in a horizontal RecyclerView,
 * with the current user's mob text above it. The list comes from the "extra_data_list" extra set
 * by start. When that extra is absent or empty, an AccountPresenterImpl is attached and loads the
 * apps with the session's hqToken, then reports back through showRelationApps. The activity also
 * implements the presenter's view contract for loading and error callbacks, and detaches the
 * presenter in onDestroy.
 */
package com.lorlanex.android.account.ui.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorlanex.android.account.R
import com.lorlanex.android.account.presenter.AccountPresenterImpl
import com.lorlanex.android.account.presenter.RelationAppContract
import com.lorlanex.android.account.response.HqRelationAppBean
import com.lorlanex.android.account.util.AccountHelper
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.LoadingUtils
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.lorlanex.android.account.databinding.ActivityRelationAppListBinding
import com.lorlanex.android.account.databinding.ItemRelationAppBinding
import session.UserSession

class RelationAppListActivity : Activity(), RelationAppContract.RelationAppView {

    /**
     * This stays null when the intent already carried a list, which is why onDestroy checks it
     * before detaching.
     */
    var presenter: RelationAppContract.RelationAppPresenter<RelationAppContract.RelationAppView>? = null

    var adapter: RelationAppAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityRelationAppListBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Changing the window attributes pins the activity to the bottom of the screen at full
        // screen width. setFinishOnTouchOutside(false) keeps outside taps from closing it.
        val window = window
        val attributes = window.attributes
        attributes.gravity = Gravity.BOTTOM
        attributes.width = DensityUtils.getScreenWidth(this)
        window.attributes = attributes

        setFinishOnTouchOutside(false)

        binding.hint.text = resources.getString(R.string.relation_app_hint, resources.getString(R.string.relation_app_mob))

        binding.close.setOnClickListener {
            finish()
        }

        val hqUser = AccountHelper.getInstance().user
        // A null user leaves the mob text empty instead of failing.
        val mobText = hqUser?.mob
        binding.mob.text = mobText

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL ,false)
        adapter = RelationAppAdapter(this)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)

                // For a three-item list, position 0 gets 0/0, position 1 gets 20dp left, and
                // position 2 gets 20dp left and 16dp right. A single item matches position 0
                // first, so it gets no right spacing.
                val itemPosition = parent.getChildAdapterPosition(view)
                if (itemPosition == 0) {
                    outRect.left = 0
                    outRect.right = 0
                } else if (itemPosition == parent.adapter!!.itemCount - 1) {
                    outRect.left = DensityUtils.dp2px(this@RelationAppListActivity, 20f)
                    outRect.right = DensityUtils.dp2px(this@RelationAppListActivity, 16f)
                } else {
                    outRect.left = DensityUtils.dp2px(this@RelationAppListActivity, 20f)
                    outRect.right = 0
                }
            }
        })
        binding.recyclerView.adapter = adapter

        val intent = intent
        if (intent != null) {
            val serializableExtra = intent.getSerializableExtra("extra_data_list")
            var dataList: ArrayList<HqRelationAppBean>? = null
            // Only the container type can be checked at runtime. A null extra, as sent when start
            // gets no list, fails this test and falls through to the presenter.
            if (serializableExtra is ArrayList<*>) {
                dataList = serializableExtra as ArrayList<HqRelationAppBean>
            }

            if (dataList != null && dataList.size > 0) {
                showRelationApps(dataList)
                // Returning here skips creating the presenter and its load.
                return
            }
        }

        presenter = AccountPresenterImpl()
        presenter!!.onAttach(this)
        presenter!!.loadRelationApps(UserSession.getInstance().hqToken)
    }

    /**
     * This is called either directly with the intent's list or by the presenter after loading, and
     * the whole adapter is refreshed after addData.
     */
    override fun showRelationApps(dataList: List<HqRelationAppBean>) {
        adapter?.let {
            it.addData(dataList)
            it.notifyDataSetChanged()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Passes the new intent on to PushAutoTrackHelper.
        PushAutoTrackHelper.onNewIntent(this, intent)
    }

    override fun onDestroy() {
        if (presenter != null) {
            presenter!!.onDetach()
        }
        super.onDestroy()
    }

    /**
     * An adapter over the base adapter's data list; a position whose getItem returns null is left
     * unbound.
     */
    class RelationAppAdapter(context: Context, datas: ArrayList<HqRelationAppBean> = ArrayList()) : AbstractBaseRecycleViewAdapter<HqRelationAppBean>(context, datas) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemBinding = ItemRelationAppBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RelationAppViewHolder(mContext, itemBinding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            if (item != null) {
                val relationAppViewHolder = holder as RelationAppViewHolder
                relationAppViewHolder.bind(item)
            }
        }

        class RelationAppViewHolder(
            var context: Context,
            private val itemBinding: ItemRelationAppBinding
        ) : RecyclerView.ViewHolder(itemBinding.root) {


            fun bind(hqAppBean: HqRelationAppBean) {
                // The bound bean is stored as the item view's tag. Glide shows the placeholder
                // while logoUrl loads, and into() replaces any earlier request on a recycled logo
                // view.
                itemView.tag = hqAppBean
                itemBinding.name.text = hqAppBean.name

                Glide.with(context)
                    .load(hqAppBean.logoUrl)
                    .placeholder(R.drawable.relation_app_placeholder)
                    .into(itemBinding.logo)
            }
        }
    }

    override fun showLoading() {
        LoadingUtils.showLoading(this)
    }

    override fun showLoadingView() {
        // do nothing.
    }

    override fun hideLoading() {
        LoadingUtils.hideLoading()
    }

    override fun hideLoadingView() {
        // do nothing.
    }

    /**
     * Returns false once finishing has begun.
     */
    override fun isActive(): Boolean {
        return !isFinishing
    }

    override fun showError(throwable: Throwable) {

    }

    companion object {

        @JvmStatic
        fun start(context: Context, list : ArrayList<HqRelationAppBean>? = null)  {
            context.startActivity(Intent(context, RelationAppListActivity::class.java).putExtra("extra_data_list", list))
        }
    }
}
