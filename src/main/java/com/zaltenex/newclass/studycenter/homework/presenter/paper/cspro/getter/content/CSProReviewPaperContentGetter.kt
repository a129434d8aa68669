package com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.getter.content

/** The content of a review paper (source type 2032): the same paper call. */
class CSProReviewPaperContentGetter : CSProPaperContentGetter()
