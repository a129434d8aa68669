/*
 * Holds one node of the chapter exercise tree with its question progress and picks the action for
 * it: continue when its id is in a given set, redo once the done count reaches a positive
 * threshold, otherwise a plain exercise.
 */
package com.lorlanex.android.tiku.ui.chapterexercise.model

import com.lorlanex.android.tiku.presenter.ChapterNode
import com.lorlanex.android.tiku.ui.monthly.MonthlyExerciseType

class ChapterExerciseRecord(
    id: Long,
    val sectionTitle: String? = null,
    val questionCount: Int = 0,
    val doneCount: Int = 0,
    val redoThreshold: Int = 0,
    level: Int = 1,
    parentId: Long = 0,
    sort: Int = 0
) : ChapterNode(id, parentId, sort, level) {

    /** The depth in the chapter tree: 1 chapter, 2 section, 3 sub-section, 4 knowledge point. */
    val nodeType: Int get() = level

    /**
     * The set check comes first, so a listed id yields TYPE_CONTINUE even when a redo is due; for
     * example, threshold 3, done 3 and an unlisted id give TYPE_REDO.
     */
    fun getExerciseType(recordSet: Set<Long?>): MonthlyExerciseType {
        if (recordSet.contains(id)) {
            return MonthlyExerciseType.TYPE_CONTINUE
        }
        return if (redoThreshold > 0 && doneCount >= redoThreshold) {
            MonthlyExerciseType.TYPE_REDO
        } else {
            MonthlyExerciseType.TYPE_EXERCISE
        }
    }

    /**
     * Uses the same rule as getExerciseType without the set check, so a threshold of 0 never
     * requires a redo.
     */
    val isRedoRequired: Boolean get() {
        return if (redoThreshold > 0 && doneCount >= redoThreshold) {
            true
        } else false
    }

}
