/*
 * Sends real-name application details to the server, either straight from a bean whose card image
 * fields are already filled, or after turning local card photos into uploaded URLs.
 * submitRealApply builds one observable per card side with createCardImageObservable, zips the two
 * URLs, and makes a blocking submit call inside the zip function on the io scheduler, observing
 * the result on the main thread. Both paths end in onSubmitSuccess or onError, and only while
 * isActive holds.
 */
package com.lorlanex.android.distribution.ui.presenter

import android.graphics.Bitmap
import android.text.TextUtils
import api.DistributionApi
import api.DistributionApiProvider
import com.velrono.data.FileUploader
import com.lorlanex.android.distribution.data.bean.DistributionApplySaveUploadBean
import com.lorlanex.android.distribution.data.response.DistributionRealApplyRes
import com.lorlanex.android.platform.image.ImageLoader
import com.lorlanex.android.platform.kt.subscribeToView
import com.lorlanex.android.platform.mvp.BasePresenter
import com.yy.android.educommon.log.Logger
import errors.ServerException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import session.UserSession

class RealApplySavePresenter<V : SubmitContract.View2>(
    val distributionApi: DistributionApi,
) : BasePresenter<V>(), SubmitContract.Presenter<V> {

    /**
     * Passes the bean's fields, including whatever cardFront and cardBack already hold, straight
     * to realApplySave with no upload step.
     */
    override fun saveRealApply(passport: String, applySaveUploadBean: DistributionApplySaveUploadBean) {
        distributionApi.realApplySave(passport,
            applySaveUploadBean.name,
            applySaveUploadBean.cardId,
            applySaveUploadBean.bankCardId,
            applySaveUploadBean.phone,
            applySaveUploadBean.sex,
            applySaveUploadBean.address,
            applySaveUploadBean.cardFront,
            applySaveUploadBean.cardBack).subscribeToView(compositeSubscription, mvpView,
            { res ->
                if (isActive) {
                    if (res.isSuccessful && res.data != null && res.data.isSuccessful) {
                        mvpView.onSubmitSuccess()
                    } else {
                        mvpView.onError(res.hqException)
                    }
                }
            }, { mvpView.onError(it) })
    }

    /**
     * The two paths are local image files, used only for a side whose URL is empty in the bean.
     */
    override fun submitRealApply(passport: String,
                                 cardFontImgPath: String?,
                                 cardBackImgPath: String?,
                                 applySaveUploadBean: DistributionApplySaveUploadBean) {

        // zip waits for one URL from each card side, front then back, and then calls the submit
        // API once with both. An error from either side ends the chain in onError. Detaching
        // disposes the chain; the sources then drop a late error (tryOnError) instead of raising it.
        compositeSubscription.add(Observable.zip(createCardImageObservable(cardFontImgPath, true, applySaveUploadBean),
            createCardImageObservable(cardBackImgPath, false, applySaveUploadBean),
            { t1: String, t2: String ->
                callRealApplySaveApi(applySaveUploadBean, t1, t2)
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // showLoading runs once per subscription, and hideLoading is paired with it in
                // both onNext and onError.
                if (isActive) {
                    mvpView.showLoading()
                }
            }.subscribeWith(object : DisposableObserver<DistributionRealApplyRes>() {
                override fun onNext(res: DistributionRealApplyRes) {
                    if (isActive) {
                        mvpView.hideLoading()
                        if (res.isSuccessful && res.data != null && res.data.isSuccessful) {
                            mvpView.onSubmitSuccess()
                        } else {
                            mvpView.onError(res.hqException)
                        }
                    }
                }

                // The error is logged before the isActive check, so it is recorded even when no
                // view is attached.
                override fun onError(throwable: Throwable) {
                    Logger.error(this, throwable)
                    if (isActive) {
                        mvpView.hideLoading()
                        mvpView.onError(throwable)
                    }
                }

                override fun onComplete() {

                }
            }))

    }

    /**
     * Emits one URL for a card side or an error: a URL already stored in the bean for that side
     * wins, and only when it is empty is the image at cardImgPath loaded and uploaded.
     */
    private fun createCardImageObservable(cardImgPath: String?,
                                          isFront: Boolean,
                                          applySaveUploadBean: DistributionApplySaveUploadBean): Observable<String> {
        return Observable.create { subscriber ->
            var imgUrl: String? = null
            // isFront picks which bean field is checked; for example isFront=false with cardBack
            // set emits cardBack and never reads cardImgPath.
            if (isFront && !TextUtils.isEmpty(applySaveUploadBean.cardFront)) {
                imgUrl = applySaveUploadBean.cardFront
            }

            if (!isFront && !TextUtils.isEmpty(applySaveUploadBean.cardBack)) {
                imgUrl = applySaveUploadBean.cardBack
            }

            if (!TextUtils.isEmpty(imgUrl)) {
                subscriber.onNext(imgUrl!!)
                subscriber.onComplete()
                return@create
            }

            var cardFontBitmap: Bitmap? = null
            try {
                // A failed load is only printed, leaving the bitmap null so the check below turns
                // it into an error.
                cardFontBitmap = ImageLoader.getInstance().loadBitmap(cardImgPath)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (cardFontBitmap == null) {
                subscriber.tryOnError(ServerException("bitmap is null!"))
            } else {
                // 上传图片
                try {
                    // The upload runs synchronously on the io thread chosen by subscribeOn in
                    // submitRealApply, using the session passport rather than a passed one.
                    val uploadUrl = FileUploader.uploadBitmap(UserSession.getInstance().passport, cardFontBitmap)
                    if (TextUtils.isEmpty(uploadUrl)) {
                        // An empty upload URL becomes a bare Throwable with no message.
                        subscriber.tryOnError(Throwable())
                    } else {
                        subscriber.onNext(uploadUrl!!)
                        // The bitmap is recycled only on this success path, after its URL has been
                        // emitted.
                        if (!cardFontBitmap.isRecycled) {
                            cardFontBitmap.recycle()
                        }
                        subscriber.onComplete()
                    }
                } catch (e: IOException) {
                    subscriber.tryOnError(ServerException("call upload api error:" + e.message))
                }
            }
        }
    }

    /**
     * Runs the submit call synchronously with execute(), so it has to stay off the main thread;
     * here it runs inside the zip function. A null body becomes an empty DistributionRealApplyRes,
     * which onNext then checks like any other response.
     */
    private fun callRealApplySaveApi(applySaveUploadBean: DistributionApplySaveUploadBean,
                                     cardFontImgPath: String,
                                     cardBackImgPath: String): DistributionRealApplyRes {
        // Uses DistributionApiProvider rather than the injected distributionApi, and the session
        // passport rather than one passed by the caller.
        val res: DistributionRealApplyRes? = DistributionApiProvider.getInstance().submitRealApply(UserSession.getInstance().passport,
            applySaveUploadBean.name,
            applySaveUploadBean.cardId,
            applySaveUploadBean.bankCardId,
            applySaveUploadBean.phone,
            applySaveUploadBean.sex,
            applySaveUploadBean.address,
            "156",
            cardFontImgPath,
            cardBackImgPath).execute().body()
        return res ?: DistributionRealApplyRes()
    }
}
