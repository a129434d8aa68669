package com.lorlanex.android.tiku.ui.chapterexercise.model

/** The chapter list's tree model is the chapter record that ChapterListPresenter builds. */
typealias ChapterKnowledgeNodeModel = ChapterExerciseRecord
