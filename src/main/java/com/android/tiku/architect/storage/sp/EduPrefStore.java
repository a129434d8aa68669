package com.android.tiku.architect.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorlanex.android.tiku.model.ChapterHomeworkRecord;
import com.lorlanex.android.tiku.model.PaperExerciseRecord;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.utils.UserHelper;

/**
 * The older version's preferences, with the members its joined screens use: the question count
 * and question type chosen for an exercise, and whether the question count tip shows. The count an exercise
 * starts with is the current app's (AppPrefs), which its exercises read.
 */
public class EduPrefStore {

    private static final EduPrefStore INSTANCE = new EduPrefStore();

    public static EduPrefStore getInstance() {
        return INSTANCE;
    }

    /** The question box the user is in (the current app's AppPrefs). */
    public String getBoxId(Context context) {
        return AppPrefs.getInstance().getCurrentQuestionBoxId(context);
    }

    /** The subject the user practises (the current app's question category). */
    public String getSubjectId(Context context) {
        return AppPrefs.getInstance().getCurrentQuestionCategoryId(context);
    }

    /** The exam the user prepares for (the current app's second category). */
    public String getCategoryId(Context context) {
        return AppPrefs.getInstance().getCurrentSecondCategory(context);
    }

    /** Where the user left a chapter exercise of that box (AppPrefs). */
    public static ChapterHomeworkRecord getChapterHomeworkRecord(Context context, long boxId) {
        return AppPrefs.getChapterHomeworkRecord(context, boxId);
    }

    /** The student's number: the user's id, as the personal page shows it. */
    public String getStudentId(Context context) {
        return String.valueOf(UserHelper.getUserId(context));
    }

    /** Notes when the user was last asked to activate the question bank. */
    public void recordActivatePrompt(Context context) {
        prefs(context).edit().putLong("activate_prompt_time", System.currentTimeMillis()).apply();
    }

    /** The saved answers of the paper of that box and type last exercised (AppPrefs, beside its id). */
    public static PaperExerciseRecord getLastExerciseRecord(Context context, long boxId, int type) {
        return AppPrefs.getExerciseRecord(context, boxId, type);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("edu_pref_store", Context.MODE_PRIVATE);
    }

    public int getQuestionNum(Context context) {
        return prefs(context).getInt("question_num", 10);
    }

    public void setQuestionNum(Context context, int num) {
        prefs(context).edit().putInt("question_num", num).apply();
    }

    public void setQuestionType(Context context, int type) {
        prefs(context).edit().putInt("question_type", type).apply();
    }

    public int getCurrentSelectQuestionNum(Context context) {
        return AppPrefs.getInstance().getCurrentSelectNum(context);
    }

    public void setCurrentSelectQuestionNum(Context context, int num) {
        AppPrefs.getInstance().setCurrentSelectNum(context, num);
    }

    public boolean isSelectQuestionNumTipShow(Context context) {
        return prefs(context).getBoolean("select_question_num_tip", true);
    }

    public void setSelectQuestionNumTipShow(Context context, boolean show) {
        prefs(context).edit().putBoolean("select_question_num_tip", show).apply();
    }

    /**
     * The goods whose courses the drawer's course list shows: the keys of video_good_id.properties
     * are the exam ids (the older home read the same file by the exam id), so it is the current exam.
     */
    public String getGoodId(Context context) {
        return AppPrefs.getInstance().getExamId(context);
    }

    /** The paper of that box and type last exercised (kept by the paper screens in AppPrefs). */
    public static long getLastPaperId(Context context, long boxId, int type) {
        return AppPrefs.getExercisePaperId(context, boxId, type);
    }

    /**
     * The question boxes the user chose for the current exam, as JSON (AppPrefs keeps them); empty
     * before any choice.
     */
    public String getChosenQuestionBoxes(Context context) {
        com.lorlanex.android.tiku.storage.sp.AppPrefs prefs = com.lorlanex.android.tiku.storage.sp.AppPrefs.getInstance();
        String second = prefs.getCurrentSecondCategory(context);
        if (second == null || !second.matches("\\d+")) {
            return "";
        }
        java.util.List<?> boxes = prefs.getEditSubjectBoxes(context, Integer.parseInt(second));
        return boxes == null ? "" : new com.google.gson.Gson().toJson(boxes);
    }
}
