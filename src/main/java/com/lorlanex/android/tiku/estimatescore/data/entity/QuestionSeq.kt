package com.lorlanex.android.tiku.estimatescore.data.entity

/** The question page, its answered topic and its topic count, handed to the delayed advance. */
class QuestionSeq(val position: Int, val topicIndex: Int, val topicSize: Int)
