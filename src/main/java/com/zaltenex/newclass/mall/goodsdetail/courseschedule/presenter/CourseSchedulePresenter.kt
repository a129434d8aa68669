package com.zaltenex.newclass.mall.goodsdetail.courseschedule.presenter

import com.velrono.data.courseschedule.entity.CourseScheduleInfo

/** Loads one course schedule (its stage groups and stages) for the trial lessons' catalog. */
interface CourseSchedulePresenter {
    interface View {
        fun onLoadStart()
        fun onScheduleInfoLoaded(courseScheduleInfo: CourseScheduleInfo)
        fun onLoadFailed(e: Throwable?)
        fun onLoadEnd()
    }

    interface Presenter {
        fun onAttach(view: View)
        fun onDetach()
        fun loadScheduleInfo(scheduleId: Int, groupId: Int)
    }
}
