package com.lorlanex.android.studycenter.data.csprov7.memorycard

import com.lorlanex.android.platform.server.BaseRes

/** A memory-card reply (MemoryCardApi); nothing reads its data yet. */
class ForgettingConsolidateReviewReportRes : BaseRes()
