/*
 * Shows the app's log files as a horizontal strip of file names above a zoomable web view that
 * renders the chosen file. onCreate builds the views first. Only then does it create the
 * presenter, attach this activity and ask it to load files, because the presenter reaches the
 * views back through getRecyclerView and getWebView. The presenter is detached in onDestroy.
 */
package com.lorlanex.android.tiku.log

import databinding.ActivityLogViewerBinding
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.tiku.common.base.BaseActivity
import java.io.File

class LogViewerActivity: BaseActivity(),
    LogViewerContract.View2 {

    companion object{
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LogViewerActivity::class.java))
        }
    }

    private lateinit var binding: ActivityLogViewerBinding
    private var presenter: LogViewerContract.Presenter<LogViewerContract.View2>? = null
    private val logFiles: MutableList<File> = ArrayList()

    /**
     * Empty override: this screen does nothing in the orientation hook.
     */
    override fun onInitScreenOrientation() {
        // do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLogViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.recyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Adds 10 dp of space after every item, converted to pixels for the screen
                // density.
                outRect.right = DensityUtils.dp2px(this@LogViewerActivity, 10f)
            }
        })
        // A wide viewport plus built-in zoom lets long log lines be shown at a smaller scale and
        // zoomed in.
        binding.webView.settings.apply {
            useWideViewPort = true
            setSupportZoom(true)
            builtInZoomControls = true
        }

        presenter = LogViewerMvpPresenterImpl<LogViewerContract.View2>()
        presenter?.apply {
            onAttach(this@LogViewerActivity)
            loadLogFiles(this@LogViewerActivity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDetach()
    }

    /**
     * Both getters need onCreate to have set binding, since reading a lateinit property before
     * assignment throws.
     */
    override fun getRecyclerView(): RecyclerView? {
        return binding.recyclerView
    }

    override fun getWebView(): WebView? {
        return binding.webView
    }
}
