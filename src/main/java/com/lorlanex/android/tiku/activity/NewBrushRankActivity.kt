package com.lorlanex.android.tiku.activity

import com.didi.drouter.annotation.Router
import com.lorlanex.android.service.account.LoginInterceptor
import com.lorlanex.android.tiku.ui.rank.RankActivity

/** The brush ranking that /newBrushRank opens: the rank screen of its default type, 1 (刷题排行榜). */
@Router(path = "/newBrushRank", interceptor = [LoginInterceptor::class])
class NewBrushRankActivity : RankActivity()
