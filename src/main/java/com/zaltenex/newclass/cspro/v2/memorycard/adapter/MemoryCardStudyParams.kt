package com.zaltenex.newclass.cspro.v2.memorycard.adapter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where the memory cards studied come from: a review (its id) or a chapter, and all the cards of the round. */
@Parcelize
class MemoryCardStudyParams(
    var reviewId: Long = 0L,
    var chapterId: Long = 0L,
    var totalList: ArrayList<Long>? = null
) : Parcelable
