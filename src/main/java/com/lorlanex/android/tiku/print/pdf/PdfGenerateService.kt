/*
 * Runs one export per start command. It reads the data the print page left in PrintDataHolder,
 * posts a started event, and lets PdfExporter write the file. The exporter's progress, error and
 * result are relayed as PdfDownloadEvents on the default EventBus. The service stops itself after
 * an error or a success.
 */
package com.lorlanex.android.tiku.print.pdf

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.lorlanex.android.tiku.print.PrintDataHolder
import com.lorlanex.android.tiku.print.pdf.download.GroupDetailPresenterImpl
import com.lorlanex.android.tiku.print.pdf.download.PdfDownloadEvent
import de.greenrobot.event.EventBus

/**
 * Writes the questions that the print page stored (PrintDataHolder.printData) into a PDF file under
 * PdfFileUtils' folder, and tells the page by PdfDownloadEvent: started, progress, failed, done.
 */
class PdfGenerateService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val data = PrintDataHolder.instance.printData
        // There is nothing to print, so the service ends at once and posts no event.
        if (data == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        val bus = EventBus.getDefault()
        bus.post(PdfDownloadEvent(5))
        // The file goes to the path PdfFileUtils derives from the title, so two exports with the
        // same title aim at the same path.
        PdfExporter(object : GroupDetailPresenterImpl {
            override fun onProgressUpdate(progress: Int) {
                bus.post(PdfDownloadEvent(7, progress))
            }

            override fun onError(e: Throwable) {
                bus.post(PdfDownloadEvent(4, errorMessage = e.message))
                stopSelf()
            }

            override fun onSuccess(path: String) {
                bus.post(PdfDownloadEvent(6, 100, path))
                stopSelf()
            }
        }).exportPdf(this, data.title, PdfFileUtils.getPdfFilePath(this, data.title), data.items, null)
        // With START_NOT_STICKY the system does not restart the service after the process dies;
        // the holder's in-memory data would be gone by then anyway.
        return START_NOT_STICKY
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startService(Intent(context, PdfGenerateService::class.java))
        }

        @JvmStatic
        fun stop(context: Context) {
            context.stopService(Intent(context, PdfGenerateService::class.java))
        }
    }
}
