package com.lorlanex.android.studycenter.repo;

import com.velrono.data.server.discover.response.ThumbUpRes;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.IntRes;
import com.velrono.data.server.response.NewlyUserAnswerDetailRes;
import com.velrono.data.server.response.StringRes;
import com.velrono.data.server.response.StudyCenterMilestoneInfoRes;
import com.velrono.data.server.response.SubmitEvaluateRes;
import com.velrono.data.server.sc.reponse.SCBaseResponseRes;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.repository.base.BooleanRes;
import com.lorlanex.android.studycenter.data.course.knowledgegraph.KnowledgeGraphInfoListRes;
import com.lorlanex.android.studycenter.data.course.product.CombineLessonListRes;
import com.lorlanex.android.studycenter.data.course.product.LessonHomeworkRes;
import com.lorlanex.android.studycenter.data.course.product.ProductInfoRes;
import com.lorlanex.android.studycenter.data.course.supplystudy.SupplyStudyMaterialRes;
import com.lorlanex.android.studycenter.data.evaluate.CourseEvaluateListRes;
import com.lorlanex.android.studycenter.data.questionset.QuestionSetRecordListRes;
import com.lorlanex.android.studycenter.data.questionset.migrate.CheckErrorQuestionRecordRes;
import com.lorlanex.android.studycenter.model.CourseEvaluateData;
import com.lorlanex.android.studycenter.model.ReportKnowledgePointModel;
import com.lorlanex.android.studycenter.model.UserWeekOrMonthReportGroupData;
import com.lorlanex.android.studycenter.response.CSProHomeRedTipsRes;
import com.lorlanex.android.studycenter.response.CSProSubmitEvaluatePaperRes;
import com.lorlanex.android.studycenter.response.CanCommentRes;
import com.lorlanex.android.studycenter.response.CustomHomeworkAnswerRes;
import com.lorlanex.android.studycenter.response.CustomHomeworkDetailsRes;
import com.lorlanex.android.studycenter.response.CustomHomeworkRes;
import com.lorlanex.android.studycenter.response.EvaluationReportRes;
import com.lorlanex.android.studycenter.response.ExamReportDetailsRes;
import com.lorlanex.android.studycenter.response.FaqAnswerTypeRes;
import com.lorlanex.android.studycenter.response.IsShowEvaluationEntryAndResultRes;
import com.lorlanex.android.studycenter.response.KnowledgeMasterRes;
import com.lorlanex.android.studycenter.response.LastUserVideoLogByLessonIdsRes;
import com.lorlanex.android.studycenter.response.LiveProductLessonRes;
import com.lorlanex.android.studycenter.response.PaperQuestionAnswerDetailListRes;
import com.lorlanex.android.studycenter.response.ProductRecordCourseRes;
import com.lorlanex.android.studycenter.response.ReportCategoryStudySumRes;
import com.lorlanex.android.studycenter.response.ReportGoodsStudySumRes;
import com.lorlanex.android.studycenter.response.ReportMainCourseRes;
import com.lorlanex.android.studycenter.response.ReportStudyTimeRes;
import com.lorlanex.android.studycenter.response.SCNewReportProgressRes;
import com.lorlanex.android.studycenter.response.StudyBeforePayTipsRes;
import com.lorlanex.android.studycenter.response.UserBuyGoodsCategoryRes;
import com.lorlanex.android.studycenter.response.UserBuyObjDataRes;
import com.lorlanex.android.studycenter.response.UserCalendarDailyStudyLogListRes;
import com.lorlanex.android.studycenter.response.UserReportRedRes;
import com.lorlanex.android.studycenter.response.VirtualTeacherTextDriveRes;
import com.lorlanex.android.studycenter.response.WakeupVirtualTeacherRes;
import com.lorlanex.android.studycenter.response.video.VideoSubTitleRes;

import compare.TopicCompareRes;

import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StudyCenterApi2 {

    /**
     * @param passport     用户
     * @param categoryId   二级分类Id
     * @param goodsId      商品包Id
     * @param type         类型
     * @param viewPosition 查看位置
     * @des 保存用户查看的信息
     */
    @GET("/al/saveUserViewProductUpdate")
    @NotNull
    Observable<BooleanRes> saveUserViewProductUpdate(
            @Query("passport") @Nullable String passport,
            @Query("categoryId") long categoryId,
            @Query("goodsId") int goodsId,
            @Query("type") int type,
            @Query("viewPosition") @NotNull String viewPosition);

    /**
     * @param passport  token
     * @param productId 商品id
     * @des 根据商品id获取商品详细信息
     */
    @NotNull
    @GET("/uc/v2/study/getProduct")
    Call<ProductInfoRes> getProductCall(
            @Query("passport") @Nullable String passport,
            @Query("productId") long productId);

    /**
     * @param goodsId           商品包Id
     * @param type              课节类型
     * @param needVideoResource 是否需要视频资源（即准备讲义） 0：不需要 1：需要
     * @功能说明：更新直播课内容根据课节Id
     */
    @GET("/uc/study/getLiveProductLessonInfoById")
    @NotNull
    Observable<LiveProductLessonRes> getLiveProductLessonInfoById(
            @Query("zaltenex_token") @Nullable String passport,
            @Query("goodsId") long goodsId,
            @Query("productId") long productId,
            @Query("type") int type,
            @Query("needVideoResource") int needVideoResource
    );

    /**
     * @param goodsId  商品Id
     * @param objType  用户答疑途径
     * @param passport token
     * @description 功能说明：查询用户某个商品的课程
     */
    @GET("/uc/v2/study/listUserBuyObj")
    @NotNull
    Call<UserBuyObjDataRes> listUserBuyObj(
            @Query("goodsId") int goodsId,
            @Query("objType") int objType,
            @Query("passport") @NotNull String passport);

    /**
     * @param passport   passport
     * @param answerType 答疑状态
     * @param questionId 问题id
     */
    @FormUrlEncoded
    @POST("/faq/v2/changeAnswerType")
    @NotNull
    Observable<StringRes> changeAnswerType(
            @Field("passport") @NotNull String passport,
            @Field("answerType") int answerType,
            @Field("questionId") long questionId);

    /**
     * @param passport  passport
     * @param goodsId   商品包Id
     * @param productId 课程Id
     * @return Observable<CombineLessonListRes>
     * @description 功能说明：根据课程id-获取主讲/辅导课程（课节）列表
     */
    @GET("/uc/v2/study/getLessonList")
    @NotNull
    Observable<CombineLessonListRes> getLessonList(
            @Query("passport") @Nullable String passport,
            @Query("goodsId") long goodsId,
            @Query("productId") long productId);

    /**
     * @param passport   token
     * @param goodsId    商品Id
     * @param categoryId 二级分类Id
     * @return Observable<BooleanRes>
     */
    @NotNull
    @GET("/uc/study/addHistory2ErrorQuestionNote")
    Observable<BooleanRes> addHistory2ErrorQuestionNote(
            @Query("passport") @Nullable String passport,
            @Query("goodsId") int goodsId,
            @Query("categoryId") long categoryId
    );

    /**
     * Sends no token or other parameters, so the response cannot depend on the user unless the
     * HTTP client adds headers. As a Call, nothing is sent until execute() or enqueue(). A Call
     * instance can run only once, so clone() it before retrying.
     */
    @GET("/uc/v2/study/getHintStudyAfterPay")
    @NotNull
    Call<StudyBeforePayTipsRes> getHintStudyAfterPay();

    /**
     * @param zaltenex_token token
     * @param goodsId       商品包Id
     * @param productId     商品Id
     * @param resourceId    课件资源Id
     * @param type          类型
     * @param complete      状态（0未完成,1已完成）
     * @return Observable<BaseRes>
     * @description 功能说明：保存用户课件学习进度
     */
    @FormUrlEncoded
    @POST("/uc/study/saveUserStudyResult")
    @NotNull
    Observable<BaseRes> saveUserStudyResult(
            @Field("zaltenex_token") @Nullable String zaltenex_token,
            @Field("goodsId") int goodsId,
            @Field("productId") long productId,
            @Field("resourceId") long resourceId,
            @Field("type") int type,
            @Field("complete") int complete
    );

    /**
     * @param zaltenexToken token
     * @param goodsId      商品包Id
     * @param categoryId   二级分类Id
     * @param orderId      订单Id
     * @param buyType      购买商品类型
     */
    @NotNull
    @GET("/uc/ordinaryStudyReport/getGoodsCategoryKnowledgeMasterReport")
    Observable<KnowledgeMasterRes> getGoodsCategoryKnowledgeMasterReport(
            @Query("zaltenex_token") @Nullable String zaltenexToken,
            @Query("goodsId") long goodsId,
            @Query("categoryId") @Nullable Long categoryId,
            @Query("orderId") long orderId,
            @Query("buyType") int buyType
    );

    /**
     * @param zaltenexToken  token
     * @param userAnswerId  用户答卷Id
     * @param fromType      relationId
     * @param isAl          1(非空字段, 课程单次作业练习使用参数)时查询职业课程班答题报告,其余传null
     * @param goodsId       商品包Id
     */
    @GET("/uc/study/getReportOfPaper")
    @NotNull
    Observable<SCBaseResponseRes<ExamReportDetailsRes>> getReportOfPaper(
            @Query("zaltenex_token") @Nullable String zaltenexToken,
            @Query("userAnswerId") @Nullable String userAnswerId,
            @Query("relationId") int fromType,
            @Query("isAl") @Nullable Integer isAl,
            @Query("goodsId") @Nullable Integer goodsId);

    /**
     * 功能说明：根据试卷题目ids获取知识图谱列表
     * @param lessonId 课节id
     * @param questionIdsString 试卷题目ids，多个使用英文逗号分隔
     */
    @NotNull
    @GET("/uc/v2/study/lesson/getKnowledgeGraphListByHomeworkQuestionIds")
    Observable<KnowledgeGraphInfoListRes> getKnowledgeGraphListByHomeworkQuestionIds(
            @Query("zaltenex_token") @Nullable String zaltenex_token,
            @Query("goodsId") int goodsId,
            @Query("categoryId") int categoryId,
            @Query("lessonId") long lessonId,
            @Query("questionIdsString") @Nullable String questionIdsString
    );

    /**
     * @param zaltenexToken token
     * @param categoryId   二级分类Id
     * @param goodsId      商品包id
     * @param orderId      订单Id
     * @param buyType      购买商品类型
     * @description 获取用户的学习里程碑接口
     */
    @NotNull
    @GET("uc/ordinaryStudyReport/getUserMilestoneInfo")
    Observable<StudyCenterMilestoneInfoRes> getUserMilestoneInfo(
            @Query("zaltenex_token") @Nullable String zaltenexToken,
            @Query("categoryId") long categoryId,
            @Query("goodsId") long goodsId,
            @Query("orderId") long orderId,
            @Query("buyType") int buyType
    );

    /**
     * @param passport     passport
     * @param questionId   问题id
     * @param session      虚拟老师通话凭证
     */
    @FormUrlEncoded
    @POST("/faq/v2/virtualTeacherTextDrive")
    @NotNull
    Observable<VirtualTeacherTextDriveRes> virtualTeacherTextDrive(
            @Field("passport") @NotNull String passport,
            @Field("isFirstIntoVirtualTeacher") int isFirstIntoVirtualTeacher,
            @Field("questionId") long questionId,
            @Field("session") @NotNull String session);

    /**
     * @param zaltenex_token token
     * @param goodsId       商品包id
     * @param isAl          是否是AL商品 1是 0否
     */
    @GET("/evaluation/getEvaluationReport")
    @NotNull
    Observable<EvaluationReportRes> getEvaluationReport(
            @Query("zaltenex_token") @NotNull String zaltenex_token,
            @Query("goodsId") long goodsId,
            @Query("isAl") int isAl);

    /**
     * 功能说明：是否可以弹出评价
     *
     * @param passport  用户Id
     * @param productId 商品id
     */
    @NotNull
    @GET("/comment/v1/canPopComment")
    Observable<CanCommentRes> canPopComment(
            @Query("passport") @Nullable String passport,
            @Query("goodsId") long productId);

    /**
     * @param zaltenexToken token
     * @param userAnswerId 用户答卷Id
     * @param objType      对象类型
     * @param errorType    错误类型
     * @param questionIds  题目ids
     * @param isAl 1(非空字段, 课程单次作业练习使用参数)时查询职业课程班答题报告,其余传null
     * @param goodsId 商品包id(非空字段, 课程单次作业练习使用参数)时查询职业课程班答题报告,其余传null
     */
    @FormUrlEncoded
    @POST("/uc/study/getReportOfPractice")
    @NotNull
    Observable<SCBaseResponseRes<ExamReportDetailsRes>> getReportOfPracticeV3(
            @Field("zaltenex_token") @Nullable String zaltenexToken,
            @Field("userAnswerId") @Nullable String userAnswerId,
            @Field("objType") int objType,
            @Field("errorType") @Nullable Integer errorType,
            @Field("questionIds") @Nullable String questionIds,
            @Field("isAl") @Nullable Integer isAl,
            @Query("goodsId") @Nullable Integer goodsId);

    /**
     * @param resId 资源id
     * @return Observable<VideoSubTitleRes>
     * @description function: 获取课程字幕下载url
     */
    @GET("/resourceVideo/getSubtitleUrl")
    @NotNull
    Observable<VideoSubTitleRes> getSubtitleUrl(
            @Query("resId") long resId);

    /**
     * 功能说明：弹出评价框
     *
     * @param passport  用户Id
     * @param productId 商品id
     */
    @NotNull
    @GET("comment/v1/popComment")
    Observable<BooleanRes> popComment(
            @Query("passport") @Nullable String passport,
            @Query("goodsId") long productId
    );

    /**
     * @param passport  token
     * @param productId 商品id
     * @param lessonId  课节id
     * @des 获取课程作业试卷接口
     */
    @GET("/uc/v2/study/getLessonHomework")
    @NotNull
    Observable<LessonHomeworkRes> getLessonHomework(
            @Query("passport") @Nullable String passport,
            @Query("productId") long productId,
            @Query("lessonId") long lessonId
    );

    /**
     * @param zaltenex_token token
     * @param buyType       购买商品类型
     * @param categoryId    二级分类id
     * @param goodsId       商品包id
     * @param orderId       订单id
     */
    @GET("/uc/study/questionSet/getCustomHomeworkQuestionList")
    @NotNull
    Observable<CustomHomeworkRes> getCustomHomeworkQuestionList(
            @Query("zaltenex_token") @Nullable String zaltenex_token,
            @Query("buyType") int buyType,
            @Query("categoryId") long categoryId,
            @Query("goodsId") long goodsId,
            @Query("orderId") long orderId

    );

    /**
     * @功能说明：根据商品id获取商品详细信息
     */
    @NotNull
    @GET("/uc/v2/study/getProduct")
    Observable<ProductInfoRes> getProduct(
            @Query("passport") @Nullable String passport,
            @Query("productId") long productId);

    /**
     * @param zaltenexToken token
     * @desc 获取用户购买商品的二级分类
     */
    @GET("/uc/study/getUserBuyGoodsSecondCategoryVo")
    @NotNull
    Observable<UserBuyGoodsCategoryRes> getUserBuyGoodsSecondCategoryVo(
            @Query("zaltenex_token") @Nullable String zaltenexToken);

    /**
     * @param passport passport
     * @param goodsId  商品包id
     * @param type     类型
     */
    @GET("/al/userAssessment/paper/get")
    @NotNull
    Observable<CSProSubmitEvaluatePaperRes> getAssessmentPaper(
            @Query("passport") @Nullable String passport,
            @Query("goodsId") int goodsId,
            @Query("type") long type
    );

    /**
     * @param zaltenexToken     token
     * @param goodsId          商品包Id
     * @param orderId          订单Id
     * @param secondCategoryId 二级分类Id
     * @description 功能说明：是否合并展示备课和课节，true 合并，false 不合并
     */
    @GET("/uc/study/isShowPreparation")
    @NotNull
    Observable<BooleanRes> isShowPreparation(
            @Query("zaltenex_token") @Nullable String zaltenexToken,
            @Query("goodsId") long goodsId,
            @Query("orderId") long orderId,
            @Query("secondCategoryId") long secondCategoryId
    );

    /**
     * 功能：获取真实答题的的试题详情
     * @param zaltenexToken passport
     * @param questionIds  题目ids
     * @param userAnswerId 答卷id
     * @param paperId      试卷id
     */
    @FormUrlEncoded
    @POST("/uc/study/getQuestionList")
    @NotNull
    Observable<HomeworkListRes> getQuestionList(
            @Field("passport") @Nullable String zaltenexToken,
            @Field("questionIds") @Nullable String questionIds,
            @Field("answerId") @Nullable Long userAnswerId,
            @Field("paperId") @Nullable Long paperId);

    /**
     * @param zaltenexToken token
     * @param goodsId      商品包id
     */
    @GET("/uc/ordinaryStudyReport/getUserGoodsSumReportInfo")
    @NotNull
    Observable<ReportGoodsStudySumRes> getUserGoodsSumReportInfo(
            @Query("zaltenex_token") @Nullable String zaltenexToken,
            @Query("goodsId") long goodsId);

    /**
     * @param zaltenexToken token
     * @param goodsId      商品包id
     * @param categoryId   二级分类id
     * @param productId    课程id
     * @param lessonIdList 课节ids
     * @param type         类型
     */
    @GET("/uc/study/getLastUserVideoLogByLessonIds")
    @NotNull
    Observable<LastUserVideoLogByLessonIdsRes> getLastUserVideoLogByLessonIds(
            @Query("zaltenex_token") @Nullable String zaltenexToken,
            @Query("goodsId") long goodsId,
            @Query("categoryId") @Nullable Long categoryId,
            @Query("productId") long productId,
            @Query("lessonIdList") @NotNull String lessonIdList,
            @Query("type") @Nullable Integer type);

    /**
     * @param zaltenexToken   token
     * @param startPDateTime 开始时间
     * @param endPDateTime   结束时间
     * @param goodsId        商品包id
     * @param categoryId     二级分类id
     */
    @GET("/uc/ordinaryStudyReport/getUserDailyStudyLogList")
    @NotNull
    Observable<ReportStudyTimeRes> getUserDailyStudyLogList(
            @Query("zaltenex_token") @Nullable String zaltenexToken,
            @Query("startPDateTime") long startPDateTime,
            @Query("endPDateTime") long endPDateTime,
            @Query("goodsId") long goodsId,
            @Query("categoryId") @Nullable Long categoryId);

    /**
     * @param goodsId           商品包id
     * @param buyType           购买商品类型
     * @param zaltenexToken      token
     * @param categoryId        二级分类id
     * @param orderId           订单id
     * @param knowledgeIdString 知识点id
     * @param type              知识点类型
     * @param questionIdString  题目id
     * @description 功能说明：知识树-获取知识树节点数据
     */
    @FormUrlEncoded
    @POST("/uc/ordinaryStudyReport/getKnowledgeTreeResource")
    @NotNull
    Observable<SCBaseResponseRes<List<ReportKnowledgePointModel>>> getKnowledgeTreeResource(
            @Field("zaltenex_token") @Nullable String zaltenexToken,
            @Field("orderId") long orderId,
            @Field("goodsId") long goodsId,
            @Field("categoryId") @Nullable Long categoryId,
            @Field("knowledgeIdString") @NotNull String knowledgeIdString,
            @Field("questionIdString") @NotNull String questionIdString,
            @Field("buyType") int buyType,
            @Field("type") int type
    );

    /**
     * @param zaltenexToken token
     * @param categoryId   二级分类id
     * @param goodsId      商品包id
     * @description 功能说明：获取用户某二级分类下的学习报告信息
     */
    @GET("/uc/ordinaryStudyReport/getUserGoodsCategorySumReportInfo")
    @NotNull
    Observable<ReportCategoryStudySumRes> getUserGoodsCategorySumReportInfo(@Query("zaltenex_token") @Nullable String zaltenexToken, @Query("goodsId") long goodsId, @Query("categoryId") long categoryId);

    /**
     * All four ids are sent as query parameters; a null token only drops the zaltenex_token key,
     * and the other ids are still sent.
     */
    @GET("/homework/getUserCustomHomeworkAnswerDetailInfo")
    @NotNull
    Observable<CustomHomeworkAnswerRes> getUserCustomHomeworkAnswerDetailInfo(
            @Query("zaltenex_token") @Nullable String zaltenex_token,
            @Query("goodsId") long goodsId,
            @Query("homeworkId") long homeworkId,
            @Query("lessonId") long lessonId,
            @Query("productId") long productId
    );

    /**
     * @return Observable<UserReportRedRes>
     * @description 功能说明：查询用户查看我的课程报告红点
     */
    @GET("/uc/ordinaryStudyReport/getUserReportRedDot")
    @NotNull
    Observable<UserReportRedRes> getUserReportRedDot(@Query("zaltenex_token") @Nullable String zaltenexToken, @Query("goodsId") long goodsId);

    /**
     * @功能说明：根据试卷题目ids获取知识图谱列表
     * @param pathId 主路径id
     * @param questionIdsString 试卷题目ids，多个使用英文逗号分隔
     */
    @NotNull
    @GET("/al/v3/userKnowledge/getKnowledgeGraphListByHomeworkQuestionIds")
    Observable<KnowledgeGraphInfoListRes> getKnowledgeGraphListByHomeworkQuestionIdsV3(
            @Query("passport") @Nullable String passport,
            @Query("goodsId") int goodsId,
            @Query("categoryId") int categoryId,
            @Query("pathId") long pathId,
            @Query("questionIdsString") @Nullable String questionIdsString
    );

    /**
     * @功能说明：学习报告-学习日历- 获取用户的学习日志信息列表
     * @param goodsId 商品包id
     * @param categoryId 二级分类id
     * @param startPDateTime 开始时间
     * @param endPDateTime 结束时间
     */
    @NotNull
    @GET("/uc/ordinaryStudyReport/getUserCalendarDailyStudyLogList")
    Observable<UserCalendarDailyStudyLogListRes> getUserCalendarDailyStudyLogList(
            @Query("zaltenex_token") @Nullable String zaltenex_token,
            @Query("goodsId") long goodsId,
            @Query("categoryId") int categoryId,
            @Query("startPDateTime") long startPDateTime,
            @Query("endPDateTime") long endPDateTime
    );

    /**
     * 获取禁止收藏题目/错题ID列表
     */
    @GET("/uc/v2/study/getForbiddenRecordExamList")
    @NotNull
    Call<StringRes> getForbiddenExamList();

    @GET("/evaluation/isShowEvaluationEntryAndResult")
    @NotNull
    Observable<IsShowEvaluationEntryAndResultRes> isShowEvaluationEntryAndResult(
            @Query("zaltenex_token") @NotNull String zaltenex_token,
            @Query("goodsId") long goodsId,
            @Query("secondCategory") long secondCategory,
            @Query("isAl") int isAl
    );

    /**
     * @param zaltenex_token 用户token
     * @param goodsId 商品id
     * @param categoryId 二级分类
     * @param from 匹配起始位
     * @param rows 查询总量
     */
    @GET("/uc/study/getUserDoneRecordByUserErrorQuestion")
    @NotNull
    Observable<QuestionSetRecordListRes> getUserDoneRecordByUserErrorQuestion(
            @Query("zaltenex_token")@Nullable String zaltenex_token,
            @Query("goodsId") int goodsId,
            @Query("categoryId") int categoryId,
            @Query("isAl") int isAl,
            @Query("from") int from,
            @Query("rows") int rows
    );

    /**
     * @param userAnswerId  答题Id
     * @return 答题详情
     */
    @GET("/uc/study/getUserAnswerDetail")
    @NotNull
    Observable<PaperQuestionAnswerDetailListRes> getUserAnswerDetail(
            @Query("zaltenex_token")@NotNull String passport,
            @Query("userAnswerId") @Nullable String userAnswerId,
            @Query("goodsId") @Nullable Long goodsId);

    /**
     * @param zaltenex_token token
     * @param lessonId      课节id
     * @return SupplyStudyMaterialRes 课件资料
     * @description 功能说明：根据课节Id查询课节资料
     */
    @GET("/uc/v2/study/file/getSupplyStudyResourceByLessonId")
    @NotNull
    Observable<SupplyStudyMaterialRes> getSupplyStudyResourceByLessonId(
            @Query("zaltenex_token") @Nullable String zaltenex_token,
            @Query("lessonId") long lessonId);

    /**
     * @param zaltenexToken 用户token
     * @param goodsId      商品包id
     * @param productId    课程id
     * @param lessonId     课节id
     */
    @GET("/uc/v2/study/topicCompare")
    @NotNull
    Observable<TopicCompareRes> topicCompare(
            @Query("zaltenex_token") @Nullable String zaltenexToken,
            @Query("goodsId") long goodsId,
            @Query("productId") long productId,
            @Query("lessonId") long lessonId
    );

    /**
     * 获取答题报告
     *
     * @param zaltenexToken 用户token
     * @param userAnswerId 用户答卷id
     * @param errorType    错误类型
     * @param isAl         1(非空字段, 课程单次作业练习使用参数)时查询职业课程班答题报告,其余传null
     * @param goodsId      商品包id(非空字段, 课程单次作业练习使用参数)时查询职业课程班答题报告,其余传null
     */
    @FormUrlEncoded
    @POST("/uc/v7/study/getReportOfPractice")
    @NotNull
    Observable<SCBaseResponseRes<ExamReportDetailsRes>> getReportOfPracticeV7(
            @Field("zaltenex_token") @Nullable String zaltenexToken,
            @Field("userAnswerId") @Nullable String userAnswerId,
            @Field("objType") int objType,
            @Field("errorType") @Nullable Integer errorType,
            @Field("questionIds") @Nullable String questionIds,
            @Field("isAl") @Nullable Integer isAl,
            @Query("goodsId") @Nullable Integer goodsId);

    /**
     * 获取自测详情
     *
     * @param zaltenexToken 用户token
     * @param userAnswerId 用户答卷id
     * @param objType      对象类型
     * @param errorType    错误类型
     */
    @GET("/uc/study/getUserAnswerDetailListByUserAnswerIdAndType")
    @NotNull
    Observable<NewlyUserAnswerDetailRes> getUserAnswerDetailListByUserAnswerIdAndType(
            @Query("zaltenex_token") @NotNull String zaltenexToken,
            @Query("userAnswerId") @NotNull String userAnswerId,
            @Query("objType") @Nullable Integer objType,
            @Query("errorType") @Nullable Integer errorType
    );

    /**
     * @param zaltenex_token     token
     * @param goodsId           商品包id
     * @param paperId           试卷id
     * @param isGetAnswerDetail 是否获取单题解析
     * @description 获取学评试题
     */
    @GET("/evaluation/getEvaluationQuestionInfo")
    @NotNull
    Observable<CSProSubmitEvaluatePaperRes> getEvaluationQuestionInfo(
            @Query("zaltenex_token") @NotNull String zaltenex_token,
            @Query("goodsId") long goodsId,
            @Query("paperId") long paperId,
            @Query("isGetAnswerDetail") int isGetAnswerDetail
    );

    /**
     * @description 获取二级分类下的主课上课进度
     */
    @GET("/uc/ordinaryStudyReport/getGoodsCategoryMainProductReportDTOList")
    @NotNull
    Observable<ReportMainCourseRes> getGoodsCategoryMainProductReportDTOList(
            @Query("zaltenex_token")@Nullable String zaltenexToken,
            @Query("categoryId")long categoryId,
            @Query("goodsId")long goodsId,
            @Query("orderId")long orderId,
            @Query("buyType")int buytyp
    );

    /**
     * 功能说明：查询评价列表
     * @param passport passport
     * @param objType 评价对象类型
     * @param objId 评价对象id
     * @param goodsId 商品包Id
     * @param productId 课程id
     * @param from 匹配起始位
     * @param rows 查询总量
     */

    @GET("/comment/v1/query")
    @NotNull
    Observable<CourseEvaluateListRes> queryCourseComments(
            @Query("passport") @Nullable String passport,
            @Query("queryType") @Nullable Integer queryType,
            @Query("objId") @Nullable Long objId,
            @Query("objType") int objType,
            @Query("goodsId") @Nullable Long goodsId,
            @Query("productId") @Nullable Long productId,
            @Query("from") int from,
            @Query("rows") int rows
    );

    /**
     * @param zaltenexToken token
     * @param homeworkId   作业id
     */
    @GET("/uc/study/questionSet/getCustomHomeworkDetail")
    @NotNull
    Observable<CustomHomeworkDetailsRes> getCustomHomeworkDetail(
            @Query("zaltenex_token") @Nullable String zaltenexToken,
            @Query("homeworkId") long homeworkId);

    /**
     * @param zaltenexToken   token
     * @param secondCategory 二级分类id
     */
    @GET("/al/v6/assessment/getUserAssessmentReportType")
    @NotNull
    Observable<IntRes> getUserAssessmentReportType(
            @Query("zaltenex_token") @Nullable String zaltenexToken,
            @Query("secondCategory") int secondCategory);

    /**
     * @param passport passport
     * @param session  虚拟老师通话凭证
     */
    @FormUrlEncoded
    @POST("/faq/v2/closeVirtualTeacher")
    @NotNull
    Call<BooleanRes> closeVirtualTeacher(
            @Field("passport") @NotNull String passport,
            @Field("session") @NotNull String session);

    /**
     * @param passport  passport
     * @param goodsId   商品包Id
     * @param productId 课程Id
     */
    @GET("/uc/v7/study/getLessonList")
    @NotNull
    Observable<CombineLessonListRes> getLessonListV7(
            @Query("passport") @Nullable String passport,
            @Query("goodsId") long goodsId,
            @Query("productId") long productId);

    /**
     * @param passport    token
     * @param goodsId     商品Id
     * @param categoryIds 二级分类Ids
     */
    @GET("/uc/study/haveHistoryErrorQuestion")
    @NotNull
    Observable<CheckErrorQuestionRecordRes> haveHistoryErrorQuestion(
            @Query("passport") @Nullable String passport,
            @Query("goodsId") int goodsId,
            @Query("categoryIds") @Nullable String categoryIds);

    /**
     * Takes no token or parameters, so every caller gets the same request; any user-specific
     * result can only come from headers the HTTP client adds.
     */
    @GET("/faq/v2/getAnswerTypeList")
    @NotNull
    Observable<FaqAnswerTypeRes> getAnswerTypeList();

    /**
     * @param zaltenexToken token
     * @param category     二级分类id
     * @param goodsId      商品包id
     * @param reqType      请求类型
     */
    @GET("/uc/study/getUserStudyReportProgress")
    @NotNull
    Observable<SCBaseResponseRes<SCNewReportProgressRes>> getUserStudyReportProgress(
            @Query("zaltenex_token") @Nullable String zaltenexToken,
            @Query("category") long category,
            @Query("goodsId") long goodsId,
            @Query("reqType") int reqType);

    /**
     * @param zaltenexToken token
     * @param pathId       主路径id
     */
    @GET("/al/v3/file/getSupplyStudyResourceByPathId")
    @NotNull
    Observable<SupplyStudyMaterialRes> getSupplyStudyResourceByPathId(
            @Query("zaltenex_token") @Nullable String zaltenexToken,
            @Query("pathId") long pathId);

    /**
     * @param passport   token
     * @param categoryId 二级分类Id
     * @param goodsId    商品包Id
     * @param productId  课程Id
     */
    @GET("/al/getIsHaveNewRecordForMaterialFileAndAnswerQuestion")
    @NotNull
    Observable<CSProHomeRedTipsRes> getIsHaveNewRecordForMaterialFileAndAnswerQuestion(
            @Query("passport") @Nullable String passport,
            @Query("categoryId") long categoryId,
            @Query("goodsId") int goodsId,
            @Query("productId") int productId);

    /**
     * @param zaltenexToken  token
     * @param cid           cid
     * @param publishStatus 发布状态
     * @param gid           gid
     */
    @GET("/uc/v2/study/lessons/allListDetail")
    @NotNull
    Observable<ProductRecordCourseRes> getLessonsAllListDetail(
            @Query("zaltenex_token") @Nullable String zaltenexToken,
            @Query("cid") long cid,
            @Query("publishStatus") @Nullable Integer publishStatus,
            @Query("gid") @Nullable Long gid);

    /**
     * @param zaltenexToken       token
     * @param goodsId            商品包id
     * @param secondCategory     二级分类id
     * @param baseAnswerDetails  基础题作答详情
     * @param majorAnswerDetails 专业题作答详情
     * @param startTime          开始时间
     * @param endTime            结束时间
     * @param usetime            用时
     * @param paperId            试卷id
     * @param isAl               是否是AL商品 1是 0否
     */
    @FormUrlEncoded
    @POST("/evaluation/submitEvaluationQuestion")
    @NotNull
    Observable<EvaluationReportRes> submitEvaluationQuestion(
            @Field("zaltenex_token") @NotNull String zaltenexToken,
            @Field("goodsId") long goodsId,
            @Field("secondCategory") long secondCategory,
            @Field("baseAnswerDetails") @NotNull String baseAnswerDetails,
            @Field("majorAnswerDetails") @Nullable String majorAnswerDetails,
            @Field("startTime") long startTime,
            @Field("endTime") long endTime,
            @Field("usetime") long usetime,
            @Field("paperId") @Nullable Long paperId,
            @Field("isAl") int isAl);

    /**
     * @param passport passport
     * @param queryType 查询类型
     */
    @NotNull
    @GET("/comment/v1/query")
    Observable<SCBaseResponseRes<CourseEvaluateData>> queryComments(
            @Query("passport") @Nullable String passport,
            @Query("queryType") @Nullable Integer queryType,
            @Query("objId") @Nullable Long objId,
            @Query("objType") int objType,
            @Query("goodsId") @Nullable Long goodsId,
            @Query("productId") @Nullable Long productId
    );

    /**
     * 功能说明：学习报告-周月报告- 获取用户周或月的学习报告
     * @param goodsId 商品包id
     * @param reqType 请求类型 0 获取周，默认，1 获取月
     */
    @NotNull
    @GET("/uc/ordinaryStudyReport/getUserWeekOrMonthReportGroupByPdate")
    Observable<SCBaseResponseRes<UserWeekOrMonthReportGroupData>> getUserWeekOrMonthReportGroupByPdate(
            @Query("zaltenex_token") @Nullable String zaltenexToken,
            @Query("goodsId") long goodsId,
            @Query("reqType") int reqType
    );

    /**
     * 功能说明：不弹出评价框
     * @param passport 用户Id
     * @param productId 商品id
     */
    @NotNull
    @GET("/comment/v1/noPopComment")
    Observable<BooleanRes> noPopComment(
            @Query("passport") @Nullable String passport,
            @Query("goodsId") long productId
    );

    /**
     * @param zaltenex_token  用户token
     * @param goodsId        商品id
     */
    @GET("/uc/ordinaryStudyReport/saveUserReportRedDot")
    @NotNull
    Observable<BooleanRes> saveUserReportRedDot(@Query("zaltenex_token") @Nullable String zaltenex_token, @Query("goodsId") long goodsId);

    @POST("/faq/v2/wakeupVirtualTeacher")
    @FormUrlEncoded
    @NotNull
    Observable<WakeupVirtualTeacherRes> wakeupVirtualTeacher(
            @Field("passport") @NotNull String passport,
            @Field("isFirstIntoVirtualTeacher") int isFirstIntoVirtualTeacher,
            @Field("questionId") long questionId,
            @Field("protocol") @NotNull String protocol,
            @Field("audio") @NotNull String audio);

    /**
     * @param star 评价的星级
     */
    @FormUrlEncoded
    @POST("/uc/v2/study/comment/submitComment")
    @NotNull
    Observable<SubmitEvaluateRes> submitComment(@Field("objId") int objId,
                                                @Field("objType") int objType,
                                                @Field("goodsGroupId") long goodsGroupId,
                                                @Field("goodsId") int goodsId,
                                                @Field("productId") int productId,
                                                @Field("content") @Nullable String content,
                                                @Field("star") int star,
                                                @Field("objName") @Nullable String objName,
                                                @Field("zaltenex_token") @Nullable String passport,
                                                @Field("teacherStar") @Nullable Integer teacherStar,
                                                @Field("teacherId") @Nullable Integer teacherId,
                                                @Field("teacherName") @Nullable String teacherName,
                                                @Field("resourceId") @Nullable Integer resourceId);

    /**
     * A null commentId drops the commentId field from the body, while thumbUp, as a primitive int,
     * is always sent.
     */
    @FormUrlEncoded
    @POST("/comment/v1/thumbUp")
    @NotNull
    Observable<ThumbUpRes> thumbUp( @Field("passport") @Nullable  String passport,
                                    @Field("commentId") @Nullable Long commentId,
                                    @Field("thumbUp") int thumbUp);

    /**
     * @param zaltenexToken  token
     * @param userAnswerId  用户答卷Id
     * @param relationId    relationId
     * @param isAl          1(非空字段, 课程单次作业练习使用参数)时查询职业课程班答题报告,其余传null
     * @param goodsId       商品包Id
     */
    @GET("/uc/v7/study/getReportOfPaper")
    @NotNull
    Observable<SCBaseResponseRes<ExamReportDetailsRes>> getReportOfPaperV7(
            @Query("zaltenex_token") @Nullable String zaltenexToken,
            @Query("userAnswerId") @Nullable String userAnswerId,
            @Query("relationId") int relationId,
            @Query("isAl") @Nullable Integer isAl,
            @Query("goodsId") @Nullable Integer goodsId);

    /**
     * Calls with default argument values; each bit of {@code mask} marks a parameter
     * that takes its default value.
     */
    final class DefaultImpls {
        /**
         * Calls getEvaluationQuestionInfo and lets isGetAnswerDetail, parameter 3, fall back to
         * its default. Bit 3 (value 8) of mask selects the default, which is 1. Example: mask 8
         * with isGetAnswerDetail 0 sends 1; mask 0 sends the 0 as given. The other bits have no
         * effect, because the remaining parameters have no default. The result is the raw
         * Observable returned by the delegated method, so callers must cast it.
         */
        public static Observable getEvaluationQuestionInfoDefault(StudyCenterApi2 api, String zaltenexToken, long goodsId,
                long paperId, int isGetAnswerDetail, int mask, Object handler) {
            // Any non-null handler is rejected before a request is built, whatever mask holds, so
            // callers must pass null here.
            if (handler != null) {
                // Thrown before the delegated method runs, so in this case no Observable is
                // created and nothing is sent.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEvaluationQuestionInfo");
            }
            // Only bit 8 is read; for example, mask 0x0F still sends the given token, goodsId and
            // paperId unchanged.
            return api.getEvaluationQuestionInfo(zaltenexToken, goodsId, paperId, (mask & 8) != 0 ? 1 : isGetAnswerDetail);
        }

        /**
         * Calls getKnowledgeTreeResource and lets buyType, parameter 6, fall back to its default.
         * Bit 6 (value 0x40) of mask selects the default buyType of 0. Example: mask 0x40 with
         * buyType 2 sends 0; mask 0 sends 2. No other parameter has a default, so a bit such as
         * 0x80 for type is ignored and type is always passed through as given.
         */
        public static Observable getKnowledgeTreeResourceDefault(StudyCenterApi2 api, String zaltenexToken, long orderId,
                long goodsId, Long categoryId, String knowledgeIdString, String questionIdString, int buyType, int type,
                int mask, Object handler) {
            // Any non-null handler is rejected up front, whatever mask holds; callers pass null.
            if (handler != null) {
                // Thrown before getKnowledgeTreeResource is called, so nothing is sent.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getKnowledgeTreeResource");
            }
            // knowledgeIdString and questionIdString are passed through as given and are @NotNull
            // on the interface, so a default mask cannot stand in for a missing value here. Only
            // buyType can be replaced.
            return api.getKnowledgeTreeResource(zaltenexToken, orderId, goodsId, categoryId, knowledgeIdString,
                    questionIdString, (mask & 0x40) != 0 ? 0 : buyType, type);
        }

        /**
         * Calls getUserStudyReportProgress and lets reqType, parameter 3, fall back to its
         * default. Bit 3 (value 8) of mask selects the default reqType of 0. Example: mask 8 with
         * reqType 1 sends 0; mask 0 sends 1.
         */
        public static Observable getUserStudyReportProgressDefault(StudyCenterApi2 api, String zaltenexToken, long category,
                long goodsId, int reqType, int mask, Object handler) {
            // Any non-null handler is rejected whatever mask holds; callers pass null.
            if (handler != null) {
                // Thrown before the request is built, so no Observable is returned.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserStudyReportProgress");
            }
            // Only bit 8 is read; the token, category and goodsId bits are ignored because those
            // parameters have no default.
            return api.getUserStudyReportProgress(zaltenexToken, category, goodsId, (mask & 8) != 0 ? 0 : reqType);
        }

        /**
         * Calls getUserWeekOrMonthReportGroupByPdate and lets reqType, parameter 2, fall back to
         * its default. Here the bit is 2 (value 4), not 8, because reqType is the third parameter
         * of this method. The default is 0, which the interface documents as the weekly report; 1
         * asks for the monthly one. Example: mask 4 with reqType 1 sends 0, giving the weekly
         * report.
         */
        public static Observable getUserWeekOrMonthReportGroupByPdateDefault(StudyCenterApi2 api, String zaltenexToken,
                long goodsId, int reqType, int mask, Object handler) {
            // Any non-null handler is rejected before mask is looked at; callers pass null.
            if (handler != null) {
                // Thrown before the request is built, so nothing is sent.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserWeekOrMonthReportGroupByPdate");
            }
            // If the parameter list of getUserWeekOrMonthReportGroupByPdate changes, this bit must
            // move with reqType's new position, or callers will default the wrong argument.
            return api.getUserWeekOrMonthReportGroupByPdate(zaltenexToken, goodsId, (mask & 4) != 0 ? 0 : reqType);
        }

        public static Observable wakeupVirtualTeacherDefault(StudyCenterApi2 api, String passport,
                int isFirstIntoVirtualTeacher, long questionId, String protocol, String audio, int mask, Object handler) {
            // Any non-null handler is rejected whatever mask holds; callers pass null.
            if (handler != null) {
                // Thrown before wakeupVirtualTeacher is called, so nothing is sent.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: wakeupVirtualTeacher");
            }
            // The two bits are read independently, and the bits for passport,
            // isFirstIntoVirtualTeacher and questionId are ignored, so those three values always
            // come from the caller.
            return api.wakeupVirtualTeacher(passport, isFirstIntoVirtualTeacher, questionId,
                    (mask & 8) != 0 ? "rtmp" : protocol, (mask & 0x10) != 0 ? "AAC" : audio);
        }
    }
} // End of Class
