package goodsmodel;

import com.velrono.data.server.response.GoodsEvaluateListRes;

import model.CourseScheduleModel;

/** What the goods detail shows below the goods: its schedule, its first comments and whether lessons can be previewed. */
public class BaseModel extends CourseScheduleModel {
    public GoodsEvaluateListRes.EvaluateList commentListBean;
    public boolean isPreviewLessonVideo;

    public boolean hasCourseSchedule() {
        return isCourseScheduleType() && isScheduleNoEmpty();
    }
}
