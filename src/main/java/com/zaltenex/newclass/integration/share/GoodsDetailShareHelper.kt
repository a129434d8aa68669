/*
 * Builds and shares a promotional poster for an integration goods item. share() checks login, then
 * loadPosterBitmaps builds a GoodsDetailPosterShareBean from session data, downloads the cover,
 * avatar and mini-program code on the IO scheduler, and zips them into that bean. The result goes
 * to a ShareBitmapSubscriber together with this helper, and its bitmap opens the share panel. In
 * the panel, WeChat sends a mini-program card with a bundled default cover, and the other channels
 * send the poster image. generatePosterBitmap renders a filled bean into a screen-wide bitmap, and
 * all subscriptions are tracked in the caller's CompositeDisposable.
 */
package com.zaltenex.newclass.integration.share

import services.LoginNavigator
import session.UserSession
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.velrono.data.server.entity.GoodsGroupDetailBean
import com.velrono.data.server.integration.entity.IntegrationGoodsDetailBean
import com.zaltenex.newclass.integration.R
import com.google.gson.Gson
import com.lorlanex.android.account.entity.ThirdAddInfoBean
import com.lorlanex.android.base.module.utils.PriceFormatter
import com.lorlanex.android.platform.model.ShareType
import com.lorlanex.android.platform.share.ShareListener
import com.lorlanex.android.platform.share.ShareManager
import com.lorlanex.android.platform.share.handler.ShareHandler
import com.lorlanex.android.platform.stat.PlatformStatHelper
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.LoadingUtils
import com.lorlanex.android.platform.utils.MiniProgramUtils
import com.lorlanex.android.platform.utils.UrlParamUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import com.yy.android.educommon.log.Logger
import community.CommunityPublisher
import com.lorlanex.android.platform.share.ShareConstants
import databinding.IntegrationGoodsPosterBinding
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import helper.GoodsDetailHelper
import java.util.UUID

/**
 * 分享助手
 */
class GoodsDetailShareHelper(
    private val activity: Activity,
    private val compositeSubscription: CompositeDisposable,
    private val goodsGroupDetailBean: IntegrationGoodsDetailBean,
    private val onShareListener: ShareCallback
) {

    /**
     * The four channels handed to the share panel in showShareDialog; SHARE_WECHAT is handled
     * separately from the rest in onShareClick.
     */
    private fun getShortShareChannels(): ArrayList<ShareType> {
        val shareChannels = ArrayList<ShareType>()
        shareChannels.add(ShareType.SHARE_WECHAT)
        shareChannels.add(ShareType.SHARE_WECHAT_FRIEND)
        shareChannels.add(ShareType.SHARE_PUBLISH_TO_COMMUNITY)
        shareChannels.add(ShareType.SHARE_SAVE_ALBUM)
        return shareChannels
    }

    private fun getAllShareChannels(): ArrayList<ShareType> {
        val shareChannels = ArrayList<ShareType>()
        shareChannels.add(ShareType.SHARE_PUBLISH_TO_COMMUNITY)
        shareChannels.add(ShareType.SHARE_WECHAT)
        shareChannels.add(ShareType.SHARE_WECHAT_FRIEND)
        shareChannels.add(ShareType.SHARE_QQ)
        shareChannels.add(ShareType.SHARE_QQ_ZONE)
        shareChannels.add(ShareType.SHARE_WXWORK)
        shareChannels.add(ShareType.SHARE_DING_DING)
        shareChannels.add(ShareType.SHARE_WEIBO)
        shareChannels.add(ShareType.SHARE_SAVE_ALBUM)
        return shareChannels
    }

    private fun getPriceText(bean: GoodsGroupDetailBean): CharSequence {
        if (bean.isFree) {
            return "免费"
        }
        val activityMinPrice = PriceFormatter.format(bean.activityMinPrice)
        val activityMaxPrice = PriceFormatter.format(bean.activityMaxPrice)
        val minPrice = PriceFormatter.format(bean.minPrice)
        val minSalePrice: Float
        val maxSalePrice: Float
        if (!bean.isPinTuanActivity && !bean.isShowDisCountInfo) {
            minSalePrice = bean.minSalePrice
            maxSalePrice = bean.maxSalePrice
        } else if (bean.isPinTuanActivity) {
            minSalePrice = bean.activityMinPrice
            maxSalePrice = bean.activityMaxPrice
        } else {
            minSalePrice = bean.minSalePrice
            maxSalePrice = bean.maxSalePrice
        }
        val minSalePriceText = PriceFormatter.format(minSalePrice)
        val maxSalePriceText = PriceFormatter.format(maxSalePrice)
        // 价格区间时在末尾显示“起”
        val suffix = if (bean.minSalePrice == bean.maxSalePrice) "" else "起"
        val priceText = "¥$minSalePriceText$suffix"
        val priceSpan = SpannableString(priceText)
        priceSpan.setSpan(AbsoluteSizeSpan(18, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        priceSpan.setSpan(
            AbsoluteSizeSpan(14, true),
            priceText.length - suffix.length,
            priceText.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return priceSpan
    }

    /**
     * 生成分享图片
     * @param goodsDetailPosterShareBean
     */
    fun generatePosterBitmap(
        goodsDetailPosterShareBean: GoodsDetailPosterShareBean,
        onGetShareBitmapListener: OnGetShareBitmapListener
    ) {

        // The poster layout is inflated without a parent and is never attached to a window, so it
        // must be measured, laid out and drawn by hand below.
        val viewBinding = IntegrationGoodsPosterBinding.inflate(LayoutInflater.from(activity))
        val mPosterLayout = viewBinding.layoutContent

        // The bitmap width follows the screen, and the height keeps the 1334:750 design ratio: a
        // 1080 px screen gives 1080 * 1334 / 750 = 1920.96, which toInt truncates to 1920.
        val displayWidth = DensityUtils.getScreenWidth(activity)
        // 图片大小比例 1334 / 750
        val displayHeight = (displayWidth * 1334f / 750).toInt()

        // 二维码图
        if (goodsDetailPosterShareBean.getMiniProgramCodeBitmap() != null) {
            // Each bitmap is optional: a missing one leaves the layout's own default drawable in
            // place instead of failing.
            viewBinding.ivMiniProgramCode.setImageBitmap(goodsDetailPosterShareBean.getMiniProgramCodeBitmap())
        }

        // 头像
        if (goodsDetailPosterShareBean.getAvatarBitmap() != null) {
            viewBinding.ivAvatar.setImageBitmap(goodsDetailPosterShareBean.getAvatarBitmap())
        }

        // 商品海报图
        if (goodsDetailPosterShareBean.getCoverBitmap() != null) {
            viewBinding.ivGoodsCover.setImageBitmap(goodsDetailPosterShareBean.getCoverBitmap())
        }

        viewBinding.tvGoodsName.text = goodsGroupDetailBean.name

        // The price is built from the integration goods bean by GoodsDetailHelper and not by the
        // local price helper.
        viewBinding.tvPrice.text = GoodsDetailHelper.buildPriceText(goodsGroupDetailBean)
        viewBinding.tvNickName.text = goodsDetailPosterShareBean.getNickName()

        // 测量与layout
        mPosterLayout.layoutParams = ViewGroup.LayoutParams(displayWidth, displayHeight)
        // A measure spec of 0 is UNSPECIFIED with size 0; the explicit layout call that follows
        // fixes the final bounds at displayWidth x displayHeight.
        mPosterLayout.measure(0, 0)
        mPosterLayout.layout(0, 0, displayWidth, displayHeight)
        // ARGB_8888 uses 4 bytes per pixel, so a 1080 x 1920 poster allocates about 8 MB.
        val viewBitmap = Bitmap.createBitmap(displayWidth, displayHeight, Bitmap.Config.ARGB_8888)

        val srcCanvas = Canvas(viewBitmap)
        mPosterLayout.layout(0, 0, displayWidth, displayHeight)
        mPosterLayout.draw(srcCanvas)
        // The result is delivered synchronously on the calling thread, because inflating and
        // drawing views has to happen on the main thread.
        onGetShareBitmapListener.onGetBitmapSuccess(viewBitmap)
    }

    fun share() {
        // A logged-out user is sent to login and nothing is loaded; the user has to call share()
        // again after logging in.
        if (!UserSession.getAccount().isLogin()) {
            LoginNavigator.startLogin(activity)
            return
        }
        // The loading indicator shown here is hidden in both callbacks, so the indicator only
        // closes when one of them runs.
        LoadingUtils.showLoading(activity)
        // 预请求海报
        loadPosterBitmaps(object : OnGetShareBitmapListener {
            override fun onGetBitmapSuccess(bitmap: Bitmap) {
                Logger.i(this, "keepon onGetBitmapSuccess ")
                LoadingUtils.hideLoading()
                showShareDialog(bitmap)
            }

            override fun onGetBitmapFailed(throwable: Throwable) {
                Logger.e(this, "keepon onGetBitmapFailed ", throwable)
                LoadingUtils.hideLoading()
            }

        })
    }

    private fun showShareDialog(shareBitmap: Bitmap) {
        // One id per opened panel, so every channel click in the same panel reports the same
        // shareId to the stats call and to the WeChat mini-program path.
        val shareId = UUID.randomUUID().toString()
        // 短分享渠道
        val shortChannels = getShortShareChannels()

        ShareManager.getInstance().showSharePanel(activity, object : ShareListener {
            override fun onPublishToCommunityClick(shareInfo: String?) {
                // Publishing to the community passes the panel's share info through unchanged.
                CommunityPublisher.startPublish(activity, shareInfo)
            }

            override fun onShareClick(
                shareHandler: ShareHandler,
                shareTypeModel: ShareType
            ) {
                // WeChat gets a mini-program card with the bundled cover; every other channel
                // shares the poster bitmap the panel holds, using that channel's SHARE_MEDIA.
                if(shareTypeModel == ShareType.SHARE_WECHAT) {
                    shareWithDefaultCoverBitmap(shareHandler, shareId)
                } else {
                    shareHandler.shareWeChatImg(
                        shareHandler.activity as? Activity ?: activity,
                        shareHandler.getShareBitmap(),
                        shareTypeModel.shareMedia
                    )
                }

                // The stats event is sent on every click, whatever channel was picked, and it is
                // sent before any share outcome is known.
                PlatformStatHelper.onAppShare(
                    activity.applicationContext, "积分商品详情",
                    shareTypeModel.shareChannel, goodsGroupDetailBean.id, goodsGroupDetailBean.name,
                    "", shareId, "右上角分享",
                )
            }

            // Only success is forwarded to the caller's ShareCallback.
            override fun onShareSuccess(media: SHARE_MEDIA?) {
                onShareListener.onShareSuccess(media)
            }
        }, shortChannels, null, shareBitmap)
    }

    /**
     * 创建分享bean
     */
    private fun buildShareBean(): GoodsDetailPosterShareBean {
        // Both start as empty strings, so if the JSON parse fails the poster gets an empty avatar
        // URL and an empty nickname.
        var avatar: String? = ""
        var username: String? = ""

        // Third-party profile JSON takes priority. Account data is used only when that string is
        // empty, and then the name replaces a missing nickname.
        val thirdInfo = UserSession.getConfig().getThirdAddInfo()
        if (!TextUtils.isEmpty(thirdInfo)) {
            val gson = Gson()
            try {
                val data = gson.fromJson(thirdInfo, ThirdAddInfoBean::class.java)
                avatar = data.avatarUrl
                username = data.nickName
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            if (!TextUtils.isEmpty(UserSession.getAccount().getAvatar())) {
                try {
                    avatar = UserSession.getAccount().getAvatar()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            val nickName = UserSession.getAccount().getNickName()
            username = if (TextUtils.isEmpty(nickName)) UserSession.getAccount().getName() else nickName
        }

        val goodsDetailPosterShareBean = GoodsDetailPosterShareBean()
        goodsDetailPosterShareBean.setNickName(username)
        goodsDetailPosterShareBean.setAvatarUrl(avatar)

        // 获取跳转链接
        val shareUrl: String? = UserSession.getConfig().getShareUrl()
        var url: String? = shareUrl
        // 开关打开时处理分享链接
        if (UserSession.getSwitch("app") != null && UserSession.getSwitch("app")
                .isOpen(activity)
        ) {
            url = UrlParamUtils.addAppParam(shareUrl)
        }

        val shareCoursePath = "packageMall/pages/creditDetail/creditDetail"
        // Gives a URL, not a bitmap: a 150-size code for the credit detail page, whose scene
        // string carries the goods id and the web id. loadPosterBitmaps downloads it later. A null
        // URL becomes an empty string.
        val miniProgramCodeBitmap = MiniProgramUtils.getMiniProgramCodeUrl(
            url.orEmpty(), UserSession.getConfig().getMiniProgramId(),
            shareCoursePath, 150,
            "ldt,id=${goodsGroupDetailBean.id},web_id=${UserSession.getConfig().getWebId()}"
        )
        goodsDetailPosterShareBean.setMiniProgramCodeUrl(miniProgramCodeBitmap)
        goodsDetailPosterShareBean.setCoverUrl(goodsGroupDetailBean.goodsCardPic)

        return goodsDetailPosterShareBean
    }

    /**
     * A null cover ends the call quietly, so no WeChat share takes place.
     */
    private fun shareToWechat(shareHandler: ShareHandler, shareId: String, coverBitmap: Bitmap?) {
        if(coverBitmap == null) {
            return
        }
        // The query joins goods id, gid, web id and the panel's shareId, so the opened
        // mini-program page and the stats event can be matched.
        val shareCoursePath = "$CREDIT_DETAIL_PATH?id=${goodsGroupDetailBean.id}&gid=${
            UserSession.getConfig()
                .getGid(activity.applicationContext)
        }&web_id=${UserSession.getConfig().getWebId()}&appShareId=$shareId"
        Logger.i(this, "keepon shareToWechat shareCoursePath $shareCoursePath")
        shareHandler.shareWeChatMiniProgramType(
            activity,
            UserSession.getConfig().getMZhanRelamName(),
            title = "用积分薅羊毛！分享给你个不错的宝贝，快来兑换吧！",
            path = shareCoursePath, userName = ShareConstants.MINI_PROGRAM_ID, bitmap = coverBitmap, useFriends = false
        )

        // Recycling frees the pixels as soon as the call returns, so the bitmap can't be reused;
        // shareWithDefaultCoverBitmap decodes a new one for each WeChat share.
        coverBitmap.recycle()
    }

    private fun shareWithDefaultCoverBitmap(shareHandler: ShareHandler, shareId: String) {
        // decodeResource returns null when the resource can't be decoded; in that case no WeChat
        // share is sent.
        val skinsChangeDrawable: Bitmap? = BitmapFactory.decodeResource(
            activity.resources,
            R.drawable.integration_share_default_cover
        )
        if(skinsChangeDrawable == null) {
            return
        }
        shareToWechat(shareHandler, shareId, skinsChangeDrawable)
    }

    private fun loadPosterBitmaps(onGetShareBitmapListener: OnGetShareBitmapListener) {
        // The bean holds only URLs here; the three loads below fill in its bitmaps.
        val shareBean = buildShareBean()
        // throwException is false, so a failed download completes its stream without emitting and
        // does not raise an error.
        val goodsPosterBitmap = loadBitmap(shareBean.getCoverUrl(), false)
        val shareAvatorBitmap = loadBitmap(shareBean.getAvatarUrl(), false)
        val qrCodeBitmap = loadBitmap(
            shareBean.getMiniProgramCodeUrl(),
            false
        )
        // zip waits for one bitmap from each source. If any source completes empty, zip completes
        // without emitting a bean, so a single failed image means no poster.
        compositeSubscription.add(
            Observable.zip(
                goodsPosterBitmap,
                shareAvatorBitmap,
                qrCodeBitmap,
                Function3<Bitmap, Bitmap, Bitmap, GoodsDetailPosterShareBean> { coverBitmap, avatarBitmap, miniProgramCodeBitmap ->
                    fillPosterBean(shareBean, coverBitmap, avatarBitmap, miniProgramCodeBitmap)
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ShareBitmapSubscriber(onGetShareBitmapListener, this))
        )
    }

    /**
     * Fills the bean in place and returns the same instance, which becomes the zip output.
     */
    private fun fillPosterBean(
        goodsDetailPosterShareBean: GoodsDetailPosterShareBean,
        coverBitmap: Bitmap,
        avatarBitmap: Bitmap,
        miniProgramCodeBitmap: Bitmap
    ): GoodsDetailPosterShareBean {
        goodsDetailPosterShareBean.setCoverBitmap(coverBitmap)
        goodsDetailPosterShareBean.setAvatarBitmap(avatarBitmap)
        goodsDetailPosterShareBean.setMiniProgramCodeBitmap(miniProgramCodeBitmap)
        return goodsDetailPosterShareBean
    }

    private fun loadBitmap(url: String?, throwException: Boolean = true): Observable<Bitmap> {
        val loadBitmap = Observable.create(ObservableOnSubscribe { subscriber: ObservableEmitter<Bitmap> ->
            try {
                // Glide's get() blocks, which is acceptable only because the stream is subscribed
                // on Schedulers.io(). Int.MIN_VALUE is Glide's original-size marker, so the image
                // is not downscaled.
                val data: Bitmap = Glide.with(activity).asBitmap().load(url)
                    .submit(Int.MIN_VALUE, Int.MIN_VALUE).get()
                subscriber.onNext(data)
                subscriber.onComplete()
            } catch (e: Exception) {
                if (throwException) {
                    // The error path is used only when throwException is true; every call in this
                    // helper passes false.
                    subscriber.onError(e)
                } else {
                    subscriber.onComplete()
                }
            }
        })
            .subscribeOn(Schedulers.io())
        return loadBitmap
    }

    /**
     * Receives the poster result: success carries the rendered bitmap, failure carries the cause.
     */
    interface OnGetShareBitmapListener {
        fun onGetBitmapSuccess(bitmap: Bitmap)
        fun onGetBitmapFailed(throwable: Throwable)
    }

    companion object {
        /**
         * The same mini-program page as the path hard-coded in buildShareBean; both must point at
         * the credit detail page for the code and the card to open it.
         */
        const val CREDIT_DETAIL_PATH = "packageMall/pages/creditDetail/creditDetail"
    }
}
