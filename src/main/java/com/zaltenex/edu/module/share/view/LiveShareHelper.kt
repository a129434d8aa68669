/*
 * Builds a share poster bitmap for a live lesson. share() turns the bean into a
 * ShareLiveCircleModel holding cover, avatar and mini-program code URLs, then loads the three
 * images on io threads. ShareBitmapCombiner zips the images into that same model. On the main
 * thread, renderShareImage inflates the poster layout, draws it into a screen-width bitmap and
 * passes it to ShareCallback. A load error reaches onFailure instead, and no poster is drawn.
 */
package com.zaltenex.edu.module.share.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zaltenex.edu.ImageLoader
import com.zaltenex.edu.R
import com.zaltenex.edu.base.model.HTTPBaseUrl
import com.lorlanex.android.platform.utils.DensityUtils
import app.ui.binding.PosterBinding
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.e_2
import io.reactivex.schedulers.Schedulers
import model.LiveShareBean

class LiveShareHelper(private val mContext: Context, var mLiveShareBean: LiveShareBean, var callback: ShareCallback? = null) {
    private var bitmap: Bitmap? = null

    /**
     * onSuccess receives the drawn poster; onFailure receives the first error raised by any of the
     * image loads.
     */
    interface ShareCallback {
        fun onSuccess(bitmap: Bitmap?)
        fun onFailure(throwable: Throwable)
    }

    private fun loadShareImages(callback: ShareCallback?) {
        val shareModel = buildShareModel(mLiveShareBean)
        val call0 = loadBitmap(shareModel.coverUrl, true)
        var call1 = loadBitmap(shareModel.avatarUrl, true)
        var call2 = loadBitmap(shareModel.miniProgramCodeUrl, true)
        // zip emits only after all three loads emit, in cover, avatar, code order to match
        // ShareBitmapCombiner. observeOn puts rendering on the main thread, where views can be
        // inflated.
        Observable.zip(call0, call1, call2, ShareBitmapCombiner(shareModel))
            .doOnSubscribe(NoOpConsumer)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .b(object : e_2<ShareLiveCircleModel>() {
                override fun onNext(t: ShareLiveCircleModel) {
                    renderShareImage(t, callback)
                }

                override fun onComplete() {
                }

                // zip fails as soon as any one source fails, so a single missing image cancels the
                // whole poster.
                override fun onError(e: Throwable) {
                    callback?.onFailure(e)
                }

            })
    }

    // When loading fails, either reports the error or completes without emitting
    private fun loadBitmap(url: String?, throwOnError: Boolean = true): Observable<Bitmap> {
        return Observable.create(ObservableOnSubscribe<Bitmap> { subscriber: ObservableEmitter<Bitmap> ->
            try {
                val bitmap: Bitmap? =
                    ImageLoader.getInstance()
                        .getBitmap(mContext, url, Int.MIN_VALUE, Int.MIN_VALUE)
                // A null result always errors, because throwOnError is only consulted in the catch
                // block.
                if (bitmap == null) {
                    subscriber.onError(Throwable("bitmap is null"))
                } else {
                    subscriber.onNext(bitmap)
                    subscriber.onComplete()
                }
            } catch (e: Exception) {
                // With false the source completes without emitting, so zip completes without
                // onNext and neither callback runs.
                if (throwOnError) {
                    subscriber.onError(e)
                } else {
                    subscriber.onComplete()
                }
            }
        })
            .subscribeOn(Schedulers.io())
    }

    private fun buildShareModel(bean: LiveShareBean): ShareLiveCircleModel {
        val shareModel = ShareLiveCircleModel()
        val avatarUrl = bean.avatarUrl
        shareModel.userName = bean.userName
        shareModel.avatarUrl = avatarUrl
        val miniProgramId = bean.miniProgramId
        // An empty or null miniProgramId keeps the bean's ready-made code URL. Otherwise an
        // endpoint URL is built whose scene joins the ids, e.g. roomId 12, lessonId 34, userId 56
        // gives "wx,12,34,56".
        shareModel.miniProgramCodeUrl =
            if (TextUtils.isEmpty(miniProgramId)) bean.miniProgramCodeUrl else buildMiniProgramCodeUrl(
                HTTPBaseUrl.URL_HTTP_PREFIX + HTTPBaseUrl.KJAPI_DOMAIN,
                miniProgramId,
                "pages/liveShare/liveShare",  //小程序页面
                150,  //小程序码宽度
                "wx," + bean.roomId + "," + bean.lessonId + "," + bean.userId
            ) //小程序暗码中的参数
        shareModel.coverUrl = bean.coverUrl
        return shareModel
    }

    fun buildMiniProgramCodeUrl(
        baseUrl: String?,
        mp: String?,
        page: String?,
        width: Int,
        scene: String?
    ): String? {
        // The arguments are put straight into the path and query string in this order: mp, page,
        // width, scene.
        return "$baseUrl/weixin/v1/interface/getwxacodeunlimit?mp=$mp&page=$page&width=$width&scene=$scene"
    }

    fun share() {
        loadShareImages(callback)
    }

    fun renderShareImage(model: ShareLiveCircleModel, callback: ShareCallback?) {
        //渲染布局，生成bitmap
        var viewBinding = PosterBinding.inflate(
            LayoutInflater.from(mContext)
        )
        var contentLayout = viewBinding.layoutContent
        val width = DensityUtils.getScreenWidth(mContext)
        // Keeps a 750:1334 poster ratio, e.g. width 1080 gives 1080 * 1334 / 750 = 1920.96,
        // truncated to 1920.
        val height = (width * 1334.0f / 750.0f).toInt()
        // Each image is set only when present; a missing cover falls back to the default poster
        // drawable.
        if (model.miniProgramCodeBitmap != null) {
            viewBinding.miniProgramCode.setImageBitmap(
                model.miniProgramCodeBitmap
            )
        }
        if (model.avatarBitmap != null) {
            viewBinding.avatar.setImageBitmap(
                model.avatarBitmap
            )
        }
        if (model.coverBitmap != null) {
            viewBinding.posterBackground.setImageBitmap(
                model.coverBitmap
            )
        } else {
            viewBinding.posterBackground.setImageResource(R.drawable.lc_share_poster_default)
        }
        viewBinding.tvUserName.text = model.userName
        viewBinding.tvLiveLessonName.text = "我正在观看「${mLiveShareBean.lessonName}」，邀你一起观看~"
        contentLayout.setLayoutParams(ViewGroup.LayoutParams(width, height))
        // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural height, which
        // the second layout then uses.
        contentLayout.measure(0, 0)
        contentLayout.layout(0, 0, width, height)
        val finalHeight: Int = contentLayout.getMeasuredHeight()
        // The bitmap stays width x height whatever finalHeight is, so taller content is clipped
        // and shorter content leaves transparent pixels.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        contentLayout.layout(0, 0, width, finalHeight)
        contentLayout.draw(canvas)
        // Runs on the main thread, synchronously with the zip's onNext.
        callback?.onSuccess(bitmap)
    }


}
