/*
 * Builds a full-screen share popup that shows an optional preview above a horizontal list of share
 * channels, and sends a tapped channel to a SharePopupHandler. The preview is either a
 * caller-supplied view or a bitmap. The constructor loads the channel lists, wires the handler's
 * events back to commonSharePopListener, then inflates the binding and builds the views. An added
 * view is positioned by ContentLayoutListener after its first layout pass. The bitmap to share is
 * either set directly or captured lazily from that view and cached in shareBitmap. Because the
 * constructor turns showEveryTimeInit on, every show after the first rebuilds the channel list and
 * clears a preview that has no bitmap.
 */
package com.lorlanex.android.platform.widgets

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.SharePopupBinding
import com.lorlanex.android.platform.model.ShareType
import com.lorlanex.android.platform.share.R
import com.lorlanex.android.platform.share.ShareDataProvider
import com.lorlanex.android.platform.share.ShareListener
import com.lorlanex.android.platform.share.adapter.ShareTypeAdapter
import com.lorlanex.android.platform.share.handler.ShareHandler
import com.lorlanex.android.platform.share.handler.SharePopupHandler
import com.lorlanex.android.platform.utils.AppPackageUtils
import com.lorlanex.android.platform.utils.DensityUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.umeng.socialize.bean.SHARE_MEDIA
import listener.ShareDataListener
import listener.ShareDismissListener
import listener.ShareViewListener

// 分享弹框
open class SharePopupWindow2 : BasePopupWindow, View.OnClickListener,ShareViewListener,ShareDataListener {

    var handleSaveAlbum = false

    // 每次再显示时是否重新初始化分享列表
    private var showEveryTimeInit = false

    /**
     * These flags live in the companion, so changing one affects every instance, including popups
     * already built.
     */
    companion object {

        // 分享的内容是否显示在中心;否则在底部
        var showCenterWhenGenerateImage : Boolean = false

        // 再次显示时是否恢复透明背景
        var restoreTransparentBackground : Boolean = false

    }

    /**
     * Closes the popup first, then reports the click to the Sensors tracking helper.
     */
    @SensorsDataInstrumented
    private fun onDismissClick(view: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The position is ignored; only the tapped channel is forwarded.
     */
    private fun onShareItemClick(shareTypeModel: ShareType, position: Int) {
        handleShareClick(shareTypeModel)
    }


    /**
     * Replaces the header content with the view, forces the window to cover the whole screen, and
     * paints the background black when fullScreen is true. Any exception is printed and swallowed,
     * so a failure part-way can leave the popup partly updated.
     */
    @JvmOverloads
    fun addShareContentView(view: View, fullScreen: Boolean = true) {
        try {
            sharePopBinding.shareContentLayout.visibility = View.VISIBLE
            mAddContentView = view
            sharePopBinding.shareHeaderContentLayout.removeAllViews()
            setFullScreen()
            if (fullScreen) {
                sharePopBinding.backgroundView.setBackgroundColor(view.context.resources.getColor(android.R.color.black))
            }
            sharePopBinding.shareHeaderContentLayout.addView(view)

            // Placement waits for layout because measuredHeight and the background height are
            // still zero before the first pass.
            view.viewTreeObserver.addOnGlobalLayoutListener(ContentLayoutListener(view, this))
            // Clearing the cache makes getShareBitmap capture the new view instead of returning a
            // previous image.
            shareBitmap = null// 手动添加的分享内容，需要刷新出图的bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Captures the added view into an RGB_565 bitmap, which has no alpha channel, and caches it in
     * shareBitmap. It returns null and clears the cache when no view was added.
     */
    protected fun getContentViewBitmap(): Bitmap? {

        val addContentView = mAddContentView
        if (addContentView != null) {
            val mAddContentViewHeight = addContentView.measuredHeight
            val mBg = sharePopBinding.backgroundView
            // Example: content 1400 px tall inside a 2000 px background, so only the view itself
            // is drawn.
            if (mAddContentViewHeight < mBg.height) {// 内容不超过背景高度时直接截取内容view
                val result = Bitmap.createBitmap(
                    mAddContentView!!.width,
                    mAddContentViewHeight, Bitmap.Config.RGB_565
                )
                val canvas = Canvas(result)
                mAddContentView!!.draw(canvas)
                shareBitmap = result
                return result

            } else {
                // For tall content, the bitmap height is the sum of the children's laid-out
                // heights minus 30dp. Example: children of 1200 and 200 px at density 3 (30dp = 90
                // px) give 1310 px.
                var contentHeight = 0
                val childCount = sharePopBinding.shareContentLayout.childCount

                for (i in 0 until childCount) {
                    contentHeight += sharePopBinding.shareContentLayout.getChildAt(i).height
                }
                val margin30DipPx = DensityUtils.dp2px(
                    sharePopBinding.shareContentLayout.context,
                    30f
                )
                val result = Bitmap.createBitmap(sharePopBinding.shareContentLayout.width, contentHeight - margin30DipPx, Bitmap.Config.RGB_565)
                val canvas = Canvas(result)
                // Shifting up by 30dp pushes the top margin that ContentLayoutListener gives tall
                // content out of the bitmap.
                canvas.translate(0f, (-margin30DipPx).toFloat())// 上移30dp
                sharePopBinding.shareContentLayout.draw(canvas)
                shareBitmap = result
                return result
            }
        }

        shareBitmap = null
        return null
    }

    /**
     * Returns the cached bitmap if there is one; otherwise it captures one from the added view.
     */
    override fun getShareBitmap(): Bitmap? {
        return shareBitmap ?: getContentViewBitmap()
    }


    override fun getContentView(): ViewGroup {
        return sharePopBinding.shareHeaderContentLayout
    }

    /**
     * Resetting isHasShow makes the next showAtLocation skip its refresh branch. That keeps the
     * channels and the preview set here from being replaced by defaults or cleared.
     */
    override fun handleGeneratePic(newContentView: View,datas: List<ShareType>){
        isHasShow = false
        refreshBottomLayout(datas)
        addShareContentView(newContentView, true)
    }

    override fun handleGeneratePic(shareBitmap: Bitmap,datas: List<ShareType>){
        isHasShow = false
        refreshBottomLayout(datas)
        setShareBitmap(shareBitmap, true)
    }


    /**
     * The data lists and handler are set before initView, because initView reads getDefaultDatas
     * and the binding. Handler events read commonSharePopListener when they fire, so the listener
     * may be assigned after construction. onDismiss reaches it only if it also implements
     * CompletableShareListener.
     */
    @JvmOverloads
    constructor(context: Activity, shareUrl :String ? = null) : super(context) {
        this.context = context
        this.shareUrl = shareUrl
        shareDefaultDatas = ShareDataProvider.getDefaultShareIcons()
        pictureTypeDatas = ShareDataProvider.getPictureTypeShareIcons()

        shareHandler = SharePopupHandler(context, object : ShareListener.ShareEventListener{
            override fun onPublishToCommunityClick(topicId: String?) {
                commonSharePopListener?.onPublishToCommunityClick(topicId)
            }

            override fun onDismiss() {
                val dismissListener = commonSharePopListener as? CompletableShareListener
                dismissListener?.onDismiss()
            }

            override fun onShareClick(handler: ShareHandler, model: ShareType) {
                commonSharePopListener?.onShareClick(model)
            }

            override fun onShareSuccess(platform: SHARE_MEDIA?) {
                commonSharePopListener?.onShareSuccess(platform)
            }

        })

        sharePopBinding = SharePopupBinding.inflate(LayoutInflater.from(mContext))
        initView()
        showEveryTimeInit = true
        handleSaveAlbum = true
    }

    /**
     * Dismisses before dispatching. The provider gives the handler the bitmap and URL through this
     * popup's getShareBitmap and shareUrl each time it asks, so a bitmap not yet cached is
     * captured at that point.
     */
    open fun handleShareClick(shareTypeModel: ShareType) {
        dismiss()

        shareHandler.dispatchShare(shareTypeModel, object : ShareHandler.ShareContentProvider{
            override fun getShareBitmap(): Bitmap? {
                return this@SharePopupWindow2.getShareBitmap()
            }

            override fun getShareUrl()= this@SharePopupWindow2.shareUrl
        })
    }

    /**
     * The window is made match-parent with clipping off. Taps on the background, content and
     * header layouts all go to onClick, which dismisses.
     */
    protected fun initView() {
        sharePopBinding.closeView.setOnClickListener { onDismissClick(it) }
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isClippingEnabled = false
        sharePopBinding.backgroundView.setOnClickListener(this)
        sharePopBinding.shareContentLayout.setOnClickListener(this)
        sharePopBinding.shareHeaderContentLayout.setOnClickListener(this)
        setContentView(sharePopBinding.root)

        isOutsideTouchable = true
        sharePopBinding.recyclerView.layoutManager =
            LinearLayoutManager(sharePopBinding.root.context, LinearLayoutManager.HORIZONTAL, false)
        // The first channel list comes from getDefaultDatas passed through
        // ShareDataProvider.getShareIcons, so overriding getDefaultDatas changes which channels
        // appear.
        datas = ShareDataProvider.getShareIcons(getDefaultDatas())
        mShareTypeAdapter = ShareTypeAdapter(sharePopBinding.root.context, datas )
        mShareTypeAdapter!!.setBaseOnItemClickListener{shareTypeModel, position -> onShareItemClick(shareTypeModel, position) }

        val shareItemDecoration = ShareItemDecoration(mContext)
        sharePopBinding.recyclerView.addItemDecoration(shareItemDecoration)
        sharePopBinding.recyclerView.adapter = mShareTypeAdapter
    }

    fun isHqwxApp(): Boolean {
        return AppPackageUtils.isHqwxPackage( mContext.packageName)
    }

    /**
     * Every view registered in initView closes the popup on tap and logs the click.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Set by addShareContentView; getContentViewBitmap returns null while this is null.
     */
    protected var mAddContentView: View? = null// 手动添加的分享内容view

    /**
     * Null means there is nothing cached and the next getShareBitmap call will try to capture one.
     */
    private var shareBitmap: Bitmap? = null// 最终要分享的图

    private var mShareTypeAdapter: ShareTypeAdapter? = null

    /**
     * The channel list currently shown in the adapter.
     */
    var datas: List<ShareType>? = null

    private val shareDefaultDatas: ArrayList<ShareType>

    /** The share channels the window lists; a window for pictures lists the picture channels. */
    open fun getDefaultDatas(): ArrayList<ShareType> = shareDefaultDatas

    /**
     * Loaded once in the constructor alongside the default list.
     */
    val pictureTypeDatas: ArrayList<ShareType>

    /**
     * Does nothing until initView has created the adapter. Otherwise it replaces the list and
     * redraws every row.
     */
    fun refreshBottomLayout(datas: List<ShareType>) {
        if (mShareTypeAdapter != null) {
            this.datas = datas
           mShareTypeAdapter?.setData(datas)
            mShareTypeAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * The header layout must sit in a FrameLayout; any other parent makes the cast throw
     * ClassCastException.
     */
    fun setCenterView() {
        val params = sharePopBinding.shareHeaderContentLayout.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        sharePopBinding.shareHeaderContentLayout.layoutParams = params
        height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Sets PopupWindow's private mLayoutInScreen field by reflection so the window can lay out
     * over the whole screen. If the field cannot be reached, the error is printed and the default
     * stays.
     */
    fun setFullScreen() {
        try {
            val mLayoutInScreen = PopupWindow::class.java!!.getDeclaredField("mLayoutInScreen")// 允许弹框布局延伸至整个屏幕
            mLayoutInScreen.setAccessible(true)
            mLayoutInScreen.set(this, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Always stores the bitmap. The preview is replaced only when showInHeaderLayout is true and
     * the bitmap is non-null. A null bitmap clears the cache but leaves any existing preview views
     * in place.
     */
    @JvmOverloads
    fun setShareBitmap(bitmap: Bitmap?, showInHeaderLayout: Boolean = true) {
        shareBitmap = bitmap
        if (!showInHeaderLayout) {
            return
        }
        if (mContext != null && bitmap != null) {
            sharePopBinding.shareContentLayout.visibility = View.VISIBLE
            sharePopBinding.shareHeaderContentLayout.removeAllViews()
            val shareBgView = ImageView(mContext)
            shareBgView.setImageBitmap(bitmap)
            shareBgView.adjustViewBounds = true
            // With adjustViewBounds, the full-width ImageView takes its height from the bitmap's
            // aspect ratio.
            shareBgView.scaleType = ImageView.ScaleType.FIT_XY
            sharePopBinding.shareHeaderContentLayout.addView(shareBgView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    var shareUrl: String ? = null

    /**
     * Delegates to the handler with the popup's own Activity.
     */
    @JvmOverloads
    fun shareWeChatImg(activity: Activity? = null, buildShareBitmap: Bitmap?, media: SHARE_MEDIA?) {
        shareHandler.shareWeChatImg(context, buildShareBitmap, media)
    }



    /**
     * The bitmap must be non-null; the !! throws NullPointerException otherwise.
     */
    @JvmOverloads
    fun shareWeChatMiniProgramType(
        activity: Activity? = null, mZhanRealmName: String, summary: String?, routePath: String?,
        url: String?, bitmap: Bitmap?, randomTag: Boolean = true
    ) {
        shareHandler.shareWeChatMiniProgramType(context, mZhanRealmName, summary, routePath, url, bitmap!!, randomTag)
    }

    /**
     * The default url is read from the string resource at call time, and activity is passed to the
     * handler as given.
     */
    @JvmOverloads
    fun shareWeChatWebType(
        activity: Activity? = null, platform: SHARE_MEDIA?, title: String?, summary: String?,
        url: String? = context.getString(R.string.talkingdata_share_type_app_id)
    ) {
        shareHandler.shareWeChatWebType(activity, platform, url, title, summary)
    }


    /**
     * Stays false until the first show; after that it enables the refresh branch in
     * showAtLocation.
     */
    var isHasShow = false

    var commonSharePopListener: OnCommonShareListener? = null

    private val context: Activity

    var shareHandler:SharePopupHandler

    // 分享回调
    interface OnCommonShareListener {

        fun onShareClick(model:ShareType) //点击分享
        fun onShareSuccess(platform: SHARE_MEDIA?)//分享成功后回调
        fun onPublishToCommunityClick(topicId: String?) //发布到小组
    }


    /**
     * Listeners implementing this also receive the handler's dismiss events.
     */
    interface CompletableShareListener : OnCommonShareListener, ShareDismissListener


    val sharePopBinding: SharePopupBinding


    /**
     * On repeat shows it rebuilds the channel list from the defaults and scrolls back to the first
     * channel. It can also restore the transparent background that addShareContentView turned
     * black. Finally it marks the popup shown and touchable before showing.
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        if (isHasShow && showEveryTimeInit) {// 刷新分享层
        datas = ShareDataProvider.getShareIcons(getDefaultDatas())
            if (mShareTypeAdapter != null)
                mShareTypeAdapter?.setData(datas)
            sharePopBinding.recyclerView.scrollToPosition(0)
            if (mShareTypeAdapter != null)
                mShareTypeAdapter?.notifyDataSetChanged()

            // The preview is cleared only when no bitmap is cached, so a bitmap set before
            // reopening keeps its preview.
            if (shareBitmap == null) {
                sharePopBinding.shareContentLayout.visibility = View.GONE
                sharePopBinding.shareHeaderContentLayout.removeAllViews()
            }

            if (isHqwxApp() || restoreTransparentBackground) {// 复原透明背景
                sharePopBinding.backgroundView.setBackgroundColor(Color.parseColor("#00000000"))
            }

        }
        isHasShow = true
        setTouchable(true)
        super.showAtLocation(parent, gravity, x, y)
    }

    /**
     * Runs once: it removes itself after the first callback, so the layout it triggers by changing
     * margins does not run it again.
     */
    class ContentLayoutListener(
        private val view: View,
        private val popup: SharePopupWindow2
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            val mAddContentViewHeight = view.measuredHeight
            val mBg1 = popup.sharePopBinding.backgroundView

            val mBg1Height = mBg1.height
            // Only content inside a LinearLayout is adjusted; other parents are left alone, but
            // the listener is still removed.
            if (view.layoutParams != null && view.layoutParams is LinearLayout.LayoutParams) {
                val layoutParams = view.layoutParams as LinearLayout.LayoutParams
                // Example: a 2000 px background with 1400 px content gets topMargin 600 in bottom
                // mode or 300 when centered. Content at least as tall as the background gets a
                // 30dp top margin instead, which getContentViewBitmap crops out.
                if (mAddContentViewHeight < mBg1Height) {
                    if (!popup.isHqwxApp() && !showCenterWhenGenerateImage) {
                        layoutParams.topMargin = mBg1Height - mAddContentViewHeight
                        layoutParams.bottomMargin = 0
                        layoutParams.gravity = Gravity.BOTTOM//底部
                    } else {
                        layoutParams.topMargin = (mBg1Height - mAddContentViewHeight) / 2// 居中显示
                    }

                } else {
                    layoutParams.topMargin = DensityUtils.dp2px(
                        view.context,
                        30f
                    )
                }
                view.layoutParams = layoutParams
            }
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

}
