/*
 * Loads the schedule groups for a category, adds extra lessons to each entry and hands the result
 * to the view. selectSchedule fetches the list through the order API with the session token.
 * fillSchedules then changes each entry in place: it fills in category names, adds a free-listen
 * group at the front and, for type 2, appends course schedule groups. A failed or unsuccessful
 * response only clears the schedule title.
 */
package app.contract2

import session.UserSession
import com.velrono.data.DataApiFactory
import com.velrono.data.courseschedule.CourseScheduleClient
import com.velrono.data.courseschedule.entity.CourseScheduleInfo
import com.velrono.data.courseschedule.entity.ScheduleLesson
import com.velrono.data.courseschedule.response.CourseScheduleListRes
import com.velrono.data.courseschedule.response.PreListenScheduleLessonListRes
import com.velrono.data.server.entity.GoodsGroupProductList
import com.velrono.data.server.goodsdetail.response.GoodsAllScheduleRes
import com.velrono.data.server.goodsdetail.response.GoodsDetailFreeLessonVideoRes
import com.velrono.data.server.response.NewLessonListRes
import com.lorlanex.android.order.data.OrderRepository
import com.zaltenex.newclass.storage.CategoryStorageProvider
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import io.reactivex.Observable
import io.reactivex.ObservableSource

class ScheduleListPresenter<V: GoodsScheduleContract.GoodsScheduleView>
    : BasePresenter<V>(), GoodsScheduleContract.GoodsSchedulePresenter<V> {
    override fun selectSchedule(categId: Int) {
        OrderRepository.getInstance().orderApi
            .getGoodsAllSchedules(UserSession.getInstance().hqToken,categId)
            .flatMap { res -> fillSchedules(res) }
            .subscribeNextOnly(compositeSubscription, mvpView,
            { res -> showSchedules(res) },
            { e -> showScheduleError(e) })
    }

    /**
     * The nested requests call execute() directly, so they run one after another inside this
     * flatMap step. A request that fails or returns no data adds nothing, while an exception
     * thrown here ends the stream with an error.
     */
    private fun fillSchedules(res: GoodsAllScheduleRes): ObservableSource<GoodsAllScheduleRes> {
        res.data.forEach { schedules ->
            if(schedules.scheduleInfo == null) {
                // Later steps add to scheduleInfo directly, so a missing list is first replaced
                // with an empty one.
                schedules.scheduleInfo = mutableListOf<GoodsGroupProductList>()
            }

            // 填充课件分组所属的科目名称
            schedules.scheduleInfo.forEach { productList ->
                val category = CategoryStorageProvider.getInstance()
                    .categoryDataSource.getProductionCategory(productList.categoryId)
                // A category not found in local storage leaves the group's existing categoryName
                // unchanged.
                if(category != null) {
                    productList.categoryName = category?.name
                }
            }

            // Type 2 entries get free study lessons and course schedules from the schedule
            // service, and other types get free lesson videos from the study API. Example: a type
            // 2 entry holding groups [A, B], with free lessons and schedules S1 and S2, ends as
            // [free, A, B, S1, S2].
            if(schedules.scheduleType == 2) {
                val res = CourseScheduleClient.getInstance().service
                    .getFreeStudyLessonListCall(schedules.goodsId)
                    .execute().body() as PreListenScheduleLessonListRes?
                if(res?.isSuccessful == true) {
                    if(!res?.data.isNullOrEmpty()){
                        // Index 0 puts the free-listen group ahead of the existing groups.
                        schedules.scheduleInfo.add(0, buildFreeListenGroup(data = res?.data, null))
                    }
                }

                // 获取课表列表
                val scheduleListRes = CourseScheduleClient.getInstance().service
                    .listCourseSchedulesCall(schedules.goodsId,UserSession.getInstance().hqToken)
                    .execute().body() as CourseScheduleListRes?
                if (scheduleListRes?.isSuccessful == true) {
                    if (scheduleListRes?.data.isNullOrEmpty() == false) {
                        // Each schedule becomes its own group, appended in response order.
                        scheduleListRes.data.forEach { info ->
                            schedules.scheduleInfo.add(buildScheduleGroup(info, schedules.goodsId))
                        }
                    }
                }

            }else {
                // 获取免费试听课件
                val freeLessonRes = DataApiFactory.getInstance().studyApi
                    .getFreeLessonVideoListByGoodsId(schedules.goodsId)
                    .execute().body() as GoodsDetailFreeLessonVideoRes?
                if(freeLessonRes?.isSuccessful == true) {
                    if(freeLessonRes.data.isNullOrEmpty() != true) {
                        // The videos go in as the second argument, so buildFreeListenGroup
                        // converts them into lessons.
                        schedules.scheduleInfo.add(0, buildFreeListenGroup(null, list = freeLessonRes.data))
                    }

                }
            }

        }
        return Observable.just(res)
    }

    /**
     * 显示课件列表
     */
    private fun showSchedules(res: GoodsAllScheduleRes) {
        // An unsuccessful response is handled like an error: the view only gets a null title.
        if(res.isSuccessful) mvpView.showSchedules(res.data)
        else mvpView.showScheduleTitle(null)
    }

    /**
     * 显示课件错误
     */
    private fun showScheduleError(error: Throwable) {
        mvpView.showScheduleTitle(null)
    }

    /**
     * 免费试听分组
     */
    private fun buildFreeListenGroup(
        data:  List<ScheduleLesson>?,
        list: List<NewLessonListRes.CourseListBean.NewLessonBean>?
    ): GoodsGroupProductList {

        // Builds one group with a single bean named 免费试听 and type -1. Its lessons come from data
        // when data has items, and otherwise from list, converted field by field.
        with(GoodsGroupProductList()){
            goodsProductBean = mutableListOf()

            val bean = GoodsGroupProductList.GoodsGroupProductBean().apply {
                productName = "免费试听"
                type = -1
            }
            goodsProductBean.add(bean)

            if(data.isNullOrEmpty() != true) {
                bean.lessons = data
            } else if(!list.isNullOrEmpty()) {
                bean.lessons = mutableListOf()
                // objId is overwritten on each pass, so it ends with the last item's productId.
                list.forEach { courseList ->
                    bean.objId = courseList.productId
                    val lesson = ScheduleLesson()
                    lesson.id = courseList.lesson_id
                    lesson.hqLessonId = courseList.lesson_id
                    lesson.name = courseList.title
                    lesson.hqGoodsId = courseList.goodsId
                    lesson.hqProductId = courseList.productId
                    lesson.scheduleId = courseList.scheduleld
                    lesson.hdUrl = courseList.hd_url
                    lesson.sdUrl = courseList.sd_url
                    lesson.mdUrl = courseList.md_url
                    // Converted lessons carry limitNum -1 and freeStudyFlag 1. Missing video info
                    // gives durations of 0 and an empty teacher name.
                    lesson.limitNum = -1
                    lesson.freeStudyFlag = 1
                    lesson.oriDuration = courseList.videoInfo?.oriDuration ?: 0
                    lesson.duration = courseList.videoInfo?.duration?.toInt() ?: 0
                    lesson.teacherInfo = courseList.videoInfo?.teacherInfo?.name ?: ""
                    bean.lessons.add(lesson)
                }

            }
            return this
        }

    }

    /**
     * 课表分组
     */
    private fun buildScheduleGroup(info: CourseScheduleInfo, goodsId: Int): GoodsGroupProductList {
        // Builds one group per schedule, with the alias as its category name. Each stage of each
        // stage group becomes one bean marked isSchedule, with groupId taken from the stage and
        // objId from the schedule. Example: stage groups with 3 and 1 stages give 4 beans, and a
        // null stageGroups or stages list adds none.
        val list = GoodsGroupProductList().apply {
            scheduleId = info.scheduleId
            categoryName = info.alias
            this.goodsId =  goodsId
            categoryId = info.categoryId
        }
        list.goodsProductBean = mutableListOf()
        info.stageGroups?.let {stageGroups ->
            stageGroups.forEach { stageGroup ->
                stageGroup.stages?.forEach { stage ->
                    val groupProduct = GoodsGroupProductList.GoodsGroupProductBean().apply {
                        this.goodsId = goodsId
                        this.isSchedule = true
                        this.productName = stage.name
                        this.categoryId = info.categoryId
                        this.groupId = stage.stageId
                        this.objId = info.scheduleId
                    }
                    list.goodsProductBean.add(groupProduct)
                }
            }
        }

        return list
    }
}
