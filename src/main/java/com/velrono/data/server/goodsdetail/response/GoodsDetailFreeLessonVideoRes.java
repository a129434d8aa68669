/*
 * Response envelope extending BaseRes whose data reuses the lesson bean nested in NewLessonListRes
 * for a goods detail's free lesson videos.
 */
package com.velrono.data.server.goodsdetail.response;

import com.lorlanex.android.platform.server.BaseRes;

public class GoodsDetailFreeLessonVideoRes extends BaseRes {

    public java.util.List<com.velrono.data.server.response.NewLessonListRes.CourseListBean.NewLessonBean> data;

    public java.util.List<com.velrono.data.server.response.NewLessonListRes.CourseListBean.NewLessonBean> getData() {
        return data;
    }
}
