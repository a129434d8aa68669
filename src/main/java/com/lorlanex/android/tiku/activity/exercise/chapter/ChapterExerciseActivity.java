/*
 * Chapter practice screen that saves and resumes progress through ChapterOrPaperExerciseRecordDao.
 * readIntentExtras reads the chapter params, the mode and whether a saved record is expected, and
 * checks the cached active state for the current second category. handleDataOrRecord looks up the
 * stored record by user, box and object, then either restores it or loads fresh questions.
 * saveRecord writes the current page index and answers. Clearing the record on pre-init and on
 * submit, and every save, posts a refresh event on EventBus. When the screen is not active,
 * finishing five questions sets a flag and asks the top activity for permission.
 */
package com.lorlanex.android.tiku.activity.exercise.chapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.utils.ActivityStack;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.exercise.BaseExerciseActivity;
import com.lorlanex.android.tiku.model.ChapterHomeworkRecord;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.model.wrapper.SubmitHomework;
import com.lorlanex.android.tiku.service.MyIntentService;
import com.lorlanex.android.tiku.storage.ChapterOrPaperExerciseRecordDao;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.storage.sp.PaperSp;
import com.lorlanex.android.tiku.ui.chapterexercise.active.ActiveLoadingView;
import com.lorlanex.android.tiku.ui.chapterexercise.active.ChapterExerciseActiveController;
import com.lorlanex.android.tiku.ui.chapterexercise.model.ChapterExerciseParams;
import com.lorlanex.android.tiku.ui.report.ChapterExerciseReportActivity;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorlanex.android.tiku.widgets.FixTransactionTooLargeExceptionViewPager;
import com.yy.android.educommon.log.Logger;

import androidx.annotation.NonNull;
import de.greenrobot.event.EventBus;
import events.AnnounceReadEvent;

public class ChapterExerciseActivity extends BaseExerciseActivity {

    /**
     * Read from the intent; a stored record is restored only when this is true.
     */
    private boolean hasExerciseRecord;
    protected ChapterExerciseParams chapterParams;
    private int exerciseMode;


    /**
     * When false, refreshAnswerState counts finished questions and runs the done-count and
     * permission steps; it is set from a cached lookup in readIntentExtras.
     */
    private boolean chapterExerciseActive = false;

    /**
     * Deletes the current record if one is held, then posts the refresh event whether or not
     * anything was deleted.
     */
    private void clearRecord() {
        if (exerciseRecord != null) {
            ChapterOrPaperExerciseRecordDao.getInstance().delete(exerciseRecord);
            Logger.info(this,
                    "keepon ChapterExerciseActivity deleteChapterOrPaperExerciseRecord "
                            + " " + getRecordDesc());
        }
        postRecordRefresh();
    }

    /**
     * Carries objId and categoryId so listeners can tell which chapter's record changed.
     */
    private void postRecordRefresh() {
        EventBus.getDefault().post(new AnnounceReadEvent(AnnounceReadEvent.EventType.HOME_CHAPTER_RECORD_REFRESH)
                .putExtra("extra_paper_id", objId)
                .putExtra("extra_category_id", categoryId));
    }

    /**
     * Decides two things: whether the ViewPager keeps its own saved state, and whether progress is
     * written to the DAO in onSaveInstanceState.
     */
    private boolean shouldFixTransactionTooLarge() {
        return FixTransactionTooLargeExceptionViewPager.shouldFixTransactionTooLargeException(viewPager);
    }

    /**
     * The extra_mode value is read back with a default of 2; the title goes under the platform's
     * Intent.EXTRA_TITLE key rather than a custom one.
     */
    public static void start(Context context, long LocalQuestionBoxId, int categoryId, long techId,
                             int boxObjId, int boxType, int mode,
                             String questionType, int questionNum, String title,
                             ChapterExerciseParams params, boolean hasExerciseRecord) {

        Intent intent = new Intent(context, ChapterExerciseActivity.class);
        intent.putExtra("extra_box_id", LocalQuestionBoxId);
        intent.putExtra("extra_category_id", categoryId);
        intent.putExtra("extra_tech_id", techId);
        intent.putExtra("extra_obj_id", boxObjId);
        intent.putExtra("extra_obj_type", boxType);
        intent.putExtra("extra_mode", mode);
        intent.putExtra("extra_question_type", questionType);
        intent.putExtra("extra_question_num", questionNum);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra("chapter_exercise_params", params);
        intent.putExtra("extra_has_exercise_record", hasExerciseRecord);

        context.startActivity(intent);
    }

    @Override
    protected void refreshAnswerState(int position) {
        super.refreshAnswerState(position);
        // Counts every finished wrapper in the list, not just the page at position; with 6 of 10
        // finished the done-count flag is set.
        if (!chapterExerciseActive) {
            if(questionWrappers != null) {
                int finishQuestionCount = 0;

                for (QuestionWrapper wrapper : questionWrappers) {
                    if (wrapper.isFinish()) {
                        finishQuestionCount++;
                    }
                }
                // The top of the activity stack may be another screen, so the permission call runs
                // only when it is an ActiveLoadingView.
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (finishQuestionCount >= 5) {
                    // The id comes from parsing the current second category string, which must
                    // hold an integer.
                    AppPrefs.getInstance()
                            .setChapterExerciseDoneCount(true, Integer.parseInt(
                                    AppPrefs.getInstance().getCurrentSecondCategory(this)));
                }

                if (activity instanceof ActiveLoadingView) {
                    ((ActiveLoadingView) activity).onPermissionRequested(this, "做题页面", false, null);
                }
                Logger.info(this,
                        "ChapterExerciseActivity onPageChanged  finishCount=" + finishQuestionCount);
            }
        }
    }

    @Override
    protected void onBeforeFinish() {
        super.onBeforeFinish();
        // Chapter params are saved before finishing so the last chapter choice outlives this
        // screen.
        if (chapterParams != null) {
            MyIntentService.saveChapterParams(this, chapterParams);
        }
    }

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        chapterParams = intent.getParcelableExtra("chapter_exercise_params");
        // Defaults to mode 2 when the caller gave no mode.
        exerciseMode = intent.getIntExtra("extra_mode", 2);
        createTime = System.currentTimeMillis();
        title = "章节练习";
        exerciseKind = 1;
        hasExerciseRecord = intent.getBooleanExtra("extra_has_exercise_record", false);

        // This local shadows the categoryId field: the active check uses the second category from
        // AppPrefs, not the intent's category.
        String categoryId = AppPrefs.getInstance().getCurrentSecondCategory(this);
        chapterExerciseActive = ChapterExerciseActiveController.Companion.getInstance().isActiveCached(Integer.valueOf(categoryId));

        Logger.info(this, "keepon initIntentParams isChapterExerciseActive " + chapterExerciseActive + " mObjType=" + objType);
    }

    @Override
    protected void setupPracticeHeader() {
        super.setupPracticeHeader();
        practicesHeader.initExercise(getString(R.string.chapter_exe));
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        // Clears any held record and posts a refresh before setup continues.
        clearRecord();
    }

    @Override
    protected int getPageType() {
        return 2;
    }

    @Override
    protected int getRecordType() {
        return 5;
    }

    @Override
    protected int getSourceType() {
        return 2;
    }

    @Override
    protected void handleDataOrRecord() {
        try {
            // Looks up the record by user id, boxId, the fixed string "0" and objId; an exception
            // is only logged, leaving exerciseRecord unchanged.
            exerciseRecord = ChapterOrPaperExerciseRecordDao.getInstance().getRecord(
                    UserHelper.getUserId() + "", // user_id
                    boxId + "",
                    0 + "",
                    objId + ""
            );
        } catch (Exception e) {
            Logger.error(this, " ChapterExerciseActivity handleDataOrRecord ", e);
        }

        // The stored JSON becomes a ChapterHomeworkRecord; a null exerciseRecord gives null.
        ChapterHomeworkRecord chapterExerciseRecord = exerciseRecord != null ? ChapterHomeworkRecord.fromJson(exerciseRecord.getRecordJson()) : null;
        if (exerciseRecord != null) {
            Logger.info(this, "ChapterExerciseActivity get chapterExerciseRecord " + getRecordDesc()
                    + (chapterExerciseRecord != null ? (" index=" + chapterExerciseRecord.index) : ""));
        }

        // All three must hold to resume: the caller expected a record, it parsed, and it belongs
        // to this objId. Otherwise questions load from scratch.
        if (hasExerciseRecord && chapterExerciseRecord != null && chapterExerciseRecord.hasRecord(objId)) {
            homeworkRecord = chapterExerciseRecord;
            restoreRecord();
        } else {
            loadQuestions();
        }
    }

    @Override
    protected void onHomeworkButtonClick() {
        showHomeworkListDialog();
    }

    @Override
    public void onSubmitSuccess(@NonNull SubmitHomework submitHomework) {
        // The totals-refresh flag and record deletion happen before super, so the saved progress
        // is gone by the time the base class handles the submit.
        AppPrefs.getInstance().setPracticeTotalNeedRefresh(this, true);
        clearRecord();
        super.onSubmitSuccess(submitHomework);
    }

    @Override
    protected void updateSaveState() {
        super.updateSaveState();

        // The ViewPager's own state saving is off whenever the large-transaction fix applies;
        // onSaveInstanceState then writes progress to the DAO instead.
        viewPager.setSaveEnabled(!shouldFixTransactionTooLarge());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaperSp.markOpenedChapter(this);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // The record is saved before super.onSaveInstanceState so progress is stored while the
        // pager's state saving is off.
        if (shouldFixTransactionTooLarge()) {
            saveRecord();
            Logger.info(this, "keepon onSaveInstanceState handleSaveRecord");
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void saveRecord() {
        Logger.info(this, "keepon handleSaveRecord ");
        if (chapterParams != null) {
            MyIntentService.saveChapterParams(this, chapterParams);
        }

        // Captures objId, boxId, techId, the current page index, totalCount and the answer map;
        // getChapterExerciseRecordLocal receives the existing record, which may be null.
        ChapterHomeworkRecord record = new ChapterHomeworkRecord(
                objId, boxId, techId,
                viewPager.getCurrentItem(), totalCount, buildAnswerMap());
        exerciseRecord = record.getChapterExerciseRecordLocal(exerciseRecord);
        ChapterOrPaperExerciseRecordDao.getInstance().save(exerciseRecord);

        postRecordRefresh();
    }

    @Override
    protected void loadQuestions() {
        // Sends exerciseMode from the intent (default 2) as the mode argument.
        presenter.loadQuestions(UserHelper.getAuthorization(), categoryId,
                techId, getObjIdAsLong(), questionType,
                objType, getQuestionTypeString(), exerciseMode, questionNum);
    }

    @Override
    protected void openReport(@NonNull SubmitHomework submitHomework) {
        // With no chapter params the report gets isRedo false and an empty name; a chapter "A"
        // with section "B" becomes "A > B".
        boolean isRedo = false;
        String chapterName = "";
        if (chapterParams != null) {
            isRedo = chapterParams.isRedo();
            chapterName = chapterParams.getChapterName();
            String sectionName = chapterParams.getSectionName();
            if (!TextUtils.isEmpty(sectionName)) {
                chapterName = chapterName + " > " + sectionName;
            }
        }
        ChapterExerciseReportActivity.start(this, techId, objId, objType,
                String.valueOf(submitHomework.homeworkId),
                String.valueOf(submitHomework.user_homework_id),
                categoryId, isRedo, chapterName, true,
                2);
    }
}
