package com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.getter.answer

/** The answer record of a review paper: the same call. */
class CSProReviewPaperAnswerDetailGetter : CSProPaperAnswerDetailGetter()
