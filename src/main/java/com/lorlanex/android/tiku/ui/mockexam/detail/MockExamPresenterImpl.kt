/*
 * Drives a mock exam detail screen along two paths. One registers the user for a single subject
 * and updates that subject bean in place. The other builds a MockModel of numbered sections for
 * one exam: it loads the exam cover first, then, when the cover has a positive id, starts seven
 * requests on the io scheduler, zips them, and appends sections in a fixed order. All but the
 * goods group request fall back to an empty response on error, so a single missing section does
 * not fail the screen. Results and errors reach the screen through mvpView.
 */
package com.lorlanex.android.tiku.ui.mockexam.detail

import session.UserSession
import android.content.Context
import android.text.Html
import android.text.Spanned
import androidx.core.util.Pair
import com.velrono.data.server.impl.EduServerApi
import com.velrono.data.server.response.GoodsGroupRes
import com.velrono.data.server.renvinix.response.CrmSaleCodeRes
import com.lorlanex.android.platform.kt.subscribeWithCallbacks
import com.lorlanex.android.platform.kt.subscribeWithViewCallbacks
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.utils.AppPackageUtils
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.mockexam.bean.MockSubjectListDataBean
import com.lorlanex.android.tiku.data.mockexam.response.MockRankingListRes
import com.lorlanex.android.tiku.data.mockexam.response.MockSubjectListRes
import com.lorlanex.android.tiku.data.mockexam.response.MockSysAreaRes
import com.lorlanex.android.tiku.data.response.MockGoodsLiveDetailRes
import com.lorlanex.android.tiku.ui.mockexam.detail.model.MockHeaderModel
import com.lorlanex.android.tiku.ui.mockexam.detail.model.MockModel
import com.lorlanex.android.tiku.ui.mockexam.detail.model.MockRankModel
import com.lorlanex.android.tiku.utils.Manifest
import com.lorlanex.android.tiku.utils.html.htmlspanner.HtmlSpanner
import errors.ServerException
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers
import helper.CalendarHelper

/**
 * Presenter over two APIs: jApi serves exam, subject, ranking, award, explanation and live course
 * data, otherjApi serves the sales code and goods group lookups, and context supplies the package
 * name, app id and calendar code.
 */
class MockExamPresenterImpl<V : MockExamContract.MockExamView> constructor(
    private val context: Context,
    private val jApi: JApi,
    private val otherjApi: EduServerApi
) : BasePresenter<V>(), MockExamContract.MockExamPresenter<V> {

    // 报名模考科目
    override fun loadSubjectDetail(
        token: String,
        mockSubjectListBean: MockSubjectListDataBean.MockSubjectListBean
    ) {
        // 当前时间已超过模考结束时间时标记为过期
        val expire =
            if (System.currentTimeMillis() > mockSubjectListBean.getMockEndTime()) 1 else 0
        // expire is 1 once the current time is past the subject's end time, for example end 1000
        // ms and now 1500 ms gives 1, so an ended exam is still sent but flagged; the remaining
        // arguments are fixed constants and nulls.
        val subscription =
            jApi.updateMockApply(
                token,
                mockSubjectListBean.getCategoryId(),
                mockSubjectListBean.id,
                mockSubjectListBean.getMockExamId(),
                mockSubjectListBean.secondCategory,
                1,
                expire,
                null,
                null,
                null
            )
        // A response with a failed flag is wrapped in a ServerException carrying only its message,
        // so the view gets the same showSubjectError call as for a transport error.
        subscription.subscribeWithCallbacks(
            compositeSubscription,
            mvpView,
            {result ->  
                if (result.isSuccessful) {
                    // 报名成功
                    mockSubjectListBean.setApplyStatus(1)
                    // The bean is patched locally instead of reloaded, so 120 applicants become
                    // 121 at once.
                    mockSubjectListBean.setTotalApply(mockSubjectListBean.getTotalApply() + 1)
                    // result.data becomes the apply id on the same bean object the caller passed
                    // in, so the caller's reference sees the status, count and id changes
                    // together.
                    mockSubjectListBean.setMockApplyId(result.data)
                    mvpView.showSubjectDetail(mockSubjectListBean)
                } else {
                    // 更新报名信息失败
                    mvpView.showSubjectError(ServerException(result.message))
                }
            },
            { e ->
                // 更新报名信息失败
                mvpView.showSubjectError(e)
            }
        )
    }

    /**
     * referrer and courseId only reach the cover request, mockExamId also goes to the sales code
     * request, and categoryId is used only to choose the selected subject.
     */
    override fun submitExam(passport: String, mockExamId: Int, referrer: Int?, courseId: Long?, categoryId: Int?) {
        val subscription = jApi.getMockCoverInfo(mockExamId, passport, referrer,courseId)
            .flatMap { mockCover ->
                val mockModel = MockModel()
                // A failed or empty cover skips every section request and ends in the error branch
                // at the bottom.
                if (mockCover.isSuccessful && mockCover.data != null) {
                    mockModel.setCoverInfo(mockCover.data)
                    val id = mockCover.data.id
                    // goodsGroupId is captured here because the goods group request below needs it
                    // as a string id.
                    val goodsGroupId: Long = mockCover.data.goodsGroupId
                    val header =
                        MockHeaderModel(
                            mockCover.data.mockName,
                            mockCover.data.totalApply,
                            mockCover.data.beginTime,
                            mockCover.data.endTime
                        )
                    // The header is always the first entry, under code 9; its selected subject is
                    // set later inside the zip, which works because the model keeps a reference to
                    // this same header object.
                    mockModel.addItem(Pair(9, listOf(header)))
                    // The area entry, code 1, is only added when the cover names an area, and is
                    // built from the cover's area id and name.
                    if (!mockCover.data.areaName.isNullOrEmpty()) {
                        val area: MockSysAreaRes.DataBean = MockSysAreaRes.DataBean()
                        area.setId(mockCover.data.areaId)
                        area.setFullName(mockCover.data.areaName)
                        mockModel.addItem(Pair(1, listOf(area)))
                    }

                    // With an id of zero or less the model holds just the header and optional
                    // area, and the header gets no selected subject.
                    if (id > 0) {
                        val nQuery = jApi.getMockExams(id, passport)
                            .onErrorResumeNext(Observable.just(MockSubjectListRes()))
                            .subscribeOn(Schedulers.io())

                        // The calendar code and goodsLevel feed the sales code request; the main
                        // package sends "42", every other package "43".
                        val calendarCode: Int = CalendarHelper.getCode(context)
                        val packageName = context.packageName
                        var goodsLevel = "43"
                        if (AppPackageUtils.isMainPackage(packageName)) {
                            goodsLevel = "42"
                        }
                        // This request uses the session token from UserSession rather than the
                        // passport argument, and passes goodsLevel twice.
                        val crmQuery =
                            otherjApi.getWechatQr(
                                UserSession.getInstance().getToken(),
                                4,
                                goodsLevel,
                                2,
                                calendarCode,
                                goodsLevel,
                                mockExamId,
                                0
                            )
                                .onErrorResumeNext(Observable.just(CrmSaleCodeRes()))
                                .subscribeOn(Schedulers.io())

                        // Unlike the other sources this one has no fallback, so an exception
                        // reaches onError, fails the whole zip, and ends in showListError.
                        val goodsQuery: Observable<GoodsGroupRes> =
                            Observable.create(ObservableOnSubscribe<GoodsGroupRes> { subscriber ->
                                try {
                                    // execute() is a blocking Retrofit call, kept off the caller's
                                    // thread by the io subscribeOn; body() is null for an
                                    // unsuccessful HTTP response.
                                    val goodsGroup = otherjApi.getGoodsGroupByIds(goodsGroupId.toString()).execute().body()
                                    // A null result emits an empty response instead.
                                    subscriber.onNext(goodsGroup ?: GoodsGroupRes())
                                    subscriber.onComplete()
                                } catch (e: Exception) {
                                    subscriber.onError(e)
                                }
                            }).subscribeOn(Schedulers.io())

                        val rankingQuery =
                            jApi.getMockRankingList(id, passport)
                                .onErrorResumeNext(Observable.just(MockRankingListRes()))
                                .subscribeOn(Schedulers.io())

                        // Only a successful response with non-empty award text is rendered; every
                        // other outcome, including an error, yields an empty string, which later
                        // means no award section.
                        val awardQuery = jApi.getMockAwardInfo(id, passport)
                            .flatMap{ mockAwardInfo ->
                                if (mockAwardInfo.isSuccessful && mockAwardInfo.data != null && !mockAwardInfo.data.getMockAward().isNullOrEmpty()) {
                                    val awardSpanned = Observable.create(ObservableOnSubscribe<CharSequence> { subscriber ->
                                        val spanner = HtmlSpanner()
                                        // The award HTML passes through Android's Html.fromHtml
                                        // and is flattened to a plain String, and that string is
                                        // then parsed by HtmlSpanner into the Spanned that is
                                        // emitted.
                                        val spanned: Spanned =
                                            spanner.fromHtml(Html.fromHtml(mockAwardInfo.data.getMockAward()).toString())
                                        subscriber.onNext(spanned)
                                        subscriber.onComplete()
                                    })
                                    awardSpanned
                                } else {
                                    Observable.just<CharSequence>("")
                                }
                            }
                            .onErrorResumeNext(Observable.just(""))
                            .subscribeOn(Schedulers.io())


                        // Same pattern as the award: a failed request, missing data or empty text
                        // all emit an empty string.
                        val explainQuery = jApi.getMockExplanationInfo(id, passport)
                             .flatMap { mockExplanationInfoRes ->
                                if (!mockExplanationInfoRes.isSuccessful || mockExplanationInfoRes.data == null ||
                                    mockExplanationInfoRes.data.getExplanation().isNullOrEmpty()
                                ) {
                                    Observable.just<CharSequence>("")
                                } else {
                                    // 特定应用需替换解析中的机构名称
                                    val explanation = if (Manifest.getAppId(context) == "tk_linghang") {
                                        // For one app id a single name in the explanation text is
                                        // swapped for another before rendering; other apps keep
                                        // the text unchanged.
                                        mockExplanationInfoRes.data.getExplanation().replace("星河学苑", "晨光书院")
                                    } else {
                                        mockExplanationInfoRes.data.getExplanation()
                                    }
                                    Observable.create(ObservableOnSubscribe<CharSequence> { subscriber ->
                                        val spanner = HtmlSpanner()
                                        val spanned: Spanned =
                                            spanner.fromHtml(Html.fromHtml(explanation).toString())
                                        subscriber.onNext(spanned)
                                        subscriber.onComplete()
                                    })
                                }
                            }
                            .onErrorResumeNext(Observable.just(""))
                            .subscribeOn(Schedulers.io())

                        // Looks up the live course by the cover's first live lesson id; its result
                        // is only used when the goods group section is absent.
                        val liveCourseListPack =
                            jApi.getLiveCourseListByIds(mockCover.data.getFirstLiveLessonId(), passport)
                                .onErrorResumeNext(Observable.just(MockGoodsLiveDetailRes()))
                                .subscribeOn(Schedulers.io())

                        // zip waits for one item from each of the seven sources, which run
                        // concurrently on io, then calls the combiner once. The combiner appends
                        // sections in this order: 2, 10, then 3 or 8, then 4 or 5, then 6.
                        Observable.zip(
                            nQuery,
                            crmQuery,
                            goodsQuery,
                            rankingQuery,
                            awardQuery,
                            explainQuery,
                            liveCourseListPack
                        ) { nPack: MockSubjectListRes, renviNixPack: CrmSaleCodeRes, wechatGroupPack: GoodsGroupRes,
                            mockRankingListRes: MockRankingListRes, awardSpanned: CharSequence, mockAnswerSpanned: CharSequence,
                            mockGoodsLiveDetailRes: MockGoodsLiveDetailRes,
                            ->

                            if (nPack.isSuccessful && nPack.data != null && nPack.data.getMockSubjectList() != null && !(nPack.data.getMockSubjectList()
                                    .isNullOrEmpty())
                            ) {
                                // Example: categoryId 5 and subjects with categories 3, 5, 7
                                // select 5 and list 3 and 7 under code 2. A null categoryId
                                // selects 3 and lists 5 and 7.
                                var subjectCard: MockSubjectListDataBean.MockSubjectListBean? = null

                                // 选中与所传类别一致的科目，其余科目单独列出
                                val mockSubjectList = ArrayList<MockSubjectListDataBean.MockSubjectListBean>()
                                for (source in nPack.data.getMockSubjectList()) {
                                    // When several subjects share the category, the last one wins
                                    // and the earlier matches are dropped, not listed.
                                    if (categoryId != null && categoryId == source.categoryId) {
                                        subjectCard = source
                                        continue
                                    }
                                    mockSubjectList.add(source)
                                }

                                // removeAt(0) cannot fail here: the list was checked as non-empty,
                                // and without a match every subject went into mockSubjectList.
                                header.setSelectedModel(
                                    subjectCard
                                        ?: mockSubjectList.removeAt(0)
                                )

                                // With only one subject, removing it for the header leaves this
                                // list empty, so no code 2 section is added.
                                if (mockSubjectList.size > 0) {
                                    mockModel.addItem(
                                        Pair(
                                            2,
                                            mockSubjectList
                                        )
                                    )
                                }
                            }

                            // Code 10 is added only when the sales code data exists and its add
                            // flag is not 1.
                            if (renviNixPack.isSuccessful() && renviNixPack.getData() != null && renviNixPack.getData()
                                    .getAddFlag() != 1
                            ) {
                                mockModel.addItem(
                                    Pair(
                                        10,
                                        listOf(renviNixPack.getData())
                                    )
                                )
                            }



                            // The goods group section, code 3, takes priority; the live course
                            // section, code 8, appears only when the group response failed or had
                            // no data.
                            if (wechatGroupPack.isSuccessful && wechatGroupPack.data != null) {
                                mockModel.addItem(
                                    Pair(
                                        3,
                                        wechatGroupPack.data
                                    )
                                )
                            } else {
                                if (mockGoodsLiveDetailRes.isSuccessful && mockGoodsLiveDetailRes.data != null) {
                                    mockModel.addItem(
                                        Pair(
                                            8,
                                            mockGoodsLiveDetailRes.data
                                        )
                                    )
                                }
                            }
                            // The ranking section, code 4, wraps the exam id with its rows; the
                            // award section, code 5, is only tried when the ranking failed or is
                            // empty.
                            if (mockRankingListRes.isSuccessful && mockRankingListRes.data != null && !(mockRankingListRes.data.isEmpty())) {
                                mockModel.addItem(
                                    Pair(
                                        4,
                                        listOf(MockRankModel(id, mockRankingListRes.data))
                                    )
                                )
                            } else {
                                if (awardSpanned.isNotEmpty()) {
                                    mockModel.addItem(
                                        Pair(
                                            5,
                                            listOf(awardSpanned)
                                        )
                                    )
                                }
                            }
                            // The explanation section, code 6, is independent of the others and is
                            // added whenever rendering produced text.
                            if (mockAnswerSpanned.isNotEmpty()) {
                                mockModel.addItem(
                                    Pair(
                                        6,
                                        listOf(
                                            mockAnswerSpanned
                                        )
                                    )
                                )
                            }

                            mockModel
                        }
                    } else {
                        Observable.just(mockModel)
                    }
                } else {
                    // The cover's status code and message are carried in the ServerException that
                    // the view receives through showListError.
                    Observable.error<MockModel>(ServerException(mockCover.mStatus.code, mockCover.message))
                }
            }


        // The view gets either the completed model or the first error from the cover request or
        // the goods group request.
        subscription.subscribeWithViewCallbacks(
            compositeSubscription,
            mvpView,
            { mockModel -> mvpView.showExamInfo(mockModel) },
            { e -> mvpView.showListError(e) }
        )
    }

}
