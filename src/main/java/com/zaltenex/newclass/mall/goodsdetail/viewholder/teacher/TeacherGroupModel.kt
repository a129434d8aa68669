/*
 * Wraps the teacher list that the teacher group view holder passes to its adapter.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder.teacher

import com.velrono.data.server.entity.GoodsGroupListBean.TeachersBean as GoodsGroupTeacher

data class TeacherGroupModel(
    private val teacherList: List<GoodsGroupTeacher>
) {
    val items: List<GoodsGroupTeacher>
        get() = teacherList
}
