/*
 * Runs one paper or mock-exam session: it reads the launch extras and any saved progress, loads
 * the paper outline and then the questions, shows them one per page, and ends by submitting the
 * answers and opening a report. Data moves in a fixed order. initData starts the pre-exam
 * countdown and calls fetchPaperRecord. showPaperContent then builds the wrapper list and asks for
 * questions by id. showQuestionList fills the wrappers and builds the pager. questionWrappers,
 * questionWrapperMap and questionFragments are shared by loading, paging, the answer card and
 * submission. Submission runs handleSubmitConfirm, then showSubmitFeedbackDialog, then
 * submitPaper, and ends in showUserAnswer or showUserAnswerError.
 */
package com.lorlanex.android.tiku.activity;

import app.exam.mvp.ExerciseContracts;
import app.exam.mvp.PaperLoadPresenter;
import app.exam.mvp.PaperPresenter;
import app.exam.mvp.PaperSubmitPresenter;
import app.exam.mvp.QuestionListGetPresenterImpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import answercard.QuestionAnswerCardItem;
import events.AnnounceReadEvent;

import com.velrono.data.server.response.LongRes;
import com.lorlanex.android.platform.model.ButtonItem;
import com.lorlanex.android.platform.model.ButtonStyle;
import com.lorlanex.android.platform.utils.CollectionUtils;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.ListDialog2;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.adapter.WrapperPagerAdapter;
import com.lorlanex.android.tiku.common.CountTimeView;
import com.lorlanex.android.tiku.common.ui.BasePracticesHeader;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.ITikuApi;
import com.lorlanex.android.tiku.data.JApi;
import com.lorlanex.android.tiku.dataconverter.AnswerReport;
import com.lorlanex.android.tiku.dataconverter.QuestionDataConverter;
import com.lorlanex.android.tiku.dataconverter.report.PaperReportDataConverter;
import com.lorlanex.android.tiku.frg.GroupHeaderFragment;
import com.lorlanex.android.tiku.frg.QuestionFragment;
import com.lorlanex.android.tiku.model.CategoryModel;
import com.lorlanex.android.tiku.model.PaperExerciseRecord;
import com.lorlanex.android.tiku.model.PaperUserAnswerBrief;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.TenThousandExamModel;
import com.lorlanex.android.tiku.model.view.IAnswerCard;
import com.lorlanex.android.tiku.model.wrapper.PaperContent;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.storage.ChapterOrPaperExerciseRecordDao;
import com.lorlanex.android.tiku.storage.MockExamStore;
import com.lorlanex.android.tiku.storage.bean.ChapterOrPaperExerciseRecord;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.storage.sp.MockExamSp;
import com.lorlanex.android.tiku.storage.sp.PaperSp;
import com.lorlanex.android.tiku.ui.exercise.SettingManager;
import com.lorlanex.android.tiku.ui.exercise.answercard.AnswerCardDialog;
import com.lorlanex.android.tiku.ui.mockexam.report.MockReportActivity;
import com.lorlanex.android.tiku.ui.report.PaperReportActivityV2;
import com.lorlanex.android.tiku.utils.ApiUtils;
import com.lorlanex.android.tiku.utils.HiidoUtil;
import com.lorlanex.android.tiku.utils.LogUtils;
import com.lorlanex.android.tiku.utils.TikuStatAgent;
import com.lorlanex.android.tiku.utils.ToastUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorlanex.android.tiku.widgets.TikuCommonListDialog;
import com.umeng.analytics.MobclickAgent;
import com.yy.android.educommon.log.Logger;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 试卷/模拟考试主页面。
 *
 * <p>一方面展示题目内容和倒计时；另一方面维护答题记录、自动保存和提交流程。
 */
public class PaperActivity extends BaseQuestionActivity implements BasePracticesHeader.OnTimeCountListener, ExerciseContracts.ExerciseView {

    private static final String TAG = "PaperActivity";

    /**
     * Database row for the saved progress, or null when none was found; saveRecord rewrites it,
     * and showUserAnswer and onPreInit delete it.
     */
    private ChapterOrPaperExerciseRecord paperExerciseRecordStorage;
    /**
     * Saved progress parsed from the stored row's JSON; when not null it supplies start/end times,
     * the page index, the remaining time and the answers to restore.
     */
    private PaperExerciseRecord paperExerciseRecord;
    protected long paperId;
    protected int categoryId;

    /**
     * Opens a mock exam; the MockExam extra is what later switches on the start countdown and the
     * score upload, and with no has-record extra no saved progress is looked up.
     */
    public static void launchMockExam(Activity activity, long paperId, int paperType,
                                      int exerciseMode, boolean isPackagesPaper,
                                      String boxId, TenThousandExamModel.MockExam mockExam) {
        Intent intent = new Intent(activity, PaperActivity.class);
        intent.putExtra("paperId", paperId);
        intent.putExtra("paperType", paperType);
        intent.putExtra("exerciseMode", exerciseMode);
        intent.putExtra("isPackagesPaper", isPackagesPaper);
        intent.putExtra("extra_box_id", boxId);
        intent.putExtra("mockExam", mockExam);
        activity.startActivity(intent);
    }

    /**
     * Same as launch, plus a title that setupPracticeHeader shows in place of the title picked by
     * paperType.
     */
    public static void launchWithTitle(Context context, String boxId, long paperId, int paperType,
                                       int exerciseMode, boolean isPackagesPaper, boolean hasPaperExerciseRecord,
                                       String title) {
        Intent intent = new Intent(context, PaperActivity.class);
        intent.putExtra("paperId", paperId);
        intent.putExtra("paperType", paperType);
        intent.putExtra("exerciseMode", exerciseMode);
        intent.putExtra("isPackagesPaper", isPackagesPaper);
        intent.putExtra("extra_has_paper_exercise_record", hasPaperExerciseRecord);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_box_id", boxId);
        context.startActivity(intent);
    }

    /**
     * Extra keys here must match the ones readIntentExtras reads; boxId goes as a string and is
     * parsed to a long there.
     */
    public static void launch(Context context, String boxId, long paperId, int paperType,
                              int exerciseMode, boolean isPackagesPaper, boolean hasPaperExerciseRecord) {
        Intent intent = new Intent(context, PaperActivity.class);
        intent.putExtra("paperId", paperId);
        intent.putExtra("paperType", paperType);
        intent.putExtra("exerciseMode", exerciseMode);
        intent.putExtra("isPackagesPaper", isPackagesPaper);
        intent.putExtra("extra_has_paper_exercise_record", hasPaperExerciseRecord);
        intent.putExtra("extra_box_id", boxId);
        context.startActivity(intent);
    }

    protected long boxId;

    protected int paperType;

    private PaperContent paperContent;
    private PaperPagerAdapter pagerAdapter;

    /**
     * Live question pages by question id, held weakly so the pager alone owns them; bindQuestions
     * uses an entry to push late-arriving question data into a page, then drops it.
     */
    protected Map<Long, WeakReference<QuestionFragment>> questionFragments = new LinkedHashMap<>();
    /**
     * Only the type-0 (question) wrappers, keyed by question id, in insertion order; bindQuestions
     * looks wrappers up here when the question list arrives.
     */
    protected Map<Long, QuestionWrapper> questionWrapperMap = new LinkedHashMap<>();
    private PaperPresenter exercisePresenter;
    private CountTimeView countTimeView;

    private CountDownTimer countDownTimer;

    private TenThousandExamModel.MockExam mockExam;
    /**
     * Stays false while the mock-exam start countdown runs, which blocks onBottomBarThirdClick
     * until onFinish sets it back to true.
     */
    public boolean canAnswer = true; //是否可以开始答题，只针对于模考

    @Override
    public void onPracticeHeaderMiddleRightClick(View v) {
        // In mode 6 the header's middle-right action is ignored.
        if (pendingPosition == 6) {
            return;
        }
        super.onPracticeHeaderMiddleRightClick(v);
    }

    /**
     * Header tick handler, acting only in mode 6 with time left; seconds are turned into
     * milliseconds, e.g. 299 s becomes 299000 ms, which is within 300000 ms, so the 5-minute
     * warning shows once.
     */
    @Override
    public void onTimeChange(long timeSeconds) {
        if (pendingPosition == 6 && remainMillis > 0) {
            long timeMillis = 1000L * timeSeconds;
            if (!hasShownWarning && !isSubmitRequested && timeMillis <= WARNING_THRESHOLD_MILLIS) {
                ToastUtils.show(this, "离考试结束剩5分钟，请抓紧时间答题", 2000);
                hasShownWarning = true;
                Logger.info("time change: ", "结束前5分钟提示：" + mockExam.mock_start_time + " / "+ mockExam.mock_end_time + " / " + remainMillis + " / "+timeSeconds + " / " +timeMillis);
            }
            // At zero the paper is submitted once; hasForcedSubmit stays true even if submission
            // fails, so later ticks never submit again.
            if (timeMillis <= 0 && !hasForcedSubmit) {
                ToastUtils.show(this, "考试已结束，正在交卷", 2000);
                hasForcedSubmit = true;
                submitPaper();
                Logger.info("time change: ", "强制交卷：" + mockExam.mock_start_time + " / "+ mockExam.mock_end_time + " / " + remainMillis + " / "+timeSeconds + " / " + timeMillis);
            }
        }
    }


    /**
     * Hook run by saveRecord just before the record is turned into its storage row; empty here.
     */
    public void onBeforeRecordSave() {
        // override by children;
    }

    private int textAnalyseConfig;

    @Override
    protected void applyAnswerSettings(QuestionWrapper questionWrapper) {
        // Only mode 3 follows the user's auto-show-answer setting; every wrapper gets the paper's
        // text-analysis config and the paper-exercise flag.
        if (pendingPosition == 3) {
            questionWrapper.setAutoShowAnswer(SettingManager.getInstance().isShowAnswer());
        }
        questionWrapper.setPaperTextAnalyseConfig(textAnalyseConfig);
        questionWrapper.setPaperExercise(true);
    }

    @Override
    protected int getCurrentQuestionIndex() {
        return 4;
    }

    /**
     * 练习任务,需要记录起始开始时间
     */
    protected long startTime;
    protected long endTime;

    private long remainMillis;
    /**
     * 5 * 60 * 1000 = 300000 ms, compared against the header's remaining time in onTimeChange.
     */
    private final int WARNING_THRESHOLD_MILLIS = 5 * 60 * 1000;
    /**
     * One-shot flags for the warning toast and the forced submit; isSubmitRequested is set by
     * submitPaper, blocks the warning while a submit is pending, and is cleared again by
     * showUserAnswerError.
     */
    protected boolean hasShownWarning = false;
    protected boolean hasForcedSubmit = false;
    protected boolean isSubmitRequested = false;
    /**
     * Set the first time the feedback dialog shows; from then on the third bottom button reopens
     * submission, and handleSubmitConfirm skips the confirm dialog.
     */
    private boolean isSubmitting;//是否处于提交状态
    /**
     * Milliseconds left until the exam start time, or 0 once the start has passed.
     */
    private long initialCountdownMillis;

    @Override
    protected void setupPracticeHeader() {
        super.setupPracticeHeader();
        practicesHeader.toggleShareView(false);
        String extra_title = getIntent().getStringExtra("extra_title");
        // A title passed in the intent wins; otherwise paperType 2 to 6 each pick a string
        // resource, and any other type leaves the header title unset.
        if (!TextUtils.isEmpty(extra_title)) {
            practicesHeader.initPaper(extra_title, pendingPosition);
        } else {
            switch (paperType) {
                case 2:
                    practicesHeader.initPaper(getString(R.string.per_now_homework), pendingPosition);
                    break;
                case 3:
                    practicesHeader.initPaper(getString(R.string.paper_don_home_work), pendingPosition);
                    break;
                case 4:
                    practicesHeader.initPaper(getString(R.string.jpg_s), pendingPosition);
                    break;
                case 5:
                    practicesHeader.initPaper(getString(R.string.tv_input_topic), pendingPosition);
                    break;
                case 6:
                    practicesHeader.initPaper(getString(R.string.jpg), pendingPosition);
                    break;

            }
        }

    }

    /**
     * Skips the confirm dialog when all questions are answered or submission is already under way;
     * mode 6 and the other modes differ only in the message, and both confirm into
     * showSubmitFeedbackDialog.
     */
    private void handleSubmitConfirm(boolean isAllDone, boolean hasShownSubmitPaper) {

        if (isAllDone || isSubmitting) {
            showSubmitFeedbackDialog(hasShownSubmitPaper);
            return;
        }

        //模考交卷提示框
        if (pendingPosition == 6) {
            new CommonDialog.AlertDialogBuilder(this).setTitle(R.string.pager_exam_goodluck)
                    .setMessage(R.string.pager_exam_submit)
                    .setPositiveButton("确定",
                            (dialog, which) -> onMockConfirm(hasShownSubmitPaper, dialog, which))
                    .setNegativeButton(R.string.pager_common_cancel,
                            (dialog, which) -> dismissMockDialog(dialog, which))
                    .show();
        } else { // 其他类型的交卷提示框
            new CommonDialog.AlertDialogBuilder(this).setTitle(R.string.pager_exam_goodluck)
                    .setMessage(R.string.paper_do_submit)
                    .setPositiveButton("确定",
                            (dialog, which) -> confirmSubmitWithFlag(hasShownSubmitPaper, dialog, which))
                    .setNegativeButton(R.string.pager_common_cancel,
                            (dialog, which) -> dismissDialog(dialog, which))
                    .show();
        }

    }

    @Override
    protected boolean shouldSkipSave() {
        // Returns true outside modes 4 and 6; showQuestionList starts the auto-save timer only
        // when this is true.
        return !isTimedMode();
    }

    /**
     * Submits at once unless a prompt was asked for, the paper type needs feedback and
     * PaperReportDataConverter builds a valid report from the answers; otherwise a three-button
     * list dialog is shown.
     */
    private void showSubmitFeedbackDialog(boolean hasShownSubmitPaper) {
        if (!hasShownSubmitPaper || !needsSubmitFeedback()) {
            submitPaper();
            return;
        }
        AnswerReport report = PaperReportDataConverter.buildReport(questionWrappers);
        if (report == null || !report.isValid()) {
            submitPaper();
            return;
        }

        List<ButtonItem> button = new ArrayList<>();
        // With manual scoring, index 0 gives up scoring and submits, index 1 reveals answers on
        // every page and jumps to the first flagged question, and index 2 does nothing further.
        if (report.isManualScoring()) {
            button.add(new ButtonItem("放弃评分", ButtonStyle.TYPE_NEUTRAL));
            button.add(new ButtonItem("手动评分", ButtonStyle.TYPE_NEUTRAL));
            button.add(new ButtonItem("知道了", ButtonStyle.TYPE_TIKU_POSITIVE));
        } else {
            button.add(new ButtonItem("继续评分", ButtonStyle.TYPE_NEUTRAL));
            button.add(new ButtonItem("交卷", ButtonStyle.TYPE_NEUTRAL));
            button.add(new ButtonItem("知道了", ButtonStyle.TYPE_TIKU_POSITIVE));
        }

        new TikuCommonListDialog<>(this)
                .setDialogTitle("友情提醒").setMessage(report.buildMessage(!isSubmitting))
                .setOnItemClickListener(new ListDialog2.OnItemClickListener() {
                    @Override
                    public void onItemClick(ButtonItem buttonItem, int index) {
                        if (report.isManualScoring()) {
                            if (index == 0) {
                                submitPaper();
                            } else if (index == 1) {
                                if (questionWrappers != null) {
                                    for (QuestionWrapper questionWrapper : questionWrappers) {//添加所有题目进为已查看过答案的题目
                                        if (questionWrapper == null) {
                                            return;
                                        }
                                        markAnswerShown(questionWrapper);
                                    }
                                }
                                viewPager.setCurrentItem(report.getFirstIndex());
                            }
                        } else {
                            // Without manual scoring, index 0 jumps to the first flagged question
                            // and, when its page has enough answer panels, to the flagged panel;
                            // index 1 submits.
                            if (index == 0) {
                                int firstIndex = report.getFirstIndex();
                                viewPager.setCurrentItem(firstIndex);
                                int answerPanelIndex = report.getAnswerPanelIndex();
                                if (answerPanelIndex > 0 && pagerAdapter != null && pagerAdapter.getItem(firstIndex) instanceof QuestionFragment) {
                                    QuestionFragment questionFragment = (QuestionFragment) pagerAdapter.getItem(firstIndex);
                                    if (questionFragment.getQuestionLayout() != null && questionFragment.getQuestionLayout().getAnswerPanelViewPager() != null && questionFragment.getQuestionLayout().getAnswerPanelViewPager().getAdapter() != null && questionFragment.getQuestionLayout().getAnswerPanelViewPager().getAdapter().getCount() > answerPanelIndex) {
                                        questionFragment.getQuestionLayout().getAnswerPanelViewPager().setCurrentItem(answerPanelIndex);
                                    }
                                }
                            } else if (index == 1) {
                                submitPaper();
                            }
                        }
                    }
                }).setData(button).showAtCenter();
        // Done only once: the start countdown is cancelled, the third bottom button becomes a
        // submit button and the bar's submit entry is hidden; timing pauses on every call.
        if (!isSubmitting) {//防止重复
            isSubmitting = true;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            bottomBar.changeDrawable(3, R.drawable.icon_paper_submit_selector, "提交");
            bottomBar.hideSubmit();
        }
        practicesHeader.pauseTiming();
    }

    /**
     * Duration is sent in whole seconds between createTime and loadStartTime, which
     * submitPaperToServer sets just before sending; paperContent must already be loaded.
     */
    protected void reportAnswerAction(double score, int answerNum) {
        CategoryModel categoryModel = CategoryModel.create(getApplicationContext());
        long answerDurationMills = (loadStartTime - createTime) / 1000;
        TikuStatAgent.INSTANCE.answerAction(
                categoryModel.getSecondCategoryId(),
                categoryModel.getSecondCategoryName(),
                categoryModel.getCategoryId(),
                categoryModel.getCategoryName(),
                paperId,
                paperContent.paper_info.title,
                paperType,
                score,
                answerDurationMills,
                answerNum,
                createTime,
                loadStartTime);
    }

    private static void dismissDialog(CommonDialog dialog, int which) {
        dialog.dismiss();
    }

    private void confirmSubmitWithFlag(boolean hasShownSubmitPaper, CommonDialog dialog, int which) {
        showSubmitFeedbackDialog(hasShownSubmitPaper);
    }

    private static void dismissMockDialog(CommonDialog dialog, int which) {
        dialog.dismiss();
    }

    private void onMockConfirm(boolean hasShownSubmitPaper, CommonDialog dialog, int which) {
        showSubmitFeedbackDialog(hasShownSubmitPaper);
    }

    /**
     * Snapshots the answers, mode, current page and exam start/end times into a record, then
     * writes it back through the existing storage row so the same saved progress is updated; the
     * broadcast makes paper lists reload.
     */
    @Override
    protected void saveRecord() {
        super.saveRecord();
        Map<Long, List<QuestionWrapper.Answer>> answersMap = buildAnswerMap();

        PaperExerciseRecord paperExerciseRecord = new PaperExerciseRecord(boxId, paperId, paperType, answersMap, 0, pendingPosition, viewPager.getCurrentItem(), startTime, endTime);
        onBeforeRecordSave();
        paperExerciseRecordStorage = paperExerciseRecord.getPaperExerciseRecord(paperExerciseRecordStorage);
        ChapterOrPaperExerciseRecordDao.getInstance().updateRecord(paperExerciseRecordStorage);

        sendBroadcast(new Intent("com.android.tiku.action.UPDATE_PAPER_LIST"));
    }

    /**
     * Hook called from showUserAnswer after the record is deleted; empty here.
     */
    public void onPaperBriefSaved(PaperUserAnswerBrief paperUserAnswerBrief) {

    }

    /**
     * 是否触发计时任务
     *
     */
    public boolean isTimedMode() {
        // Modes 4 and 6 are timed: they get the pause button, the pause dialog, the exit dialog on
        // back, and a time reset when answers are reset.
        return pendingPosition == 4 || pendingPosition == 6;
    }




    /**
     * 考试倒计时器，练习，模拟考试（考试时间，模拟考试时间）才有
     */
    private void initData() {
        //考试的时候才有开始时间和结束时间
        if (hasExerciseRecord()) {
            startTime = paperExerciseRecord.startTime;
            endTime = paperExerciseRecord.endTime;
        } else {
            if (mockExam != null) {
                startTime = mockExam.mock_start_time;
                endTime = mockExam.mock_end_time;
            }
        }
        // Example: a start 90000 ms from now gives initialCountdownMillis 90000 and remainMillis =
        // endTime - startTime; a start already past gives 0 and remainMillis = endTime - now,
        // floored at 0.
        long delayMillis = startTime - System.currentTimeMillis();
        if (delayMillis > 0) {
            initialCountdownMillis = delayMillis;
        } else {
            initialCountdownMillis = 0;
        }
        long currentTime = System.currentTimeMillis();
        remainMillis = endTime - Math.max(startTime, currentTime);
        if (remainMillis < 0) {
            remainMillis = 0;
        }
        if (pendingPosition == 6) {

            if (initialCountdownMillis > 0) {
                canAnswer = false;
            } else {
                canAnswer = true;
            }
        }
        AppPrefs.getInstance().setAnswerCardShow(this, false);

        countTimeView = binding.countTimeView;
        practicesHeader.setOnTimeCountListener(this);
        // Only mode 6 before the start time shows the countdown; each tick keeps answering and
        // submitting disabled, and onFinish enables them and starts the header timer that
        // showPaperContent skipped.
        if (pendingPosition == 6 && initialCountdownMillis > 0) {
            countTimeView.setVisibility(View.VISIBLE);
            countDownTimer = new CountDownTimer(initialCountdownMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    countTimeView.setTime(millisUntilFinished);
                    canAnswer = false;
                    setSubmitEnabled(false);
                }

                @Override
                public void onFinish() {
                    countTimeView.setVisibility(View.GONE);
                    canAnswer = true;
                    setSubmitEnabled(true);
                    ToastUtils.showShort(PaperActivity.this, "考试开始");
                    practicesHeader.startTiming();
                }
            };
            countDownTimer.start();

        } else {
            countTimeView.setVisibility(View.GONE);
        }

        // Paper loading starts here whether or not the countdown runs; the result arrives in
        // showPaperContent or showPaperError.
        fetchPaperRecord();
    }

    protected void fetchPaperRecord() {
        // The presenter takes the box id as a string.
        String boxId = String.valueOf(this.boxId);
        exercisePresenter.loadPaperContent(UserHelper.getAuthorization(), paperId, boxId, true);
    }

    /**
     * 初始化View
     */
    @Override
    protected void onInitViews() {
        // Timed modes replace the third bottom button with a pause button, which
        // onBottomBarThirdClick handles.
        if (pendingPosition == 6 || pendingPosition == 4) {
            bottomBar.changeDrawable(3, R.drawable.icon_paper_pause_selector, "暂停");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Timers and paper loading start right after the base class has finished its own creation.
        initData();
    }

    @Override
    protected void onDestroy() {
        // The countdown, header timing and presenter are all released so no callback reaches a
        // destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        practicesHeader.stopTiming();
        if (exercisePresenter != null) {
            exercisePresenter.onDetach();
        }
        super.onDestroy();

    }

    private boolean isPackagesPaper;

    @Override
    public void showUserAnswer(PaperUserAnswerBrief paperUserAnswerBrief) {
        // Success path of submission: analytics first, then the saved progress is removed because
        // the paper is finished, and paper lists are told to refresh.
        reportAnswerAction(paperUserAnswerBrief.score, paperUserAnswerBrief.answer_num);

        if (paperExerciseRecordStorage != null) {
            ChapterOrPaperExerciseRecordDao.getInstance().deleteRecord(paperExerciseRecordStorage);
        }
        sendBroadcast(new Intent("com.android.tiku.action.UPDATE_PAPER_LIST"));
        onPaperBriefSaved(paperUserAnswerBrief);
        // Mode 6 also announces the submitted paper and answer id to other listeners.
        if (pendingPosition == 6) {
            AnnounceReadEvent event = new AnnounceReadEvent(AnnounceReadEvent.EventType.HOME_EXAM_GROUP_MOCK_SUBMIT_PAPER);
            event.put("extra_paper_id", paperId);
            event.put("extra_user_answer_id", String.valueOf(paperUserAnswerBrief.id));
            EventBus.getDefault().post(event);
        }
        // Mode 6 with a mock exam records the exam once in MockExamStore, since hasExam guards
        // against duplicates, and then reports the score. The report page opens and the activity
        // finishes when updateMockApply answers; on error a message says the score was not
        // synced. Mode 6 without mockExam stays open.
        if (isMockExam()) { // 如果是模拟考试的需要保存已经模拟考试了

            // Marks practice totals for refresh and copies the answer id into mockExam so
            // updateMockApply sends it.
            AppPrefs.getInstance().setPracticeTotalNeedRefresh(this, true);
            long userAnswerId = paperUserAnswerBrief.id;
            float score = paperUserAnswerBrief.score;
            if (pendingPosition == 6 && mockExam != null) {
                mockExam.userAnswerId = userAnswerId;
                TenThousandSimExamActivity.courseId = mockExam.course_id;
                AnnounceReadEvent eventTeacher = new AnnounceReadEvent(AnnounceReadEvent.EventType.ON_SHOW_COURSE_APPLY_DIALOG);
                EventBus.getDefault().post(eventTeacher);

                MockExamSp mockExamSp = MockExamSp.getInstance();
                MockExamStore mockExamStore = mockExamSp.getMockExamStore(this);
                boolean hasMocked = false;
                if (mockExamStore != null) {
                    hasMocked = mockExamStore.hasExam(mockExam);
                } else {
                    mockExamStore = new MockExamStore();
                }
                if (!hasMocked) {
                    MockExamStore.ExamItem item = new MockExamStore.ExamItem();
                    item.id = mockExam.id;
                    item.secondCategory = mockExam.second_category;
                    item.paperId = mockExam.paper_id;
                    mockExamStore.exams.add(item);
                    mockExamSp.saveMockExamStore(this, mockExamStore);
                }

                JApi jApi = ApiFactory.getInstance().getJApi();
                jApi.updateMockApply(UserHelper.getUserPassport(this),
                        (int) mockExam.category_id, mockExam.id, mockExam.mock_exam_id, (int) mockExam.second_category,
                        null, mockExam.isResit, score, mockExam.answerTime, mockExam.userAnswerId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableObserver<LongRes>() {
                            @Override
                            public void onNext(LongRes response) {
                                Logger.info(this, "updateMockApply onNext: "+response.getData());
                                MockReportActivity.start(PaperActivity.this, (int) mockExam.category_id, mockExam.mock_exam_id, mockExam.mockApplyId, true);
                                finish();
                            }
                            @Override
                            public void onError(Throwable e) {
                                Logger.e(this, "updateMockApply onError: ", e);
                                ToastUtils.show(PaperActivity.this, "成绩同步失败", Toast.LENGTH_SHORT);
                                MockReportActivity.start(PaperActivity.this, (int) mockExam.category_id, mockExam.mock_exam_id, mockExam.mockApplyId, true);
                                finish();
                            }
                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } else { //非万人模考跳到报告页面
            PaperReportActivityV2.launchInternal(this, String.valueOf(paperId), String.valueOf(paperUserAnswerBrief.id), isPackagesPaper, true);
            finish();
        }
    }

    /**
     * Mode 6 counts as a mock exam here even when no MockExam object was passed.
     */
    private boolean isMockExam() {
        return pendingPosition == 6;
    }

    /**
     * Submission failed: submitting is re-enabled and isSubmitRequested cleared so the user can
     * try again.
     */
    @Override
    public void showUserAnswerError(Throwable throwable) {
        Logger.e(this, " PaperActivity onSubmitPaperFailed ",
                throwable);
        ToastUtils.show(this, "提交失败", Toast.LENGTH_SHORT);
        setSubmitEnabled(true);
        isSubmitRequested = false;
    }

    @Override
    public void showPaperError(Throwable throwable) {
        Logger.e(this, " PaperActivity onGetPaperContentFailed ", throwable);
        mLoadingDataStatusView.showErrorViewByThrowable(throwable);
    }

    @Override
    public void onBottomBarFirstClick() {
        // Moves one page back; nothing happens before the pager exists, with no wrappers, or on
        // the first page.
        if (pagerAdapter == null || questionWrappers == null
                || questionWrappers.size() == 0) {
            return;
        }

        int currentItem = viewPager.getCurrentItem();
        if (currentItem == 0) {
            return;
        }

        MobclickAgent.onEvent(this, "Previous");
        HiidoUtil.onEvent(this, "Previous");
        MobclickAgent.onEvent(this, "ZT_Previous");
        HiidoUtil.onEvent(this, "ZT_Previous");
        viewPager.setCurrentItem(currentItem - 1);
    }

    @Override
    public void onBottomBarLastClick() {
        // Moves one page forward, stopping at the adapter's last page.
        if (pagerAdapter == null || questionWrappers == null || questionWrappers.size() == 0) {
            return;
        }

        int currentItem = viewPager.getCurrentItem();
        if (currentItem == pagerAdapter.getCount() - 1) {
            return;
        }

        MobclickAgent.onEvent(this, "ZT_Next");
        viewPager.setCurrentItem(currentItem + 1);
    }

    @Override
    public void onBottomBarSecondClick() {
        super.onBottomBarSecondClick();
        // Package papers block favouriting; otherwise the current page's wrapper goes to
        // requestAnswerStatus.
        if (isPackagesPaper) {
            ToastUtils.showShort(this, "套餐专享试卷题目暂不支持收藏");
            return;
        }

        int currentItem = viewPager.getCurrentItem();
        if (currentItem >= questionWrappers.size()) {
            return;
        }

        QuestionWrapper questionWrapper = questionWrappers.get(currentItem);

        requestAnswerStatus(questionWrapper);
    }

    @Override
    public void onBottomBarThirdClick() {
        // Blocked before a mock exam starts; after the feedback dialog has shown, this button
        // reopens submission.
        if (!canAnswer) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        if (currentItem >= questionWrappers.size()) {
            return;
        } else {
            if (needsSubmitFeedback() && isSubmitting) {
                onBottomBarSubmitClicked(null);
                return;
            }

            boolean isTimedMode = pendingPosition == 4 || pendingPosition == 6;
            // In timed modes this button pauses: it counts unfinished type-0 questions and shows
            // them with the remaining time divided by 60 in integer steps (e.g. 125 gives 2); back
            // press closes the view and resumes timing.
            if (isTimedMode) {
                int unFinishCount = 0;
                for (QuestionWrapper q : questionWrappers) {
                    if (!q.isFinish() && q.type == 0) {
                        unFinishCount++;
                    }
                }
                String content = getString(R.string.pager_action_stop,
                        unFinishCount, practicesHeader.getRemainTime() / 60);
                tipsPauseView.setMessage(content);
                tipsPauseView.setVisibility(View.VISIBLE);
                practicesHeader.pauseTiming();
                return;
            }

            // In untimed modes it reveals the answer for the current question.
            QuestionWrapper questionWrapper = questionWrappers.get(currentItem);

            practicesHeader.toggleShareView(true);
            markAnswerShown(questionWrapper);
            MobclickAgent.onEvent(this, "ZT_ViewAnswers");
        }
    }

    @Override
    public void onEventMainThread(AnnounceReadEvent event) {
        super.onEventMainThread(event);
        switch (event.type) {
            case SUBMIT_HOMEWORK:
                // A homework submit event prompts without an all-done flag check of its own; the
                // event's isAllDone decides whether the confirm dialog shows.
                handleSubmitConfirm((Boolean) event.get("isAllDone"), true);
                break;
            case QUESTION_ANSWER_CARD_ITEM_JUMP: {
                // Answer-card jumps add the group index, because each group header takes a page
                // before its questions.
                int position = (Integer) event.get("position");
                int groupIndex = (Integer) event.get("group_index");
                viewPager.setCurrentItem(position + groupIndex);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Buttons 1 and 4 act as previous/next and are set from the saved page index only; with no
     * saved record only button 1 is disabled.
     */
    private void updateNavigationButtons() {
        if (paperExerciseRecord == null) {
            bottomBar.changeEnable(1, false);
            return;
        }

        if (paperExerciseRecord.index == pagerAdapter.getCount() - 1) {
            // 最后一题
            bottomBar.changeEnable(1, true);
            bottomBar.changeEnable(4, false);
        } else if (paperExerciseRecord.index == 0) {
            // 第一题
            bottomBar.changeEnable(1, false);
            bottomBar.changeEnable(4, true);
        } else {
            bottomBar.changeEnable(1, true);
            bottomBar.changeEnable(4, true);
        }
    }

    @Override
    protected boolean shouldShowThreeModes() {
        // Only mode 3 offers the three display modes and can be in answer mode.
        return pendingPosition == 3;
    }

    @Override
    public boolean isAnswerMode() {
        return super.isAnswerMode() && pendingPosition == 3;
    }

    @Override
    protected void applyRecitationMode(boolean isRecitationMode) {
        super.applyRecitationMode(isRecitationMode);
    }

    @Override
    public void onRetry() {

    }

    /**
     * Pager over questionWrappers: type 0 pages are questions, type 1 pages are group headers, and
     * any other type gives a null page.
     */
    private class PaperPagerAdapter extends WrapperPagerAdapter {

        public PaperPagerAdapter(FragmentManager fm) {
            // The 1 passed to the base adapter is kept unchanged.
            super(fm, 1);
        }

        public int getQuestionType(int position) {
            if (position < questionWrappers.size()) {
                return questionWrappers.get(position).type;
            } else {
                // Past the end, type 2 is reported, which matches neither a question nor a group.
                return 2;
            }
        }

        @Override
        public int getCount() {
            return questionWrappers.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, which reset and retry
            // rely on.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            if (position < questionWrappers.size()) {
                QuestionWrapper qw = questionWrappers.get(position);
                if (qw.type == 0) {
                    return createQuestionFragment(qw, position);
                } else if (qw.type == 1) {
                    return createGroupFragment(qw);

                }
            }

            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The page's wrapper may already be gone after a retry cleared the list, so the index
            // is checked before removing its weak reference.
            if (position >= questionWrappers.size()) {
                return;
            }
            QuestionWrapper qw = questionWrappers.get(position);
            questionFragments.remove(qw.questionId);
        }
    }

    private Fragment createQuestionFragment(QuestionWrapper qw, int position) {
        QuestionFragment questionFragment = QuestionFragment.newInstance(qw);
        // Favourite status is loaded for any question that has no entry in showAnswerMap yet.
        if (!showAnswerMap.containsKey(qw.questionId)) {
            loadCollectStatus();
        }
        questionFragment.setQuestionEventListener(questionEventListener);

        // Registered so bindQuestions can push question data into this page when it arrives after
        // the page was created.
        questionFragments.put(qw.questionId, new WeakReference<>(questionFragment));

        return questionFragment;
    }

    private Fragment createGroupFragment(QuestionWrapper qw) {
        return GroupHeaderFragment.newInstance(qw);
    }


    @Override
    protected int getAnswerCardColumns() {
        return 3;
    }

    protected void loadQuestionsByIds(String value) {
        if (exercisePresenter != null) {
            exercisePresenter.loadQuestionListByIds(UserHelper.getAuthorization(), String.valueOf(value));
        }
    }

    protected boolean hasExerciseRecord() {
        return paperExerciseRecord != null;
    }

    protected void setupPager() {
        pagerAdapter = new PaperPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        if (hasExerciseRecord()) {
            viewPager.setCurrentItem(paperExerciseRecord.index);
            practicesHeader.setRemainTime(paperExerciseRecord.time);
        }

        // 初始化按钮
        updateNavigationButtons();

        //试卷 作业的第一次引导
        showHomeworkGuide();


        // 绑定解析的view
        bindSolutionView();
    }

    private void restoreLastAnswers() {
        Map<Long, List<QuestionWrapper.Answer>> map = paperExerciseRecord.questionAnswerMap;
        if (map == null) {
            return;
        }

        Logger.info(TAG, "loadLastAnswers: restore answer size: " + map.size());
        if (map.size() > 0) {
            for (QuestionWrapper questionWrapper : questionWrappers) {
                List<QuestionWrapper.Answer> lastUserChoice = map.get(questionWrapper.questionId);
                if (lastUserChoice != null && lastUserChoice.size() > 0) {
                    questionWrapper.answers = lastUserChoice;
                }
            }
        }

    }

    @Override
    protected void showAnswerCardDialog() {
        AppPrefs.getInstance().setAnswerCardShow(getApplicationContext(), true);
        if(questionWrappers != null && !questionWrappers.isEmpty()){
            new AnswerCardDialog(this, buildAnswerCardGroups(questionWrappers), new AnswerCardDialog.OnAnswerCardListener() {
                @Override
                public void onCardClick(IAnswerCard item) {
                    viewPager.setCurrentItem(item.getQuestionPosition(), false);//不要其动画
                }

                @Override
                public void onSubmitClick(View submitView) {
                    boolean isAllDone = isAllAnswered(questionWrappers);
                    onSubmitResult(isAllDone);
                }

                @Override
                public void onResetClick(View resetView) {
                    for(QuestionWrapper wrapper : questionWrappers){
                        wrapper.reset();
                        wrapper.setIsShowAnswer(0);
                    }
                    PagerAdapter adapter = viewPager.getAdapter();
                    if(adapter != null){
                        adapter.notifyDataSetChanged();
                    }
                    viewPager.setCurrentItem(0,false);
                    if(pendingPosition == 4 || pendingPosition == 6){
                        //重置考试时间
                        practicesHeader.stopTiming();
                        practicesHeader.setAnswerTime(pendingPosition,paperContent.paper_info.answer_time * 60000L);
                        practicesHeader.startTiming();

                    }
                }
            }, getAnswerCardColumns()).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            hideSoftInput();
        }

    }


    /**
     * Groups question pages for the answer card by the most recent group name, in page order,
     * numbering only questions; only wrappers with a question get an item.
     */
    protected List<Pair<String, List<?>>> buildAnswerCardGroups(List<QuestionWrapper> questionWrappers) {
        List<Pair<String, List<?>>> list = new ArrayList<>();
        Map<String, List<?>> map = new LinkedHashMap<>();
        int groupCount = 0;
        String groupName = "";
        for (int i = 0; i < questionWrappers.size(); i++) {
            QuestionWrapper questionWrapper = questionWrappers.get(i);
            if (questionWrapper.group != null) {
                groupCount++;
                groupName = questionWrapper.group.group_name;
            }

            if (questionWrapper.question != null) {
                // Example: pages [G1, q, q, G2, q] give labels 1 and 2 under G1 and, at page 4, 4
                // + 1 - 2 = 3 under G2; the item keeps page index i for jumping.
                QuestionAnswerCardItem item = new QuestionAnswerCardItem(i, String.valueOf(i + 1 - groupCount), questionWrapper);
                if (map.containsKey(groupName)) {
                    List<?> mList = map.get(groupName);
                    if (mList != null) {
                        ((List<QuestionAnswerCardItem>) mList).add(item);
                    }
                } else {
                    List<QuestionAnswerCardItem> itemList = new ArrayList<>();
                    itemList.add(item);
                    map.put(groupName, itemList);
                }
            }
        }

        for (Map.Entry<String, List<?>> entry : map.entrySet()) {
            list.add(new Pair<String, List<?>>(entry.getKey(), entry.getValue()));
        }
        return list;
    }

    @Override
    protected void refreshAnswerState(int pos) {
        super.refreshAnswerState(pos);
        if (pagerAdapter == null || questionWrappers == null || questionWrappers.size() == 0) {
            return;
        }
        // On the last page during submission the submit entry stays hidden.
        if (pos == questionWrappers.size() - 1 && isSubmitting) {
            bottomBar.hideSubmit();
        }
        QuestionWrapper qw = questionWrappers.get(pos);
        if (qw == null) {
            return;
        }
        // In mode 3 the answer button shows whether the answer is revealed and is disabled once it
        // is, unless submission is under way.
        if (pendingPosition == 3) {
            bottomBar.changeStatus(3, qw.isShowAnswer());
            bottomBar.changeEnable(3, (!qw.isShowAnswer()) || isSubmitting);//提交状态可以看答案
        }
        // The share view shows in answer mode, otherwise only once the answer is revealed.
        practicesHeader.toggleShareView(!isAnswerMode() ? qw.isShowAnswer() : true);
    }

    protected void bindQuestions(List<Question> questions) {
        if (questions == null || questions.size() <= 0) {
            return;
        }

        // Each returned question is matched by id to its wrapper; a page that already exists is
        // refreshed and its weak reference dropped, so a later-built page gets its data from the
        // wrapper instead.
        for (int i = 0; i < questions.size(); i++) {
            Question question = questions.get(i);
            QuestionWrapper questionWrapper = questionWrapperMap.get(question.id);

            bindQuestionToWrapper(question, questionWrapper);

            WeakReference<QuestionFragment> questionFragmentWeakReference = questionFragments.get(question.id);
            if (questionFragmentWeakReference != null) {
                QuestionFragment questionFragment = questionFragmentWeakReference.get();
                if (questionFragment != null) {
                    questionFragment.showQuestion(questionWrapper);
                }
                questionFragments.remove(question.id);
            }

        }
    }

    /**
     * Attaches the question and lines up one answer slot per topic by position, reusing answers
     * restored from saved progress and adding new ones when there are fewer.
     */
    protected void bindQuestionToWrapper(Question question, QuestionWrapper questionWrapper) {
        if (questionWrapper == null) {
            return;
        }

        questionWrapper.question = question;

        QuestionDataConverter.normalizeQuestion(question);
        List<Question.Topic> topics = question.topic_list;
        if (topics != null && topics.size() > 0) {
            int i = 0;
            for (Question.Topic topic : topics) {
                QuestionWrapper.Answer answer;
                if (questionWrapper.answers == null || questionWrapper.answers.size() == 0 || questionWrapper.answers.size() < i + 1) {
                    answer = new QuestionWrapper.Answer();
                    questionWrapper.answers.add(answer);
                } else {
                    answer = questionWrapper.answers.get(i);
                }

                answer.topicId = topic.id;
                //简答题需要设置满分，先判断后台是否有配置
                if (topic.qtype == 5 && paperContent != null && paperContent.question_list.getShortAnswerTopicScoreMap() != null && paperContent.question_list.getShortAnswerTopicScoreMap().size() > 0) {
                    answer.setQuestionScore(paperContent.question_list.getManualScore(topic.id));
                }
                answer.questionId = question.id;
                answer.qtype = topic.qtype;
                if (answer.optionAnswers == null) {
                    answer.optionAnswers = new ArrayList<>();
                }
                if (answer.blankAnswers == null) {
                    // Blank answers get one slot per option, e.g. 3 options give String[3], and at
                    // least one slot when there are none.
                    answer.blankAnswers = new String[(topic.option_list == null || topic.option_list.size() == 0) ? 1 : topic.option_list.size()];
                }

                i++;

            }
        }

        // The paper title kept in titleName replaces the question's own title.
        questionWrapper.question.title = questionWrapper.titleName;

    }

    @Override
    protected void readIntentExtras(Intent intent) {
        // Without an extra, the current box id comes from prefs; either source must parse as a
        // long or Long.parseLong throws.
        String extra_box_id = intent.getStringExtra("extra_box_id");
        if (TextUtils.isEmpty(extra_box_id)) {
            boxId = Long.parseLong(AppPrefs.getInstance().getCurrentQuestionBoxId(this));
        } else {
            boxId = Long.parseLong(extra_box_id);
        }


        paperId = intent.getLongExtra("paperId", 0);
        paperType = intent.getIntExtra("paperType", 0);
        // With no mode extra, mode 3 is the default.
        pendingPosition = intent.getIntExtra("exerciseMode", 3);
        isPackagesPaper = intent.getBooleanExtra("isPackagesPaper", false);
        boolean hasPaperExerciseRecord = intent.getBooleanExtra("extra_has_paper_exercise_record", false);
        if (hasPaperExerciseRecord) {
            // Paper type 8 looks its record up without the box id; other types include it.
            if (paperType == 8) {
                paperExerciseRecordStorage = ChapterOrPaperExerciseRecordDao.getInstance().findPaperRecord(UserHelper.getUserId() + "", paperType + "", paperId + "");
            } else {
                paperExerciseRecordStorage = ChapterOrPaperExerciseRecordDao.getInstance().findChapterOrPaperRecord(UserHelper.getUserId() + "", boxId + "", paperType + "", paperId + "");
            }
        }
        mockExam = (TenThousandExamModel.MockExam) intent.getSerializableExtra("mockExam");
        if (paperExerciseRecordStorage != null) {
            paperExerciseRecord = PaperExerciseRecord.fromJson(paperExerciseRecordStorage.getRecordJson());
            String message = "PaperActivity get paperExerciseRecord " + describeState();
            if (paperExerciseRecord != null) {
                message += " index=" + paperExerciseRecord.index;
            }
            Logger.info(this, message);
        } else {
            Logger.info(this, "PaperActivity get noRecord " + describeState());
        }
        // A mock exam marks the mock flag in PaperSp, otherwise paper type 10 marks the
        // special-paper flag.
        if (mockExam != null) {
            PaperSp.markMockExam(this);
        } else if (paperType == 10) {
            PaperSp.markSpecialPaper(this);
        }
    }

    protected String describeState() {
        return "boxId=" + boxId + " paperType=" + paperType + "  paperId=" + paperId + "  mExerciseMode=" + pendingPosition;
    }

    protected void onBackRequested() {
        if (isTimedMode()) {
            showExitDialog();
        } else {
            showHomeworkListDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the pause view and resumes timing; answer mode just closes; otherwise
        // timed modes ask before exiting and others show the homework list dialog.
        if (tipsPauseView.getVisibility() == View.VISIBLE) {
            tipsPauseView.setVisibility(View.GONE);
            practicesHeader.resumeTiming();
        } else if (isAnswerMode()) {
            finish();
        } else {
            onBackRequested();
        }
    }

    private boolean needsSubmitFeedback() {
        // Mode 6 and paper types 2, 3 and 5 get the feedback dialog before submitting.
        return isMockExam() || paperType == 2
                || paperType == 3
                || paperType == 5;
    }

    private void reportTestStart() {
        CategoryModel categoryModel = CategoryModel.create(getApplicationContext());
        String testType = "真题·模考";
        if (mockExam != null) {
            long answerMinutes = paperContent.paper_info.answer_time;
            // For a mock exam remainMillis is reset to the paper's total time: answer_time minutes
            // times 60000, e.g. 120 gives 7200000, or 4 hours when answer_time is 0.
            remainMillis = (answerMinutes == 0) ? (4 * 60 * 60 * 1000) : (answerMinutes * 60 * 1000); // 考试的总时间，如果paperInfo答题时间为0，那么默认时间4 * 60 * 60 * 1000
            testType = "万人模考";
        } else if (paperType == 5) {
            testType = "精讲考点";
        }
        TikuStatAgent.INSTANCE.startTest(testType,
                categoryModel.getSecondCategoryName(),
                String.valueOf(categoryModel.getSecondCategoryId()),
                categoryModel.getCategoryName(),
                String.valueOf(categoryModel.getCategoryId()),
                questionWrappers.size());
    }

    @Override
    protected void onSubmitResult(boolean isAllDone) {
        super.onSubmitResult(isAllDone);
        // The answer-card submit always asks for the feedback prompt.
        handleSubmitConfirm(isAllDone, true);
    }

    @Override
    protected void onKeyboardHidden() {
        super.onKeyboardHidden();
        try {
            // needRefresh is set by onKeyboardHeightChanged, so the hide event is posted only
            // after the keyboard has been shown once.
            if (!needRefresh) {
                LogUtils.d("key board init state, do nothing");
                return;
            }
            if (viewPager == null || pagerAdapter == null) {
                return;
            }
            int i = viewPager.getCurrentItem();
            if (questionWrappers == null || questionWrappers.size() <= 0) {
                return;
            }
            // Both keyboard events carry the current page's question id so only that page reacts.
            long qId = questionWrappers.get(i).questionId;
            AnnounceReadEvent event = new AnnounceReadEvent(AnnounceReadEvent.EventType.ON_QUESTION_FRAGMENT_GONE_INPUT);
            event.put("qId", qId);
            EventBus.getDefault().post(event);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onKeyboardHeightChanged(int height) {
        super.onKeyboardHeightChanged(height);
        int i;
        try {
            if (viewPager == null || pagerAdapter == null) {
                return;
            }
            i = viewPager.getCurrentItem();
            if (questionWrappers == null || questionWrappers.size() <= 0) {
                return;
            }
            long qId = questionWrappers.get(i).questionId;
            AnnounceReadEvent event = new AnnounceReadEvent(AnnounceReadEvent.EventType.ON_QUESTION_FRAGMENT_SHOW_INPUT);
            event.put("qId", qId);
            event.put("height", height);
            EventBus.getDefault().post(event);
            needRefresh = true;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        // The stored progress row is deleted and lists refreshed, while the already parsed
        // paperExerciseRecord stays in memory for restoring; saveRecord can write progress again
        // later.
        if (paperExerciseRecordStorage != null) {
            ChapterOrPaperExerciseRecordDao.getInstance().deleteRecord(paperExerciseRecordStorage);
            sendBroadcast(new Intent("com.android.tiku.action.UPDATE_PAPER_LIST"));
            Logger.info(this, "PaperActivity deleteSavedRecordOnExit  " + describeState());
        }
    }

    protected void submitPaper() {
        // Loading is shown and submit disabled before the request so repeated taps cannot send
        // twice; showUserAnswerError turns submit back on.
        showLoading();
        setSubmitEnabled(false);//隐藏答题卡提交按钮 防止重复操作
        isSubmitRequested = true;

        Map<Long, QuestionWrapper> qMap = QuestionDataConverter.mapById(questionWrappers);
        if (qMap != null && qMap.size() != 0) {
            Set<Long> qIds = qMap.keySet();
            Iterator<Long> iter = qIds.iterator();

            long[] arr = new long[qIds.size()];
            int i = 0;
            while (iter.hasNext()) {
                long id = iter.next();
                arr[i] = id;
                i++;
            }
            submitPaperToServer();

        } else {
            submitPaperToServer();

        }
    }

    /**
     * 提交答案到服务器
     */
    private void submitPaperToServer() {
        // All wrappers, group headers included, are serialized as the answer payload.
        List<QuestionWrapper> qList = questionWrappers;
        String content = QuestionDataConverter.toJson(qList);
        loadStartTime = System.currentTimeMillis();
        CategoryModel categoryModel = CategoryModel.create(getApplicationContext());
        // Seconds since questions were built, e.g. createTime 0 and now 125500 give 125; for a
        // mock exam it is kept in mockExam for updateMockApply and type 4 is sent instead of
        // paperType.
        long answerTime = (loadStartTime - createTime) / 1000; // 答题用时
        String testType = "真题·模考";
        int typeValue = paperType;
        if (mockExam != null) {
            mockExam.answerTime = answerTime;
            typeValue = 4;
            testType = "万人模考";
        } else if (paperType == 5) {
            testType = "精讲考点";
        }
        TikuStatAgent.INSTANCE.submitTest(testType,
                categoryModel.getSecondCategoryName(),
                String.valueOf(categoryModel.getSecondCategoryId()),
                categoryModel.getCategoryName(),
                String.valueOf(categoryModel.getCategoryId()),
                answerTime,
                questionWrappers.size());
        ApiUtils.savePracticeDuration(UserHelper.getUserPassport(this), categoryModel.getCategoryId(), boxId, answerTime);
        exercisePresenter.submitUserAnswer(UserHelper.getAuthorization(), boxId, categoryId, paperId, typeValue, createTime, loadStartTime, content);
    }

    @Override
    public void showQuestionList(List<? extends Question> resource) {
        // Questions are bound before the pager is built, so pages created now already see their
        // data.
        bindQuestions((List) resource);
        setupPager();
        if(shouldSkipSave()){
            startAutoSaveTimer();
        }
        refreshPagerAdapter();
    }

    @Override
    public void showQuestionListError(Throwable e) {
        Logger.e(this, "onGetQuestionListFailed", e);
        mLoadingDataStatusView.showErrorViewByThrowable(e);
    }

    @Override
    protected void onCreateHook() {
        super.onCreateHook();

        JApi jApi = ApiFactory.getInstance().getJApi();
        ITikuApi tikuApi = ApiFactory.getInstance().getTikuApi();
        // One presenter serves three jobs: loading the paper, loading questions by id, and
        // submitting answers; it is attached here and detached in onDestroy.
        exercisePresenter = new PaperPresenter<>(new PaperLoadPresenter<>(jApi),
                new QuestionListGetPresenterImpl<>(jApi),
                new PaperSubmitPresenter<>(tikuApi, jApi));
        exercisePresenter.onAttach(this);
    }


    @Override
    protected long getCategoryId() {
        // The paper id is returned as the category id.
        return paperId;
    }

    private ArrayList<Long> questionIds;

    @Override
    protected void onLoadingRetry() {
        // Retry empties both wrapper collections and rebuilds the pager before loading again, or
        // buildQuestionWrappers would append duplicates.
        if (questionWrappers != null) {
            questionWrapperMap.clear();
            questionWrappers.clear();
        }
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }

        fetchPaperRecord();
    }

    @Override
    public void showPaperContent(PaperContent paperContent) {
        Logger.info(this, "keepon onGetPaperContentSuccess ");
        // A missing paper or paper info shows the empty view and stops the load.
        if (paperContent == null || paperContent.paper_info == null) {
            mLoadingDataStatusView.showEmptyView();
            return;
        }
        this.paperContent = paperContent;
        // The server's paper type and category fill in only when the intent left them 0.
        if (paperType == 0 && paperContent.paper_info.type != 0) {
            paperType = paperContent.paper_info.type;
        }
        textAnalyseConfig = paperContent.paper_info.getTextAnalyseConfig();

        if (categoryId == 0) {
            categoryId = paperContent.paper_info.category_id;
        }
        //设置最初的作答时长
        practicesHeader.setAnswerTime(pendingPosition, paperContent.paper_info.answer_time * 60000L);

        hideLoadingView();
        buildQuestionWrappers();
        reportTestStart();
        // createTime is taken after the question request is sent; submission and analytics measure
        // answer time from here.
        createTime = System.currentTimeMillis();
        // Saved answers are put on the wrappers before questions arrive, so bindQuestionToWrapper
        // reuses them per topic.
        if (hasExerciseRecord()) {
            restoreLastAnswers();
        }
        // With the start countdown visible, timing is left to the countdown's onFinish.
        if (countTimeView.getVisibility() != View.VISIBLE) {
            //开始计时
            practicesHeader.startTiming();
        }

    }

    /**
     * Flattens the paper into pages: one type-1 header per group followed by a type-0 wrapper for
     * each non-null question id; with no groups nothing is built or loaded.
     */
    protected void buildQuestionWrappers() {
        title = paperContent.paper_info.title;
        int topicTotalCount = QuestionDataConverter.countQuestions(paperContent);
        List<PaperContent.Group> groups = paperContent.question_list.group_list;

        if (groups != null && groups.size() > 0) {
            questionIds = new ArrayList<>();
            for (int i = 0; i < groups.size(); i++) {
                PaperContent.Group group = groups.get(i);
                QuestionWrapper qw = new QuestionWrapper();
                qw.group = group;
                qw.groupIndex = i;
                qw.type = 1;

                qw.setIsShowAnswer(isAnswerMode() ? 1 : 0);
                questionWrappers.add(qw);

                List<Long> ids = group.getQuestionIdList();
                if (ids != null && ids.size() > 0) {
                    for (int j = 0; j < ids.size(); j++) {
                        Long qid = ids.get(j);
                        if (qid == null) {
                            continue;
                        }
                        questionIds.add(qid);
                        QuestionWrapper questionWrapper = new QuestionWrapper();
                        questionWrapper.titleName = title;
                        questionWrapper.questionId = qid;
                        questionWrapper.type = 0;
                        questionWrapper.answers = new ArrayList<>();
                        questionWrapper.topicTotalCount = topicTotalCount;
                        // Topic numbering starts at the map size plus one, e.g. the second
                        // question gets 2; a repeated id does not grow the map, so the next
                        // question repeats the number.
                        questionWrapper.startTopicIndex = questionWrapperMap.size() + 1;
                        questionWrapper.setIsShowAnswer(isAnswerMode() ? 1 : 0);
                        applyAnswerSettings(questionWrapper);
                        questionWrappers.add(questionWrapper);
                        questionWrapperMap.put(questionWrapper.questionId, questionWrapper);
                    }
                }
            }

            if (questionIds != null && questionIds.size() > 0) {
                // Ids are sent comma-joined; a paper whose groups hold no ids shows the empty
                // view.
                loadQuestionsByIds(CollectionUtils.join(",", questionIds));
            } else {
                mLoadingDataStatusView.showEmptyView();
            }
        }
    }
}
