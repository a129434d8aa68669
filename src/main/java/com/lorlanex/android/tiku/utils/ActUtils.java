package com.lorlanex.android.tiku.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import android.os.Parcelable;

import com.lorlanex.android.tiku.activity.exercise.chapter.ChapterExerciseActivity;
import com.lorlanex.android.tiku.activity.exercise.chapter.SelectQueNumForChapterExerciseActivity;
import com.lorlanex.android.tiku.model.ChapterHomeworkRecord;
import com.lorlanex.android.tiku.model.PaperExerciseRecord;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.model.PaperInfo;

import java.io.Serializable;

/**
 * Opens the pages of other parts of the app. Each is named by its class name, so that this class
 * does not wait for them to build.
 */
public final class ActUtils {

    private static final String HOME = "com.lorlanex.android.tiku.ui.home.HomeActivity";
    /** The current exam chooser; the older CourseManagerActivity does the same on the older data layer. */
    private static final String COURSE_MANAGER = "com.lorlanex.android.tiku.activity.SelectExamActivity";
    private static final String SETTING = "com.lorlanex.android.tiku.activity.SettingActivity";
    private static final String FEEDBACK = "com.lorlanex.android.tiku.activity.FeedBackActivity";
    private static final String ABOUT = "com.lorlanex.android.tiku.activity.AppAboutActivity";
    private static final String ANNOUNCE = "com.lorlanex.android.tiku.activity.AnnounceActivity";
    private static final String SELECT_QUESTION = "com.lorlanex.android.tiku.activity.ExerciseSelectQuestionNumberActivity";
    private static final String RESET_PWD = "com.lorlanex.android.account.ui.activity.ResetPasswordActivity";
    private static final String QR_SCAN = "com.lorlanex.android.tiku.activity.QRScanActivity";
    private static final String PAPER_BRIEF = "com.lorlanex.android.tiku.activity.PaperBriefActivity";
    private static final String PAPER = "com.lorlanex.android.tiku.activity.PaperActivity";
    private static final String VIDEO_PLAYER = "com.lorlanex.android.tiku.activity.VideoPlayerActivity";
    private static final String EXCELLENT_COURSE_DETAIL = "com.android.tiku.architect.activity.ExcellentCourseDetailActivity";
    private static final String ACTIVE_TIKU = "com.lorlanex.android.tiku.activity.active.ActiveTikuActivityV3";
    private static final String EXERCISE_RECORD = "com.lorlanex.android.tiku.ui.exerciserecord.ExerciseRecordActivity";
    private static final String LOGIN = "com.lorlanex.android.account.ui.activity.PhoneLoginActivity";
    private static final String BIND_PHONE = "com.lorlanex.android.account.ui.activity.BindPhoneNumActivity";
    private static final String BROWSE = "com.lorlanex.android.tiku.ui.browse.BrowseActivity";
    /** The simulated exams and past papers, a tab each (the older version had a screen for each). */
    private static final String HISTORY_TEST_EXAM = "com.lorlanex.android.tiku.activity.HistoryTestExamActivity";

    private ActUtils() {
    }

    private static Intent intent(Context context, String className) {
        Intent intent = new Intent().setClassName(context, className);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** Starts the intent (none: the page is started already), then finishes the page when asked. */
    private static void start(Context context, Intent intent, boolean finish) {
        if (intent != null) {
            context.startActivity(intent);
        }
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /** Plays a video (an analysis' video) in the lesson player. */
    public static void toVideoPlayerAct(Context context, boolean finish, String id, String title, int screenOrientation, String videoUrl) {
        start(context, intent(context, VIDEO_PLAYER).putExtra("videoUrl", videoUrl).putExtra("title", title)
                .putExtra("screenOrientation", screenOrientation), finish);
    }

    /**
     * Opens home with another page on top of it.
     */
    public static void startHomeWithAnother(Context context, Intent another) {
        context.startActivities(new Intent[]{intent(context, HOME), another});
    }

    /**
     * Opens the subject manager: choosing the exam, then its subjects, which go home when done.
     * The flags are not read by the page.
     */
    public static void toCourseMangerAct(Context context, boolean isRegister, boolean isForce, boolean finish) {
        start(context, intent(context, COURSE_MANAGER).putExtra("isRegister", isRegister), finish);
    }

    public static void toSettingAct(Context context, boolean finish) {
        start(context, intent(context, SETTING), finish);
    }

    public static void toFeedBackAct(Context context, boolean finish) {
        start(context, intent(context, FEEDBACK), finish);
    }

    public static void toAboutAct(Context context, boolean finish) {
        start(context, intent(context, ABOUT), finish);
    }

    public static void toAnnounceAct(Context context, boolean finish) {
        start(context, intent(context, ANNOUNCE), finish);
    }

    public static void toSelectQuestionAct(Context context, boolean finish) {
        start(context, intent(context, SELECT_QUESTION), finish);
    }

    public static void toResetPwdAct(Context context, boolean finish) {
        start(context, intent(context, RESET_PWD), finish);
    }

    public static void toQRScanAct(Context context, boolean finish) {
        start(context, intent(context, QR_SCAN), finish);
    }

    /**
     * Opens the brief of a paper of a goods' question box.
     */
    public static void toPaperBriefAct(Context context, String goodsId, String paperId, String title) {
        start(context, intent(context, PAPER_BRIEF)
                .putExtra("intent_boxId", goodsId)
                .putExtra("intent_paper_id", paperId)
                .putExtra("intent_extra_title", title), false);
    }

    /**
     * Continues a mock exam's paper (PaperActivity.launchMockExam, by name).
     */
    public static void toMockPaperAct(Context context, long paperId, int paperType, int exerciseMode, String boxId,
                                      Serializable mockExam) {
        start(context, intent(context, PAPER)
                .putExtra("paperId", paperId)
                .putExtra("paperType", paperType)
                .putExtra("exerciseMode", exerciseMode)
                .putExtra("isPackagesPaper", false)
                .putExtra("extra_box_id", boxId)
                .putExtra("mockExam", mockExam), false);
    }

    /**
     * Opens the brief of a mock exam's paper.
     */
    public static void toMockPaperBriefAct(Context context, String boxId, String paperId, String title, Serializable mockExam) {
        start(context, intent(context, PAPER_BRIEF)
                .putExtra("intent_boxId", boxId)
                .putExtra("intent_paper_id", paperId)
                .putExtra("intent_extra_title", title)
                .putExtra("intent_isWanRenMockExam", true)
                .putExtra("intent_mockExam", mockExam), false);
    }

    /**
     * Opens a course of a sales activity (the older course detail), shown from the course given.
     */
    public static void toExcellentCourseDetailAct(Context context, Parcelable recommend, boolean isFromRecommend) {
        start(context, intent(context, EXCELLENT_COURSE_DETAIL)
                .putExtra("recommend", recommend)
                .putExtra("isFromRecommendActivity", isFromRecommend), false);
    }

    /**
     * Opens a paper of the current box to answer (PaperActivity, by name) in the mode given; with a
     * record the saved answers go on. The school id is not read by the paper.
     */
    public static void toPaperAct(Context context, boolean finish, long paperId, int paperType, String schId,
                                  int exerciseMode, boolean isPackagesPaper, PaperExerciseRecord record) {
        start(context, intent(context, PAPER)
                .putExtra("paperId", paperId)
                .putExtra("paperType", paperType)
                .putExtra("exerciseMode", exerciseMode)
                .putExtra("isPackagesPaper", isPackagesPaper)
                .putExtra("extra_has_paper_exercise_record", record != null), finish);
    }

    /** Opens the brief of a paper of the current box under the title given. */
    public static void toPaperBriefAct(Context context, boolean finish, PaperInfo paper, boolean isPackagesPaper, String title) {
        start(context, intent(context, PAPER_BRIEF)
                .putExtra("intent_paper_id", paper.id)
                .putExtra("intent_isPackagesPaper", isPackagesPaper)
                .putExtra("intent_extra_title", title), finish);
    }

    /**
     * Opens the setup of a chapter's (objType 1) or knowledge point's (2) exercise of a teaching book in the current
     * question box: its question count and types; the older screens' source and exercise mode are not read.
     */
    public static void startQuestionNumSelect(Context context, long techId, int objId, int objType, int source,
                                              int exerciseMode, String title, boolean finish) {
        SelectQueNumForChapterExerciseActivity.start(context, currentBoxId(context), currentCategoryId(context), techId,
                objId, objType, title, null);
        start(context, null, finish);
    }

    /** Starts a chapter's exercise at once with the question count last chosen. */
    public static void startChapterExercise(Context context, long techId, int objId, int objType, int source,
                                            int exerciseMode, String title, boolean finish) {
        ChapterExerciseActivity.start(context, currentBoxId(context), currentCategoryId(context), techId, objId, objType,
                0, "-1", AppPrefs.getInstance().getCurrentSelectNum(context), title, null, false);
        start(context, null, finish);
    }

    /** Goes on with the chapter's exercise where the user left it (the record the exercise keeps). */
    public static void startChapterExerciseWithRecord(Context context, long techId, int objId, int objType, int source,
                                                      int exerciseMode, String title, ChapterHomeworkRecord record, boolean finish) {
        ChapterExerciseActivity.start(context, currentBoxId(context), currentCategoryId(context), techId, objId, objType,
                0, "-1", AppPrefs.getInstance().getCurrentSelectNum(context), title, null, record != null);
        start(context, null, finish);
    }

    private static long currentBoxId(Context context) {
        return Long.parseLong(AppPrefs.getInstance().getCurrentQuestionBoxId(context));
    }

    private static int currentCategoryId(Context context) {
        return Integer.parseInt(AppPrefs.getInstance().getCurrentQuestionCategoryId(context));
    }

    /** Opens the activation of the question bank (its unlocking goods). */
    public static void toPayWebAct(Context context, boolean finish) {
        start(context, intent(context, ACTIVE_TIKU), finish);
    }

    /** Opens the exercise records (the user's submitted exercises and papers). */
    public static void toExerciseRecordAct(Context context, boolean finish) {
        start(context, intent(context, EXERCISE_RECORD), finish);
    }

    /**
     * Opens a pay page (its address) in the app's browser; the type of goods is not read.
     */
    public static void toPayWebAct(Context context, int type, String url, boolean finish) {
        start(context, intent(context, BROWSE).putExtra("url", url), finish);
    }

    /** Opens the simulated exams (with the past papers beside them) under the title given. */
    public static void toSimulExamAct(Context context, String title, boolean finish) {
        start(context, intent(context, HISTORY_TEST_EXAM).putExtra("arrow_title", title), finish);
    }

    /** Opens the past papers (beside the simulated exams) under the title given. */
    public static void toHistoryRealAct(Context context, String title, boolean finish) {
        toSimulExamAct(context, title, finish);
    }

    public static void startHomeAct(Context context, boolean finish) {
        start(context, intent(context, HOME), finish);
    }

    /** Opens the login (the phone login, as the settings' log out does). */
    public static void toLoginAct(Context context, boolean finish) {
        start(context, intent(context, LOGIN), finish);
    }

    /** Opens the binding of a phone number to the signed-in account. */
    public static void toPhoneVerifyAct(Context context, boolean finish) {
        start(context, intent(context, BIND_PHONE), finish);
    }
}
