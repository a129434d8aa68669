/*
 * Pairs a mock activity id with its ranking entries, and any entry in that list may be null.
 */
package com.lorlanex.android.tiku.ui.mockexam.detail.model

import com.lorlanex.android.tiku.data.mockexam.response.MockRankingListRes

data class MockRankModel(
    val mockActivityId: Long,
    val data: List<MockRankingListRes.DataBean?>
)
