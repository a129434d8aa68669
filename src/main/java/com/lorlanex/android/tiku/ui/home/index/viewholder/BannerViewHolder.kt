/*
 * Shows a looping image carousel of Banner items in a home-page row. bind passes a list to
 * setupBanners, which pads a copy and installs the inner BannerAdapter. The adapter builds one
 * rounded ImageView of fixed height per page and passes the banner to Banner.jumpByBanner on
 * click. The indicator is bound to the pager only after the new adapter is in place.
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
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.platform.widgets.viewpager.BannerPagerAdapter
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.model.Banner
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BannerViewHolder constructor(private val binding: ItemBannerBinding) :
    BaseViewHolder2(binding.root) {
    init {

        // NewBannerViewHolder uses the same 3000 change delay and 8dp page margin; the margin is
        // converted from dp to pixels for the current screen.
        binding.viewPager.setChangeDelay(3000)
        binding.viewPager.setPageMargin(DensityUtils.dip2px(itemView.context, 8f))
    }

    private fun setupBanners(list: MutableList<Banner>) {
        // Pad both ends with the opposite end's item so the pager can loop
        val list = list.toMutableList()
        if (list.size > 1) {
            // A copy of the list is padded. For example, [A, B, C] becomes [C, A, B, C] and then
            // [C, A, B, C, A]. A single-item or empty list is left unpadded.
            list.add(0, list.last())
            list.add(list[1])
        }
        val adapter = BannerAdapter(itemView.context, list)
        binding.viewPager.adapter = adapter
        binding.indicator.setViewPager(binding.viewPager)
    }

    inner class BannerAdapter constructor(context: Context?, data: List<Banner>?) :
        BannerPagerAdapter<Banner>(context, data, null) {
        /**
         * This is the corner radius for RoundedCorners, not view padding: 5dp in pixels, worked
         * out once per adapter.
         */
        private val padding = DensityUtils.dip2px(context, 5f)

        /**
         * Builds each page from scratch and returns the ImageView itself as the page key.
         * isViewFromObject matches that key by identity and destroyItem removes it from the
         * container; i indexes the padded list.
         */
        override fun onInstantiateItem(container: ViewGroup, i: Int, data: Banner?): Any {
            val context = container.context
            val imageView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
            }
            container.addView(
                imageView, ViewPager.LayoutParams().apply {
                    height = itemView.context.resources.getDimensionPixelSize(R.dimen.banner_height)
                    width = ViewPager.LayoutParams.MATCH_PARENT
                }
            )
            Glide.with(context).load(data?.path).transform(RoundedCorners(padding)).placeholder(R.mipmap.default_obj_img).into(imageView)
            imageView.setOnClickListener {
                // The reported index is toRealPosition(i) plus one, as a string, so a result of 0
                // is sent as "1".
                val index = (toRealPosition(i) + 1).toString()
                Banner.jumpByBanner(
                    context, data,
                    "首页", "首页banner", index
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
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
     * Only a MutableList is handled, and the cast does not check element types; any other item
     * leaves the current adapter in place.
     */
    override fun bind(item: Any?) {
        if (item is MutableList<*>) {
            @Suppress("UNCHECKED_CAST")
            setupBanners(item as MutableList<Banner>)
        }
    }

}
