package com.zaltenex.newclass.mall.goodsdetail.viewholder.teacher

import com.velrono.data.server.entity.GoodsGroupDetailBean

data class TeacherGroupModel(
    private val teacherList: List<GoodsGroupDetailBean.GoodsGroupTeacher>
) {
    /**
     * Returns the same list given to the constructor. No copy is made.
     */
    val items: List<GoodsGroupDetailBean.GoodsGroupTeacher>
        get() = teacherList
}
