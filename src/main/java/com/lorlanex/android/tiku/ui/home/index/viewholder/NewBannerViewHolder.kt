/*
 * Shows a looping image carousel of NewBanner items on an exam's home page, laid out like
 * BannerViewHolder but with its own click handling. bind passes a list to setupBanners, which pads
 * a copy and installs NewBannerPagerAdapter. The adapter makes one rounded ImageView of fixed
 * height per page from each banner's pic. A click reports the banner to PlatformStatHelper, adding
 * strategy fields when StrategyHelper returns one for examId and 4. It then opens the banner's url
 * through UserSession and records the strategy click.
 */
package com.lorlanex.android.tiku.ui.home.index.viewholder

import databinding.ItemBannerBinding
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.velrono.data.server.entity.NewBanner
import com.lorlanex.android.examchannel.model.StrategyHelper
import com.lorlanex.android.platform.stat.PlatformStatHelper
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.platform.widgets.viewpager.BannerPagerAdapter
import com.lorlanex.android.tiku.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import session.UserSession

class NewBannerViewHolder(private val binding: ItemBannerBinding, private val examId: Int) :
    BaseViewHolder2(binding.root) {

    init {
        // Uses the same 3000 change delay and 8dp page margin as BannerViewHolder.
        binding.viewPager.setChangeDelay(3000)
        binding.viewPager.setPageMargin(DensityUtils.dip2px(itemView.context, 8f))
    }

    private fun setupBanners(list: MutableList<NewBanner>) {
        // The copy means padding never alters the caller's list. The size check below reads the
        // original list, which has the same size.
        val banners = list.toMutableList()
        // Pad both ends with the opposite end's item so the pager can loop
        if (list.size > 1) {
            // A copy of the list is padded. For example, [A, B, C] becomes [C, A, B, C] and then
            // [C, A, B, C, A]. A single-item or empty list is left unpadded.
            banners.add(0, banners.last())
            banners.add(banners[1])
        }
        val adapter = NewBannerPagerAdapter(itemView.context, banners)
        binding.viewPager.adapter = adapter
        binding.indicator.setViewPager(binding.viewPager)
    }

    inner class NewBannerPagerAdapter(context: Context?, data: List<NewBanner>) :
        BannerPagerAdapter<NewBanner>(context, data, null) {
        /**
         * Corner radius for RoundedCorners, 8dp in pixels, larger than the 5dp used in
         * BannerViewHolder.
         */
        private val padding = DensityUtils.dip2px(context, 8f)

        /**
         * Each page's ImageView is both the view added to the container and the key returned.
         * destroyItem and isViewFromObject depend on that identity.
         */
        override fun onInstantiateItem(container: ViewGroup, i: Int, data: NewBanner?): Any {
            val context = container.context
            val imageView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
            }
            container.addView(
                imageView, ViewPager.LayoutParams().apply {
                    // Height comes from banner_height, read through the holder's context, so every
                    // page has the same fixed height.
                    height = itemView.context.resources.getDimensionPixelSize(R.dimen.banner_height)
                    width = ViewPager.LayoutParams.MATCH_PARENT
                }
            )
            Glide.with(context).load(data?.pic).transform(RoundedCorners(padding)).placeholder(R.mipmap.default_obj_img).into(imageView)
            // The index is toRealPosition(i) plus one, as a string, so 2 becomes "3". It goes to
            // both stat calls and to openUrl.
            imageView.setOnClickListener { view ->
                val index = (toRealPosition(i) + 1).toString()

                // The strategy is looked up on each click rather than at bind time.
                val exam = StrategyHelper.getInstance().getStrategy(examId, 4)
                // With null data nothing is reported or opened, and only the auto-track call at
                // the end runs.
                data?.let {
                    // Without a strategy, the stat call leaves out the four exam fields.
                    if (exam != null) {
                        PlatformStatHelper.onClickBanner(view.context,
                            "首页",
                            "轮播图", it.title, it.url, index,
                            exam.id, exam.name,exam.strategyBelongExam, exam.strategySortNum
                        )
                    } else {
                        PlatformStatHelper.onClickBanner(view.context,
                            "首页",
                            "轮播图", it.title, it.url, index
                        )
                    }

                    // The url is opened after reporting, and the strategy click is recorded last,
                    // both only when data is present.
                    UserSession.getInstance().openUrl(view.context, it.url, "首页",
                        "轮播图", index
                    )
                    StrategyHelper.getInstance().recordStrategyClick(context, examId, 4)
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            return imageView
        }

        override fun destroyItem(container: ViewGroup, i: Int, o: Any) {
            container.removeView(o as View?)
        }

        override fun isViewFromObject(view: View, o: Any): Boolean {
            return view === o
        }

    }

    /**
     * Items other than a MutableList are ignored and the previous adapter stays.
     */
    override fun bind(item: Any?) {
        if (item is MutableList<*>) {
            @Suppress("UNCHECKED_CAST")
            setupBanners(item as MutableList<NewBanner>)
        }
    }

}
