/*
 * Shows a blurred banner popup at most once per calendar day. execute skips the network when a
 * banner was already shown today, and otherwise fetches banners for the stored exam id; doTask
 * receives that result. When the first banner is usable, its image is loaded and blurred on an IO
 * thread, and the dialog is built on the main thread. Dismissing the dialog calls release. Paths
 * that show nothing, including a failed image load, call resumeContinuationSafely instead.
 */
package com.lorlanex.android.tiku.ui.home.task.impl

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.lorlanex.android.platform.widgets.BlurTransformation
import com.lorlanex.android.task.BaseTask2
import com.lorlanex.android.task.TaskResult
import com.lorlanex.android.tiku.data.response.TikuBannerRes
import com.lorlanex.android.tiku.model.Banner
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.home.task.network.TaskNetwork
import com.lorlanex.android.tiku.utils.DateUtils
import com.lorlanex.android.tiku.widgets.BannerDialog
import com.yy.android.educommon.log.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import java.util.Calendar

class BannerTask @JvmOverloads constructor(
    context: Context,
    override val priority: Int,
    private var callback : TaskResult? = null
) : BaseTask2(context) {

    /**
     * Returning null skips the popup, and doTask treats null like any other result that is not a
     * banner.
     */
    override suspend fun execute(): Any? {
        val now = Calendar.getInstance()
        // The stored value is the time the last dialog was shown, wrapped in a Calendar so
        // DateUtils.sameDate can compare it with now.
        val lastTime = Calendar.getInstance().apply {
            timeInMillis = AppPrefs.getInstance().getBannerAdsTime(context)
        }
        if (DateUtils.sameDate(now, lastTime))
            return null //今天弹过
        return TaskNetwork.fetchTikuBanner(AppPrefs.getInstance().getExamId(context).toInt())
    }

    override fun getResult(): TaskResult? {
        return callback
    }

    override fun setResult(result: TaskResult?) {
        this@BannerTask.callback = result
    }

    override fun doTask(result: Any?, coroutineScope: CoroutineScope) {
        var handled = false
        if (result is TikuBannerRes) {
            // Only the first entry is checked; if it is unavailable, no later entry is tried.
            if (result.isSuccessful() &&
                result.data?.isNotEmpty() == true &&
                result.data[0].isAvailable
            ) {
                handled = true
                val banner = result.data[0]
                // Glide's get() blocks, so the emitter runs on Schedulers.io(), and results are
                // observed on the main thread, where the dialog must be created.
                val disposable = Observable.create<Bitmap> { subscriber -> this@BannerTask.loadBitmap(banner, subscriber) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<Bitmap>() {
                        override fun onComplete() {

                        }

                        override fun onNext(t: Bitmap) {
                            // The time is written only once a bitmap exists, so a failed fetch or
                            // image load does not use up the day.
                            AppPrefs.getInstance()
                                .setBannerAdsTime(context.applicationContext, System.currentTimeMillis())
                            val bannerDialog = BannerDialog(context, t)
                            bannerDialog.setOnBannerClickListener {
                                onBannerClick(banner, bannerDialog, it)
                            }
                            bannerDialog.setOnDismissListener { dialog ->
                                onBannerDismiss(dialog)
                            }
                            // From here the task stays open until the dialog is dismissed. A click
                            // also dismisses it, so both exits reach release through the dismiss
                            // listener.
                            bannerDialog.showDialog()
                        }

                        // An image failure is only logged; the popup is skipped and the task
                        // resumes as if there were no banner.
                        override fun onError(e: Throwable) {
                            Logger.error(this, e)
                            resumeContinuationSafely()
                        }
                    })
                // The load ends with the screen that runs the task. The task's coroutine cannot
                // finish while it waits here, so its job would never tell.
                (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose()
                })
            }
        }
        if (!handled) {
            resumeContinuationSafely()
        }
    }

    private fun loadBitmap(banner: Banner, subscriber: io.reactivex.ObservableEmitter<Bitmap>) {
        try {
            // skipMemoryCache keeps the blurred bitmap out of Glide's memory cache, and
            // SIZE_ORIGINAL asks for the image at its source dimensions.
            val bitmap = Glide.with(context).asBitmap()
                .load(banner.path)
                .skipMemoryCache(true)
                .transform(BlurTransformation(context, 8, 1, BlurTransformation.Mode.ALL))
                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .get()
            subscriber.onNext(bitmap)
            subscriber.onComplete()
        } catch (e: Exception) {
            // tryOnError drops the error when the observer is already disposed, for example after
            // ON_DESTROY, instead of passing it to RxJava's global error handler.
            subscriber.tryOnError(e)
        }
    }

    /**
     * Navigates for the banner, then dismisses the dialog so that its dismiss listener calls
     * release.
     */
    private fun onBannerClick(banner: Banner, bannerDialog: BannerDialog, v: View) {
        Banner.jumpByBanner(context, banner, "首页", "弹窗广告", null)
        bannerDialog.dismiss()
    }

    private fun onBannerDismiss(it: DialogInterface) {
        release()
    }
}
