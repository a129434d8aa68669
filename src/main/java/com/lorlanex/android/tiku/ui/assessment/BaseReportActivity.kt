/*
 * Hosts a report screen: subclasses supply the content view, scroll view, share image and
 * presenter, while this base inflates a shared frame with a title bar, share button and status
 * view. onCreate reads the intent, then runs initView, initData, initListener and initPresenter in
 * that order before loadData, so the lateinit views and presenters exist before any listener or
 * load uses them. Scrolling switches the top bar between a transparent and a light theme through
 * the shared atTop flag. Share taps capture the subclass image into a picture popup, or
 * loadPosters fetches posters into a poster popup; its Xhs, image and WeChat mini program paths
 * each log a share event.
 */
package com.lorlanex.android.tiku.ui.assessment

import result.ShareResultHelper
import databinding.BaseReportBinding
import session.UserSession
import scene.ReportShareItem
import app.cards.ReportTemplateHelper
import template.ReportTemplateParams
import app.presenter.renvinix.RenviNixLifecycleObserver
import poster.PosterContract
import presenter.poster.PosterSharePresenter
import tiku.homework.presenter.ExerciseReportContract
import tiku.homework.presenter.PaperAdvicePresenter

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.velrono.data.server.renvinix.entity.ISaleBean
import com.lorlanex.android.platform.model.ShareType
import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView
import com.lorlanex.android.platform.poster.model.ScenePoster
import com.lorlanex.android.platform.poster.widgets.SharePosterPopWindow
import com.lorlanex.android.platform.share.xhs.XhsShareHelper
import com.lorlanex.android.platform.share.xhs.model.XhsNoteModel
import com.lorlanex.android.platform.stat.PlatformStatHelper
import com.lorlanex.android.platform.utils.CollectionUtils2
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.ShareHelper
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.utils.statusbar.StatusBarUtils
import com.lorlanex.android.platform.widgets.SharePopupWindow2
import com.lorlanex.android.platform.widgets.TitleBar
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.common.base.BaseThemeActivity
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.homework.PaperAdviceInfo
import com.lorlanex.android.tiku.data.poster.PosterDetailsData
import com.lorlanex.android.tiku.presenter.ErrorView
import com.lorlanex.android.tiku.storage.CategoriesManager
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.utils.Manifest
import com.lorlanex.android.tiku.widgets.CustomScrollView
import com.lorlanex.android.tiku.widgets.ShareImageContentView
import com.lorlanex.android.tiku.widgets.ShareLayout
import com.lorlanex.android.tiku.widgets.TikuSharePopWindow
import com.lorlanex.android.renvinix.presenter.RenviNixView
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.yy.android.educommon.log.Logger
import callback.ShareCallback
import model.ShareErrorInfo

import java.util.ArrayList
import java.util.UUID

/**
 * 测试报告基类
 */
abstract class BaseReportActivity<P : MvpPresenter2<out MvpView>> : BaseThemeActivity(),
    ErrorView, ExerciseReportContract.ExerciseReportView, RenviNixView, PosterContract.PosterView {

    /**
     * Set through setSaleSource and passed to the template filler when the Xhs note text is built;
     * stays 0 until set.
     */
    private var saleSource: Int = 0

    /**
     * Last sale bean from onGetRenviNixSuccess; may be null, and each later success replaces it.
     */
    protected var renviNixBean: ISaleBean? = null

    protected lateinit var topBar: View
    protected lateinit var titleBar: TitleBar
    protected lateinit var shareLayout: ShareLayout
    protected lateinit var container: FrameLayout
    protected var sharePopWindow: SharePopupWindow2? = null
    /**
     * Created by createPresenter in initPresenter and detached in onDestroy, so onDestroy relies
     * on onCreate having reached initPresenter.
     */
    protected lateinit var presenter: P
    /**
     * Bitmap captured on the latest shareImage call; the picture popup's listener reads this field
     * when a channel is picked, not the bitmap passed when the popup was built.
     */
    private var shareBitmap: Bitmap? = null
    /**
     * Built once on the first share with showTitle false and reused, so later captures draw from
     * the same view.
     */
    private var shareImageView: ShareImageContentView? = null
    lateinit var baseReportBinding: BaseReportBinding

    protected var categoryId: Int = 0
    protected var secondCategoryId: Int = 0

    protected var sharePosterPopWindow: SharePosterPopWindow? = null
    protected var posterDetailsList: MutableList<PosterDetailsData>? = null
    protected var posterPresenter: PosterSharePresenter<PosterContract.PosterView>? = null
    /**
     * Attached to this view in initPresenter and detached in onDestroy.
     */
    protected lateinit var advicePresenter: ExerciseReportContract.ExerciseReportPresenter<ExerciseReportContract.ExerciseReportView>
    protected var paperType: Int = 0
    protected var reportType: Int = 0
    protected var pageStatus: Int = 0
    protected var questionTotal: Int = 0
    /**
     * Holds the last state passed to setTopBarState, true meaning the light theme was applied.
     * Each theme method acts only when atTop holds the other value, so repeated scroll callbacks
     * with the same state do no work; setting it to true forces the next transparent switch to
     * run.
     */
    protected var atTop: Boolean = true
    /**
     * Chooses the status image in getLoadingLayoutRes and getErrorLayoutRes: true gives the common
     * light images, false the record image.
     */
    protected var defaultData: Boolean = true

    protected var categoryName: String = ""
    /**
     * Fed to the Xhs template with a percent sign appended, so "85" becomes "85%".
     */
    protected var accuracy: String = ""
    /**
     * Used as the exercise title in the Xhs template.
     */
    protected var paperTitle: String = ""

    protected var subjectName: String? = ""
    /**
     * Passed to the Xhs template as is and may be null.
     */
    protected var reportId: String? = ""
    /**
     * Re-applied by both theme methods through applyTitle.
     */
    var titleText: String = ""



    /**
     * Called once from initView; its result goes into the content container.
     */
    protected abstract fun createContentView(): View?
    protected abstract fun loadData()
    /**
     * A null scroll view leaves the top bar without scroll-driven theme changes.
     */
    protected abstract fun getScrollView(): CustomScrollView?
    protected abstract fun createShareImageView(showTitle: Boolean): ShareImageContentView?
    protected abstract fun createPresenter(): P


    protected open fun getTitleName(): String {
        return ""
    }

    /**
     * Both branches enable the share button, so asking for a loading image also re-enables sharing
     * as a side effect.
     */
    protected fun getLoadingLayoutRes(): Int {
        val layoutId: Int
        if (!defaultData) {
            shareLayout.isEnabled = true
            layoutId = getDefaultLayoutRes()
        } else {
            shareLayout.isEnabled = true
            layoutId =
                R.mipmap.loading_data_status_view_common_hwx_light
        }
        return layoutId
    }

    /**
     * Same choice as getLoadingLayoutRes, with the common error image in the true branch and the
     * shared record image otherwise.
     */
    protected fun getErrorLayoutRes(): Int {
        val layoutId: Int
        if (!defaultData) {
            shareLayout.isEnabled = true
            layoutId = getDefaultLayoutRes()
        } else {
            shareLayout.isEnabled = true
            layoutId =
                R.mipmap.error_data_status_view_common_hwx_light
        }
        return layoutId
    }

    protected fun getDefaultLayoutRes(): Int {
        return R.mipmap.loading_data_status_view_record
    }

    /**
     * applyTransparentTheme acts only while atTop is true. This method sets atTop so the transparent
     * theme is applied; the empty and error views do not change atTop.
     */
    fun showDataView() {
        // Data View
        atTop = true
        // With atTop just set to true the transparent theme runs, and setTopBarState then stores
        // false in atTop.
        setTopBarState(false)
        container.visibility = View.VISIBLE
        // Hides the status view so the content in the container is the visible layer.
        mLoadingDataStatusView.hide()
        showShareLayout()
    }

    fun showEmptyView() {
        // Empty View
        applyLightTheme()
        // The light theme above runs only if atTop is false; the share button and content are then
        // hidden behind the status view's empty message.
        shareLayout.visibility = View.GONE
        container.visibility = View.GONE
        mLoadingDataStatusView.showEmptyView("暂无内容~")
    }

    fun showErrorState(e: Throwable?) {
        // Error view
        applyLightTheme()
        // Same hiding as the empty state; the status view renders the throwable, which may be
        // null.
        shareLayout.visibility = View.GONE
        container.visibility = View.GONE
        mLoadingDataStatusView.showErrorViewByThrowable(e)
    }

    /**
     * A null or empty title is set as an empty string; withAnimation is not read.
     */
    protected fun applyTitle(title: String?, @Suppress("unused") withAnimation: Boolean) {
        if (TextUtils.isEmpty(title)) {
            titleBar.setTitle("")
        } else {
            titleBar.setTitle(title)
        }

    }

    /**
     * Subclasses override to read more extras; the base reads only the category id, defaulting to
     * 0 so initData falls back to stored preferences.
     */
    open fun readIntent(intent: Intent) {
        categoryId = intent.getIntExtra("extra_category_id", 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a null intent readIntent is skipped and the fields keep their defaults.
        val intent = intent
        if (intent != null) {
            readIntent(intent)
        }
        // The binding must exist before initView, which reads every view from it.
        baseReportBinding = BaseReportBinding.inflate(LayoutInflater.from(this))
        val view = baseReportBinding.root
        setContentView(view)
        initView()
        initData()
        initListener()
        // Presenters are made after the listeners are set but before loadData, so loadData can use
        // them.
        initPresenter()
        // initView left atTop true, so the transparent theme is applied here before any data
        // arrives.
        setTopBarState(false)
        loadData()

    }

    override fun onDestroy() {
        // posterPresenter exists only after loadPosters or initPosterPresenter ran, hence the null
        // check below; the other two are set in initPresenter.
        presenter.onDetach()
        advicePresenter.onDetach()
        if (posterPresenter != null)
            posterPresenter!!.onDetach()
        super.onDestroy()
    }

    override fun showLoading() {
        showLoadingView()
    }

    override fun hideLoading() {
        hideLoadingView()
    }

    /**
     * Shows the throwable on the status view and logs it; container and share button visibility
     * are left as they are, unlike showErrorState.
     */
    override fun onError(throwable: Throwable) {
        if (mLoadingDataStatusView != null) {
            mLoadingDataStatusView.showErrorViewByThrowable(throwable)
        }
        Logger.e(this, " keepon onError ", throwable)
    }

    /**
     * 初始化View
     */
    open fun initView() {
        container = baseReportBinding.container
        mLoadingDataStatusView = baseReportBinding.statusView
        titleBar = baseReportBinding.titleBar
        topBar = baseReportBinding.topBar
        // The subclass content goes into the container before the share button is made.
        container.addView(createContentView())
        shareLayout = createShareLayout()
        // The share button becomes the title bar's right custom view; its parent's right margin is
        // then zeroed when that parent has margin layout params, so the button sits flush right.
        titleBar.setRightCustomView(shareLayout)
        val parent = shareLayout.parent
        val parentView = if (parent is ViewGroup) parent else null
        val layoutParams = parentView?.layoutParams
        val mlp = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
        mlp?.rightMargin = 0
        // Hidden until showDataView; atTop starts true so the first setTopBarState(false) applies
        // the transparent theme.
        shareLayout.visibility = View.GONE
        atTop = true
    }

    protected open fun initData() {
        // A missing or non-positive category from the intent falls back to the stored question
        // category.
        if (categoryId <= 0) {
            categoryId =
                AppPrefs.getInstance().getCurrentQuestionCategoryId(this).toInt()
        }
        val secondCategory = AppPrefs.getInstance().getSecondCategoryId(this)
        // An empty stored value gives -1; otherwise the string is parsed, e.g. "12" gives 12.
        secondCategoryId = if (secondCategory.isNotEmpty()) secondCategory.toInt() else -1
    }

    open fun initListener() {
        // 设置scrollview
        getScrollView()?.let {
            scrollView ->
            scrollView.setScrollViewListener { _, _, y, _, _ ->
                setTopBarState(y > DensityUtils.dp2px(33f))
            }
        }

        // Each tap captures a fresh bitmap and shows the picture popup.
        shareLayout.setOnClickListener {
            shareImage()
        }

        // Tapping the status view, for example on the error image, runs loadData again.
        mLoadingDataStatusView.setOnClickListener {
            loadData()
        }
    }

    /**
     * 初始化Presenter
     */
    open fun initPresenter() {
        // The advice presenter is the same for every report and attached here; createPresenter is
        // left to the subclass, and no attach call is made for its result here.
        advicePresenter = PaperAdvicePresenter(ApiFactory.getInstance().jApi)
        advicePresenter.onAttach(this)
        presenter = createPresenter()
    }


    /**
     * Sets a non-light status bar, the same call applyTransparentTheme makes, without touching the
     * title bar or atTop.
     */
    fun restoreStatusBar() {
        StatusBarUtils.setLightStatusBar(this, false)
    }

    open fun applyLightTheme() {
        // Runs only when the last state was transparent (atTop false), giving a red back icon,
        // black title, white bar and light status bar; it does not update atTop itself,
        // setTopBarState does.
        if (!atTop) {
            titleBar.setLeftTextBackground(R.mipmap.ic_common_back_red_hwx)
            shareLayout.changeToWhiteTheme(true)
            titleBar.setTitleTextColor(resources.getColor(android.R.color.black))
            topBar.setBackgroundColor(resources.getColor(android.R.color.white))
            StatusBarUtils.setLightStatusBar(this, true)
            applyTitle(titleText, true)
        }
    }

    open fun applyTransparentTheme() {
        // Runs only when the last state was light (atTop true); it also sets a transparent status
        // bar color, which applyLightTheme does not reset.
        if (atTop) {
            titleBar.setLeftTextBackground(R.mipmap.ic_common_back_hwx)
            shareLayout.changeToWhiteTheme(false)
            titleBar.setTitleTextColor(resources.getColor(android.R.color.white))
            topBar.setBackgroundColor(resources.getColor(android.R.color.transparent))
            StatusBarUtils.setLightStatusBar(this, false)
            StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT)
            applyTitle(titleText, false)
        }
    }


    fun showShareLayout() {
        shareLayout.visibility = View.VISIBLE
    }

    open fun createShareLayout(): ShareLayout {
        return ShareLayout(this)
    }

    open fun setTopBarState(state: Boolean) {
        // Example: a scroll past the threshold calls this with true while atTop is false, so the
        // light theme runs and atTop becomes true; further callbacks with true skip the work until
        // a false arrives.
        if (state) {
            applyLightTheme()
        } else {
            applyTransparentTheme()
        }
        atTop = state
    }

    protected open fun shareImage() {
        // The share view is created lazily; if the subclass returns null, nothing is shown and it
        // is asked again on the next tap.
        if (shareImageView == null) {
            shareImageView = createShareImageView(false)
        }
        shareImageView?.let {
            // The bitmap is stored in the field before the popup opens, because the popup's
            // listener reads shareBitmap when a channel is picked.
            shareBitmap = it.getShareBitmap()
            showSharePopWindow(shareBitmap)
        }
    }

    private fun showSharePopWindow(bitmap: Bitmap?) {
        if (sharePopWindow == null) {
            // The popup and its listener are built on the first call only. The bitmap from each
            // call is set on the popup, and the listener shares the latest captured bitmap.
            sharePopWindow = object : TikuSharePopWindow(this@BaseReportActivity) {
                override fun getDefaultDatas(): ArrayList<ShareType> {
                    return tikuPictureTypeDatas
                }
            }
            sharePopWindow!!.commonSharePopListener = object :
                SharePopupWindow2.OnCommonShareListener {
                override fun onShareSuccess(media: SHARE_MEDIA?) {
                }

                override fun onPublishToCommunityClick(des: String?) {

                }

                override fun onShareClick(shareTypeModel: ShareType) {
                    // WeChat friends go to the mini program share instead of an image; other
                    // channels share the captured bitmap through the channel's media.
                    if (shareTypeModel == ShareType.SHARE_WECHAT) {
                        shareToWechatMiniProgram()
                    } else {
                        // A fresh id per share tags the stat event.
                        val shareId = UUID.randomUUID().toString()
                        sharePopWindow!!.shareWeChatImg(
                            this@BaseReportActivity,
                            shareBitmap,
                            shareTypeModel.shareMedia
                        )
                        // Logged with the page id, whereas the poster listeners pass the page
                        // name.
                        PlatformStatHelper.onAppShare(
                            this@BaseReportActivity,
                            getStatPageId(),
                            shareTypeModel.shareChannel,
                            getSecondCategoryIdValue(),
                            getDefaultShareTitle(),
                            "图片",
                            shareId,
                            "右上角分享"
                        )
                    }
                }
            }
            // 全屏显示
            sharePopWindow!!.setFullScreen()
        }
        // A null bitmap keeps whatever image the popup already holds from an earlier call.
        if (bitmap != null) {
            sharePopWindow!!.setShareBitmap(bitmap)
        }
        sharePopWindow!!.showAtLocation(
            window.decorView,
            Gravity.NO_GRAVITY,
            0,
            0
        )
    }

    /**
     * Returning null, the default, makes loadPosters skip the poster scene request; the countdown
     * is still loaded.
     */
    protected open fun getTabItems(): MutableList<ReportShareItem>? {
        return null
    }

    override fun setSaleSource(source: Int) {
        saleSource = source
    }

    override fun onLoadError(throwable: Throwable) {
    }

    override fun onGetRenviNixSuccess(fromNetwork: Boolean, bean: ISaleBean?) {
        renviNixBean = bean
    }

    override fun onGetRenviNixFailed(
        @Suppress("unused") fromNetwork: Boolean,
        @Suppress("unused") throwable: Throwable?
    ) {
    }

    /**
     * 海报分享
     */
    protected fun loadPosters() {
        // The poster presenter is made lazily on first use and then reused; onDestroy detaches it
        // if present.
        if (posterPresenter == null) {
            initPosterPresenter()
        }
        val pageItems = getTabItems()
        if (pageItems != null) {
            posterPresenter?.loadPosterScenes(pageItems)
        }
        val second = AppPrefs.getInstance().getSecondCategoryId(this@BaseReportActivity)
        // 0 is used when the stored value is null or not a number.
        posterPresenter?.loadCountDown(second?.toIntOrNull() ?: 0)
    }

    /** The exam (second category) of the report, as the trial courses and sales contact name it. */
    fun getSecondCategoryId2(): Int {
        return secondCategoryId
    }

    /**
     * Used as the category value for every share stat event; -1 when no second category was
     * stored.
     */
    open fun getSecondCategoryIdValue(): Long {
        return secondCategoryId.toLong()
    }

    /**
     * Thumbnail for the mini program share, decoded from a bundled image on each call.
     */
    protected open fun getShareBitmap(): Bitmap {
        return BitmapFactory.decodeResource(resources, R.mipmap.kaoyantong_icon)
    }

    protected fun initPosterPresenter() {
        posterPresenter = PosterSharePresenter<PosterContract.PosterView>(this)
        posterPresenter!!.onAttach(this)
    }

    /**
     * Both outcomes open the poster popup; on failure posterDetailsList keeps its earlier value,
     * possibly null.
     */
    override fun onGetPosters(posterDataList: MutableList<PosterDetailsData>) {
        this.posterDetailsList = posterDataList
        showSharePoster()
    }

    override fun onGetPostersFailure(e: Throwable) {
        Logger.e(this, "onGetPostersFailure", e)
        showSharePoster()
    }

    /**
     * 展示报告分享海报
     */
    fun showSharePoster() {

        // The popup is built once, but its listener is replaced on every call, each new one
        // reading the fields at click time.
        if (sharePosterPopWindow == null) {
            sharePosterPopWindow = SharePosterPopWindow(this)
        }
        sharePosterPopWindow?.let { window ->
            window.setCommonSharePopListener(object :
                SharePosterPopWindow.CommonSharePopListener {
                override fun onShareSuccess(media: SHARE_MEDIA) {}

                override fun onXhsShareClick(imageContents: MutableList<String>, position: Int) {
                    // Nothing is shared or logged when there are no images.
                    if (CollectionUtils2.isEmpty(imageContents)) return
                    // 小红书分享
                    val categoryManager = CategoriesManager.getInstance()
                    val secondCategoryId =
                        AppPrefs.getInstance().getSecondCategoryId(this@BaseReportActivity.applicationContext)
                    // A stored id that is not a number finds no category, so year and subject
                    // become empty strings.
                    val details =
                        secondCategoryId.toLongOrNull()?.let { categoryManager.getCategoryById(it) }
                    val year = details?.name ?: ""
                    val subject = details?.alias ?: ""
                    val accuracyRate =
                        accuracy + "%"
                    val wrongAnalysis =
                        getReportSubtitle()
                    val exerciseTitle =
                        paperTitle

                    val notificationSubType = ""
                    // Positional arguments; their order has to match the ReportTemplateParams
                    // constructor.
                    val templateParams = ReportTemplateParams(
                        year,
                        subject,
                        paperType,
                        accuracyRate,
                        exerciseTitle,
                        wrongAnalysis,
                        notificationSubType,
                        "",
                        reportId,
                        questionTotal
                    )
                    // position indexes the poster list; when the list is null the note is skipped
                    // but the stat event below still fires.
                    val reportPosterDetails = posterDetailsList?.get(position)
                    if (reportPosterDetails != null) {
                        val title = ReportTemplateHelper.fillReportTemplate(
                            reportPosterDetails.textTitle,
                            templateParams,
                            saleSource
                        )
                        // Each pair of backslash characters becomes one before
                        // decodeUnicodeExtended runs; a null title stays null.
                        var tmp = title?.replace("\\\\", "\\") ?: null
                        tmp = ReportTemplateHelper.decodeUnicodeExtended(tmp)
                        val xhsTitle = tmp
                        val textBody = ReportTemplateHelper.fillReportTemplate(
                            reportPosterDetails.textBody,
                            templateParams,
                            saleSource
                        )
                        // The body also turns the two-character sequence backslash, n into a real
                        // newline, and a null body becomes an empty string, unlike the title.
                        tmp = textBody?.replace("\\\\", "\\")
                            ?.replace("\\n", "\n") ?: ""
                        tmp =
                            ReportTemplateHelper.decodeUnicodeExtended(tmp)
                        val content = tmp
                        XhsShareHelper.shareNoteInternal(
                            this@BaseReportActivity,
                            XhsNoteModel().apply {
                                this.title = xhsTitle
                                this.content = content
                                this.images = imageContents
                            }, object : ShareCallback {
                                override fun onError(error: ShareErrorInfo) {
                                    // The result dialog gets the page name, or an empty string
                                    // when the subclass returns null.
                                    ShareResultHelper.showShareResult(this@BaseReportActivity, getStatPageName() ?: "", false)
                                }

                                override fun onSuccess(msg: String?) {
                                    ShareResultHelper.showShareResult(this@BaseReportActivity, getStatPageName() ?: "", true)
                                }
                            })
                    }
                    // Logged on every click that has images, whether or not a poster was found,
                    // and before the share result returns.
                    PlatformStatHelper.onAppShare(
                        this@BaseReportActivity.applicationContext,
                        this@BaseReportActivity.getStatPageName(),
                        "小红书",
                        getSecondCategoryIdValue(),
                        getDefaultShareTitle(),
                        "图片",
                        UUID.randomUUID().toString(),
                        "右上角分享"
                    )
                }

                override fun onPublishToCommunityClick(sharePayUrl: String) {
                }

                override fun onShareClick(shareTypeModel: ShareType) {
                    // Same channel split as the picture popup, but the image comes from the poster
                    // popup's current bitmap.
                    if (shareTypeModel == ShareType.SHARE_WECHAT) {
                        shareToWechatMiniProgram()
                    } else {
                        val shareId = UUID.randomUUID().toString()
                        sharePosterPopWindow?.let {
                            it.shareWeChatImg(
                                this@BaseReportActivity,
                                it.getShareBitmap(),
                                shareTypeModel.shareMedia
                            )
                        }
                        PlatformStatHelper.onAppShare(
                            this@BaseReportActivity,
                            this@BaseReportActivity.getStatPageName(),
                            shareTypeModel.shareChannel,
                            getSecondCategoryIdValue(),
                            getDefaultShareTitle(),
                            "图片",
                            shareId,
                            "右上角分享"
                        )
                    }
                }
            })
        }
        // Poster views are set again from createScenePoster on every show; the popup is placed at
        // the bottom.
        sharePosterPopWindow?.setViews(createScenePoster())
        sharePosterPopWindow?.showAtLocation(
            window.decorView,
            Gravity.BOTTOM,
            0,
            0
        )
    }

    protected fun shareToWechatMiniProgram() {
        // One id ties the appShareId in the mini program path to the stat event below.
        val shareId = UUID.randomUUID().toString()
        // Values are joined as they are stored, e.g. second category "12" and name "Math" give
        // pages/index/index?gid=12&gname=Math&web_id=7825&appShareId= followed by the id.
        var url =
            "pages/index/index?gid=" + AppPrefs.getInstance()
                .getSecondCategoryId(this@BaseReportActivity)
        url = url + "&gname=" + AppPrefs.getInstance()
            .getCategoryName(this@BaseReportActivity)
        url += "&web_id=7825"
        url += "&appShareId=$shareId"
        ShareHelper.shareMiniProgram(
            this@BaseReportActivity,
            UserSession.getInstance().userId,
            getShareAppName(),
            url,
            "YOUR_MINIPROGRAM_ID",
            getShareBitmap(),
            false,
            object : UMShareListener {
                override fun onStart(shareMedia: SHARE_MEDIA) {}

                // Only a successful result shows a toast; start, error and cancel are ignored.
                override fun onResult(shareMedia: SHARE_MEDIA) {
                    ToastUtils2.show(this@BaseReportActivity, "分享成功")
                }

                override fun onError(shareMedia: SHARE_MEDIA, throwable: Throwable) {}

                override fun onCancel(shareMedia: SHARE_MEDIA) {}
            })
        // Logged right after the share is started, before its result arrives.
        PlatformStatHelper.onAppShare(
            applicationContext,
            getStatPageId(),
            "微信好友",
            getSecondCategoryIdValue(),
            getDefaultShareTitle(),
            "小程序",
            shareId,
            "右上角分享"
        )
    }

    /**
     * Empty by default; a subclass that names its page gets that name in poster stat events and
     * share result dialogs.
     */
    open fun getStatPageName(): String? {
        return ""
    }

    /**
     * Page id for the picture popup and mini program stat events.
     */
    open fun getStatPageId(): String {
        return ""
    }

    open fun getDefaultShareTitle(): String {
        return "每日一练"
    }

    override fun onGetPaperAdvice(paperAdviceInfo: PaperAdviceInfo) {
    }

    protected open fun getShareAppName(): String {
        return getString(R.string.product_app_name)
    }

    protected open fun getReportSubtitle(): String {
        return ""
    }

    protected open fun createScenePoster(): ScenePoster {
        return ScenePoster()
    }

    /**
     * Adds the sale lifecycle observer; each call adds a new observer instance, so calling it
     * twice registers two.
     */
    fun registerStatObserver() {
        addStatObserver()
    }

    private fun addStatObserver() {
        var productId: String
        var clientId: Int
        // Product and client ids are picked by app id: "tikuapp" gets one pair, any other app id
        // the other.
        if (TextUtils.equals(Manifest.getAppId(this), "tikuapp")) {
            productId = "37"
            clientId = 2
        } else {
            productId = "41"
            clientId = 3
        }
        // The observer receives secondCategoryId as it is at this moment, so this has to run after
        // initData has set it.
        lifecycle.addObserver(
            RenviNixLifecycleObserver(
                secondCategoryId, clientId,
                productId, this
            )
        )
    }

}
