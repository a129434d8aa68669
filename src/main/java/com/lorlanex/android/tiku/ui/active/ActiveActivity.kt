/*
 * Shows the goods of one question box, chosen by a long id in the launching intent, as a sectioned
 * list inside a pull-to-refresh layout. On create and on every pull it reads the current
 * authorization and asks the presenter for the goods. The presenter then calls back: showLoading
 * and hideLoading drive the refresh spinner, showError logs a failure, and showQuestionBoxGoods
 * hands over grouped results. Those groups become a GoodsAdapter, which flattens the (title,
 * items) pairs into one run of rows and puts a header on each section's first row. When no group
 * has items, the adapter shows a single empty-state row instead.
 */
package com.lorlanex.android.tiku.ui.active

import databinding.ActivityActiveBinding
import databinding.ItemActiveGoodsBinding
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.widgets.LoadingDataStatusView
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.common.base.BaseActivity
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.widgets.EmptyViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.android.educommon.log.Logger
import goods.QuestionBoxGoodsRes.QuestionBoxGoodsBean as DataBean

/**
 * 激活页
 */
class ActiveActivity : BaseActivity(), QuestionBoxContract.QuestionBoxView {

    private lateinit var binding: ActivityActiveBinding
    /**
     * Created in onCreate and attached to this view, then detached in onDestroy.
     */
    private lateinit var presenter: QuestionBoxContract.QuestionBoxPresenter<QuestionBoxContract.QuestionBoxView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is missing, 0 is used as the box id.
        val boxId = intent.getLongExtra(KEY_BOX_ID, 0L)
        binding = ActivityActiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.refreshLayout.apply {
            // The lambda reads presenter and a fresh authorization only when a pull happens, not
            // when it is registered.
            setOnRefreshListener {
                val authorization = UserHelper.getAuthorization()
                presenter.getQuestionBoxGoods(boxId, authorization)
            }
            setColorSchemeResources(R.color.color_ff2a86ff)
        }
        // Attaching must come before the first request so the presenter has a view to call back
        // into.
        presenter = ActivePresenterImpl(ApiFactory.getInstance().jApi)
        presenter.onAttach(this)
        val authorization = UserHelper.getAuthorization()
        presenter.getQuestionBoxGoods(boxId, authorization)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    override fun showLoading() {
        binding.refreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        binding.refreshLayout.isRefreshing = false
    }

    override fun showError(throwable: Throwable) {
        Logger.e(this, "onGetQuestionBoxGoodsFailure: ", throwable)
    }

    /**
     * Each result replaces the whole adapter rather than updating the existing one.
     */
    override fun showQuestionBoxGoods(groups: List<Pair<String, List<DataBean>>>) {
        binding.recyclerView.adapter = GoodsAdapter(groups)
    }

    /**
     * Rows are numbered across all sections in order. For sections of sizes [2, 3], positions 0–1
     * belong to section 0 and positions 2–4 belong to section 1.
     */
    class GoodsAdapter(
            private val sections: List<Pair<String, List<DataBean>>>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionIndexer {

        /**
         * Adds up the item counts of all sections; an empty sections list gives 0.
         */
        private fun countItems(): Int {
            return if (sections.size > 0) {
                var count = 0
                sections.forEach { count += it.second.size }
                count
            } else {
                0
            }
        }

        /**
         * Walks the sections, using preCount as the first position of the current one. With sizes
         * [2, 3], position 3 gives preCount 2 at section 1, so it returns sections[1].second[1]; a
         * position past the end returns null.
         */
        fun getItem(position: Int): Any? {
            var preCount = 0
            for (i in 0 until sections.size) {
                if (position >= preCount && position < preCount + sections[i].second.size) {
                    return sections[i].second[position - preCount]
                }
                preCount += sections[i].second.size
            }
            return null
        }

        /**
         * When there are no items at all, one extra row is reported so the empty-state view has a
         * position.
         */
        override fun getItemCount(): Int {
            val count = countItems()
            return if (count == 0) {
                count + 1 //EmptyView
            } else {
                count
            }
        }

        /**
         * The type depends only on the total count, so either every row is a goods row (1) or the
         * single row is the empty view (2).
         */
        override fun getItemViewType(position: Int): Int {
            val count = countItems()
            return if (count == 0) {
                2 //EmptyView
            } else {
                1
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 1) {
                GoodsViewHolder(ItemActiveGoodsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            } else {
                EmptyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_empty_layout, parent, false), null) //EmptyView
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is GoodsViewHolder) {
                // For sizes [2, 3] at position 2, the section is 1 and that section starts at 2,
                // so the header is shown; at position 3 it is hidden.
                val sectionNumber = getSectionForPosition(position)
                val positionForSection = getPositionForSection(sectionNumber)
                val item = getItem(position) as DataBean
                if (positionForSection == position) { //每一个section的第一个
                    holder.binding.sectionView.apply {
                        visibility = View.VISIBLE
                        // The header text comes from the item itself, not from the pair's title.
                        text = item.sectionName
                    }
                } else {
                    holder.binding.sectionView.visibility = View.GONE
                }
                holder.binding.nameView.text = item.name
                // Visibility is reset on both branches because holders are reused for other items.
                if (TextUtils.isEmpty(item.tag)) {
                    holder.binding.tagView.visibility = View.GONE
                } else {
                    holder.binding.tagView.visibility = View.VISIBLE
                    holder.binding.tagView.text = item.tag
                }
                // Status 1 disables the button and greys the price; any other value leaves the
                // item activatable.
                if (item.status == 1) { //已激活
                    holder.binding.tagView.setBackgroundResource(R.drawable.bg_ff8eb4ff_radius_2)
                    holder.binding.activeButton.apply {
                        isEnabled = false
                        text = "已激活"
                    }
                    holder.binding.priceView.setTextColor(Color.parseColor("#FF999999"))
                } else {
                    holder.binding.tagView.setBackgroundResource(R.drawable.bg_ffff5252_radius_2)
                    holder.binding.activeButton.apply {
                        isEnabled = true
                        text = "激活"
                    }
                    holder.binding.priceView.setTextColor(Color.parseColor("#FFFF5252"))
                }

                // Only the first and last characters are shrunk to 12dp. For price 99 the text is
                // "¥99元", and the spans cover [0,1) and [3,4).
                val priceText = SpannableString("¥${item.price}元")
                priceText.setSpan(AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                priceText.setSpan(AbsoluteSizeSpan(12, true), priceText.length - 1, priceText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.binding.priceView.text = priceText
                // The strike-through original price is shown only when it differs from the current
                // price.
                if (item.price == item.originalPrice) {
                    holder.binding.originalPriceView.visibility = View.GONE
                } else {
                    holder.binding.originalPriceView.apply {
                        text = "¥${item.originalPrice}元"
                        visibility = View.VISIBLE
                    }
                }
                // The bound item is stored on the button so the click handler can read it back.
                holder.binding.activeButton.tag = item //激活
            } else { // EmptyView
                (holder.itemView as LoadingDataStatusView).showEmptyView(R.drawable.ic_page_empty, "本题库免费体验，更多课程体验\n可到“课程”页面了解哦！", android.R.color.transparent)
            }
        }

        /**
         * Returns an empty array, so no section labels are offered to an index scroller.
         */
        override fun getSections(): Array<out Any>? {
            val listOf = listOf<Any>()
            return listOf.toTypedArray()
        }

        /**
         * Clamps the index into range and sums the sizes of the earlier sections. With sizes [2,
         * 3], index 1 gives 2, and index 5 is clamped to 1. With no sections the clamp yields -1,
         * the loop does nothing, and 0 is returned.
         */
        override fun getPositionForSection(sectionIndex: Int): Int {
            var sectionIndex1 = sectionIndex
            if (sectionIndex1 < 0) {
                sectionIndex1 = 0
            }
            if (sectionIndex1 > sections.size - 1) {
                sectionIndex1 = sections.size - 1
            }
            if (sectionIndex1 == 0) {
                return 0
            }
            var count = 0
            for (i in 0 until sectionIndex1) {
                count += sections[i].second.size
            }
            return count
        }

        /**
         * Position 0 always maps to section 0, and any position not inside a section also falls
         * back to 0.
         */
        override fun getSectionForPosition(position: Int): Int {
            if (position == 0) {
                return 0
            }
            var preCount = 0
            for (i in 0 until sections.size) {
                if (position >= preCount && position < preCount + sections[i].second.size) {
                    return i
                }
                preCount += sections[i].second.size
            }

            return 0
        }

        inner class GoodsViewHolder(val binding: ItemActiveGoodsBinding) : RecyclerView.ViewHolder(binding.root) {

            init {
                // Set once per holder, so the original price is drawn struck through for every
                // item it binds.
                binding.originalPriceView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                binding.activeButton.setOnClickListener {
                    onAddToCartClick(it)
                }
            }

            @SensorsDataInstrumented
            private fun onAddToCartClick(view: View) {
                // Reads the item that onBindViewHolder stored in the button's tag.
                val item = view.tag as DataBean
                //todo 加入购物车
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                throw NotImplementedError("An operation is not implemented: add to cart")
            }
        }
    }

    companion object {
        private const val KEY_BOX_ID = "extra_box_id"

        @JvmStatic
        fun start(context: Context, boxId: Long) {
            val intent = Intent(context, ActiveActivity::class.java)
            intent.putExtra(KEY_BOX_ID, boxId)
            context.startActivity(intent)
        }
    }

}
