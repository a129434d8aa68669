package com.zaltenex.edu.module.brushquestion.rank

import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView
import com.zaltenex.edu.module.brushquestion.entity.BrushQuestionRankItemInfo

/** The ranking of an in-class question task: the ranked answerers, or none. */
interface BrushQuestionRankContract {

    interface RankView : MvpView {
        fun showRankList(list: List<BrushQuestionRankItemInfo>?)

        fun showEmptyView()
    }

    interface RankPresenter : MvpPresenter2<RankView> {
        fun loadRankData(liveQuestionTaskId: Long)
    }
}
