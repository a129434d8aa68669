package com.lorlanex.android.tiku.print.pdf.download

/**
 * The PDF generation's state for the print page (EventBus): 5 started, 7 progress (percent), 4 failed
 * (errorMessage), 6 done (filePath). Types 1 to 3 are the font download's start, failure and progress.
 */
class PdfDownloadEvent(
    val type: Int,
    val progress: Int = 0,
    val filePath: String? = null,
    val errorMessage: String? = null
)
