package pdfparams

/** What a PDF to print is made of: questions, memory cards, or a lesson's note or video. */
sealed class PrintParams

class QuestionPrintParams(val questionIdList: ArrayList<Long>) : PrintParams()

class MemoryCardPrintParams(val blankVersion: Int, val cardIdList: ArrayList<Long>) : PrintParams()

class NoteVideoPrintParams(val noteId: Long, val videoResId: Long) : PrintParams()
