/*
 * Shows an active-rank list in a view that can be turned into a bitmap for sharing, whether or not
 * it is on screen. Callers set the rank type and the rows, and each of these calls ends by passing
 * a freshly drawn bitmap to ShareBitmapHelper. The recycler's item layout is registered once at
 * construction, so later data changes only need the adapter refreshed. getShareBitmap copies the
 * drawing cache when one exists; otherwise it measures, lays out and draws the view itself at
 * screen width.
 */
package com.lorlanex.android.socialcircle.activerank.share

import ranktype.ActiveRankType
import util.ScreenUtils
import daterange.DateRangeHelper
import recycler.bindingAdapter
import recycler.linear
import recycler.setup
import binding.ActiveRankShareBinding
import logger.Logger

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.lorlanex.android.socialcircle.R
import com.lorlanex.android.socialcircle.data.entity.ActiveRankModel

import java.lang.reflect.Modifier

class ActiveRankShareView : ShareRankImageContentView{

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Declared before the init block so the layout is inflated and attached to this view before
     * initViews reads the binding; Kotlin runs initializers in declaration order after whichever
     * constructor delegated to super.
     */
    private val binding: ActiveRankShareBinding = ActiveRankShareBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initViews()
    }

    private fun initViews() {
        binding.rankRecycleView.apply {
            linear().setup {
                // every ActiveRankModel item uses the same layout; interfaces go to their own pool
                val itemType: ActiveRankModel.(Int) -> Int = { R.layout.item_active_rank_share }
                if (Modifier.isInterface(ActiveRankModel::class.java.modifiers)) {
                    interfacePool[ActiveRankModel::class] = itemType as Any.(Int) -> Int
                } else {
                    typePool[ActiveRankModel::class] = itemType as Any.(Int) -> Int
                }
            }
        }
    }

    fun setRankData(dataList: List<ActiveRankModel>?, userName: String){
        binding.nameText.text = userName
        binding.rankRecycleView.apply {
            // A null list is replaced by an empty one, so the adapter never receives null. Every
            // row is rebound, because the whole data set is announced as changed.
            bindingAdapter.setData(dataList?: arrayListOf())
            bindingAdapter.notifyDataSetChanged()
        }
        // The share bitmap is rebuilt after every data change, once the rows just bound are laid
        // out: on screen after the next layout pass; off screen getShareBitmap lays them out itself.
        if (isAttachedToWindow) post { ShareBitmapHelper.shareBitmap(getShareBitmap()) }
        else ShareBitmapHelper.shareBitmap(getShareBitmap())
    }


    override fun getShareBitmap(): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            isDrawingCacheEnabled = true
            val cache = drawingCache
            bitmap = if (cache != null) {
                Bitmap.createBitmap(cache)
            } else {
                // With exact screen width and an unspecified height, the view measures to the full
                // height of its content, so every bound row fits in the bitmap rather than only
                // the visible part.
                val widthMS =
                    View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(context), View.MeasureSpec.EXACTLY)
                val heightMS =
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                measure(widthMS, heightMS)
                setLayoutBackground()
                layout(0, 0, ScreenUtils.getScreenWidth(context), measuredHeight)
                // The bitmap matches the laid-out size, for example 1080 wide by whatever
                // measuredHeight the rows produced.
                val bmp = Bitmap.createBitmap(ScreenUtils.getScreenWidth(context),
                    measuredHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bmp)
                draw(canvas)
                bmp
            }
            isDrawingCacheEnabled = false
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(this, "ShareImageContentView getShareBitmap 异常 ", e)
        }

        return bitmap
    }

    /**
     * No bitmaps are produced for this share target; an empty list is always returned.
     */
    override fun getXHSShareBitmaps(): List<Bitmap> {
        return arrayListOf()
    }

    private fun viewToBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Unlike setRankData, this builds the share bitmap at once, without waiting for a layout pass.
     */
    fun setType(type: ActiveRankType) {
        binding.titleText.text = type.text + "活跃排行榜"

        DateRangeHelper.getDateRange(type).apply {
            // The date range pair is shown as its first value, a spaced dash, then its second
            // value.
            binding.rangeText.text = this.first + " - " + this.second
        }
        ShareBitmapHelper.shareBitmap(getShareBitmap())
    }
}
