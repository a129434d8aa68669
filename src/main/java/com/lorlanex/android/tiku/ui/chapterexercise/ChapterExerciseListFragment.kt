package com.lorlanex.android.tiku.ui.chapterexercise

/**
 * The chapter list of one question box on CategoryChapterExerciseActivityV2's first tab: the chapter
 * list page (ChapterExerciseFragmentV3) handed its box and category by the page factory.
 */
class ChapterExerciseListFragment : ChapterExerciseFragmentV3() {

    var title: String? = null

    fun setBoxId(boxId: String) {
        this.boxId = boxId.toLong()
    }

    fun setCategoryId(categoryId: String) {
        this.categoryId = categoryId.toInt()
    }

    fun refreshData() = refreshData(false)

    companion object {
        @JvmStatic
        fun newInstance(permission: Int, arrowTitle: String?) = ChapterExerciseListFragment()
    }
}
