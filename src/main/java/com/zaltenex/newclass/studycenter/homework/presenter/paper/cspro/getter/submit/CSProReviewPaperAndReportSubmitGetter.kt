package com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.getter.submit

/** Hands in a review paper and fetches its report: the same calls. */
class CSProReviewPaperAndReportSubmitGetter : CSProPaperSubmitGetter()
