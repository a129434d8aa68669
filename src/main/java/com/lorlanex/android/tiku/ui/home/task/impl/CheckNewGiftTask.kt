/*
 * Fetches gift entrance info at startup, a limited number of times, and shows it to the user.
 * execute() bumps a stored show count and fetches from the network. doTask() receives that result,
 * bumps the count again on success and launches handleNewGiftData in the given scope. When the
 * info carries a JSON URL, that file is downloaded through an HTTP-cached client into the cache
 * directory and shown in a MyCourseContract dialog; otherwise, or when that path fails, the image
 * is loaded with Glide on an IO thread and shown in a GiftDialog. Dismissing either dialog calls
 * release(), while a failed fetch or a failed image load ends in resumeContinuationSafely().
 */
package com.lorlanex.android.tiku.ui.home.task.impl

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.velrono.data.server.newgift.entity.GiftEntranceInfo
import com.velrono.data.server.newgift.response.GiftEntranceInfoRes
import com.zaltenex.android.hqdns.OkHttpHelper
import com.lorlanex.android.platform.utils.CryptoUtils
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.BitmapUtils
import com.lorlanex.android.platform.widgets.GiftDialog
import com.lorlanex.android.task.BaseTask2
import com.lorlanex.android.task.TaskResult
import com.lorlanex.android.tiku.newgift.MyCourseContract
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.browse.BrowseActivity
import com.lorlanex.android.tiku.ui.home.task.network.TaskNetwork
import com.lorlanex.android.tiku.utils.URLUtils
import com.yy.android.educommon.log.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CheckNewGiftTask
@JvmOverloads
constructor(
    context: Context,
    override val priority: Int,
    private var taskListener: TaskResult? = null
) : BaseTask2(context) {

    // Opens the gift URL in BrowseActivity after URLUtils adds the new-gift source type parameter
    // with the flag true; reached from the image dialog's click and from the dynamic dialog's
    // shown callback.
    private fun openGiftPage(giftEntranceInfo: GiftEntranceInfo) {
        val url = URLUtils.addNewGiftSourceTypeParameter(giftEntranceInfo.url, true)
        BrowseActivity.start(context, url)
    }

    // The dialog is sized to 391 by 310 dp converted to pixels, and clicking the image opens the
    // gift page; release() runs whenever the dialog is dismissed, including by cancel.
    private fun showGiftDialog(bitmap: Bitmap, giftEntranceInfo: GiftEntranceInfo) {
        val dialog = GiftDialog.Builder(context)
            .setWidth(DensityUtils.dpToPx(context, 391f))
            .setHeight(DensityUtils.dpToPx(context, 310f))
            .setContent(BitmapUtils.toDrawable(bitmap)) { openGiftPage(giftEntranceInfo) }
            .setCancelable(true)
        dialog.setOnDismissListener { release() }
        dialog.show()
    }

    private fun loadGiftBitmap(giftEntranceInfo: GiftEntranceInfo) {
        // The subscription is kept in the base class's disposables.
        disposables.add(
            Observable.create<Bitmap> {
                // Glide's get() blocks, which is why this runs on the IO scheduler; Int.MIN_VALUE
                // for both sides is Glide's original-size value, so the bitmap is not resized. Any
                // exception is turned into null here.
                val bitmap: Bitmap? = try {
                    Glide.with(context).asBitmap()
                        .load(giftEntranceInfo.imgUrl)
                        .into(Int.MIN_VALUE, Int.MIN_VALUE).get()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // A null bitmap becomes onError, so it takes the same resumeContinuationSafely()
                // path as a thrown load failure.
                if (bitmap == null) {
                    it.onError(Exception("bitmap is null"))
                } else {
                    it.onNext(bitmap)
                    it.onComplete()
                }
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Bitmap>() {

                    override fun onError(e: Throwable) {
                        Logger.exception(this, e)
                        resumeContinuationSafely()
                    }

                    // observeOn puts this on the main thread, where the dialog is built and shown.
                    override fun onNext(bitmap: Bitmap) {
                        showGiftDialog(bitmap, giftEntranceInfo)
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    // Suspends until NewGiftJsonCallback resumes with a local file path or null. The client comes
    // from OkHttpHelper, or is a new OkHttpClient when that returns null. It is rebuilt with a 20
    // s connect timeout, a 30 s read timeout and a disk cache.
    private suspend fun handleNewGiftByJsonUrl(jsonUrl: String): String? {
        var openedCache: Cache? = null
        return try { suspendCoroutine {
            val httpClient = OkHttpHelper.getClient() ?: OkHttpClient()
            val dir = File(context.cacheDir, "newgift")
            if (!dir.exists()) {
                dir.mkdir()
            }
            // 5L shl 20 is 5 MiB (5 × 1,048,576 bytes) for the HTTP cache under cacheDir/newgift.
            val cache = Cache(dir, 5L shl 20)
            // Held outside the suspend block so the finally below can close the cache after the
            // callback resumes or the call throws.
            openedCache = cache
            val newClient = httpClient.newBuilder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .cache(cache)
                .build()
            val request = Request.Builder()
                .url(jsonUrl)
                .build()
            // Passing dir makes the callback write its file into a subfolder beside the HTTP
            // cache.
            newClient.newCall(request).enqueue(NewGiftJsonCallback(it, jsonUrl, dir))
        } } finally {
            try {
                openedCache?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    // A blank jsonUrl goes straight to the static image. Otherwise the JSON file is downloaded
    // first. A non-empty path opens MyCourseContract, whose listener can still fall back to the
    // image, and an empty or null path falls back at once.
    private suspend fun handleNewGiftData(scope: CoroutineScope, giftEntranceInfo: GiftEntranceInfo) {
        if (TextUtils.isEmpty(giftEntranceInfo.jsonUrl)) {
            loadGiftBitmap(giftEntranceInfo)
        } else {
            val jsonUrl = giftEntranceInfo.jsonUrl
            val path = handleNewGiftByJsonUrl(jsonUrl)
            Logger.debug(scope, "ON_DOWNLOAD_NEW_GIFT_PATH=$path")
            if (!TextUtils.isEmpty(path)) {
                // 加载动态数据
                val dialog = MyCourseContract(context, path)
                dialog.setListener(NewGiftDialogListener(giftEntranceInfo))
                dialog.setOnDismissListener { release() }
                dialog.show()
            } else {
                loadGiftBitmap(giftEntranceInfo)
            }
        }
    }

    // Routes MyCourseContract events back to this task: the shown callback opens the gift page,
    // and a load failure falls back to the Glide image dialog.
    private inner class NewGiftDialogListener(private val giftEntranceInfo: GiftEntranceInfo)
        : MyCourseContract.LiveSaleContract {

        override fun onGiftDialogShown(dialog: Dialog) {
            openGiftPage(giftEntranceInfo)
        }

        override fun onLoadFailed() {
            loadGiftBitmap(giftEntranceInfo)
        }
    }

    // Turns the OkHttp outcome into a file path for the suspended caller; each branch resumes the
    // continuation once, with the path or null.
    private class NewGiftJsonCallback(
        private val continuation: Continuation<String?>,
        private val url: String,
        private val cacheDir: File
    ) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            Logger.e(this, "show new gift failed", e)
            continuation.resume(null)
        }

        /**
         * The file name is CryptoUtils.hash of the URL, so the same URL always maps to the same
         * file in newgiftJsonDownload.
         */
        override fun onResponse(call: Call, response: Response) {
            if (!response.isSuccessful) {
                response.close()
                continuation.resume(null)
            } else {
                var inputStream: InputStream? = null
                var fileOutputStream: FileOutputStream? = null
                var jsonFile: File? = null
                var cacheFileDownload = false
                var readFinished = false

                try {
                    inputStream = response.body!!.byteStream()
                    val fileName = CryptoUtils.hash(url)
                    var jsonDownLoadDir = File(cacheDir, "newgiftJsonDownload")
                    if (!jsonDownLoadDir.exists()) {
                        jsonDownLoadDir.mkdir()
                    }
                    jsonFile = File(jsonDownLoadDir, fileName)
                    val fis = inputStream
                    val buf = ByteArray(1024 * 4)
                    var len = 0

                    // 本地文件存在、大小一致且命中 HTTP 缓存时直接复用
                    val needDownload = !jsonFile.exists() ||
                            jsonFile.length() != response.body!!.contentLength() ||
                            response.cacheResponse == null

                    // contentLength() is -1 when the length is unknown, which never equals a file
                    // length, so such responses are always rewritten. Example: a 4,096-byte file,
                    // a 4,096-byte body and a response with a cacheResponse skip the copy; the
                    // same file with no cacheResponse is deleted and rewritten.
                    if (needDownload) {
                        if (jsonFile.exists()) {
                            jsonFile.delete()
                            Logger.debug("TAG", "MyIntentService onResponse delete :")
                        }
                        fileOutputStream = FileOutputStream(jsonFile)
                        // Copies in 4 KiB chunks until read() returns -1 at end of stream.
                        while ((fis.read(buf).also { len = it }) != -1) {
                            fileOutputStream.write(buf, 0, len)
                        }
                        fileOutputStream.flush()
                    } else {
                        cacheFileDownload = true
                        Logger.debug(this, "MyIntentService onResponse file exists:")
                    }
                    // Set only after the copy or the reuse decision completes, so an exception
                    // mid-copy leaves it false and the caller gets null.
                    readFinished = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.e(this, "handleNewGiftByJson 异常 ", e)
                } finally {
                    try {
                        inputStream?.close()
                        fileOutputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // 出错时只有已存在的缓存文件可用
                    if ((readFinished || cacheFileDownload) && jsonFile != null && !TextUtils.isEmpty(jsonFile.absolutePath)) {
                        continuation.resume(jsonFile.absolutePath)
                    } else {
                        continuation.resume(null)
                    }
                }
            }
        }
    }

    // The count is written back plus one before the check, so every run counts even when the fetch
    // is skipped. Once the value read is 3 or more, no request is made, and null reaches doTask,
    // which then calls resumeContinuationSafely().
    override suspend fun execute(): Any? {
        val showCount = AppPrefs.getInstance().getNewGiftShowCount(context)
        AppPrefs.getInstance().setNewGiftShowCount(context, showCount + 1)
        if (showCount >= 3) {
            return null
        }
        return TaskNetwork.fetchGiftEntranceInfo()
    }

    override fun setResult(result: TaskResult?) {
        taskListener = result
    }

    override fun getResult(): TaskResult? {
        return taskListener
    }


    // A successful response with data raises the count again, so a run that shows a gift adds 2. A
    // first launch reads 0 and writes 1 in execute, then reads 1 and writes 2 here. The next
    // launch reads 2, writes 3 and fetches once more, and the one after reads 3 or 4 and stops.
    override fun doTask(result: Any?, coroutineScope: CoroutineScope) {
        val response = result as? GiftEntranceInfoRes
        if (response?.isSuccessful == true && response.data != null) {
            val showCount = AppPrefs.getInstance().getNewGiftShowCount(context)
            AppPrefs.getInstance().setNewGiftShowCount(context, showCount + 1)
            coroutineScope.launch {
                handleNewGiftData(this, response.data)
            }
        } else {
            resumeContinuationSafely()
        }
    }
}
