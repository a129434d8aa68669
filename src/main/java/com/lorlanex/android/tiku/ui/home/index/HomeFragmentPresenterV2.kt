/*
 * Supplies the concrete home-screen hooks that HomePresenter calls: a default module group, the
 * entrance list with its reordering, caps on trial courses and merged goods, and the live-course
 * list. The live list is fetched on the IO scheduler, and any failure becomes an empty list. The
 * test-prediction flag reads TestPredictionCategoryManager and asks it to fetch a subject's
 * categories only when that subject has not been requested yet. The chapter record, daily exercise
 * and estimate-score hooks return fixed empty values without any request.
 */
package com.lorlanex.android.tiku.ui.home.index

import android.content.Context
import com.velrono.data.server.EduServerApi
import com.velrono.data.server.impl.EduServerApi as OtherJApi
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.velrono.data.server.liveinfo.response.CategoryLiveListItemRes
import com.lorlanex.android.tiku.data.IRetrofitKjApi
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.estimatescore.data.response.LatestAdEstimateScoreRes
import com.lorlanex.android.tiku.ui.home.index.model.ClockInModel
import com.lorlanex.android.tiku.ui.home.index.model.HomeDefaultModuleGroup
import com.lorlanex.android.tiku.ui.home.index.model.HomeModuleGroup
import com.lorlanex.android.tiku.ui.home.index.model.HomeModuleItem
import com.lorlanex.android.tiku.ui.home.index.model.LastExerciseInfo
import com.lorlanex.android.tiku.ui.testprediction.TestPredictionCategoryManager
import com.lorlanex.android.tiku.utils.cache.SimpleDiskLruCache
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class HomeFragmentPresenterV2(
    context: Context,
    jApi: JApi,
    iTikuApi: ITikuApi,
    iServerApi: EduServerApi,
    otherJApi: OtherJApi,
    iRetrofitKjApi: IRetrofitKjApi,
    simpleDiskLruCache: SimpleDiskLruCache
) : HomePresenter<HomeContract.HomeView>(
    context, jApi, iTikuApi, iServerApi, otherJApi, iRetrofitKjApi, simpleDiskLruCache
) {

    override fun createHomeModel(): HomeModuleGroup {
        return HomeDefaultModuleGroup()
    }

    override fun toGoodsIdList(goodsIdList: List<Long>): List<*> {
        // toList builds a new list, so the caller does not share the incoming list instance.
        return goodsIdList.toList()
    }

    override fun getTestPredictionFlag(subjectId: Int, categoryId: Int): Observable<Boolean> {
        // 优先使用缓存数据
        if (TestPredictionCategoryManager.judgeCategoryContains(subjectId, categoryId)) {
            return Observable.just(true)
        }

        // The class-wide lock covers the requested-check and the building of the observable, but
        // not its later subscription or request.
        synchronized(HomePresenter::class.java) {
            return if (!TestPredictionCategoryManager.isCurrentSecondRequested(subjectId)) {
                val apiObS = TestPredictionCategoryManager.getTestPredictionObservable(subjectId)
                // The emitted value is ignored; the result is the containment check run again
                // after the request emits.
                apiObS.flatMap {
                    Observable.just(TestPredictionCategoryManager.judgeCategoryContains(subjectId, categoryId))
                }
            } else {
                // The subject was already requested, so the answer comes straight from the
                // manager's current state.
                Observable.just(TestPredictionCategoryManager.judgeCategoryContains(subjectId, categoryId))
            }
        }
    }

    override fun buildEntranceItems(
        appId: String,
        showLecture: Boolean,
        showTestApEstimateScore: Boolean,
        showTestPrediction: Boolean
    ): List<HomeModuleItem> {
        // This is the base order that the pairing loop below rearranges.
        val moduleEntrances = ArrayList<HomeModuleItem>()
        moduleEntrances.add(HomeModuleItem().apply { type = 2131690003; name = "章节练习"; desc = "" })
        moduleEntrances.add(HomeModuleItem().apply { type = 2131690013; name = "真题模考"; desc = "历年真题" })
        if (showTestPrediction) {
            moduleEntrances.add(HomeModuleItem().apply { type = 2131690010; name = "考题预测"; desc = "" })
        }
        if (showTestApEstimateScore) {
            moduleEntrances.add(HomeModuleItem().apply { type = 2131690009; name = "真题估分"; desc = "" })
        }
        moduleEntrances.add(HomeModuleItem().apply { type = 2131690005; name = "每日一练"; desc = "" })
        moduleEntrances.add(HomeModuleItem().apply { type = 2131690015; name = "练习记录"; desc = "练习合集" })
        moduleEntrances.add(HomeModuleItem().apply { type = 2131690018; name = "错题本"; desc = "错题合集" })
        moduleEntrances.add(HomeModuleItem().apply { type = 2131690002; name = "刷题挑战"; desc = "挑战对手" })
        moduleEntrances.add(HomeModuleItem().apply { type = 2131690011; name = "我的报告"; desc = "" })
        if (showLecture) {
            moduleEntrances.add(HomeModuleItem().apply { type = 2131690007; name = "精讲考点"; desc = "更多精讲" })
        }
        // 每项之后紧跟排在其后第4位的项
        val moduleEntrances2 = ArrayList<HomeModuleItem>()
        // Example with every flag true (ten items, indexes 0 to 9): the result order is
        // 0,4,1,5,2,6,3,7,8,9, because items 4 to 7 are already placed by the time the loop
        // reaches them.
        var i = 0
        val iterator = moduleEntrances.iterator()
        while (iterator.hasNext()) {
            val moduleEntrance = iterator.next()
            if (!moduleEntrances2.contains(moduleEntrance)) {
                moduleEntrances2.add(moduleEntrance)
                val pairIndex = i + 4
                // The bound check stops the last four items from reaching past the list; they get
                // no partner.
                if (pairIndex < moduleEntrances.size && !moduleEntrances2.contains(moduleEntrances[pairIndex])) {
                    moduleEntrances2.add(moduleEntrances[pairIndex])
                }
            }
            // i advances for skipped items too, so it always matches the iterator's index in
            // moduleEntrances.
            i++
        }
        return moduleEntrances2
    }

    override fun getChapterRecordObservable(
        passport: String,
        bizId: Long,
        subjectId: Int,
        categoryId: Long
    ): Observable<LastExerciseInfo> {
        return Observable.just(LastExerciseInfo())
    }

    override fun getDayExerciseObservable(
        passport: String,
        bizId: Long,
        bizType: Int,
        subjectId: Int,
        categoryId: Long
    ): Observable<ClockInModel> {
        return Observable.just(ClockInModel())
    }

    override fun getTrialCourseLimit(): Int {
        return 3
    }

    override fun mergeGoodsIds(
        trialGoodsIds: List<Long>, recommendGoodsIds: List<Long>
    ): List<Long> {
        val ret: MutableList<Long> = ArrayList()
        ret.addAll(trialGoodsIds)
        ret.addAll(recommendGoodsIds)

        // Trial ids come first, so with 4 trial and 5 recommended ids the result is the 4 trial
        // ids plus the first 2 recommended ones; duplicates are kept.
        return ret.take(6)
    }

    override fun getLiveDetailList(
        token: String,
        subjectId: Int,
        categoryId: Int
    ): Observable<List<GoodsLiveDetailBean>> {
        val ret: Observable<List<GoodsLiveDetailBean>> // 直播课列表

        // A non-successful response, null data, or a null or empty list all produce an empty list.
        ret = getLiveApi().getHomeLiveList(token, subjectId, categoryId, 0, 6).flatMap { liveListRes: CategoryLiveListItemRes ->
            var liveList: List<GoodsLiveDetailBean> = emptyList()
            if (liveListRes.isSuccessful()) {
                val data = liveListRes.data
                if (data != null && data.list != null && data.list.size > 0) {
                    liveList = data.list
                }
            }

            Observable.just(liveList)
        }.onErrorResumeNext(Observable.just(ArrayList<GoodsLiveDetailBean>()))
            .subscribeOn(Schedulers.io())
        return ret
    }

    override fun getLatestAdEstimateScore(liveId: Int): Observable<LatestAdEstimateScoreRes> {
       // Emits a response wrapping null, with no network call.
       return Observable.just(LatestAdEstimateScoreRes(null))
    }
}
