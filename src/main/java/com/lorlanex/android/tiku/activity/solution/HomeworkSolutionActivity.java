/*
 * Shows answer explanations for a homework in the inherited solution pager. The data comes from
 * the network when the intent carries both a homework id and a user answer id, and otherwise from
 * the "solution_cache" entry in diskCache. Both routes fill solutionData and go through
 * validateSolutionData. That method shows the empty view when data is missing, and otherwise
 * builds question wrappers and the pager. recordType from the intent selects the topic title.
 */
package com.lorlanex.android.tiku.activity.solution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.homework.ExerciseReportModel;
import com.lorlanex.android.tiku.dataconverter.SolutionWrapperFactory;
import com.lorlanex.android.tiku.dataconverter.report.HomeworkReportByDesc;
import com.lorlanex.android.tiku.model.DataToSolution;
import com.lorlanex.android.tiku.model.QuestionStatistic;
import com.lorlanex.android.tiku.model.view.ReportQuestionItem;
import com.lorlanex.android.tiku.model.wrapper.Homework;
import com.lorlanex.android.tiku.model.wrapper.HomeworkAnswer;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import homework.HomeworkReportContract;
import tiku.homework.presenter.HomeworkReportPresenter;
import androidx.annotation.NonNull;

public class HomeworkSolutionActivity extends BaseSolutionActivity implements HomeworkReportContract.HomeworkReportView {
    /**
     * Created and attached in initPosterPresenter and detached in onDestroy. loadPosters uses it
     * only when both ids are positive.
     */
    private HomeworkReportPresenter solutionPresenter;

    /**
     * Zero, the default when the extra is absent, sends loadPosters to the disk cache instead of
     * the network.
     */
    private long homeworkId;

    private long userAnswerId;

    private String boxId;

    /**
     * Stays 0 unless the screen is opened with startForResultWithType. Values 1 and 2 pick topic
     * titles in getTopicTitle.
     */
    private int recordType;

    /**
     * Labels the first grid item with sourceTag. It then shows the empty view if the solution, its
     * homework info or its question list is null, and otherwise continues to getData.
     */
    private void validateSolutionData() {
        if (solutionData != null && solutionData.gridItems != null && solutionData.gridItems.size() > 0) {
            solutionData.gridItems.get(0).groupName = sourceTag;
        }

        if(solutionData == null || solutionData.homeinfo == null || solutionData.homeinfo.questionList == null) {
            showEmptyView();
        } else {
            getData();
        }
    }

    /**
     * NEW_TASK lets a non-activity context start this screen. No record type is passed, so
     * recordType stays 0.
     */
    public static void startFromHomework(Context context, long homeworkId, long userAnswerId, String boxId) {
        Intent intent = new Intent(context, HomeworkSolutionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_homework_id", homeworkId);
        intent.putExtra("extra_user_answer_id", userAnswerId);
        intent.putExtra("extra_box_id", boxId);
        intent.putExtra("extra_title", "答案解析");
        context.startActivity(intent);
    }

    /**
     * Passes no ids, so loadPosters reads the cached solution, and sourceTag becomes the title.
     */
    public static void startForResult(Activity context, String sourceTag, int requestCode) {
        Intent intent = new Intent(context, HomeworkSolutionActivity.class);
        intent.putExtra("extra_title", sourceTag);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startForResultWithType(Activity context, String sourceTag, int requestCode, int recordType) {
        Intent intent = new Intent(context, HomeworkSolutionActivity.class);
        intent.putExtra("extra_title", sourceTag);
        intent.putExtra("extra_record_type", recordType);
        context.startActivityForResult(intent, requestCode);
    }

    private void getData() {
        // No statistics are requested: onQuestionStatistics is called with null and builds the
        // pages at once. An empty list goes to the empty view instead.
        showLoadingView();

        // Questions and QuestionAnswer was putted into @DataToSolution
        if (solutionData.homeinfo.questionList == null || solutionData.homeinfo.questionList.size() == 0) {
            showEmptyView();
        } else {
            onQuestionStatistics(null);
        }
    }

    @Override
    protected int getBugType() {
        return 3;
    }

    @Override
    public void showExerciseReport(@NonNull ExerciseReportModel model) {
        Homework homework = model.getHomeinfo();
        HomeworkAnswer homeworkAnswer = model.getHomeworkAnswer();
        HomeworkReportByDesc homeworkReport = new HomeworkReportByDesc(homeworkAnswer, homework, "章节练习");

        // Type 3 matches neither the type-2 filter nor the type-1 position jump in
        // onQuestionStatistics, so the pager opens with every wrapper and at its first page.
        solutionData = new DataToSolution();
        solutionData.type = 3;
        solutionData.position = 0;
        solutionData.gridItems = (ArrayList<ReportQuestionItem>) homeworkReport.getItems();
        solutionData.homeinfo = homeworkReport.getHomework();
        solutionData.homeworkAnswer = homeworkReport.getHomeworkAnswer();
        validateSolutionData();
    }

    @Override
    protected String getCourseIdText() {
        return AppPrefs.getInstance().getCurrentQuestionBoxId(this);
    }

    @Override
    protected void loadPosters() {
        super.loadPosters();
        // Both ids must be positive for the network load. A missing or zero id falls back to the
        // cached solution.
        if (userAnswerId > 0 && homeworkId > 0) {
            solutionPresenter.loadExerciseReport(UserHelper.getAuthorization(), String.valueOf(userAnswerId),
                    String.valueOf(homeworkId), boxId, 0
            );
        } else {
            // A null result is handled by validateSolutionData, which shows the empty view.
            solutionData = diskCache.getParcelable("solution_cache", DataToSolution.CREATOR);
            validateSolutionData();
        }
    }

    @Override
    public void onQuestionStatistics(HashMap<Long, QuestionStatistic> questionStatisticHashMap) {
        hideLoadingView();
        // The statistics map may be null, as getData passes it. Each wrapper pairs a question with
        // its answer details and sourceTag.
        questionWrappers = SolutionWrapperFactory.createWrappers(
                solutionData.homeinfo.questionList, solutionData.homeworkAnswer.homeworkAnswerDetail,
                questionStatisticHashMap, sourceTag);
        // Type 2 narrows the wrappers by the solution's wrongIds.
        if (solutionData.type == 2) {
            questionWrappers = SolutionWrapperFactory.filterWrongWrappers(questionWrappers, solutionData.wrongIds);
        }

        initPager();
        // Only type 1 moves the pager to the saved position.
        if (solutionData.type == 1) {
            viewPager.setCurrentItem(solutionData.position);
        }
    }

    /** The type its opener passed (startForResultWithType): 11 for the follow-up exercise's page. */
    public int getFromType() {
        return recordType;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        homeworkId = intent.getLongExtra("extra_homework_id", 0);
        userAnswerId = intent.getLongExtra("extra_user_answer_id", 0);
        boxId = intent.getStringExtra("extra_box_id");
        // A null or empty box id falls back to the current question box id from preferences.
        if (TextUtils.isEmpty(boxId)) {
            boxId = AppPrefs.getInstance().getCurrentQuestionBoxId(this);
        }
        sourceTag = intent.getStringExtra("extra_title");
        recordType = intent.getIntExtra("extra_record_type", 0);
    }

    @Override
    protected void initPosterPresenter() {
        super.initPosterPresenter();
        solutionPresenter = new HomeworkReportPresenter(ApiFactory.getInstance().getTikuApi(),
                ApiFactory.getInstance().getJApi());
        solutionPresenter.onAttach(this);
    }

    @Override
    protected void initView() {
        super.initView();

        header.setTitle(sourceTag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the presenter is created only in initPosterPresenter.
        if (solutionPresenter != null) {
            solutionPresenter.onDetach();
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        mLoadingDataStatusView.showErrorViewByThrowable(e);
        Logger.e(this," HomeworkSolutionActivity onError ",e);
    }

    public int getRecordType() {
        return recordType;
    }

    @Override
    protected String getTopicTitle() {
        // Both scene constants hold "scene_all", so types 1 and 2 give the same title. Any other
        // type returns null.
        if (recordType == 2) {
            return SolutionScenes.SCENE_ALL_SOLUTION;
        } else if (recordType == 1) {
            return SolutionScenes.SCENE_ALL_REPORT;
        } else {
            return null;
        }
    }
}
