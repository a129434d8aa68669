/*
 * Opens the local file named by the launching intent's URI extra, read-only, and hands its
 * descriptor to a PdfRenderer. The pages are listed in a ListView with no dividers. Its adapter
 * draws each page into a bitmap as wide as the screen whenever the row is asked for. The
 * descriptor and the renderer are kept in fields so that onDestroy can close them.
 */
package com.lorlanex.android.tiku.ui.pdf

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.tiku.common.base.BaseActivity
import java.io.File
import java.io.IOException

/** Shows a downloaded PDF file, page under page (Android's PdfRenderer); a page is drawn when its row comes into view. */
class PdfViewActivity : BaseActivity() {
    private var fd: ParcelFileDescriptor? = null
    private var renderer: PdfRenderer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(EXTRA_TITLE)
        val pages = ListView(this)
        pages.divider = null
        setContentView(pages)
        val path = Uri.parse(intent.getStringExtra(EXTRA_URI) ?: "").path
        try {
            fd = ParcelFileDescriptor.open(File(path ?: ""), ParcelFileDescriptor.MODE_READ_ONLY)
            // The local val lets the adapter below capture a renderer that is not null, rather
            // than read the nullable field.
            val renderer = PdfRenderer(fd!!)
            this.renderer = renderer
            val width = resources.displayMetrics.widthPixels
            pages.adapter = object : BaseAdapter() {
                override fun getCount() = renderer.pageCount
                override fun getItem(position: Int) = position
                override fun getItemId(position: Int) = position.toLong()
                override fun getView(i: Int, convertView: View?, parent: ViewGroup): View {
                    // Reuses the recycled row the ListView passes in when it is an ImageView.
                    val image = convertView as? ImageView ?: ImageView(this@PdfViewActivity)
                    // use closes the page once it is drawn. PdfRenderer allows only one open page
                    // at a time, so the next row could not open its page otherwise.
                    renderer.openPage(i).use { page ->
                        val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                        // Parts of the page that are not painted would stay transparent, so the
                        // bitmap is filled with white first.
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        image.adjustViewBounds = true
                        image.setImageBitmap(bitmap)
                    }
                    return image
                }
            }
        } catch (e: IOException) {
            // Opening the file and reading it as a PDF both throw IOException, so a missing file
            // and a broken file both end here with a toast and close the screen.
            ToastUtils2.showMessage(this, "无法打开文件")
            finish()
        }
    }

    override fun onDestroy() {
        // The renderer is closed before the descriptor it reads from. Either may be null if
        // opening failed.
        renderer?.close()
        fd?.close()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_URI = "extra_file_uri"
        const val EXTRA_TITLE = "title"
        const val EXTRA_CAN_SHARE = "extra_can_share"

        /** [uri] is the file's local URI (file://...). No share action is offered yet: the callers pass false. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, uri: String?, title: String? = null, canShare: Boolean = false) {
            context.startActivity(
                Intent(context, PdfViewActivity::class.java)
                    .putExtra(EXTRA_URI, uri)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_CAN_SHARE, canShare)
            )
        }
    }
}
