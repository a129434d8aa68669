package com.lorlanex.android.tiku.print.model

import com.lorlanex.android.tiku.ui.wrong.model.WrongChapterTreeNodeModel

/** The print filter's chapters, sections and knowledge points are the wrong-question tree's nodes. */
typealias PrintQuestionChapterTreeNodeModel = WrongChapterTreeNodeModel
