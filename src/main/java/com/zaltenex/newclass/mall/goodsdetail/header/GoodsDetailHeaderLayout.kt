/*
 * Shows a goods detail header as a ViewPager2 of media items, with an index label and optional
 * video/image tabs. setupDatas or setupDatasV2 fill the shared datas list and install a new
 * HeaderAdapter, which reads that list for view types and binding. Call one of them before
 * setupVideoTabs, because it reads datas.size. Page changes update the label and the behaviour
 * tracker, then pause or start the video at position 0. Orientation changes and detaching are
 * forwarded to that video holder, and ChildAttachStateListener and ControllerVisibilityListener
 * act on the same pager and label.
 */
package com.zaltenex.newclass.mall.goodsdetail.header

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.model2.CoverUrlItem
import app.model2.UrlItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velrono.data.server.entity.GoodsGroupDetailBean
import com.zaltenex.newclass.mall.goodsdetail.header.viewholder.GoodsDetailImageViewHolder
import com.zaltenex.newclass.mall.goodsdetail.header.viewholder.GoodsDetailVideoViewHolder
import com.zaltenex.newclass.mall.stat.CourseBehaviorDetail
import com.lorlanex.android.playercontroller.CourseDetailMediaController
import resources.R
import databinding.GoodsDetailHeaderBinding
import databinding.GoodsDetailHeaderImageItemBinding
import databinding.GoodsDetailHeaderVideoItemBinding

class GoodsDetailHeaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Shared by the adapter, the page callback and ControllerVisibilityListener. Each item's id
     * doubles as its view type: 2 for video, 1 for image.
     */
    val datas: MutableList<UrlItem> = mutableListOf()
    /**
     * Optional; when set, it receives the one-based page index on every selection.
     */
    var courseBehaviorDetail: CourseBehaviorDetail? = null

    var groupId = 0

    val binding = GoodsDetailHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The label is one-based: selecting position 2 of 4 items shows 3/4.
                    binding.indexText.text = "${position + 1}/${datas.size}"
                    courseBehaviorDetail?.setCurrentIndex(position + 1)
                    // Leaving the first page pauses its video and highlights the image tab.
                    // Returning to it restarts play through autoPlayFirstItem.
                    if (position > 0) {
                        pauseFirstVideo()
                        highlightTab(false)
                    } else {
                        autoPlayFirstItem()
                    }
                }
            }
        )
        // Keeps pages within five of the current one laid out. This lets
        // findViewHolderForAdapterPosition(0) still find the video holder while nearby images are
        // shown.
        binding.viewPager.offscreenPageLimit = 5
        (binding.viewPager[0] as RecyclerView).run {
            addOnChildAttachStateChangeListener(ChildAttachStateListener(this))
            overScrollMode = OVER_SCROLL_NEVER
        }
    }

    fun autoPlayFirstItem() {
        // Returns null when page 0 isn't laid out, in which case nothing plays.
        val vh = (binding.viewPager[0] as RecyclerView).findViewHolderForAdapterPosition(0)
        // Plays only while the pager is actually on the first page, so a call made from another
        // page does nothing.
        if (vh is GoodsDetailVideoViewHolder && binding.viewPager.currentItem == 0) {
            vh.startPlay()
            highlightTab(true)
        }
    }

    fun OnReady() {

    }

    fun onOrientationChanged() {
        // Landscape hides the label and disables swiping, keeping the pager on its page. Portrait
        // restores both, but hides the label when there is a single item.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.indexText.visibility = View.GONE
            binding.viewPager.isUserInputEnabled = false
        } else {
            binding.indexText.visibility = if (datas.size == 1) View.GONE else View.VISIBLE
            binding.viewPager.isUserInputEnabled = true
        }
        val itemView = (binding.viewPager[0] as RecyclerView).findViewHolderForAdapterPosition(0)
        if (itemView is GoodsDetailVideoViewHolder) {
            itemView.onOrientationChanged()
        }
    }

    fun pauseFirstVideo() {
        // Returns quietly when the pager has no RecyclerView child or position 0 isn't laid out.
        val vh = ((binding.viewPager[0] as? RecyclerView)
            ?.findViewHolderForAdapterPosition(0)) ?: return
        if (vh is GoodsDetailVideoViewHolder) {
            vh.pause()
        }
    }

    @Deprecated(
        message = "不通用",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("setupDatasV2")
    )
    fun setupDatas(
        goodsGroupDetailBean: GoodsGroupDetailBean,
        onCourseMediaControlClickListener: CourseDetailMediaController.CourseMediaListener
    ) {
        // Pauses the old video before the adapter below replaces it.
        pauseFirstVideo()

        datas.clear()
        // Order is the video first (id 2, with goodsPic as its cover), then goodsPic and bigPic1
        // to bigPic3 as images (id 1). Each is skipped when null or empty. For example, a video
        // plus two pictures gives three items with the video at position 0.
        if (!goodsGroupDetailBean.goodsVideo.isNullOrEmpty()) {
            datas.add(
                CoverUrlItem(
                    id = 2,
                    url = goodsGroupDetailBean.goodsVideo,
                    coverUrl = goodsGroupDetailBean.goodsPic
                )
            )
        }
        if (!goodsGroupDetailBean.goodsPic.isNullOrEmpty()) {
            datas.add(UrlItem(id = 1, url = goodsGroupDetailBean.goodsPic))
        }
        if (!goodsGroupDetailBean.bigPic1.isNullOrEmpty()) {
            datas.add(UrlItem(id = 1, url = goodsGroupDetailBean.bigPic1))
        }
        if (!goodsGroupDetailBean.bigPic2.isNullOrEmpty()) {
            datas.add(UrlItem(id = 1, url = goodsGroupDetailBean.bigPic2))
        }
        if (!goodsGroupDetailBean.bigPic3.isNullOrEmpty()) {
            datas.add(UrlItem(id = 1, url = goodsGroupDetailBean.bigPic3))
        }
        // The new adapter rebinds every page from datas.
        binding.viewPager.adapter =
            HeaderAdapter(goodsGroupDetailBean.id, onCourseMediaControlClickListener)

        // A single item needs no index; otherwise the label starts at 1/N.
        if (datas.size == 1) binding.indexText.visibility = GONE
        else {
            binding.indexText.visibility = VISIBLE
            binding.indexText.text = "1/${datas.size}"
        }
    }

    fun setupDatasV2(
        goodsGroupId: Long,
        headerList: List<UrlItem>,
        onCourseMediaControlClickListener: CourseDetailMediaController.CourseMediaListener
    ) {
        pauseFirstVideo()

        datas.clear()
        // headerList must use id 2 for video items, which must be CoverUrlItem, and id 1 for
        // images, because the adapter picks and casts holders by that id.
        datas.addAll(headerList)
        binding.viewPager.adapter =
            HeaderAdapter(goodsGroupId.toInt(), onCourseMediaControlClickListener)
        if (datas.size == 1) binding.indexText.visibility = GONE
        else {
            binding.indexText.visibility = VISIBLE
            binding.indexText.text = "1/${datas.size}"
        }
    }

    fun setupVideoTabs(
        goodsGroupDetailBean: GoodsGroupDetailBean,
        callback: () -> Unit
    ) {
        // With no video, or at most one item, the entry button shows instead of the tabs. Both
        // branches route their clicks to callback.
        if (goodsGroupDetailBean.goodsVideo.isNullOrEmpty() || datas.size <= 1) {
            // 没有视频或只有一项时显示入口按钮
            binding.fallbackButton.visibility = VISIBLE
            binding.fallbackButton.setOnClickListener {
                callback.invoke()
            }
            // 加载 gif
            Glide.with(context)
                .asGif()
                .load(R.drawable.goods_detail_entry_gif)
                .apply(RequestOptions.fitCenterTransform().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(binding.gifImage)
        } else {
            binding.tabLayout.visibility = VISIBLE
            // The video tab jumps to page 0 and the image tab to page 1, where setupDatas puts the
            // first picture after the video. The page callback then pauses or plays to match.
            binding.videoTab.setOnClickListener {
                binding.let { binding ->
                    highlightTab(true)
                    binding.viewPager.currentItem = 0
                }
            }
            binding.imageTab.setOnClickListener {
                binding.let {
                    highlightTab(false)
                    it.viewPager.currentItem = 1
                }
            }
            binding.actionButton.setOnClickListener {
                callback.invoke()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the first-page video player when the header leaves the window.
        val itemView = (binding.viewPager[0] as RecyclerView).findViewHolderForAdapterPosition(0)
        if (itemView is GoodsDetailVideoViewHolder) {
            itemView.release()
        }
    }

    inner class HeaderAdapter(
        private val groupId: Int,
        private val mediaControlClickListener: CourseDetailMediaController.CourseMediaListener,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemViewType(position: Int): Int {
            // The item id is the view type: 2 creates a video holder, and any other value an image
            // holder.
            return datas[position].id
        }

        override fun getItemCount(): Int {
            return datas.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
           // Each video holder gets a ControllerVisibilityListener bound to this layout, so its
           // controller can toggle the index label.
           if (viewType == 2) {
                return GoodsDetailVideoViewHolder(
                    binding = GoodsDetailHeaderVideoItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    ),
                    groupId = groupId,
                    mediaControlClickListener = mediaControlClickListener,
                    controllerVisibilityListener = ControllerVisibilityListener(this@GoodsDetailHeaderLayout)
                )
            } else {
                return GoodsDetailImageViewHolder(
                    GoodsDetailHeaderImageItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is GoodsDetailImageViewHolder) {
                holder.bind(datas[position].url)
            } else if (holder is GoodsDetailVideoViewHolder) {
                // Video items must be CoverUrlItem, or this cast throws ClassCastException.
                holder.bind(datas[position] as CoverUrlItem)
            }
        }
    }

    /**
     * Fills the chosen tab with the accent colour and clears the other. requestLayout on both
     * makes them lay out again with the new fill.
     */
    private fun highlightTab(isVideo: Boolean) {
        if (isVideo) {
            binding.videoTab.setFillColor(Color.parseColor("#366DE8"))
            binding.imageTab.setFillColor(Color.TRANSPARENT)
        } else {
            binding.imageTab.setFillColor(Color.parseColor("#366DE8"))
            binding.videoTab.setFillColor(Color.TRANSPARENT)
        }
        binding.imageTab.requestLayout()
        binding.videoTab.requestLayout()
    }

}
