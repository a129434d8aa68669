package com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.getter.content

/** The content of a chapter-consolidate paper: the same paper call. */
class CSProChapterConsolidatePaperContentGetter : CSProPaperContentGetter()
