package com.lorlanex.android.tiku.ui.wrong.model

import com.lorlanex.android.tiku.presenter.ChapterNode

/** A chapter, section or knowledge point of the wrong-question tree with the count of its questions. */
class WrongChapterTreeNodeModel(
    level: Int,
    val title: String,
    val questionNum: Int,
    id: Long,
    parentId: Long = 0,
    sort: Int = 0
) : ChapterNode(id, parentId, sort, level)
