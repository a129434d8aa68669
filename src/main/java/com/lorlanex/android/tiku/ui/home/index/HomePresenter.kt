package com.lorlanex.android.tiku.ui.home.index

import android.content.Context
import androidx.core.util.Pair
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.IRetrofitKjApi
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.estimatescore.data.response.LatestAdEstimateScoreRes
import com.lorlanex.android.tiku.model.Banner
import com.lorlanex.android.tiku.ui.home.index.model.ClockInModel
import com.lorlanex.android.tiku.ui.home.index.model.HomeModuleGroup
import com.lorlanex.android.tiku.ui.home.index.model.HomeModuleItem
import com.lorlanex.android.tiku.ui.home.index.model.LastExerciseInfo
import com.lorlanex.android.tiku.ui.home.index.response.HomeExamCardBean
import com.lorlanex.android.tiku.ui.home.index.response.MockSubjectBean
import com.lorlanex.android.tiku.utils.cache.SimpleDiskLruCache
import com.velrono.data.server.EduServerApi
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean
import io.reactivex.Observable

/**
 * The practice home's presenter: the page's sections (banners, feature entrances, chapter card, lives) in one module
 * group, the last chapter exercise, exam-card booking and the mock-exam application. Subclasses
 * change the hooks (model, entrances, chapter record).
 */
open class HomePresenter<V : HomeContract.HomeView>(
    protected val context: Context,
    private val jApi: JApi,
    protected val iTikuApi: ITikuApi,
    protected val iServerApi: EduServerApi,
    protected val otherJApi: com.velrono.data.server.impl.EduServerApi,
    protected val iRetrofitKjApi: IRetrofitKjApi,
    protected val simpleDiskLruCache: SimpleDiskLruCache
) : BasePresenter<V>(), HomeContract.HomePresenter<V> {

    /** The last home request, so that a section can be asked for again. */
    private var lastRequest: (() -> Unit)? = null

    open fun createHomeModel(): HomeModuleGroup = HomeModuleGroup()

    open fun getLiveApi(): JApi = jApi

    /** The feature entrances; each type is the id the page's feature click handles. */
    open fun buildEntranceItems(
        appId: String,
        showLecture: Boolean,
        showTestApEstimateScore: Boolean,
        showTestPrediction: Boolean
    ): List<HomeModuleItem> {
        val items = ArrayList<HomeModuleItem>()
        items.add(HomeModuleItem().apply { type = 2131690004; name = "每日一练"; desc = "" })
        items.add(HomeModuleItem().apply { type = 2131690012; name = "真题模考"; desc = "历年真题" })
        if (showTestApEstimateScore) {
            items.add(HomeModuleItem().apply { type = 2131690008; name = "真题估分"; desc = "" })
        }
        items.add(HomeModuleItem().apply { type = 2131690014; name = "练习记录"; desc = "练习合集" })
        items.add(HomeModuleItem().apply { type = 2131690017; name = "错题本"; desc = "错题合集" })
        items.add(HomeModuleItem().apply { type = 2131690001; name = "刷题挑战"; desc = "挑战对手" })
        items.add(HomeModuleItem().apply { type = 2131690016; name = "无限套模考"; desc = "" })
        if (showLecture) {
            items.add(HomeModuleItem().apply { type = 2131690006; name = "精华题目"; desc = "" })
        }
        return items
    }

    open fun getChapterRecordObservable(
        passport: String,
        bizId: Long,
        subjectId: Int,
        categoryId: Long
    ): Observable<LastExerciseInfo> {
        return jApi.getUserExerciseStatisticByCategory(bizId, 0, categoryId, passport).map { res ->
            if (!res.isSuccessful) {
                throw res.hqException
            }
            LastExerciseInfo().apply {
                index = subjectId
                lastExercise = res.data
                isCompleted = res.data != null && res.data.questionTotal > 0 &&
                        res.data.userDoneQuestionTotal >= res.data.questionTotal
            }
        }
    }

    open fun toGoodsIdList(goodsIdList: List<Long>): List<*> = goodsIdList

    /** Whether the category of the exam has a test prediction (its entrance shows then). */
    open fun getTestPredictionFlag(subjectId: Int, categoryId: Int): Observable<Boolean> = Observable.just(false)

    open fun getDayExerciseObservable(
        passport: String,
        bizId: Long,
        bizType: Int,
        subjectId: Int,
        categoryId: Long
    ): Observable<ClockInModel> = Observable.just(ClockInModel())

    open fun getTrialCourseLimit(): Int = 0

    open fun mergeGoodsIds(trialGoodsIds: List<Long>, recommendGoodsIds: List<Long>): List<Long> =
        trialGoodsIds + recommendGoodsIds

    open fun getLatestAdEstimateScore(liveId: Int): Observable<LatestAdEstimateScoreRes> =
        iRetrofitKjApi.getLatestAdEstimateScore(liveId)

    /** The exam's lives for the home (an empty list when they fail to load). */
    open fun getLiveDetailList(token: String, subjectId: Int, categoryId: Int): Observable<List<GoodsLiveDetailBean>> {
        return getLiveApi().getHomeLiveList(token, subjectId, categoryId, 0, 6).map { res ->
            if (res.isSuccessful && res.data?.list != null) res.data.list else emptyList()
        }.onErrorReturn { emptyList() }
    }

    override fun requestHomeExamCard(
        token: String,
        boxId: Long,
        secondCategoryId: Int,
        categoryId: Int,
        materialId: Long,
        appId: String,
        refresh: Boolean
    ) {
        lastRequest = { requestHomeExamCard(token, boxId, secondCategoryId, categoryId, materialId, appId, false) }
        // A failed banner request leaves the banner section out; the rest of the page still shows.
        val banners: Observable<List<Banner>> = jApi.getTikuBanner(secondCategoryId, 1)
            .map { res -> if (res.isSuccessful && res.data != null) res.data else emptyList() }
            .onErrorReturn { throwable ->
                mvpView?.onBannerError(throwable)
                emptyList()
            }
        val lives = getLiveDetailList(token, secondCategoryId, categoryId)
        val prediction = getTestPredictionFlag(secondCategoryId, categoryId).onErrorReturn { false }
        // A failed record request leaves the card without its last exercise; it still leads to the chapters.
        val record = getChapterRecordObservable(token, materialId, categoryId, boxId).onErrorReturn { LastExerciseInfo() }
        val model: Observable<HomeModuleGroup> = Observable.zip(banners, lives, prediction, record) { list, liveList, showPrediction, last ->
            val group = createHomeModel()
            if (list.isNotEmpty()) {
                group.addItem(Pair(HomeModuleGroup.TYPE_2, listOf(list.toMutableList())))
            }
            val entrances = buildEntranceItems(appId, true, true, showPrediction)
            group.addItem(Pair(HomeModuleGroup.TYPE_5, listOf(entrances)))
            // The chapter card: the way into chapter practice, with the last chapter exercise.
            group.addItem(Pair(HomeModuleGroup.TYPE_3, listOf(last)))
            // The sale entrance's row shows what HomeDataStore holds (hidden while it holds none).
            group.addItem(Pair(HomeModuleGroup.TYPE_9, listOf(HomeModuleGroup.TYPE_9)))
            // Each live is a row of the live section.
            if (liveList.isNotEmpty()) {
                group.addItem(Pair(HomeModuleGroup.TYPE_12, liveList))
            }
            group
        }
        subscribeNextOnly(model, compositeSubscription, mvpView, { mvpView.showModuleGroup(it, refresh) },
            { mvpView.onHomeDataError(it) })
    }

    override fun requestSectionData(type: Int) {
        lastRequest?.invoke()
    }

    override fun requestChapterExercise(materialId: Long, boxId: Long, token: String, categoryId: Int) {
        val record = getChapterRecordObservable(token, materialId, categoryId, boxId)
        subscribeNextOnly(record, compositeSubscription, mvpView, { mvpView.showLastExercise(it) },
            { mvpView.onChapterExerciseError(it) })
    }

    /** Books the exam card's paper; the view marks the card booked on success. */
    override fun submitExamCard(passport: String, categoryId: Int, secondCategoryId: Int, bean: HomeExamCardBean) {
        val booking = jApi.reservePaper(passport, categoryId, secondCategoryId, bean.id.toInt()).map { res ->
            if (!res.isSuccessful) {
                throw res.hqException
            }
            bean
        }
        subscribeNextOnly(booking, compositeSubscription, mvpView, { mvpView.showExamCard(it) },
            { mvpView.onExamCardError(it) })
    }

    override fun requestEstimateScore(token: String, categoryId: Int, secondCategoryId: Int) {
        requestSectionData(HomeModuleGroup.TYPE_4)
    }

    /** Applies for the mock subject; the view then reminds of its start or opens the resit. */
    override fun requestMockSubject(passport: String, subjectBean: MockSubjectBean) {
        val apply = jApi.updateMockApply(passport, 0, subjectBean.id, subjectBean.id, 0, 1,
            if (subjectBean.isResitApply) 1 else 0, null, null, null).map { res ->
            if (!res.isSuccessful) {
                throw res.hqException
            }
            subjectBean
        }
        subscribeNextOnly(apply, compositeSubscription, mvpView, { mvpView.showMockSubject(it) },
            { mvpView.onMockSubjectError(it) })
    }
}
