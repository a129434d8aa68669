package com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.getter.answer

/** The answer record of a chapter-consolidate paper: the same call. */
class CSProChapterConsolidatePaperAnswerDetailGetter : CSProPaperAnswerDetailGetter()
