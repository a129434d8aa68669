/*
 * Holds the launch ids and the presenters shared by a video playback screen, and turns presenter
 * results into toasts, log lines, dialogs and EventBus messages. The expected order is
 * initIntentData, which reads the Intent and builds params, then initPresenters, which creates six
 * presenters and attaches this activity to each. After that, the request and report methods
 * forward to those presenters, and onDestroy detaches them all. The id getters take a positive
 * Intent value first and otherwise fall back to params. A local download result either goes to the
 * subclass's startPlayTask or falls back to requestSingleTask, and a question chosen through
 * selectQuestion is shown and remembered for showFaq.
 */
package com.zaltenex.newclass.cspro.activity.video;

import coursenote.CourseNoteContract;
import coursenote.CourseNotePresenter;

import widget.ToastUtils;

import learning.LearningContract;
import learning.LearningPresenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.data.server.cspro.entity.preclass.CSProEnhanceExerciseInfo;
import com.velrono.data.server.cspro.entity.preclass.CSProPreClassExerciseInfo;
import com.velrono.data.server.cspro.response.csprovideo.HomeworkInfo;
import com.velrono.data.server.cspro.response.csprovideo.MaterialFile;
import com.velrono.data.server.entity.EvaluateBean;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.cspro.bean.CSProPlayBackVideoParams;
import com.zaltenex.newclass.cspro.presenter.CSProPlayPresenter;
import com.zaltenex.newclass.cspro.presenter.CSProVideoContract;
import com.zaltenex.newclass.cspro.presenter.CSProVideoPlayPresenter;
import com.zaltenex.newclass.cspro.presenter.VideoDownloadContract;
import com.zaltenex.newclass.faq.presenter.FaqPresenter;
import com.zaltenex.newclass.pip.PipBaseActivity;
import com.zaltenex.newclass.video.model.CSProPlayModel;
import com.lorlanex.android.platform.AppMessage;
import com.lorlanex.android.studycenter.data.note.CourseNoteSubmit;
import com.lorlanex.android.studycenter.data.note.CourseNoteUpdateSubmit;

import study.StudyContract;
import study.StudyPresenter;

import service.ServiceLocator;

import api.ApiException;

import com.lorlanex.android.platform.utils.CollectionUtils;
import util.UserHelper;

import app.AppComponent;

import homework.HomeworkContract;
import homework.HomeworkPresenter;

import com.yy.android.educommon.log.Logger;
import de.greenrobot.event.EventBus;
import scheduler.SchedulerProvider;

import java.util.ArrayList;

/**
 * 云私塾播放页业务基类，提供播放相关的接口逻辑功能
 *
 */
public abstract class CSProBaseVideoDataActivity extends PipBaseActivity implements CSProVideoContract.View,
        LearningContract.View,
        CourseNoteContract.View, VideoDownloadContract.View, StudyContract.View,
        HomeworkContract.View {

    public static String tag;

    /**
     * These ids are read from the Intent in initIntentData, and each has a getter further down
     * that uses the field only when it is positive and otherwise reads params.
     */
    public long productId;
    /**
     * This defaults to -1 rather than 0 when the extra is absent; getGoodsId treats both as
     * missing and falls back to params.
     */
    public int goodsId;
    public long buyOrderId;
    public int categoryId;
    public int secondCategoryId;
    public int pathSource;
    /**
     * getPlanDate uses this only when it is non-empty, and otherwise reads the plan date from
     * params.
     */
    public String planDate;
    public long knowledgeId;

    /**
     * This is set from the loaded goods group in onGoodsGroupLoaded and stays 0 until then.
     */
    public int goodsGroupId;

    /**
     * Nothing in this class sets this; while it is null, hasPreClassQuestions returns false and
     * requestPreClassExercise returns at once.
     */
    public CSProPreClassExerciseInfo preClassExerciseInfo;

    /**
     * onEvaluateLoaded clears this and onEvaluatePermissionFailed sets it, so it reflects
     * whichever of the two callbacks ran last.
     */
    public boolean evaluateForbidden;
    public EvaluateBean evaluateBean;
    /**
     * initPresenters creates and attaches these, and detachPresenter detaches them; until
     * initPresenters runs they are null, and most forwarding methods below then do nothing.
     */
    public HomeworkContract.Presenter<HomeworkContract.View> homeworkPresenter;
    public CSProVideoContract.Presenter playPresenter;
    public LearningContract.Presenter<LearningContract.View> learningPresenter;
    public VideoDownloadContract.Presenter<VideoDownloadContract.View> downloadPresenter;
    public CourseNoteContract.Presenter<CourseNoteContract.View> courseNotePresenter;
    public StudyContract.Presenter<StudyContract.View> studyPresenter;

    /**
     * This keeps its current value when the Intent lacks extra_course_note_position, because that
     * value is passed as the default.
     */
    public long coursePosition;

    /**
     * The FAQ load start and load end callbacks in showFaq switch this on and off.
     */
    public boolean loading = false;

    /** The homework question chosen and shown last, which the FAQ asks about. */
    public Homework homeworkQuestion;

    /**
     * This is either the parcelable passed under intent_params or one built from the separate
     * extras; the getters fall back to it for ids the extras lack.
     */
    public CSProPlayBackVideoParams params;

    /**
     * Run this before initPresenters, because the play presenter receives the ids from the getters
     * when it is built. This method also sets the content view, so the layout's views exist only
     * after it returns.
     */
    public void initIntentData(@NonNull Intent intent) {
        params = intent.getParcelableExtra("intent_params");
        Logger.info(this, "keepon initIntentData mParams " + params);

        secondCategoryId = intent.getIntExtra("intent_second_category_id", 0);
        categoryId = intent.getIntExtra("intent_category_id", 0);
        goodsId = intent.getIntExtra("intent_goods_id", -1);
        buyOrderId = intent.getLongExtra("intent_buy_order_id", 0);
        productId = intent.getLongExtra("intent_product_id", 0);
        pathSource = intent.getIntExtra("path_source", 0);
        planDate = intent.getStringExtra("plan_date");
        knowledgeId = intent.getLongExtra("intent_knowledge_id", 0);
        // The path id reaches params only when params is built here; a parcelable passed in keeps
        // its own path id.
        long intent_path_id = intent.getLongExtra("intent_path_id", 0);

        coursePosition = intent.getLongExtra("extra_course_note_position", coursePosition);

        setContentView(com.lorlanex.android.studycenter.R.layout.cspro_activity_video_play);

        // 未通过intent传入参数时，由单独的extra构建
        if (params == null) {
            // Only category, product, goods, path source, path id and second category are copied,
            // so buy order, plan date and knowledge id stay on the fields, where their getters
            // look first.
            params = new CSProPlayBackVideoParams();
            params.setCategoryId(categoryId);
            params.setProductId(productId);
            params.setGoodsId(goodsId);
            params.setPathSource(pathSource);
            params.setPathId(intent_path_id);
            params.setSecondCategoryId(secondCategoryId);

        }
        // These two values are read only for the log line below.
        HomeworkInfo csProHomeworkInfo = params.getCSProHomeworkInfo();
        CSProEnhanceExerciseInfo enhance = params.getCSProEnhanceExerciseInfo();
        Logger.info(this, "keepon initIntentData csProTaskHomeworkInfo=" + csProHomeworkInfo + "\nenhanceExerciseInfo:" + enhance);
    }

    @Override
    public void onGoodsGroupLoaded(boolean empty, GoodsGroupListBean group) {
        // Only the group id is kept; the empty flag is not consulted.
        goodsGroupId = group.id;
    }

    @Override
    public void onGoodsGroupFailed(boolean empty, Throwable throwable) {
        Logger.error(this, "云私塾播放页获取GoodsGroupInfo失败", throwable);
    }

    @Override
    public void onEvaluateLoaded(EvaluateBean data, int currentCount, int allCount) {
        evaluateBean = data;
        evaluateForbidden = false;
    }

    @Override
    public void onEvaluatePermissionFailed(Throwable ignored) {
        evaluateForbidden = true;
        Logger.error(this, "云私塾播放页获取评价权限失败", ignored);
    }

    @Override
    public void onLastResourceLogFailed(@Nullable Throwable e) {
        Logger.error(this, "云私塾播放页获取GetLastUserResourceLog失败", e);
    }

    @Override
    public void onPlayModelChanged(@NonNull CSProPlayModel model, long sectionId, long sectionResourceId) {

    }

    @Override
    public void onChangePathFailed(@NonNull Throwable e) {
        Logger.error(this, "keepon onChangePathResourceFailure ", e);
    }

    @Override
    public void onLocalDownloadSuccess(@NonNull CSProPlayModel model) {
        Logger.info(this, "keepon onGetLocalDownloadResourceSuccess " +
                " curNodePlayTask" + model.getCurNodePlayTask() +
                " videoList=" + model.getVideoList());
        // An empty video list or a missing current task means the local copy cannot be played, so
        // the task is requested again through requestSingleTask; otherwise the subclass plays the
        // model.
        if (model.getVideoList().isEmpty() || (model.getCurNodePlayTask() == null)) {
            Logger.info(this, "keepon onGetLocalDownloadResourceSuccess local download no data");
            requestSingleTask();
        } else {
            startPlayTask(model);
        }
    }

    /**
     * 开始播放任务视频
     */
    public abstract void startPlayTask(@NonNull CSProPlayModel model);

    @Override
    public void onLocalDownloadFailed(@NonNull Throwable e) {
        Logger.error(this, "keepon onGetLocalDownloadResourceFailure ", e);
        // A failed local lookup takes the same fallback as an empty result.
        requestSingleTask();
    }

    @Override
    public void onSubmitCourseNoteSuccess() {
        Logger.info(this, "keepon onSubmitCourseNoteSuccess ");
        ToastUtils.show(getApplicationContext(), "添加笔记成功");
        // Listeners get a course_note_publish_success message with no payload, whereas the update
        // path below sends the submit object.
        EventBus.getDefault().post(
                AppMessage.create("course_note_publish_success", null)
        );
    }

    @Override
    public void onSubmitCourseNoteFailed(@NonNull Throwable e) {
        Logger.error(this, "keepon onSubmitCourseNoteFailed ", e);
        // An ApiException carries its own message for the toast; any other error shows a fixed
        // text.
        if (e instanceof ApiException) {
            ToastUtils.show(getApplicationContext(), ((ApiException) e).getErrorMessage());
        } else {
            ToastUtils.show(getApplicationContext(), "添加笔记失败");
        }
    }

    @Override
    public void onUpdateCourseNoteSuccess(@NonNull CourseNoteUpdateSubmit submit) {
        ToastUtils.show(getApplicationContext(), "更新笔记成功");
        // The payload is the CourseNoteUpdateSubmit, so listeners receive the submitted update.
        EventBus.getDefault().post(
                AppMessage.create("course_note_update_success", submit)
        );
        Logger.info(this, "keepon onUpdateCourseNoteSuccess ");
    }

    @Override
    public void onUpdateCourseNoteFailed(@NonNull Throwable e) {
        if (e instanceof ApiException) {
            ToastUtils.show(getApplicationContext(), ((ApiException) e).getErrorMessage());
        } else {
            ToastUtils.show(getApplicationContext(), "更新笔记失败");
        }
        Logger.error(this, "keepon onUpdateCourseNoteFailed ", e);
    }

    /**
     * Each call builds a new FaqPresenter. The loading flag follows its load start and load end
     * callbacks, the loading-dialog callbacks do nothing, and an answer is shown in a dialog
     * titled 答疑.
     */
    public void showFaq() {
        FaqPresenter presenter = new FaqPresenter();
        presenter.setCallback(new FaqPresenter.Callback() {
            @Override
            public void showLoadingDialog() {
            }

            @Override
            public void dismissLoadingDialog() {
            }

            @Override
            public void onLoadStart() {
                setLoading(true);
            }

            @Override
            public void onLoadEnd() {
                setLoading(false);
            }

            @Override
            public void onAnswer(@NonNull String answer) {
                showText("答疑", answer);
            }
        });
        // This asks about the question last shown by onQuestionLoaded, or passes null when none
        // has loaded yet.
        presenter.setQuestionId(homeworkQuestion != null ? homeworkQuestion.id : null);
        // The request is tied to this activity's composite subscription, and it uses the fallback
        // getters for goods and category.
        presenter.loadData(getCompositeSubscription(), getGoodsId(), getCategoryId());
    }

    @Override
    public void onQuestionLoaded(@NonNull Homework question) {
        // The question is stored before it is shown, so that a later showFaq asks about this
        // question.
        homeworkQuestion = question;
        // The text is the content followed by one line per option of every topic, written as seq,
        // a dot and the content; null content and null lists count as empty. For example, content
        // Q with one topic whose options are 1 A and 2 B gives Q, 1. A and 2. B on three lines.
        StringBuilder text = new StringBuilder(question.content == null ? "" : question.content);
        for (Homework.Topic topic : question.topicList == null ? new ArrayList<Homework.Topic>() : question.topicList) {
            for (Homework.Topic.Option option : topic.optionList == null ? new ArrayList<Homework.Topic.Option>() : topic.optionList) {
                text.append("\n").append(option.seq).append(". ").append(option.content);
            }
        }
        showText("作业", text);
    }

    @Override
    public void onQuestionLoadFailed(@NonNull Throwable e) {
        Logger.error(this, "keepon onQuestionLoadFailed ", e);
        // The same rule applies as for note failures: an ApiException supplies the message, and
        // anything else shows a fixed text.
        ToastUtils.show(getApplicationContext(), e instanceof ApiException ? ((ApiException) e).getErrorMessage() : "题目加载失败");
    }

    /** A dialog of the text under the title, closed by its button. */
    private void showText(String title, CharSequence text) {
        // With a null listener, the 关闭 button simply dismisses the dialog.
        new AlertDialog.Builder(this).setTitle(title).setMessage(text).setPositiveButton("关闭", null).show();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Like the other report methods, this does nothing before initPresenters has created the play
     * presenter.
     */
    public void reportStudyDuration(long startTime, long endTime) {
        if (playPresenter != null) {
            playPresenter.uploadStudyDuration(getGoodsId(), getCategoryId(), getProductId(), startTime, endTime);
        }
    }

    /**
     * The homework and learning presenters use the CSPro API from AppComponent, and the note and
     * study presenters use APIs from ServiceLocator. The play and download presenters are built
     * with this activity. Each presenter is attached with this activity as its view right after it
     * is created.
     */
    public void initPresenters() {
        homeworkPresenter = new HomeworkPresenter<>(AppComponent.getInstance().getCSProApi());
        homeworkPresenter.onAttach(this);
        // The ids are taken from the getters at this moment, so if initIntentData has not run they
        // resolve to 0.
        playPresenter = new CSProPlayPresenter(
                this,
                getProductId(),
                getGoodsId(),
                getCategoryId(),
                SchedulerProvider.getDefault()
        );
        playPresenter.onAttach(this);
        learningPresenter = new LearningPresenter<>(AppComponent.getInstance().getCSProApi());
        learningPresenter.onAttach(this);
        downloadPresenter = new CSProVideoPlayPresenter(this);
        downloadPresenter.onAttach(this);
        courseNotePresenter = new CourseNotePresenter<>(ServiceLocator.getInstance().getCourseNoteApi());
        courseNotePresenter.onAttach(this);
        studyPresenter = new StudyPresenter<>(ServiceLocator.getInstance().getStudyApi());
        studyPresenter.onAttach(this);
    }

    /****************************************Presenter交互相关begin*******************************************/

    public void loadPlayParams() {
        // This needs both the play presenter and params; if either is missing, nothing is loaded.
        if (playPresenter != null && params != null) {
            playPresenter.loadPlayData(params);
        }
    }

    public void requestTaskData(long sectionId, long sectionResourceId) {
        if (downloadPresenter == null) {
            return;
        }
        // Besides the ids, section and resource, this sends the user token, an empty string, the
        // constant 1 and whether pre-class questions exist.
        downloadPresenter.loadTaskData(
                UserHelper.getToken(),
                "",
                getCategoryId(),
                sectionId,
                1,
                getProductId(),
                sectionResourceId,
                getGoodsId(),
                hasPreClassQuestions()
        );
    }

    public void requestSingleTask() {
        // A positive video duration in params makes the play presenter load the single task with
        // the last log id. A duration of 0, which includes the case where params is null, goes to
        // requestTaskData with the play start time and the duration from params.
        if (getVideoDuration() > 0) {
            requestTaskWithParams(params, getLastLogId(), getVideoDuration());
        } else {
            requestTaskData(getPlayStartTime(), getVideoDuration());
        }
        Logger.info(this, "keepon getSingleTaskData ");
    }

    public boolean hasPreClassQuestions() {
        // This is true only when the info exists and its pre-class question id list is non-empty.
        return preClassExerciseInfo != null && !CollectionUtils.isEmpty(preClassExerciseInfo.getPreClassQuestionIdList());
    }

    public void requestTaskAfterTeacherChange() {
        // In this class getTeacherId returns 0, so the toast is shown unless a subclass overrides
        // it. A positive teacher id is passed as the log id, and the teacher-change task id is
        // passed as the progress argument.
        if (getTeacherId() > 0) {
            requestTaskWithParams(params, getTeacherId(), getTeacherChangeTaskId());
        } else {
            ToastUtils.show(getApplicationContext(), "老师切换失败");
        }
        Logger.info(this, "keepon getSingleTaskDataAfterTeacherChange ");
    }

    public void setPlayPosition(long playPosition) {
        if (studyPresenter != null) {
            // This passes this activity along with the position, and does nothing before
            // initPresenters.
            studyPresenter.updatePlayPosition(this, playPosition);
        }
    }

    public void reportLearningStatus(int stage) {
        if (playPresenter != null) {
            // Uses getGoodsId(), so a missing extra falls back to the goods id from params.
            playPresenter.uploadLearningStatus(stage, 3, getGoodsId());
        }
    }

    public void reportVideoStart(long productId) {
        if (playPresenter != null) {
            // The third argument is the parameter, not the field productId; the activity's own
            // product id comes from getProductId.
            playPresenter.uploadVideoStart(getGoodsId(), getProductId(), productId);
        }
    }

    /**
     * 上报播放进度
     */
    public void reportWatchProgress(long sectionId,
                                    long sectionResourceId) {
        if (playPresenter != null) {
            playPresenter.uploadWatchProgress(getGoodsId(), getCategoryId(), getProductId(), sectionId, sectionResourceId);
        }
    }

    public void submitCourseNote(@Nullable CourseNoteSubmit submit) {
        // A null submit or a missing presenter is dropped without any toast or log line.
        if (courseNotePresenter == null || submit == null) {
            return;
        }
        courseNotePresenter.submitCourseNote(submit);
    }

    public void selectQuestion(int questionId) {
        if (homeworkPresenter == null) {
            return;
        }
        // No request is made before initPresenters has created the homework presenter.
        homeworkPresenter.loadQuestion(questionId);
    }

    // 随堂测试获取保存的试卷数据
    public void requestPreClassExercise(){
        // Only preClassExerciseInfo is checked here; downloadPresenter is used directly, so
        // initPresenters must already have run.
        if (preClassExerciseInfo == null) {
            return;
        }
        downloadPresenter.loadPreClassExercise(
                UserHelper.getToken(),
                getProductId(),
                getCategoryId(),
                preClassExerciseInfo
        );
    }

    /**
     * 获取视频地址请求
     */
    public void requestResourceFile(
            boolean isRecordPlay,
            long mLogId,
            long playProgress,
            String userId,
            boolean isTestAccount,
            @Nullable MaterialFile csMaterialFile) {
        if (downloadPresenter != null) {
            // Recorded playback calls loadRecordResourceFile with the play progress; the other
            // branch leaves the progress out and passes the string 1 instead.
            if (isRecordPlay) {
                downloadPresenter.loadRecordResourceFile(
                        getGoodsId(),
                        getCategoryId(),
                        getProductId(),
                        mLogId,
                        playProgress,
                        userId,
                        isTestAccount,
                        csMaterialFile
                );
            } else {
                downloadPresenter.loadResourceFile(
                        getGoodsId(),
                        getCategoryId(),
                        getProductId(),
                        mLogId,
                        userId,
                        String.valueOf(1),
                        isTestAccount,
                        csMaterialFile
                );
            }
        }
    }

    public void refreshCategory() {
        if (playPresenter == null) {
            return;
        }
        playPresenter.loadCategoryData(getCategoryId());
    }

    /****************************************Presenter交互相关end*******************************************/

    /****************************************InitData相关begin*******************************************/
    public void requestTaskWithParams(
            CSProPlayBackVideoParams params,
            long mLogId,
            long playProgress) {
        // The params argument is what gets loaded, not the field; the callers in this class pass
        // the field.
        if (playPresenter != null && params != null) {
            playPresenter.loadSingleTask(params, mLogId, playProgress);
        }
    }

    public boolean isModeTwo() {
        // These mode checks use getPathSource, which prefers a positive Intent value over params;
        // a path source of 0 matches none of them.
        return getPathSource() == 2;
    }

    public boolean isModeOne() {
        return getPathSource() == 1;
    }

    public boolean isModeThreeToFive() {
        // This matches path sources 4, 5 and 6 only.
        return getPathSource() == 4
                || getPathSource() == 5
                || getPathSource() == 6;
    }

    public boolean isModeOneOrTwo() {
        return isModeTwo() || isModeOne();
    }

    public boolean isSpecialTypeA() {
        // A null resource type counts as no match, but params itself must be non-null here, unlike
        // in the getters.
        return params.getResourceType() != null && params.getResourceType() == 1000;
    }

    public boolean isSpecialTypeB() {
        return params.getResourceType() != null && params.getResourceType() == 1003;
    }

    public int getSecondCategoryId() {
        // For example, an extra of 0 with params holding 12 returns 12, and with params null it
        // returns 0; the other id getters below follow the same rule.
        return secondCategoryId > 0 ? secondCategoryId : (params != null ? params.getSecondCategoryId() : 0);
    }


    public long getCurrentResourceId() {
        // In this class the current resource, teacher and teacher-change task ids all return 0;
        // since these methods are public and not final, subclasses can supply other values.
        return 0L;
    }

    public long getTeacherId() {
        return 0L;
    }

    public long getTeacherChangeTaskId() {
        return 0L;
    }

    public int getCategoryId() {
        return categoryId > 0 ? categoryId : (params != null ? params.getCategoryId() : 0);
    }

    public long getProductId() {
        return productId > 0 ? productId : (params != null ? params.getProductId() : 0);
    }

    public int getGoodsId() {
        // A goodsId of -1 from a missing extra is not positive, so the params value is used.
        return goodsId > 0 ? goodsId : (params != null ? params.getGoodsId() : 0);
    }

    public long getPlayStartTime() {
        return params != null ? params.getPlayStartTime() : 0;
    }

    public long getVideoDuration() {
        return params != null ? params.getVideoDuration() : 0;
    }

    public int getPathSource() {
        return pathSource > 0 ? pathSource : (params != null ? params.getPathSource() : 0);
    }

    @Nullable
    public String getPlanDate() {
        // An empty or null extra counts as absent, and the result is null when params is also
        // null.
        return !TextUtils.isEmpty(planDate) ? planDate : (params != null ? params.getPlanDate() : null);
    }

    public long getLastLogId() {
        // A null params and a null log id both give 0.
        return params != null ? (params.getLastLogId() != null ? params.getLastLogId() : 0) : 0;
    }

    public long getBuyOrderId() {
        return buyOrderId > 0 ? buyOrderId : (params != null ? params.getBuyOrderId() : 0);
    }

    /**
     * 获取该练习Id
     *
     * @return 返回作业户练习的Id
     */
    public long getHomeworkId() {
        return params == null ? 0 : params.getHomeworkId();
    }
    /****************************************InitData相关end*******************************************/

    @Override
    public void onDestroy() {
        // super.onDestroy runs first, and then every presenter is detached.
        super.onDestroy();
        detachPresenter();
    }

    public void detachPresenter() {
        // Each presenter is null-checked, so this method also runs when initPresenters never did.
        if (homeworkPresenter != null) {
            homeworkPresenter.onDetach();
        }
        if (playPresenter != null) {
            playPresenter.onDetach();
        }
        if (learningPresenter != null) {
            learningPresenter.onDetach();
        }
        if (downloadPresenter != null) {
            downloadPresenter.onDetach();
        }
        if (courseNotePresenter != null) {
            courseNotePresenter.onDetach();
        }
        if (studyPresenter != null) {
            studyPresenter.onDetach();
        }
    }

}
