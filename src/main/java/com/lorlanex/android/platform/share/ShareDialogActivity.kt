/*
 * A share sheet in an activity: a horizontal list of share targets with an optional preview above
 * it, shown either as a bitmap or as a view the caller supplies. The launch helpers pass an
 * optional URL as an intent extra, which onCreate reads before it wires the views in initView and
 * calls renderContent. Tapping a target goes through onShareItemClick to dispatchShare. That call
 * hands ShareDelegateHandler a provider that reads the bitmap and URL lazily. The bitmap comes
 * from bitmapProvider, the cache, or captureBitmap drawing the content view. onResume closes the
 * screen after returning from most targets, and onActivityResult forwards results to the Umeng
 * share API.
 */
package com.lorlanex.android.platform.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.SharePopBinding
import com.lorlanex.android.platform.model.ShareType
import com.lorlanex.android.platform.share.adapter.ShareTypeAdapter
import com.lorlanex.android.platform.share.handler.ShareDelegateHandler
import com.lorlanex.android.platform.share.handler.ShareHandler
import com.lorlanex.android.platform.utils.AppPackageUtils
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.ShareLogger
import com.lorlanex.android.platform.utils.statusbar.StatusBarUtils
import com.lorlanex.android.platform.widgets.ShareItemDecoration
import com.umeng.socialize.UMShareAPI
import listener.ShareDataListener
import listener.ShareViewListener

class ShareDialogActivity: AppCompatActivity(), View.OnClickListener, ShareViewListener, ShareDataListener {

    companion object {

        @JvmStatic
        @JvmOverloads
        fun launch(context: Context) {
            launchWithUrl(context)
        }

        /**
         * The URL travels under the same extra key that onCreate reads, so a null URL reads back
         * as null.
         */
        @JvmStatic
        fun launchWithUrl(context: Context, shareUrl: String? = null) {
            val intent = Intent(context, ShareDialogActivity::class.java)
                .putExtra("extra_share_url", shareUrl)
            context.startActivity(intent)
        }
    }
    /**
     * When set, getShareBitmap returns this listener's bitmap and skips both the cache and view
     * capture.
     */
    var bitmapProvider: ShareDataListener? = null

// Params
    var shareUrl: String? = null

    private var shareContentView: View? = null
    /**
     * Preview drawn by renderContent and reused by getShareBitmap; addShareView clears it so the
     * next request captures the new view instead.
     */
    var cachedBitmap: Bitmap? = null
    /**
     * Read only by renderContent: when true the preview is sized to the screen width minus 62dp on
     * each side, and the header is hidden.
     */
    var fullWidth = true
    var shareListener: ShareListener? = null
        set(value) {
            shareHandler.listener = value
            field = value
        }
    var shareHandler: ShareDelegateHandler = ShareDelegateHandler(this, shareListener)
    /**
     * Starts as the filtered default list; updateShareData replaces it later.
     */
    var shareTypes:List<ShareType>? = ShareDataProvider.filterTypes(ShareDataProvider.defaultTypes())
    // Its own JVM accessors: Activity already has a getThemeResId().
    @get:JvmName("getShareThemeResId") @set:JvmName("setShareThemeResId")
    var themeResId = -1

    private var adapter: ShareTypeAdapter?=null

    /**
     * Kept so onResume can decide whether to close once the user comes back from the target app.
     */
    var selectedShareType: ShareType? = null

// View
    lateinit var sharePopBinding: SharePopBinding

    private fun renderContent()
    {
        cachedBitmap?.let { bitmap ->
            sharePopBinding.shareContentLayout.visibility = View.VISIBLE
            sharePopBinding.shareHeaderContentLayout.removeAllViews()

            val imageView = ImageView(this)
            imageView.setImageBitmap(bitmap)
            imageView.adjustViewBounds = true
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Example: a 1000x500 bitmap on a 1080px screen at density 3 (62dp = 186px) gives
            // width 1080 - 372 = 708 and height 500 * 708 / 1000 = 354. Multiplying before
            // dividing keeps integer precision.
            if (fullWidth) {
                val width = bitmap.width
                val height = bitmap.height
                val screenWidth = DensityUtils.getScreenWidth(this) - (DensityUtils.dp2px(this, 62f) * 2)
                layoutParams.height = height * screenWidth / width
                layoutParams.width = screenWidth
                layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
                layoutParams.bottomMargin = DensityUtils.dp2px(this, 32f)
                layoutParams.topMargin = DensityUtils.dp2px(this, 32f)
                sharePopBinding.shareHeader.visibility = View.GONE
            }
            sharePopBinding.shareHeaderContentLayout.addView(imageView, layoutParams)
        }

        // The list refreshes only once initView has created the adapter and shareTypes is
        // non-null.
        adapter?.apply {
            shareTypes?.let {
                setData(it)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun onCloseClick(activity: ShareDialogActivity, view: View) {
        activity.finish()
    }

    /**
     * The mask, content and header layouts register this listener, so taps on them are consumed
     * without closing the dialog.
     */
    override fun onClick(v: View?) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // themeResId is applied only if a caller set it before onCreate, and it must come before
        // setContentView so that inflation uses it.
        if (themeResId != -1) {
            setTheme(themeResId)
        }

        StatusBarUtils.setStatusBarLightMode(this, false)

        sharePopBinding = SharePopBinding.inflate(LayoutInflater.from(this)).also {
            setContentView(it.root)
        }

        intent?.let {
            shareUrl = it.getStringExtra("extra_share_url")
        }

        // Widens the window to the full screen width.
        val window = window
        val params = window.attributes
        params.width = DensityUtils.getScreenWidth(this)

        window.attributes = params

        initView()

        // With no preview bitmap the content area starts hidden; addShareView or handleGeneratePic
        // reveal it later.
        if (cachedBitmap == null) {
            sharePopBinding.shareContentLayout.visibility = View.GONE
            sharePopBinding.shareHeaderContentLayout.removeAllViews()
        }

        // For packages flagged by AppPackageUtils, the mask gets its own background color in place
        // of the layout's.
        if (AppPackageUtils.isSpecialPackage(packageName)) {
            sharePopBinding.maskLayout.setBackgroundColor(Color.parseColor("#00000000"))
        }
        renderContent()
    }

    private fun onShareItemClick(activity: ShareDialogActivity, shareType: ShareType?, index: Int) {
        // generatePic is true for every type except the two generate types, and only then does
        // dispatchShare collapse the window. A null type throws at the non-null assertion.
        val generatePic = shareType != ShareType.SHARE_GENERATE_IMAGES && shareType != ShareType.SHARE_GENERATE_POSTER
        activity.dispatchShare(shareType!!, generatePic)
    }

    private fun initView() {

        sharePopBinding.closeView.setOnClickListener { view: View ->
            this.onCloseClick(this, view) }
        sharePopBinding.maskLayout.setOnClickListener(this)
        sharePopBinding.shareContentLayout.setOnClickListener(this)
        sharePopBinding.shareHeaderContentLayout.setOnClickListener(this)

        val rvShare: RecyclerView = sharePopBinding.recyclerView
        rvShare.layoutManager = LinearLayoutManager(sharePopBinding.root.context, LinearLayoutManager.HORIZONTAL, false)
        adapter =  ShareTypeAdapter(this)
        adapter?.setBaseOnItemClickListener { data, index ->
            this.onShareItemClick(this, data, index) }
        rvShare.addItemDecoration(ShareItemDecoration(this))
        rvShare.adapter = adapter
    }

    /**
     * Returns null until addShareView has set a content view. A view shorter than the mask is
     * drawn at its own size. Otherwise the content layout's child heights are summed and the top
     * 30dp cut off by shifting the canvas up. Example: children of 400 and 1800px at density 3
     * give a 2110px bitmap drawn with a -90px offset. RGB_565 drops transparency. The result is
     * cached for later calls.
     */
    private fun captureBitmap(): Bitmap? {
        shareContentView?.let {
            val measuredHeight = it.measuredHeight
            val maskHeight: Int = sharePopBinding.maskLayout.height
            val capture: Bitmap
            if (measuredHeight < maskHeight) {
                capture = Bitmap.createBitmap(it.width, measuredHeight, Bitmap.Config.RGB_565)
                val current = Canvas(capture)
                it.draw(current)
            } else {
                var totalHeight = 0
                var i = 0
                val childCount: Int = sharePopBinding.shareContentLayout.childCount
                while (i < childCount) {
                    totalHeight += sharePopBinding.shareContentLayout.getChildAt(i).height
                    i += 1
                }
                val heightOffset = DensityUtils.dp2px(sharePopBinding.shareContentLayout.context, 30f)
                capture = Bitmap.createBitmap(sharePopBinding.shareContentLayout.width, totalHeight - heightOffset, Bitmap.Config.RGB_565)
                val current = Canvas(capture)
                current.translate(0f, (-heightOffset).toFloat())
                sharePopBinding.shareContentLayout.draw(current)
            }
            cachedBitmap = capture
            return capture
        }
        return null
    }

    fun dispatchShare(shareTypeModel: ShareType, generatePic: Boolean) {
        selectedShareType = shareTypeModel
        // For ordinary targets the root view and the window shrink to zero size and alpha. The
        // activity stays alive but invisible while another app handles the share. The generate
        // types leave the sheet visible so a generated preview can appear.
        if (generatePic && shareTypeModel != null) {

            val params = sharePopBinding.root.layoutParams
            params.height = 0
            params.width = 0
            sharePopBinding.root.layoutParams = params

            sharePopBinding.root.setBackgroundColor(resources.getColor(android.R.color.transparent))

            val win = window
            val winParams = win.attributes
            winParams.width = 0
            winParams.height = 0
            winParams.x = 0
            winParams.y = 0
            winParams.alpha = 0F
            window.attributes = winParams
            sharePopBinding.root.alpha = 0F
        }
        // The provider reads the bitmap and URL only when the handler asks, so a content view
        // added before then is still captured.
        shareHandler.dispatchShare(shareTypeModel, object : ShareHandler.ShareContentProvider {
            override fun getShareBitmap(): Bitmap? = this@ShareDialogActivity.getShareBitmap()

            override fun getShareUrl(): String? = this@ShareDialogActivity.shareUrl
        })
    }

    fun hideShareHeader() {
        sharePopBinding.shareHeader.visibility = View.GONE
    }

    fun updateShareData(datas: List<ShareType>) {
        // If initView has not yet created the adapter, the new list is dropped and shareTypes
        // keeps its old value.
        adapter?.apply {
            shareTypes = ShareDataProvider.filterTypes(datas)
            this@ShareDialogActivity.shareTypes?.let { setData(it) }
            adapter?.notifyDataSetChanged()
        }
    }

    override fun getShareBitmap(): Bitmap? {

        // Priority: external provider first, then the cached bitmap, then a fresh capture of the
        // content view.
        bitmapProvider?.also {
            return it.getShareBitmap()
        }
        // 获取分享图片 数据
        return if (cachedBitmap == null) {
            captureBitmap()
        } else cachedBitmap

    }

    /**
     * Shows the new view with a black mask; addShareView clears the cache, so the next
     * getShareBitmap captures this view.
     */
    override fun handleGeneratePic(newContentView: View, datas: List<ShareType>) {
        updateShareData(datas)
        addShareView(newContentView, true)
    }

    override fun onResume() {
        super.onResume()
        // On the first resume no type is selected yet, so nothing happens. WXWORK reports success
        // after a delay and closes at once. The other types close unless the activity is already
        // finishing, while the generate types stay open to show their result.
        selectedShareType?.also {
            if (it == ShareType.SHARE_WXWORK) {
                shareHandler.notifyShareSuccessDelayed()
                finish()
                return
            }

            ShareLogger.log(this, "keepon UMShareListener onResume $it")
            if (it != ShareType.SHARE_GENERATE_IMAGES && it != ShareType.SHARE_GENERATE_POSTER) {
                if (!isFinishing) {
                    finish()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result so the Umeng SDK can deliver callbacks from the platform activities
        // it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    fun getHeaderContentLayout(): ViewGroup {
        return sharePopBinding.shareHeaderContentLayout
    }

    override fun handleGeneratePic(shareBitmap: Bitmap, datas: List<ShareType>) {
        updateShareData(datas)
        // Stores the bitmap as the preview, then renderContent draws it and refreshes the list.
        this.cachedBitmap = shareBitmap
        renderContent()
    }

    /**
     * Uses the defaults: black mask and a 30dp top margin for tall views.
     */
    @JvmOverloads
    fun addShareContentView(view: View) {
        addShareView(view)
    }

    @JvmOverloads
    fun showShareView(view: View, useMatchParent: Boolean) {
        addShareView(view, useMatchParent)
    }

    /**
     * Holds one content view at a time and replaces any earlier one. useMatchParent only turns the
     * mask black. Exceptions are printed and swallowed, so a failure can leave the layout partly
     * updated.
     */
    fun addShareView(view: View, useMatchParent: Boolean = true, defaultTopMargin: Int = DensityUtils.dp2px(view.context, 30f)) {
        try {
            sharePopBinding.shareContentLayout.visibility = View.VISIBLE
            this.shareContentView = view
            sharePopBinding.shareHeaderContentLayout.removeAllViews()
            if (useMatchParent) {
                sharePopBinding.maskLayout.setBackgroundColor(view.context.resources.getColor(android.R.color.black))
            }
            sharePopBinding.shareHeaderContentLayout.addView(view)
            // Measured heights exist only after layout, so positioning waits for the first global
            // layout pass.
            view.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(view, this, defaultTopMargin))
            this.cachedBitmap = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * One-shot listener that positions the content view against the mask. Example: mask 2000px,
     * view 1200px leaves an 800px gap. Flagged packages get a 400px top margin to centre the view;
     * others get an 800px top margin with bottom gravity. Views as tall as the mask or taller use
     * defaultTopMargin. Only LinearLayout params are adjusted.
     */
    private class GlobalLayoutListener(private val shareView: View, private val activity: ShareDialogActivity, private val defaultTopMargin: Int) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val h1 = this.shareView.measuredHeight
            val h2: Int = this.activity.sharePopBinding.maskLayout.height
            if (this.shareView.layoutParams != null && this.shareView.layoutParams is LinearLayout.LayoutParams) {
                val layoutParams = this.shareView.layoutParams as LinearLayout.LayoutParams
                if (h1 < h2) {
                    if (AppPackageUtils.isSpecialPackage(this.activity.packageName)) {
                        layoutParams.topMargin = (h2 - h1) / 2
                    } else {
                        layoutParams.topMargin = h2 - h1
                        layoutParams.bottomMargin = 0
                        layoutParams.gravity = Gravity.BOTTOM
                    }
                } else {
                    layoutParams.topMargin = defaultTopMargin
                }

                this.shareView.layoutParams = layoutParams
            }

            // Removed after the first callback so that assigning layoutParams, which triggers
            // another layout pass, does not rerun the positioning.
            this.shareView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

}
