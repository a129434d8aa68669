package com.lorlanex.android.tiku.print

import com.lorlanex.android.tiku.print.pdf.PdfPrintData
import com.lorlanex.android.tiku.storage.bean.Materiale
import com.lorlanex.android.tiku.storage.bean.QuestionBox
import model.WrongQuestionCategoryModel

/**
 * What the wrong-question book hands to printing: the question box, its teaching book and the
 * book's wrong questions; and what the print page hands to the PDF service (printData). The book's
 * screen releases it when it closes.
 */
class PrintDataHolder private constructor() {
    var questionBox: QuestionBox? = null
    var material: Materiale? = null
    var categoryModel: WrongQuestionCategoryModel? = null
    var printData: PdfPrintData? = null

    fun release() {
        questionBox = null
        material = null
        categoryModel = null
        printData = null
    }

    companion object {
        @JvmStatic
        val instance = PrintDataHolder()
    }
}
