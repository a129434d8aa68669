/*
 * Drives a teacher-detail screen: it fetches the teacher's evaluations page by page through the
 * comment component and pushes them to the view. `refresh` builds the whole sectioned screen from
 * the shared live-lesson info. `loadMore` appends further pages. `loadEvaluates` re-fetches
 * everything already loaded. The `offset` field is the shared cursor between these calls:
 * `refresh` resets it and sets it to the first page's size, and `loadMore` advances it, so
 * `refresh` must run before paging. The next-live section's callback triggers
 * `subscribeLiveLesson`, which on success updates the global goods list and broadcasts it on
 * EventBus.
 */
package com.zaltenex.edu.module.teacherinfo.detail

import androidx.core.util.Pair
import com.zaltenex.edu.Edu
import com.zaltenex.edu.base.component.ComponentType
import com.zaltenex.edu.base.model.HTTPBaseModel
import com.zaltenex.edu.component.comment.TeacherCommentListComponent
import com.zaltenex.edu.module.teacherinfo.detail.adapter.ClassGuestTeacherModel
import com.zaltenex.edu.module.teacherinfo.detail.adapter.ClassMainTeacherModel
import com.zaltenex.edu.module.teacherinfo.detail.adapter.EvaluateTotalModel
import com.zaltenex.edu.module.teacherinfo.detail.adapter.NextLiveModel
import com.zaltenex.edu.module.teacherinfo.detail.adapter.SectionPairList
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.utils.CollectionUtils2
import de.greenrobot.event.EventBus
import errors.ServerException
import event.model.AssistDataEvent
import io.reactivex.Observable

class TeacherCommentPresenter<V : TeacherDetailContract.View2> : BasePresenter<V>(),
    TeacherDetailContract.Presenter<V> {

    /**
     * Typed cast of the component registered under CommentInfo; the cast throws if another
     * component type is registered there.
     */
    private val commentListComponent: TeacherCommentListComponent =
        Edu.INSTANCE.getComponent(ComponentType.CommentInfo) as TeacherCommentListComponent
    private val pageSize: Int = 20
    /**
     * Count of evaluations loaded so far and the start index for the next `loadMore`.
     */
    private var offset: Int = 0

    /**
     * 下节直播的订阅
     */
    private fun subscribeLiveLesson(liveId: Int) {
        val observable: Observable<HTTPBaseModel<Boolean>> =
            commentListComponent.subscribeLiveLesson(liveId)
        // The view is told to stop refreshing on a false result or an error, and to refresh on a
        // true result.
        observable.subscribeNextOnly(compositeSubscription, mvpView, {
            val result: Boolean = it.data

            if (result) {
                //更新顶层数据
                val goodsDetail = Edu.INSTANCE.updateGoodsLiveList(liveId)
                // The event is posted only when `updateGoodsLiveList` returns a detail; a null
                // result still refreshes the view.
                goodsDetail?.let { detail ->
                    val assistDataEvent = AssistDataEvent(null)
                    assistDataEvent.goodsDetail = detail
                    EventBus.getDefault().post(assistDataEvent)
                }
                mvpView.showRefreshing(true)
            } else {
                mvpView.showRefreshing(false)
            }
        }, {
            mvpView.showRefreshing(false)
        })
    }


    override fun loadEvaluates() {
        val info = Edu.INSTANCE.getLiveLessonInfo()
        if (info != null) {
            // The local copy shadows the field, so this reload never moves the paging cursor.
            var offset: Int = offset
            // Nothing has been loaded yet, so one page is requested. For example, offset 47
            // requests items 0 to 46, while offset 0 requests 20.
            if (offset <= 0) {
                offset = pageSize
            }
            val observable = commentListComponent.getEvaluateData(
                info.teacherVo.teacherId,
                0,
                offset
            )
            observable.subscribeNextOnly(compositeSubscription, mvpView, {
                // A non-null but empty list leaves the view unchanged; only a missing list stops
                // the loading footer.
                if (it != null && it.dataList != null) {
                    if (it.dataList.size > 0) {
                        mvpView.showEvaluates(it.dataList)
                    }
                } else {
                    mvpView.showLoading2(false)
                }
            }, {
            })
        }
    }

    override fun loadMore() {
        val info = Edu.INSTANCE.getLiveLessonInfo()
        if (info != null) {
            val observable = commentListComponent.getEvaluateData(
                info.teacherVo.teacherId,
                offset,
                pageSize
            )
            observable.subscribeNextOnly(compositeSubscription, mvpView, {
                if (it != null && it.dataList != null) {
                    val length = it.dataList.size
                    if (length == 0) {
                        mvpView.showLoading2(false)
                    } else {
                        // The cursor moves by the number of items actually received, so a short
                        // page does not skip items.
                        offset += length
                        // A page shorter than 20 is taken as the last one. For example, 7 items
                        // move offset from 40 to 47 and stop the footer.
                        if (length < pageSize) {
                            mvpView.showLoading2(false)
                        } else {
                            mvpView.hasMore()
                        }
                        mvpView.showMoreEvaluates(it.dataList)
                    }
                } else {
                    mvpView.showLoading2(false)
                }

            }, {
                mvpView.showMoreError(it)
            })
        }
    }

    override fun refresh() {
        // Reset before the request so the first page starts at index 0.
        offset = 0
        val info = Edu.INSTANCE.getLiveLessonInfo()
        if (info != null) {
            val observable = commentListComponent.getEvaluateData(
                info.teacherVo.teacherId,
                offset,
                pageSize
            )
                .flatMap {// 评论数据
                    // Each section is keyed by a type id: 1 main teacher, 2 guests, 5 next live, 3
                    // evaluation total and 4 evaluation list. Sections are added in this order,
                    // and only the main-teacher section is unconditional.
                    val pair = SectionPairList()
                    // 固定 添加主教头像tab
                    val mainTeacherTab = 1
                    pair.addPair(
                        Pair(
                            mainTeacherTab,
                            mutableListOf(ClassMainTeacherModel(info.teacherVo))
                        )
                    )
                    // 添加嘉宾模块
                    if (info.guestTeacherList != null && !info.guestTeacherList.isEmpty()) {
                        val guestTid = 2
                        pair.addPair(
                            Pair(
                                guestTid,
                                mutableListOf(ClassGuestTeacherModel(info.guestTeacherList))
                            )
                        )
                    }
                    // 添加下节直播
                    if (!CollectionUtils2.isEmpty(Edu.INSTANCE.getGoodsLiveList())) {
                        //取第一条为下次直播
                        val goodsDetailBean = Edu.INSTANCE.getGoodsLiveList()[0]

                        val liveTab = 5
                        pair.addPair(
                            Pair(
                                liveTab,
                                mutableListOf(NextLiveModel(goodsDetailBean) {
                                    //下节直播订阅
                                    subscribeLiveLesson(it)
                                })
                            )
                        )

                    }


                    // Without evaluations, neither the total nor the list section is added, and
                    // offset stays 0, so a later `loadMore` starts from the beginning.
                    if (it.dataList != null && !it.dataList.isEmpty()) {
                        // 添加 评价条数
                        val evaluateTotalTab = 3
                        pair.addPair(
                            Pair(
                                evaluateTotalTab,
                                mutableListOf(EvaluateTotalModel(it.total))
                            )
                        )

                        // 添加评论列表
                        val evaluateListTab = 4
                        pair.addPair(Pair(evaluateListTab, it.dataList))
                        // The cursor becomes the first page's size so that `loadMore` continues
                        // after it.
                        offset += it.dataList.size
                    }
                    Observable.just(pair)
                }
            observable.subscribeNextOnly(compositeSubscription, mvpView, {
                if (it.hasPairs()) {
                    //展示数据
                    mvpView.showEvaluateDetail(it)

                    // 判断 评论列表，是否需要展示 footer（“查看更多”）
                    for (pair in it.pairs) {
                        // 4 为评论列表类型
                        if (pair.first == 4) {
                            // Only the first section with type 4 is inspected. A list shorter than
                            // 20 calls `showLoading2(true)`; otherwise `hasMore` is called.
                            val size = pair.second?.size
                            if (size != null && size < pageSize) {
                                mvpView.showLoading2(true)
                            } else {
                                mvpView.hasMore()
                            }
                            break
                        }
                    }
                } else {
                    mvpView.showLoadError(ServerException("Get book list error!"))
                }
            }, {
                // 请求错误，展示错误页面
                mvpView.showLoadError(it)
            })
        } else {
            // Without live-lesson info there is no teacher id to query, so an error page is shown
            // instead of a request.
            mvpView.showLoadError(ServerException("liveLessonInfo empty!"))
        }
    }
}
