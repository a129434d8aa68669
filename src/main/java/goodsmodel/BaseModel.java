package goodsmodel;

import com.velrono.data.server.entity.GoodsGroupProductList;

import java.util.List;

import com.velrono.data.server.response.GoodsEvaluateListRes;

import model.CourseScheduleModel;

/** What the goods detail shows below the goods: its schedule, its first comments and whether lessons can be previewed. */
public class BaseModel extends CourseScheduleModel {
    public GoodsEvaluateListRes.EvaluateList commentListBean;
    public boolean isPreviewLessonVideo;
    public List<GoodsGroupProductList> goodsScheduleList;

    public boolean hasSchedule() {
        return goodsScheduleList != null && !goodsScheduleList.isEmpty();
    }

    public boolean hasComments() {
        return commentListBean != null && commentListBean.commentList != null && !commentListBean.commentList.isEmpty();
    }

    public boolean hasCourseSchedule() {
        return isCourseScheduleType() && isScheduleNoEmpty();
    }
}
