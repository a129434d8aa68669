package com.lorlanex.android.tiku.print.pdf

import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper

/** The questions chosen for one PDF and its title (also the file's name). */
class PdfPrintData(val title: String, val items: List<QuestionWrapper>)
