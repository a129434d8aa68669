/*
 * Static accessors over the private "paper_sp" preferences file, each opened from the caller's
 * context. Most settings are booleans with a fixed default. The reminder and dialog state are
 * timestamps in milliseconds that the mark and reset methods set to the current time. The should
 * and is-allowed checks compare those stamps with today or with a 30-day interval, and
 * per-category keys append the category id.
 */
package com.lorlanex.android.tiku.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

/**
 * The practice screens' settings and reminder state (SharedPreferences file "paper_sp"): answer
 * display and recitation modes, when each kind of practice was last opened (the reminders ask only
 * on days without it), and which one-time guides and dialogs were shown.
 */
public final class PaperSp {
    /**
     * Only isRenviNixShown and setRenviNixShown are instance methods, so they are reached through
     * this instance; the rest are static.
     */
    public static final PaperSp INSTANCE = new PaperSp();
    private static final String NAME = "paper_sp";
    /** The app-rating dialog is offered at most once in this time. */
    private static final long EVALUATE_DIALOG_INTERVAL = 30 * DateUtils.DAY_IN_MILLIS;

    private PaperSp() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The helpers write with apply: the new value is visible to reads at once and saved to disk in
     * the background.
     */
    private static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    private static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean isShowAnswer(Context context) {
        return sp(context).getBoolean("show_answer", false);
    }

    public static void saveShowAnswer(Context context, boolean showAnswer) {
        putBoolean(context, "show_answer", showAnswer);
    }

    public static boolean isRecitation(Context context) {
        return sp(context).getBoolean("recitation", false);
    }

    public static void saveRecitation(Context context, boolean recitation) {
        putBoolean(context, "recitation", recitation);
    }

    /**
     * Defaults to true while the key is unset, like remind_switch below.
     */
    public static boolean isAutoSwitch(Context context) {
        return sp(context).getBoolean("auto_switch", true);
    }

    public static boolean isRemindEnabled(Context context) {
        return sp(context).getBoolean("remind_switch", true);
    }

    public static void setRemindSwitch(Context context, boolean enabled) {
        putBoolean(context, "remind_switch", enabled);
    }

    /** A reminder dialog is shown at most once a day, and only while reminders are on. */
    public static boolean isDialogAllowed(Context context) {
        // A never-stored stamp reads as 0, the start of 1970, which is not today, so the first
        // dialog is allowed; after markDialogShown the check is false until the local date
        // changes.
        return isRemindEnabled(context) && !DateUtils.isToday(sp(context).getLong("dialog_time", 0));
    }

    public static void markDialogShown(Context context) {
        putLong(context, "dialog_time", System.currentTimeMillis());
    }

    public static long getChapterRemindTime(Context context) {
        // 0 means the chapter practice was never opened; the same holds for the day, mock and
        // weekly times.
        return sp(context).getLong("chapter_time", 0);
    }

    public static void markOpenedChapter(Context context) {
        putLong(context, "chapter_time", System.currentTimeMillis());
    }

    public static long getDayRemindTime(Context context) {
        return sp(context).getLong("day_time", 0);
    }

    public static void markPaperOpened(Context context) {
        putLong(context, "day_time", System.currentTimeMillis());
    }

    public static long getMockRemindTime(Context context) {
        return sp(context).getLong("mock_time", 0);
    }

    public static void markMockExam(Context context) {
        putLong(context, "mock_time", System.currentTimeMillis());
    }

    public static long getWeeklyRemindTime(Context context) {
        return sp(context).getLong("weekly_time", 0);
    }

    public static void markSpecialPaper(Context context) {
        putLong(context, "weekly_time", System.currentTimeMillis());
    }

    /** 1 while the category's mock exam is open. */
    public static int getMockExamStatus(Context context, int categoryId) {
        // For category 12 the key is "mock_status_12"; an unknown category reads 0.
        return sp(context).getInt("mock_status_" + categoryId, 0);
    }

    /** 1 while the category's weekly test is open. */
    public static int getWeeklyTestStatus(Context context, int categoryId) {
        return sp(context).getInt("weekly_status_" + categoryId, 0);
    }

    public static void saveSubmitTime(Context context, long time) {
        putLong(context, "submit_time", time);
    }

    /** The report's "see the analysis" dialog on leaving is offered once a day. */
    public static boolean shouldShowBackDialog(Context context) {
        // Same once-a-day rule as isDialogAllowed, without the reminder switch.
        return !DateUtils.isToday(sp(context).getLong("back_dialog_time", 0));
    }

    public static void resetBackDialog(Context context) {
        putLong(context, "back_dialog_time", System.currentTimeMillis());
    }

    public static boolean shouldShowEvaluateDialog(Context context) {
        // With no stored time, last is 0 and the dialog is due. Shown at time T, it is due again
        // from T plus 30 days; at 29 days the difference is below the interval and the result is
        // false. A stored time in the future makes the difference negative, so the result stays
        // false until that time plus the interval.
        long last = sp(context).getLong("evaluate_time", 0);
        return System.currentTimeMillis() - last >= EVALUATE_DIALOG_INTERVAL;
    }

    public static void setEvaluateDialogShowTime(Context context, long time) {
        putLong(context, "evaluate_time", time);
    }

    public static boolean isXhsGuideShown(Context context) {
        return sp(context).getBoolean("xhs_guide", false);
    }

    public static void setXhsGuideShown(Context context, boolean shown) {
        putBoolean(context, "xhs_guide", shown);
    }

    public static boolean canShowSecondFloorGuide(Context context) {
        // The stored flag records that the guide was shown, so the answer is its negation: true
        // until markSecondFloorGuideShown runs.
        return !sp(context).getBoolean("second_floor_guide", false);
    }

    public static void markSecondFloorGuideShown(Context context) {
        putBoolean(context, "second_floor_guide", true);
    }

    public static boolean shouldShowGuideLine(Context context) {
        return !sp(context).getBoolean("guide_line", false);
    }

    public boolean isRenviNixShown(Context context) {
        return sp(context).getBoolean("renvinix_shown", false);
    }

    public void setRenviNixShown(Context context, boolean shown) {
        putBoolean(context, "renvinix_shown", shown);
    }
}
