/*
 * Gathers log files from three places and lists their names in the view's RecyclerView. On a tap
 * it reads the chosen file and shows it as HTML in the view's WebView. loadLogFiles builds the
 * list and hands it to setupAdapter, and each item click calls loadLogContent, whose text goes
 * through showLogContent. Neither Observable sets a scheduler, so the work runs on the calling
 * thread. The view is reached through mvpView, so calls need an attached view.
 */
package com.lorlanex.android.tiku.log

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.edu.EduLogger
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.utils.Manifest
import com.lorlanex.android.tiku.utils.local_log.LocalLog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.apache.commons.io.FileUtils
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

class LogViewerMvpPresenterImpl<V : LogViewerContract.View2>
    : BasePresenter<V>(), LogViewerContract.Presenter<V> {

    override fun loadLogFiles(context: Context) {
        Observable.create(ObservableOnSubscribe<List<File>> { emitter: ObservableEmitter<List<File>> ->
            val dir = File(LocalLog.getLogDir(context))
            val files: MutableList<File> = java.util.ArrayList()
            val fileArray = dir.listFiles()
            // listFiles returns null when the directory is missing or unreadable, and that case
            // adds nothing, like an empty directory.
            if (fileArray != null && fileArray.isNotEmpty()) {
                for (subFile in fileArray) {
                    // 过滤zip文件
                    if ("zip" == subFile.extension) {
                        continue
                    }
                    files.add(subFile)
                }
            }
            // Paths reported by EduLogger for this app id come after the local log directory's
            // files.
            for (logFile in EduLogger.getLogFilePaths(Manifest.getAppId(context))) {
                files.add(File(logFile))
            }
            // Files under log/hqpush in app-specific external storage come last, and they are not
            // filtered by extension.
            val logHqPushDir = File(context.getExternalFilesDir(null), "log/hqpush")
            val fileArray2 = logHqPushDir.listFiles()
            if (fileArray2 != null && fileArray2.isNotEmpty()) {
                for (subFile2 in fileArray2) {
                    files.add(subFile2)
                }
            }
            // The whole list is emitted once, so each call sets the adapter a single time.
            emitter.onNext(files)
            emitter.onComplete()
        }).subscribe { files: List<File> -> setupAdapter(files) }
    }

    override fun loadLogContent(filePath: String) {
        // A failure while opening or reading goes to the empty error handler, so the web view
        // keeps its current content.
        Observable.create(ObservableOnSubscribe<String> { emitter: ObservableEmitter<String> ->
            val builder = StringBuilder()
            val bis = FileUtils.openInputStream(File(filePath))
            val br = BufferedReader(InputStreamReader(bis))
            var line: String?
            // 每行日志包成一个<p>段落
            while (br.readLine().also { line = it } != null) {
                builder.append("<p>")
                builder.append(line)
                builder.append("</p>")
            }
            br.close()
            emitter.onNext(builder.toString())
            emitter.onComplete()
        }).subscribe({ logContent: String ->
            showLogContent(logContent)
        }, { _: Throwable -> })
    }

    private fun setupAdapter(files: List<File>) {
        val recyclerView: RecyclerView? = mvpView.getRecyclerView()
        // A new adapter replaces any earlier one on each load.
        val adapter = LogFileAdapter(files)
        recyclerView?.setAdapter(adapter)
    }

    private fun showLogContent(content: String?) {
        val webView: WebView? = mvpView.getWebView()
        if (webView != null) {
            // The hook gets the same arguments as the real loadData call that follows.
            // loadData reads the data as a URL, so '%' and '#' are percent-encoded.
            val encoded = content?.replace("%", "%25")?.replace("#", "%23")
            JSHookAop.loadData(webView, encoded, "text/html; charset=UTF-8", null)
            webView.loadData(encoded, "text/html; charset=UTF-8", null)
        }
    }

    inner class LogFileAdapter(
        val files: List<File>?
    ) : RecyclerView.Adapter<LogFileAdapter.LogFileViewHolder>() {
        /**
         * bindFile casts itemView to TextView, so the inflated layout's root must be a TextView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogFileViewHolder {
            return LogFileViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.group_or_create_group_item_layout, parent, false)
            )
        }

        override fun getItemCount(): Int {
            // A null list counts as zero items.
            return files?.size ?: 0
        }

        override fun onBindViewHolder(holder: LogFileViewHolder, position: Int) {
            holder.bindFile(files!![position])
        }

        inner class LogFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            init {
                itemView.setOnClickListener { view: View? ->
                    onItemClick(view)
                    // The click is reported to the analytics helper after the file content is
                    // requested.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }

            @SensorsDataInstrumented
            fun onItemClick(view: View?) {
                // adapterPosition is the holder's current index into files, and it maps the tap to
                // that file's absolute path.
                loadLogContent(files!![adapterPosition].absolutePath)
            }

            fun bindFile(file: File) {
                (itemView as TextView).text = file.name
            }
        }
    }
}
