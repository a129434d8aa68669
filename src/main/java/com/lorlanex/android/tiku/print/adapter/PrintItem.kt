package com.lorlanex.android.tiku.print.adapter

import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper

/** A wrong question offered for printing. */
class PrintItem(val itemInfo: QuestionWrapper)
