/*
 * Holds the page to reopen at and each question's EstimateSubmitInfo, keyed by question id.
 * toString gives its Gson JSON for storage in the exercise record.
 */
package com.lorlanex.android.tiku.estimatescore.record

import com.google.gson.Gson
import com.lorlanex.android.tiku.estimatescore.data.entity.EstimateSubmitInfo

/**
 * 本机保存的估分进度：停留的题目位置和每道题的估分，以 JSON 存入练习记录
 */
class EstimatePaperRecord {

    var startPosition: Int = 0

    var submitInfoMap: MutableMap<Long, EstimateSubmitInfo> = HashMap()

    fun updateProgress(progress: Int) {
        startPosition = progress
    }

    override fun toString(): String = Gson().toJson(this)
}
