/*
 * Declares the Retrofit HTTP contract that the question bank client uses to reach its backend:
 * practice building, wrong question books, papers and answers, reports, comments, mock exams,
 * rankings, clock-ins, live lists and equity cards. Each abstract method maps to one endpoint, and
 * its annotated parameters become query string entries for GET or form fields for POST. Most calls
 * carry a passport string to identify the user. Observable methods are consumed through RxJava 2.
 * Call methods, marked by the Syn suffix, repeat an Observable endpoint for callers that need a
 * blocking result. The interface keeps no state of its own.
 */
package com.lorlanex.android.tiku.data;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import goods.QuestionBoxGoodsRes;

import com.velrono.data.server.liveinfo.response.CategoryLiveListItemRes;
import com.velrono.data.server.mall.response.CommonDataRes;
import com.velrono.data.server.mall.response.LongArrayRes;
import com.velrono.data.server.mall.response.RecommendListRes;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.response.LongRes;
import com.velrono.data.server.response.NewBannerRes;
import com.velrono.data.server.renvinix.response.BindRenviNixRes;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.comment.detail.bean.CommentDetailRes;
import com.lorlanex.android.tiku.data.assessment.response.EntranceAssessmentPaperReportRes;
import com.lorlanex.android.tiku.data.assessment.response.EntranceAssessmentPaperRes;
import com.lorlanex.android.tiku.data.assessment.response.EntranceAssessmentRes;
import com.lorlanex.android.tiku.data.brush.WelvoTraListRes;
import com.lorlanex.android.tiku.data.brush.OpPkRecordRes;
import com.lorlanex.android.tiku.data.brush.UserPkInfoRes;
import com.lorlanex.android.tiku.data.brush.UserPkReportRes;
import com.lorlanex.android.tiku.data.chapterexercise.ChapterExerciseSelectRes;
import com.lorlanex.android.tiku.data.commitbug.RectifyQuestionStatusRes;
import com.lorlanex.android.tiku.data.dayexercise.response.UserClockInfoRes;
import com.lorlanex.android.tiku.data.entity.QuestionCategoryBean;
import com.lorlanex.android.tiku.data.equitycard.EquitycardInfoRes;
import com.lorlanex.android.tiku.data.equitycard.UserEquitycardRes;
import com.lorlanex.android.tiku.data.favorite.CategoryFavoriteRes;
import com.lorlanex.android.tiku.data.favorite.MyNewestCommentRes;
import com.lorlanex.android.tiku.data.histroyreal.PaperListRes;
import com.lorlanex.android.tiku.data.home.reponse.LiveQuestionRes;
import com.lorlanex.android.tiku.data.homework.HomeInfoRes;
import com.lorlanex.android.tiku.data.homework.PaperAdviceRes;
import com.lorlanex.android.tiku.data.migration.MigrationRes;
import com.lorlanex.android.tiku.data.migration.NeedMigrationRes;
import com.lorlanex.android.tiku.data.mockexam.response.MockApplyInfoRes;
import com.lorlanex.android.tiku.data.mockexam.response.MockCoverInfoRes;
import com.lorlanex.android.tiku.data.mockexam.response.MockExamAwardInfoRes;
import com.lorlanex.android.tiku.data.mockexam.response.MockExamRuleInfoRes;
import com.lorlanex.android.tiku.data.mockexam.response.MockExplanationInfoRes;
import com.lorlanex.android.tiku.data.mockexam.response.MockRankingListDetailRes;
import com.lorlanex.android.tiku.data.mockexam.response.MockRankingListRes;
import com.lorlanex.android.tiku.data.mockexam.response.MockReportSayingRes;
import com.lorlanex.android.tiku.data.mockexam.response.MockSubjectListRes;
import com.lorlanex.android.tiku.data.mockexam.response.MockSysAreaRes;
import com.lorlanex.android.tiku.data.mockexam.response.MyMockListRes;
import com.lorlanex.android.tiku.data.mockexam.response.MyMockReportRes;
import com.lorlanex.android.tiku.data.mynote.QuestionCommentListRes;
import com.lorlanex.android.tiku.data.mynote.QuestionCommentRes;
import com.lorlanex.android.tiku.data.mynote.ThumbUpRes;
import com.lorlanex.android.tiku.data.poster.PosterDetailsRes;
import com.lorlanex.android.tiku.data.poster.UserShareRewardActivityRes;
import com.lorlanex.android.tiku.data.rank.RankListRes;
import com.lorlanex.android.tiku.data.rank.UserRankInfoRes;
import com.lorlanex.android.tiku.data.response.ChapterListRes;
import com.lorlanex.android.tiku.data.response.CountDownRes;
import com.lorlanex.android.tiku.data.response.DestroyQuestionIdsRes;
import com.lorlanex.android.tiku.data.response.DoubleRes;
import com.lorlanex.android.tiku.data.response.ErrorQuestionIdsRes;
import com.lorlanex.android.tiku.data.response.IconListRes;
import com.lorlanex.android.tiku.data.response.KnowledgeGraphRes;
import com.lorlanex.android.tiku.data.response.KnowledgeListRes;
import com.lorlanex.android.tiku.data.response.MaterialListRes;
import com.lorlanex.android.tiku.data.response.MockGoodsLiveDetailRes;
import com.lorlanex.android.tiku.data.response.PaperContentRes;
import com.lorlanex.android.tiku.data.response.PaperUserAnswerBriefResV2;
import com.lorlanex.android.tiku.data.response.PaperUserAnswerRes;
import com.lorlanex.android.tiku.data.response.QuestionAllStatisticListRes;
import com.lorlanex.android.tiku.data.response.QuestionAllStatisticRes;
import com.lorlanex.android.tiku.data.response.ResetChapterExerciseRes;
import com.lorlanex.android.tiku.data.response.SaveUserLastChapterExerciseRes;
import com.lorlanex.android.tiku.data.response.SubmitBrushRes;
import com.lorlanex.android.tiku.data.response.TikuBannerRes;
import com.lorlanex.android.tiku.data.response.UnCategorizedQuestionIdsRes;
import com.lorlanex.android.tiku.data.response.WrongQuestionTypeListRes;
import com.lorlanex.android.tiku.data.weekly.WeeklyTestRes;
import com.lorlanex.android.tiku.model.wrapper.SubmitHomeworkRes;
import com.lorlanex.android.tiku.ui.exerciserecord.response.homework.HomeworkRecordRes;
import com.lorlanex.android.tiku.ui.exerciserecord.response.paper.PaperRecordRes;
import com.lorlanex.android.tiku.ui.home.index.response.HomeExamCardRes;
import com.lorlanex.android.tiku.ui.home.index.response.TrainGoodsGroupIdRes;
import com.lorlanex.android.tiku.ui.home.index.response.UserClockInRes;
import com.lorlanex.android.tiku.ui.home.index.response.UserDaysCalculateRes;
import com.lorlanex.android.tiku.ui.home.index.response.UserLastChapterExerciseRes;
import com.lorlanex.android.tiku.ui.home.index.response.UserQuestionCalculateRes;
import com.lorlanex.android.tiku.ui.report.response.CheckChapterAllDoneRes;
import com.lorlanex.android.tiku.ui.report.response.ReportKnowledgeRes;
import com.lorlanex.android.tiku.ui.report.response.WeakKnowledgeListRes;
import com.lorlanex.android.tiku.ui.selectcategory.response.CategoryGroupRes;
import com.lorlanex.android.tiku.ui.testprediction.response.TestPredictionRes;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Retrofit.create(JApi.class) builds the working proxy, so this interface only describes requests.
 * Returning io.reactivex.Observable needs an RxJava 2 call adapter registered on the Retrofit
 * instance, and the Res types need a converter able to parse the bodies. With the RxJava 2 adapter
 * each subscription sends its own request, so subscribing twice hits the server twice. For boxed
 * parameters (Long, Integer, Float, String), Retrofit leaves out a Query or Field whose value is
 * null. Primitive parameters are always sent, so a zero reaches the server as "0".
 */
public interface JApi {

    //----------------------------题目--------------------------------//
    /**
     * 获取课程题库
     * @param boxId
     * @param passport
     * @return
     */
    @GET("/tiku/getQuestionBoxGoods")
    Observable<QuestionBoxGoodsRes> getQuestionBoxGoods(@Query("boxId") long boxId, @Query("passport") String passport);

    /**
     * 获取章节列表
     * @param categoryId 考试大类
     * @param bookId 题库包id
     * @param mode 获取模式
     * @param passport 用户passport
     * @return
     */
    @GET("/tiku/practice/getChapterItemList")
    Observable<ChapterListRes> getChapterList(@Query("categoryId") int categoryId,
                                              @Query("bookId") long bookId,
                                              @Query("mode") int mode,
                                              @Query("passport") String passport);

    /**
     * 生成练习
     * @param passport
     * @param categoryId
     * @param techId
     * @param objType
     * @param objId
     * @param objIds
     * @param qTypes
     * @param mode
     * @param num
     */
    @GET("/tiku/practice/buildHomework")
    Observable<HomeInfoRes> getChapterPractice(@Query("passport") String passport,
                                               @Query("categoryId") int categoryId,
                                               @Query("techId") long techId,
                                               @Query("objType") int objType,
                                               @Query("objId") Long objId,
                                               @Query("objIds") String objIds,
                                               @Query("questionTypes") String qTypes,
                                               @Query("mode") int mode,
                                               @Query("num") int num);           //题目数量

    /**
     * Blocking twin of getChapterPractice: it has the same path and the same nine parameters in
     * the same order, so both produce identical requests for identical arguments. The caller runs
     * it with execute() away from the Android main thread, because a network call there throws
     * NetworkOnMainThreadException. It can also hand it to enqueue() for a callback. A Retrofit
     * Call runs only once, so a retry needs clone(). A null objId or objIds drops that key from
     * the URL, while categoryId, techId, objType, mode and num are always present.
     */
    @GET("/tiku/practice/buildHomework")
    Call<HomeInfoRes> getChapterPracticeSyn(@Query("passport") String passport,
                                            @Query("categoryId") int categoryId,
                                            @Query("techId") long techId,
                                            @Query("objType") int objType,
                                            @Query("objId") Long objId,
                                            @Query("objIds") String objIds,
                                            @Query("questionTypes") String qTypes,
                                            @Query("mode") int mode,
                                            @Query("num") int num);

    /**
     * 查询随机练习
     * @return
     */
    @GET("/tiku/practice/buildRandomBrush")
    Observable<HomeInfoRes> buildRandomBrush(@Query("passport") String passport, @Query("categoryId") int categoryId,
                                             @Query("techId") long techId,
                                             @Query("questionTypes") String qTypes,
                                             @Query("num") int num);

    /**
     * 清除错题本（本章）
     * @return
     */
    @GET("/tiku/errorRecord/destroyErrorQuestions")
    Observable<HomeInfoRes> destroyErrorQuestions(@Query("passport") String passport,
                                                  @Query("categoryId") int categoryId,
                                                  @Query("techId") long techId,
                                                  @Query("objType") int objType,
                                                  @Query("objId") long objId,
                                                  @Query("questionTypes") String qTypes,
                                                  @Query("num") int num);

    /**
     * 查询已经练完的题目（本章）
     * @return
     */
    @GET("/tiku/errorRecord/getDoneErrorQuestion")
    Observable<DestroyQuestionIdsRes> getDoneErrorQuestion(@Query("passport") String passport,
                                                           @Query("bookId") long bookId,
                                                           @Query("categoryId") int categoryId,
                                                           @Query("objType") int objType,
                                                           @Query("objId") String objId);

    /**
     * 查询错题（本章）
     * @param passport
     * @param bookId
     * @param categoryId
     * @param objType    查询类型
     * @param objId    根据具体的objType来确定 （查询具体的章节、知识点等内容）
     * @param from    起始页码
     * @param rows    每页数量
     * @param isTotal 是否包含子类查询
     * @return
     */
    @GET("/tiku/errorRecord/getErrorQuestions")
    Observable<ErrorQuestionIdsRes> getErrorQuestion(@Query("passport") String passport,
                                             @Query("teachBookId") long bookId,
                                             @Query("categoryId") int categoryId,
                                             @Query("objType") int objType,
                                             @Query("objId") String objId,
                                             @Query("from") int from,
                                             @Query("rows") int rows,
                                             @Query("isTotal") int isTotal);


    /**
     * Blocking twin of getErrorQuestion with the same path and keys. Note that the Java parameter
     * bookId travels under the key teachBookId, not bookId, unlike getDoneErrorQuestion, which
     * sends bookId. Paging runs through from and rows. For example, from=0 and rows=20 ask for the
     * first page under whatever page rule the server applies, since these values pass through
     * untouched. isTotal is an int flag that is always sent. objId is a String here, so a null
     * objId drops the key instead of sending a number.
     */
    @GET("/tiku/errorRecord/getErrorQuestions")
    Call<ErrorQuestionIdsRes> getErrorQuestionSyn(@Query("passport") String passport,
                                             @Query("teachBookId") long bookId,
                                             @Query("categoryId") int categoryId,
                                             @Query("objType") int objType,
                                             @Query("objId") String objId,
                                             @Query("from") int from,
                                             @Query("rows") int rows,
                                             @Query("isTotal") int isTotal);

    /**
     * 重置当前章节
     */
    @GET("/tiku/practice/resetChapterPractice")
    Observable<ResetChapterExerciseRes> resetChapterPractice(@Query("categoryId") int categoryId,
                                                             @Query("passport") String passport,
                                                             @Query("teachBookId") long bookId);
    /**
     * 查询章节练习
     * @return
     */
    @GET("/tiku/getUserExerciseStatisticByCategory")
    Observable<UserLastChapterExerciseRes> getUserExerciseStatisticByCategory(@Query("bookId") long bookId,
                                                                              @Query("boxId") long boxId,
                                                                              @Query("categoryId") long categoryId,
                                                                              @Query("passport") String passport);

    /**
     * 保存用户上次章节练习
     */
    @FormUrlEncoded
    @POST("/tiku/saveUserLastChapterExercise")
    Observable<SaveUserLastChapterExerciseRes> saveUserLastChapterExercise(
                                                           @Field("bookId") long bookId,
                                                           @Field("boxId") long boxId,
                                                           @Field("chapterId") long chapterId,
                                                           @Field("chapterName") String chapterName,
                                                           @Field("objId") long objId,
                                                           @Field("objType") int objType,
                                                           @Field("knowledgeId") long knowledgeId,
                                                           @Field("knowledgeName") String knowledgeName,
                                                           @Field("sectionId") long sectionId,
                                                           @Field("sectionName") String sectionName,
                                                           @Field("passport") String passport);


    /**
     * 获取选中题目数量和难度
     * @return
     */
    @GET("/tiku/practice/getUserQuestionNum")
    Observable<ChapterExerciseSelectRes> getUserQuestionNum(@Query("passport") String passport,
                                                           @Query("bookId") long bookId,
                                                           @Query("mode") int mode,
                                                           @Query("QTypes") String qTypes,

                                                    @Query("categoryId") int categoryId,
                                                    @Query("objId") long objId,
                                                    @Query("objType") int objType);

    /**
     * 获取每日一练
     * @return
     */
    @GET("/tiku/practice/getDailyPractice")
    Observable<HomeInfoRes> getDailyPractice(@Query("passport") String passport,
                                             @Query("categoryId") long categoryId,
                                             @Query("secondCategory") long secondCategory,
                                             @Query("techId") long techId,
                                             @Query("type") long type,
                                             @Query("date") Long date,
                                             @Query("num") int num);

    /**
     * Same path as getDailyPractice but only five keys: this version never sends date or num, so
     * the server receives neither. In the Observable form, by contrast, num is always sent and
     * date is dropped only when it is null. The other four parameters here are primitives and
     * always appear, so a zero type or techId still reaches the server as "0". Run it through
     * execute() or enqueue(), and use clone() before any second attempt.
     */
    @GET("/tiku/practice/getDailyPractice")
    Call<HomeInfoRes> getDailyPracticeSyn(@Query("passport") String passport,
                                         @Query("categoryId") long categoryId,
                                         @Query("secondCategory") long secondCategory,
                                         @Query("techId") long techId,
                                         @Query("type") long type);

    /**
     * 记录上报+我的错题 查询未归类章节题目
     * @param passport
     * @param categoryId
     * @param bookId
     */
    @GET("/tiku/errorRecord/getChapterItemList")
    Observable<UnCategorizedQuestionIdsRes> getUnCategorizedWrongQuestions(@Query("passport") String passport,
                                                                           @Query("categoryId") int categoryId,
                                                                           @Query("bookId") long bookId);



    /**
     * 记录上报-错题本（已消灭错题类型列表）
     * @param categoryId
     * @param bookId
     * @param passport
     * @return
     */
    @GET("/tiku/errorRecord/wipedOutQuestionListByType")
    Observable<WrongQuestionTypeListRes> getDestroyQuestionTypeList(@Query("categoryId") int categoryId,
                                                                    @Query("bookId")long bookId,
                                                                    @Query("passport") String passport);

    /**
     * 记录上报-错题本（错题类型列表）
     * @param categoryId
     * @param bookId
     * @param passport
     * @return
     */
    @GET("/tiku/errorRecord/wrongQuestionListByType")
    Observable<WrongQuestionTypeListRes> getWrongQuestionTypeList(@Query("categoryId") int categoryId,
                                                                    @Query("bookId")long bookId,
                                                                    @Query("passport") String passport);

    /**
     * 获取一个月试题
     */
    @FormUrlEncoded
    @POST("/paper/getMonthPaperByTime")
    Observable<PaperListRes> getMonthlyExam(@Field("passport") String passport,
                                            @Field("secondCategoryId") int secondCategoryId,
                                            @Field("categoryId") int categoryId,
                                            @Field("year") int year,
                                            @Field("month") int month);


    //----------------------------答案--------------------------------//

    /**
     * 答案解析
     * @param passport
     * @param answerId
     * @param questionIds
     * @return
     */
    @GET("/paper/getPaperAnswerDetail")
    Observable<PaperUserAnswerRes>  getPaperAnswerDetail(@Query("passport") String passport,
                                                         @Query("answerId") long answerId,
                                                         @Query("questionIds") String questionIds);

    //----------------------------试卷--------------------------------//

    /**
     * 试卷关联的试题
     * @param passport
     * @param paperId
     * @param boxId
     * @return
     */
    @FormUrlEncoded
    @POST("/paper/getPaper")
    Observable<PaperContentRes> getPaper(@Field("passport") String passport,
                                         @Field("paperId") Long paperId,
                                         @Field("boxId") String boxId);

    /**
     * 试卷建议
     */
    @FormUrlEncoded
    @POST("/paper/getPaperAdvice")
    Observable<PaperAdviceRes> getPaperAdvice(@Field("passport") String passport,
                                              @Field("adviceType") int adviceType,
                                              @Field("answerId") Long answerId,
                                              @Field("categoryId") Integer categoryId,
                                              @Field("accuracy") Float accuracy);

    /**
     * 试卷列表
     * @param passport
     * @param boxId
     * @param paperTypes
     * @param from
     * @param rows
     * @return
     */
    @GET("/tiku/box/getPaperList")
    Observable<PaperListRes> getPaperList(@Query("passport") String passport,
                                          @Query("boxId") String boxId,
                                          @Query("paperType") String paperTypes,
                                          @Query("is_lock") String is_lock,
                                          @Query("from") int from,
                                          @Query("rows") int rows);

    /**
     * 查询批量的试卷列表
     */
    @GET("/paper/getPaperListByIdList")
    Observable<PaperListRes> getPaperListByIdList(@Query("passport") String passport,
                                                  @Query("idList") String paperIds);


    //----------------------------分数报告--------------------------------//
    /**
     * 获取学习时长
     * @param passport
     * @param categoryId
     * @param boxId
     * @return
     */
    @GET("/tiku/report/getPracticeDuration")
    Observable<LongRes> getPracticeDuration(@Query("passport") String passport,
                                            @Query("categoryId") int categoryId,
                                            @Query("boxId") long boxId);

    /**
     * 获取试卷预测分
     * @param passport
     * @param categoryId
     * @param boxId
     * @return
     */
    @GET("/tiku/report/getForecastScoreByBoxIdUid")
    Observable<DoubleRes> getForecastScoreByBoxIdUid(@Query("passport") String passport,
                                  @Query("categoryId") int categoryId,
                                  @Query("boxId") long boxId);

    /**
     * 获取收藏数量
     * @param passport
     * @param categoryId
     * @param bookId
     * @return
     */
    @GET("/tiku/report/getFavoriteCount")
    Observable<LongRes> getFavoriteCount(@Query("passport") String passport,
                                                 @Query("categoryId") int categoryId,
                                                  @Query("boxId") long bookId);

    /**
     * 报告页面-获取收藏信息
     * @param passport
     * @param categoryId
     */
    @GET("/tiku/report/getFavoriteByKemu")
    Observable<CategoryFavoriteRes> getFavoriteByCategoryId(@Query("passport") String passport, @Query("categoryId") int categoryId);


    /**
     * 记录上报+我的错题 薄弱知识信息
     * @param passport
     * @param categoryId
     * @param boxId
     * @param teachBookId
     * @param rows
     */
    @GET("/tiku/report/getWeaknessKnowledgePointList")
    Observable<WeakKnowledgeListRes> getWeaknessKnowledgePointList(@Query("passport") String passport,
                @Query("categoryId") int categoryId, @Query("boxId") long boxId, @Query("teachBookId") long teachBookId, @Query("rows") int rows);

    /**
     * 上传学习时长
     */
    @GET("/tiku/report/savePracticeDuration")
    Observable<BooleanRes> savePracticeDuration(@Query("passport") String passport,
                                               @Query("categoryId") int categoryId,
                                               @Query("boxId") long bookId,
                                               @Query("time") long time);

    /**
     * 上传预测分
     */
    @GET("/tiku/report/saveForecastScore")
    Observable<BooleanRes> saveForecastScore(@Query("passport") String passport,
                                               @Query("categoryId") int categoryId,
                                               @Query("boxId") long bookId,
                                               @Query("score") double score,
                                               @Query("userAnswerId")long userAnswerId);

    /**
     * 检查章节题目是否练完
     * @param passport
     * @param bookId
     * @param boxId
     * @param objId
     * @param objType
     * @param questionIdList 拼接形式：11111,11111,11111
     */
    @GET("/tiku/practice/checkQuestionAllDone")
    Observable<CheckChapterAllDoneRes> checkQuestionAllDone(@Query("passport") String passport,
                                                             @Query("bookId") long bookId,
                                                             @Query("boxId") long boxId,
                                                             @Query("objId") long objId,
                                                             @Query("objType") int objType,
                                                             @Query("questionIdList") String questionIdList);



    /*****************************题目报告*********************/
    /**
     * 知识点错误
     * @param passport
     * @param categoryId
     * @param homeworkId
     * @param paperId
     * @return
     */
    @GET("/tiku/practice/groupQuestionByKnowledge")
    Observable<ReportKnowledgeRes> getReportKnowledge(@Query("passport") String passport, @Query("categoryId") int categoryId, @Query("homeworkId") Long homeworkId,
                                                      @Query("paperId") Long paperId);



    /**
     * 检查练习题目数量
     * @param passport
     * @param count
     * @param boxIdList
     */
    @GET("/tiku/practice/checkPracticeQuestionCount")
    Observable<BooleanRes> checkPracticeCount(@Query("passport") String passport,
                                                                @Query("count") int count,
                                                                @Query("boxIdList") String boxIdList);



    /**
     * Blocking twin of checkPracticeCount with the same path and keys. boxIdList is one string
     * value, so joining several box ids into that string is up to the caller, and a null string
     * drops the key altogether. count is a primitive and is always sent. The result arrives as a
     * BooleanRes, so the caller reads the flag from that wrapper after execute() returns and has
     * to check for a null body on a non-2xx response.
     */
    @GET("/tiku/practice/checkPracticeQuestionCount")
    Call<BooleanRes> checkPracticeCountSyn(@Query("passport") String passport,
                                          @Query("count") int count,
                                          @Query("boxIdList") String boxIdList);


    /**
     * 提交章节（每日一练...）
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/practice/submitBrush")
    Observable<SubmitBrushRes> submitBrush(@Field("passport") String passport,
                                       @Field("categoryId") int categoryId,
                                       @Field("techId") long techId,
                                       @Field("submitType") int submitType,
                                       @Field("startTime") long startTime,
                                       @Field("endTime") long endTime,
                                       @Field("jsonAnswerList") String jsonAnswerList);

    /**
     * 提交作业
     */
    @FormUrlEncoded
    @POST("/tiku/practice/submitHomeWork")
    Observable<SubmitHomeworkRes> submitHomework(@Field("passport") String passport,
                                                 @Field("categoryId") long categoryId,
                                                 @Field("techId") long techId,
                                                 @Field("homeWorkId") long homeWorkId,
                                                 @Field("submitType") int submitType,
                                                 @Field("startTime") long startTime,
                                                 @Field("endTime") long endTime,
                                                 @Field("jsonAnswerList") String jsonAnswerList,
                                                 @Field("homeWorkName") String homeWorkName,
                                                 @Field("dailyPracticeTime") Long dailyPracticeTime);

    /**
     * 保存用户做题日志
     */
    @FormUrlEncoded
    @POST("/question/saveUserQuestionLog")
    Observable<Object> saveUserQuestionLog(@Field("passport") String passport,
                                           @Field("jsonLogList") String jsonLogList,
                                          @Field("status") int status);



    /**
     * 避坑技巧1变式训练2（PkRecord）
     * @param passport
     * @param categoryId
     */
    @GET("/tiku/practice/getOpPkRecord")
    Observable<OpPkRecordRes> getOpPkRecord(@Query("passport") String passport,
                                            @Query("categoryId") int categoryId);


    /**
     * 获取新版课程title
     */
    @GET("/tiku/getLiveQuestion")
    Observable<LiveQuestionRes> getLiveQuestion(@Query("secondCategoryId") int secondCategoryId);


    /**
     * 尝试获取上报后的错误状态
     *
     */
    @GET("/record/getUserErrQuestionCorrect")
    Observable<RectifyQuestionStatusRes> getRectifyQuestionStatus(@Query("passport") String passport,
                                                                  @Query("questionId") long questionId);



    /**
     * 试题评论列表
     * @return
     */
    @GET("/tiku/comment/clockIn/queryComment")
    Observable<QuestionCommentRes> queryComment(@Query("passport") String passport,
                                                @Query("objId") Long objId,
                                                @Query("queryType") int queryType,
                                                @Query("type") int type,
                                                @Query("from") int from,
                                                @Query("rows") int rows,
                                                @Query("needCommentReply") Integer needCommentReply);
    /**
     * 试题评论列表 - 我的笔记
     */
    @GET("/tiku/comment/mySecondCategoryComment")
    Observable<QuestionCommentRes> myCategoryComment(@Query("passport") String passport,
                                                @Query("categoryId") int categoryId,
                                                @Query("queryType") int queryType,
                                                @Query("type") int type,
                                                @Query("from") int from,
                                                @Query("rows") int rows);
    /**
     * 提交评论
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/comment/clockIn/addComment")
    Observable<BooleanRes> addComment(@Field("passport") String passport,
                                      @Field("type") int type,
                                      @Field("objId") long objId,
                                      @Field("content") String content,
                                      @Field("belongCommentId") Long belongCommentId,
                                      @Field("replyCommentId") Long replyCommentId,
                                      @Field("level") Integer level);


    /**
     * 更新评论点赞记录
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/comment/clockIn/thumbUpComment")
    Observable<ThumbUpRes> thumbUpComment(@Field("passport") String passport,
                                          @Field("commentId") long commentId,
                                          @Field("delFlag") int delFlag);



    /**
     * 更新评论点赞记录
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/comment/thumbCancelComment")
    Observable<ThumbUpRes> thumbCancelComment(@Field("passport") String passport,
                                          @Field("commentId") Long commentId,
                                          @Field("belongCommentId") Long belongCommentId,
                                          @Field("delFlag") int delFlag);


    /**
     * 删除评论
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/comment/deleteComment")
    Observable<ThumbUpRes> deleteComment(@Field("passport") String passport,
                                         @Field("commentId") Long commentId);

    @FormUrlEncoded
    @POST("/tiku/comment/submitComment")
    Observable<BooleanRes> submitComment(@Field("passport") String passport,
                                         @Field("objType") int objType,
                                      @Field("objId") long objId,
                                      @Field("objName") String objName,
                                      @Field("content") String content,
                                      @Field("level") Integer level);

    /**
     * 获取笔记评论列表
     * @param passport
     * @param commentId
     * @param from
     * @param rows
     * @return
     */
    @GET("/tiku/comment/v2/queryReplyComment")
    Observable<CommentDetailRes> querySecondComment(@Query("passport") String passport,
                                                       @Query("commentId") long commentId,
                                                       @Query("from") int from,
                                                       @Query("rows") int rows);

    /**
     * The Java parameter is named objIds but is a single Long, and it is sent under the key objId;
     * a null value leaves objId out of the request. Compared with queryComment, this endpoint
     * reads objType where the older one reads type. It also returns QuestionCommentListRes rather
     * than QuestionCommentRes, so the two cannot be swapped without changing the caller's parsing.
     * needCommentReply is an Integer, and null omits it. from and rows page the list and are
     * always sent.
     */
    @GET("/tiku/comment/query")
    Observable<QuestionCommentListRes> queryCommentV2(@Query("passport") String passport,
                                                @Query("objId") Long objIds,
                                                @Query("queryType") int queryType,
                                                @Query("objType") int objType,
                                                @Query("from") int from,
                                                @Query("rows") int rows,
                                                @Query("needCommentReply") Integer needCommentReply);


    /**
     * 通过appId获取课程信息
     * @param appId
     * @return
     */
    @GET("/tiku/getCategoryGroupByCode")
    Observable<CategoryGroupRes> getCategoryGroup(@Query("appId") String appId);


    /**
     * 获取课程的本地资料列表
     *
     * @return
     */
    @GET("/tiku/home/getTeachingBookItemList")
    Observable<MaterialListRes> loadMaterialList(@Query("passport") String passport, @Query("categoryId") int categoryId);

    /**
     * Blocking twin of loadMaterialList: it has the same path and the same two keys, so it yields
     * the same MaterialListRes for the same passport and categoryId. It suits code that must have
     * the list before it continues. Run it off the main thread with execute(), or hand it to
     * enqueue(). The Call is single use; clone() gives a fresh one for a retry.
     */
    @GET("/tiku/home/getTeachingBookItemList")
    Call<MaterialListRes> loadMaterialListSyn(@Query("passport") String passport, @Query("categoryId") int categoryId);
    /**
     * 获取首页版块
     */
    @GET("/tiku/home/getIconList")
    Observable<IconListRes> getTkIconList(@Query("secondCategoryId") int secondCategoryId, @Query("terminal") int terminal);

    /**
     * 考试倒计时
     */
    @GET("/tiku/getCountdown")
    Observable<CountDownRes> getCountDown(@Query("secondCategory") int secondCategory, @Query("year") int  year);


    /**
     * 获取首页课程广告
     */
    @GET("/app/home/v2/getTkBannerList")
    Observable<NewBannerRes> getBannerList(
            @Query("secondCategory") int secondCategory,
            @Query("strategyId") Integer strategyId,
            @Query("strategyTop") Integer strategyTop
    );

    /**
     * 绑定课程助教
     */
    @GET("/op/assist/bindCourseAssist")
    Observable<BindRenviNixRes> bindCourseAssist(
            @Query("zaltenex_token") String token,
            @Query("secondCategory") int secondCategory,
            @Query("module") String module
    );

    /**
     * 新班推荐
     */
    @GET("/app/home/v1/getTkGoodsGroupIdList")
    Observable<RecommendListRes> getTkGoodsGroupIdList(
            @Query("passport") String passport,
            @Query("secondCategory") int secondCategory,
            @Query("strategyId") Integer strategyId,
            @Query("strategyTop") Integer strategyTop
    );

    /**
     * 精选推荐
     */
    @GET("/tiku/shop/getChosenGoodGroupIdList")
    Observable<LongArrayRes> getRecommendIdListBySecondCategory(
            @Query("passport") String passport,
            @Query("secondCategory") int secondCategory,
            @Query("type") int type
    );

    /**
     * 主会场
     */
    @GET("/tiku/home/getTikuBannerList")
    Observable<TikuBannerRes> getTikuBanner(
            @Query("secondCategoryId") int secondCategoryId,
            @Query("position") int position);

    /**
     * 专栏推荐
     */
    @GET("/tiku/shop/getRecommendGoodGroupIdList")
    Observable<LongArrayRes> getRecommendGoodGroupIdList(@Query("passport") String passport, @Query("secondCategory") int categoryId);


    /**
     * 我的收藏
     */
    @GET("/tiku/report/getNewestFavorite")
    Observable<MyNewestCommentRes> getNewestFavorite(@Query("passport") String passport, @Query("from") int from, @Query("rows") int rows);

    /**
     * 课程库推荐班
     */
    @GET("/tiku/getTikuRecommendClass")
    Observable<GoodsGroupRes> getTikuRecommendClass(@Query("secondCategory") int secondCategory);

    /**
     * 训练营集合
     */
    @GET("/tiku/home/getTrainGoodsGroupIdList")
    Observable<TrainGoodsGroupIdRes> getTrainGoodsGroupIdList(@Query("secondCategoryId") int secondCategoryId);

    /**
     * 获取模考区域
     */
    @GET("/tiku/mock/getMockAreaList")
    Observable<MockSysAreaRes> getMockSysArea(@Query("secondCategory") int id, @Query("passport") String passport);

    /**
     * 获取模考封面信息
     */
    @GET("/tiku/mock/getMockCoverInfo")
    Observable<MockCoverInfoRes> getMockCoverInfo(@Query("secondCategory") int id, @Query("passport") String passport,
                                                  @Query("areaId") Integer areaId,
                                                  @Query("mockId") Long mockId);
    /**
     *  模考报名信息
     */
    @GET("/tiku/mock/getMockApplyByUserAnswerId")
    Observable<MockApplyInfoRes> getMockApplyByUserAnswerId(@Query("passport") String passport, @Query("userAnswerId") long answerId);
    /**
     * 查看模考科目列表
     */
    @GET("/tiku/mock/getMockSubjectList")
    Observable<MockSubjectListRes> getMockExams(@Query("id") long id, @Query("passport") String passport);

    /**
     * Sent under the /tiku/mock prefix and returned as an Observable. ids is one string value, so
     * joining several ids into it is the caller's job, and a null string drops the key. The
     * response type matches getLiveLiveInfoListByIdsSyn, but the two hit different paths, so the
     * server may answer each differently.
     */
    @GET("/tiku/mock/getLiveCourseListByIds")
    Observable<MockGoodsLiveDetailRes> getLiveCourseListByIds(@Query("ids") String ids, @Query("passport") String passport);

    /**
     * Blocking call with the same response type as getLiveCourseListByIds but a different path,
     * under /live instead of /tiku/mock. Its parameter order is also reversed, with passport first
     * and ids second. Because both are Strings the compiler will not catch swapped arguments. Run
     * it through execute() or enqueue(), and use clone() to retry.
     */
    @GET("/live/getLiveCourseListByIds")
    Call<MockGoodsLiveDetailRes> getLiveLiveInfoListByIdsSyn(@Query("passport") String passport, @Query("ids") String ids);

    /**
     * A GET that carries update data entirely in the query string. The Java parameter id goes out
     * as mockId, and status goes out as applyStatus. category, mockCategoryId, mockId and
     * secondCategory are primitives and always sent. applyStatus, isResit, score, useTime and
     * userAnswerId are boxed, so each one appears only when non-null. For example, passing null
     * for score and useTime sends just the remaining keys. The reply is a LongRes, a single number
     * wrapped in the response.
     */
    @GET("/tiku/mock/updateMockApply")
    Observable<LongRes> updateMockApply(@Query("passport") String passport,
                                        @Query("category") int category,
                                        @Query("mockCategoryId") long mockCategoryId,
                                        @Query("mockId") long id,
                                        @Query("secondCategory") int secondCategory,
                                        @Query("applyStatus") Integer status,
                                        @Query("isResit") Integer isResit,
                                        @Query("score") Float score,
                                        @Query("useTime") Long useTime,
                                        @Query("userAnswerId") Long userAnswerId);

    /**
     * Fetches award information for one mock exam, keyed by the primitive id, which is always
     * sent, even as 0. It shares its key naming with getMockRuleInfo, getMockRankingList and
     * getMockExams, so one mock id value can feed all four calls.
     */
    @GET("/tiku/mock/getMockAwardInfo")
    Observable<MockExamAwardInfoRes> getMockAwardInfo(@Query("id") long id, @Query("passport") String passport);

    /**
     * Reads the award rules for a mock exam. Despite the path naming a mockId, the query key is
     * id, as with getMockAwardInfo. The passport is sent as a plain query value, so a null
     * passport simply drops that key.
     */
    @GET("/tiku/mock/getAwardRulesByMockId")
    Observable<MockExamRuleInfoRes> getMockRuleInfo(@Query("id") long id, @Query("passport") String passport);

    /**
     * Ranking list for one mock exam, keyed by a primitive id that is always sent.
     * getMockRankingListDetail uses a separate path, so the summary list and the detailed list
     * come back in different response types.
     */
    @GET("/tiku/mock/getMockRankingList")
    Observable<MockRankingListRes> getMockRankingList(@Query("id") long id, @Query("passport") String passport);

    /**
     * Unlike the other mock lookups, id here is a boxed Long, so passing null sends the request
     * with no id key at all. The server then decides what to return without one. Passing 0 instead
     * would still send id=0.
     */
    @GET("/tiku/mock/getMockRankingListDetail")
    Observable<MockRankingListDetailRes> getMockRankingListDetail(@Query("id") Long id, @Query("passport") String passport);


    /**
     * 获取考试详情
     * id 指 模拟卷 id
     * @param id
     * @param passport
     * @return
     */
    @GET("/tiku/mock/getMockExplanationInfo")
    Observable<MockExplanationInfoRes> getMockExplanationInfo(@Query("id") long id, @Query("passport") String passport);


    /**
     * 提交试卷
     */
    @FormUrlEncoded
    @POST("/paper/submitPaper")
    Observable<BaseRes> submitPaper(@Field("passport") String passport,
                                    @Field("boxId") long boxId,
                                    @Field("categoryId") int categoryId,
                                    @Field("paperId") long paperId,
                                    @Field("paperType") int paperType,
                                    @Field("isSubmit") int isSubmit,
                                    @Field("startTime") long startTime,
                                    @Field("endTime") long endTime,
                                    @Field("jsonAnswerList") String jsonAnswerList);



    /**
     * 提交入学测评试卷
     */
    @FormUrlEncoded
    @POST("paper/submitEnterSchoolTestPaper")
    Observable<LongRes> submitEnterSchoolTestPaper(@Field("passport") String passport,
                                    @Field("categoryId") long categoryId,
                                    @Field("boxId") long boxId,
                                    @Field("paperId") long paperId,
                                    @Field("paperType") int paperType,
                                    @Field("isSubmit") int isSubmit,
                                    @Field("startTime") long startTime,
                                    @Field("endTime") long endTime,
                                    @Field("jsonAnswerList") String jsonAnswerList);


    /**
     * Reports an error on one question. Every descriptive value (source, sourceId, errorType,
     * errorDetail) is a String placed in the query string. Retrofit URL-encodes them, so free text
     * in errorDetail needs no escaping by the caller, but its length ends up in the URL. Any of
     * those strings that is null is left out. getRectifyQuestionStatus reads the status for the
     * same questionId under a sibling /record path.
     */
    @GET("/record/errorCreect")
    Observable<BaseRes> rectifyQuestion(@Query("passport") String passport,
                                        @Query("questionId") long questionId,
                                        @Query("source") String source,
                                        @Query("sourceId") String sourceId,
                                        @Query("errorType") String errorType,
                                        @Query("errorDetail") String errorDetail);


    /**
     * 预约套卷
     */
    @GET("/tiku/practice/reservePaper")
    Observable<BooleanRes> reservePaper(@Query("passport") String passport,
                                        @Query("categoryId") int categoryId,
                                        @Query("secondCategory") int secondCategory,
                                        @Query("paperType") int paperType);


    /**
     * Looks up one answer record by its id under /record. The key is id, while other calls pass
     * the same kind of value as answerId or userAnswerId, so the name has to be mapped at the call
     * site. The reply type is the V2 brief form, not the PaperUserAnswerRes that
     * getPaperAnswerDetail returns.
     */
    @GET("/record/getUserAnswerById")
    Observable<PaperUserAnswerBriefResV2> getPaperUserAnswerDetail(@Query("passport") String passport,
                                                               @Query("id") long id);


    /**
     * Pages through paper records for one box. paperType and source filter the list, and from and
     * rows select the page; all are primitives and are always sent, so 0 is a real value here, not
     * an omission. The reply is parsed as PaperRecordRes.
     */
    @GET("/homework/getPaperRecord")
    Observable<PaperRecordRes> getPaperRecord(@Query("passport") String passport,
                                                   @Query("boxId") long boxId,
                                                   @Query("paperType") int paperType,
                                                   @Query("source") int source,
                                                   @Query("from") int from,
                                                   @Query("rows") int rows);

    /**
     * Companion to getPaperRecord under the same /homework prefix, for homework rather than
     * papers. randomType takes the place of paperType and source as the filter. Paging uses the
     * same from and rows keys, and all of them are always sent.
     */
    @GET("/homework/getUserHomeworkRecord")
    Observable<HomeworkRecordRes> getHomeworkRecord(@Query("passport") String passport,
                                             @Query("boxId") long boxId,
                                             @Query("randomType") int randomType,
                                             @Query("from") int from,
                                             @Query("rows") int rows);

    /**
     * Blocking purchase check with no Observable twin in this interface. productIds is a single
     * string value, so the caller joins several ids. The answer comes back as a BooleanRes; after
     * execute(), a non-2xx status yields a Response whose body() is null, so read the flag only
     * from a successful response.
     */
    @GET("/buy/isBuyBoxProduct")
    Call<BooleanRes> isBuyBoxProductSyn(
                                          @Query("passport") String passport,
                                          @Query("productIds") String productIds);


    /********************************PK报告**************************************************/
    /**
     * 获取PK历史记录
     * @param passport
     * @param categoryId
     * @param from
     * @param rows
     * @return
     */
    @GET("/tiku/practice/getUserPkHistory")
    Observable<WelvoTraListRes> getUserPkHistory(@Query("passport") String passport,
                                                        @Query("categoryId") int categoryId,
                                                        @Query("pageNo") int from,
                                                        @Query("pageSize") int rows);
    /**
     * 获取PK信息
     * @param passport
     * @param categoryId
     * @return
     */
    @GET("/tiku/practice/getUserPkInfo")
    Observable<UserPkInfoRes> getUserPkInfo(@Query("passport") String passport,
                                            @Query("categoryId") int categoryId);

    /**
     * 获取PK报告
     * @param passport
     * @param userPkRecordId
     * @return
     */
    @GET("/tiku/practice/getUserPkReport")
    Observable<UserPkReportRes> getUserPkReport(@Query("passport") String passport,
                                                @Query("userPkRecordId") long userPkRecordId);
    /**
     * 保存PK记录
     */
    @FormUrlEncoded
    @POST("/tiku/practice/saveUserPkRecord")
    Observable<LongRes> saveUserPkRecord(@Field("passport") String passport,
                                 @Field("categoryId") int categoryId,
                                 @Field("startTime") long startTime,
                                 @Field("endTime") long endTime,
                                 @Field("jsonPkAnswerList") String jsonPkAnswerList,
                                 @Field("homeWorkId") long homeWorkId,
                                 @Field("userHomeWorkId") long userHomeWorkId,
                                 @Field("opRecordId") long opRecordId,       //避坑技巧的pk记录id
                                 @Field("result") int result,
                                 @Field("correctNum") int correctNum);


    /********************************排名**************************************************/

    @GET("/tiku/rank/v1/getUserRankInfo")
    Observable<UserRankInfoRes> getUserRankInfo(@Query("passport") String passport,
                                                @Query("categoryId") int categoryId,
                                                @Query("type") int  type);

    /**
     * Uses the same three keys and /tiku/rank/v1 prefix as getUserRankInfo. The difference is the
     * result: a RankListRes list rather than the single user's rank info. type is always sent, so
     * both calls should get the same type value when a screen shows the user's rank next to the
     * list.
     */
    @GET("/tiku/rank/v1/getUserRankList")
    Observable<RankListRes> getRankList(@Query("passport") String passport,
                                        @Query("categoryId") int categoryId,
                                        @Query("type") int type);


    /**********************************海报分享*******************************/

    @GET("/op/sharePoster/getSharePosterDetail")
    Observable<PosterDetailsRes> getSharePosterDetails(@Query("appPlatform") String appPlatform,
                                                       @Query("zaltenex_token") String token,
                                                       @Query("sceneType") String sceneType,
                                                       @Query("styleType") String styleType,
                                                       @Query("styleId") Integer styleId,
                                                       @Query("version") Integer version);
    /**********************************每日一练打卡*******************************/

    /**
     * 获取一段时间内我的所有打卡记录
     * @param passport
     * @param categoryId
     * @param startTime
     * @param endTime
     */
    @GET("/tiku/clockIn/v1/getUserClockInList")
    Observable<UserClockInfoRes> getUserClockInList(@Query("passport") String passport,
                                                    @Query("categoryId") int categoryId,
                                                    @Query("startTime") long startTime,
                                                    @Query("endTime") long endTime);

    /**
     * Sends the same five practice keys as buildRandomBrush (passport, categoryId, techId,
     * questionTypes, num), adding secondCategory, but returns UserClockInRes under the clockIn
     * path. Every numeric key is a primitive and always present. A null qTypes drops questionTypes
     * from the URL.
     */
    @GET("/tiku/clockIn/getUserClockIn")
    Observable<UserClockInRes> getUserClockIn(@Query("passport") String passport,
                                              @Query("categoryId") int categoryId,
                                              @Query("secondCategory") int secondCategory,
                                              @Query("techId") long techId,
                                              @Query("questionTypes") String qTypes,
                                              @Query("num") int num);


    /**
     * Pages live entries for a second category. secondCategory is always sent, while category is
     * boxed, so null removes that filter key entirely. from and rows are primitives, so the first
     * page is requested as from=0 and not left out.
     */
    @GET("/app/live/v1/getLive")
    Observable<CategoryLiveListItemRes> getHomeLiveList(@Query("passport") String passport,
                                                                @Query("secondCategory") int secondCategoryId,
                                                                @Query("category") Integer categoryId,
                                                                @Query("from") int from, @Query("rows") int rows
    );

    /**
     * Weekly test categories for one exam date. examDate is a long and is sent as its decimal
     * digits, so its unit (seconds or milliseconds) has to match what the server reads; nothing
     * here converts it.
     */
    @GET("/tiku/practice/getWeekExamCategoryList")
    Observable<WeeklyTestRes> getWeeklyTest(
            @Query("passport") String passport,
            @Query("secondCategoryId") int secondCategoryId,
            @Query("examDate") long examDate
    );

    /**
     * 获取考试预测
     * @param passport
     * @param secondCategoryId
     * @return
     */
    @FormUrlEncoded
    @POST("/paper/forecastPaperHome")
    Observable<TestPredictionRes> getTestPrediction(@Field("passport") String passport,
                                                    @Field("secondCategoryId") int secondCategoryId);


    /**
     * Day statistics keyed by datetime, a long sent as plain digits with no conversion. No
     * category key is sent, unlike getUserQuestionCalculate, so the result depends only on the
     * user and that time value.
     */
    @GET("/tiku/getUserDaysCalculate")
    Observable<UserDaysCalculateRes> getUserDaysCalculate(@Query("datetime") long datetime,
                                                          @Query("passport") String passport);

    /**
     * Question statistics for one second category. The Java parameter is secondCategoryId, but the
     * key on the wire is secondCategory, matching getCountDown and getBannerList rather than
     * getTkIconList.
     */
    @GET("/tiku/getUserQuestionCalculate")
    Observable<UserQuestionCalculateRes> getUserQuestionCalculate(@Query("secondCategory") int secondCategoryId, @Query("passport") String passport);

    /**
     * Sends no passport, only questionIds as a single string and an optional categoryId. Because
     * categoryId is an Integer, null omits it, while 0 would send categoryId=0. Joining several
     * question ids into one string is left to the caller.
     */
    @GET("/tiku/practice/getKnowledgeGraphByQuestionIds")
    Observable<KnowledgeGraphRes> getKnowledgeGraphByQuestionIds(@Query("questionIds") String questionIds, @Query("categoryId") Integer categoryId);

    /**
     * 获取每题的作答统计信息
     * @param passport
     * @param questionId
     * @return
     */
    @GET("/question/getQuestionAllStatisticById")
    Observable<QuestionAllStatisticRes> getQuestionAllStatisticById(
            @Query("passport") String passport,
            @Query("questionId") long questionId
    );

    /**
     * 获取批量每题的作答统计信息
     * @param passport
     * @param questionIds
     * @return
     */
    @FormUrlEncoded
    @POST("/question/getQuestionAllStatisticByIds")
    Observable<QuestionAllStatisticListRes> getQuestionAllStatisticByIds(
            @Field("passport") String passport,
            @Field("questionIds") ArrayList<Long> questionIds
    );

    /**
     * 获取题干的作答统计信息
     * @param passport
     * @param questionTopicId
     * @return
     */
    @GET("/question/topic/getQuestionTopicAllStatisticById")
    Observable<QuestionAllStatisticRes> getQuestionTopicAllStatisticById(
            @Query("passport") String passport,
            @Query("questionTopicId") long questionTopicId
    );

    /**
     * 获取题目分类
     * @param entryName
     * @return
     */
    @GET("/al/assistant/v2/hasQuestionCategoryInfo/get")
    Observable<CommonDataRes<List<QuestionCategoryBean>>> getQuestionCategorys(@Query("entryName") String entryName);

    /**
     * 获取首页考试卡片
     * @return
     */
    @GET("/tiku/home/getHomeExamCard")
    Observable<HomeExamCardRes> getHomeExamCard(@Query("passport") String passport,
                                                @Query("secondCategory") int  secondCategory,
                                                @Query("categoryId") int categoryId);


    /**
     * 入学测评
     */
    @GET("/tiku/getHavingQuestionCategoryIds")
    Observable<EntranceAssessmentRes> getEntranceAssessment(@Query("passport") String passport,
                                                            @Query("categoryIds") String categoryIds);

    /**
     * Assembles an entrance assessment paper for one category. getEntranceAssessmentPaperReport
     * later needs a paperId together with a userAnswerId, and submitEnterSchoolTestPaper posts the
     * answers for a paperId. Both calls therefore work with paper ids of the kind this one
     * returns.
     */
    @GET("/tiku/assembleEnterSchoolTestPaper")
    Observable<EntranceAssessmentPaperRes> getEntranceAssessmentPaper(@Query("passport") String passport,
                                                                      @Query("categoryId") int categoryId);


    /**
     * Reads the entrance assessment report. Both paperId and userAnswerId are primitives, so they
     * are always sent, and 0 goes out as a literal value. The path has no version segment, like
     * getEntranceAssessmentPaper under /tiku.
     */
    @GET("/tiku/assembleEnterSchoolTestReport")
    Observable<EntranceAssessmentPaperReportRes> getEntranceAssessmentPaperReport(@Query("passport") String passport,
                                                                      @Query("paperId") long paperId,
                                                                      @Query("userAnswerId") long userAnswerId);

    /**
     * Here secondCategoryId is a String, unlike the int used by most other calls, so the caller
     * converts the number to text. A null string drops the key from the query.
     */
    @GET("/tiku/plus/getUser")
    Observable<UserEquitycardRes> getUserEquityCard(@Query("passport") String passport, @Query("secondCategoryId") String secondCategoryId);

    /**
     * Blocking twin of getUserEquityCard with the same path and keys, for code that needs the card
     * before it continues. Run it off the main thread, and clone() the Call before any second
     * execution.
     */
    @GET("/tiku/plus/getUser")
    Call<UserEquitycardRes> getUserEquityCardSyn(@Query("passport") String passport, @Query("secondCategoryId") String secondCategoryId);

    /**
     * Equity card details under the same /tiku/plus prefix as getUserEquityCard. It also takes
     * secondCategoryId as a String, so a null value omits the key.
     */
    @GET("/tiku/plus/getInfo")
    Observable<EquitycardInfoRes> getEquityCardInfo(@Query("passport") String passport, @Query("secondCategoryId") String secondCategoryId);

    /**
     * Blocking twin of getEquityCardInfo with the same request shape. execute() may run only once
     * per Call instance; a repeat call throws IllegalStateException unless the Call is cloned
     * first.
     */
    @GET("/tiku/plus/getInfo")
    Call<EquitycardInfoRes> getEquityCardInfoSyn(@Query("passport") String passport, @Query("secondCategoryId") String secondCategoryId);

    /**
     * 获取章节下的知识点
     * @param categoryId
     * @param bookId
     * @param mode
     * @param passport
     * @param chapterId
     * @return
     */
    @GET("/tiku/practice/getKnowledgeByChapterId")
    Observable<KnowledgeListRes> getKnowledgeByChapterIds(@Query("categoryId") int categoryId,
                                                          @Query("bookId") long bookId,
                                                          @Query("mode") long mode,
                                                          @Query("passport") String passport,
                                                          @Query("chapterId") long chapterId);

    /**
     * 获取分享赠课活动
     * @param passport
     * @return
     */
    @GET("/shareReward/getCurrentShareRewardActivity")
    Observable<UserShareRewardActivityRes> getCurrentShareRewardActivity(@Query("passport") String passport);


    /**
     * 获取迁移信息
     */
    @GET("/tiku/practice/needSyncData")
    Observable<NeedMigrationRes> needSyncData(@Query("passport") String passport);


    /**
     * 迁移数据
     */
    @GET("/tiku/practice/syncData")
    Observable<MigrationRes> syncData(@Query("passport") String passport);


    /**
     * 获取模考卡片
     */
    @GET("/tiku/mock/getMyMockList")
    Observable<MyMockListRes> getMyMockList(@Query("secondCategory") int secondCategory, @Query("passport") String passport,
                                            @Query("from") int from,
                                            @Query("rows") int rows
    );


    /**
     * 获取模考报告（卡片）
     */
    @GET("/tiku/mock/getMyMockReport")
    Observable<MyMockReportRes> getMyMockReport(@Query("passport") String passport,
                                                @Query("category_id") int categoryId,
                                                @Query("id") long mockId,
                                                @Query("mockApplyId") long mockApplyId
    );


    /**
     * 获取模考名言
     */
    @GET("/tiku/mock/getOneSaying")
    Call<MockReportSayingRes> getOneSaying(@Query("passport") String passport);
}
