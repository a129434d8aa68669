package model

import com.lorlanex.android.tiku.data.response.ErrorQuestionIdsRes
import com.lorlanex.android.tiku.data.response.UnCategorizedQuestionIdsRes
import com.lorlanex.android.tiku.storage.bean.Chapter

/**
 * A question box's wrong-question book as its screens show it: the mastered ("done") and the wrong
 * question ids, the teaching book's chapters and the wrong questions that stand in no chapter.
 */
class WrongQuestionCategoryModel {
    var doneErrorQuestions: ErrorQuestionIdsRes.DataBean? = null
    var errorQuestions: ErrorQuestionIdsRes.DataBean? = null
    var chapters: List<Chapter>? = null
    var uncategorizedQuestions: UnCategorizedQuestionIdsRes.DataBean? = null

    /** The names the screens read: the book's mastered card counts wrongQuestionIds, its wrong card destroyedQuestionIds. */
    val wrongQuestionIds get() = doneErrorQuestions
    val destroyedQuestionIds get() = errorQuestions
    val totalQuestionIds get() = doneErrorQuestions
    val chapterList get() = chapters
    val dataBean get() = uncategorizedQuestions
}
