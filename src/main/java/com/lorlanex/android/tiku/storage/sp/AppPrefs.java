/*
 * Stores and reads app settings and per-user study progress as key-value pairs in Android
 * SharedPreferences, reached through the LiveSaleContract helpers: getPreferences(ctx),
 * getDefaultPreferences() and the typed get, put, getLong and remove. Most values come as a setter
 * and getter pair, and the two must use the same key string and store; the getter returns its
 * default until the setter has run. Many keys are a fixed prefix joined with the user id, paper
 * id, box id, chapter or category, so each user or item gets its own entry, while other keys are
 * shared device-wide. Structured values are turned into strings before storing: record objects
 * through their toString and fromJson, and lists and beans through Gson. Static members go
 * straight to storage, and instance members are reached through the lazily created getInstance();
 * no stored value is cached in a field.
 */
package com.lorlanex.android.tiku.storage.sp;

import com.lorlanex.android.tiku.TikuApp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlanex.android.tiku.model.ChapterHomeworkRecord;
import com.lorlanex.android.tiku.model.HomeworkRecord;
import com.lorlanex.android.tiku.model.IntentCourseCategory;
import com.lorlanex.android.tiku.model.PaperExerciseRecord;
import com.lorlanex.android.tiku.model.SplashBanner;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.lorlanex.android.tiku.utils.LogUtils;
import com.lorlanex.android.tiku.utils.UserHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 描述: SharePreferences 配置存储表
 */

public class AppPrefs {
    /**
     * Reads any key from the getPreferences store as a boolean, giving false when it is absent;
     * unlike getUserBoolean, no user id is prepended.
     */
    public static boolean getBoolean(Context ctx, String key) {
        return LiveSaleContract.getPreferences(ctx).getBoolean(key, false);
    }

    /**
     * Only ever writes true, and isLogged reads the same "key_logged" entry; no member here sets
     * it back to false.
     */
    public static void setLoggedIn(Context ctx) {
        LiveSaleContract.getPreferences(ctx).edit().putBoolean("key_logged", true).apply();
    }

    /**
     * The record is stored as its toString text, which getExerciseRecord parses with fromJson.
     * Example: userId 42 and paperId 7 give the key "paper_exercise_record_42_7".
     */
    public static void saveExerciseRecord(Context ctx, long userId, int paperId, PaperExerciseRecord record) {
        LiveSaleContract.put(ctx, paperExerciseRecordKeyPrefix +userId+ "_" +paperId, record.toString());
    }

    /**
     * Uses the same "<userId>_<paperId>" suffix as the record but a longer prefix, so userId 42
     * and paperId 7 give "paper_exercise_record_paper_id_42_7"; clearExerciseRecord removes both
     * entries together.
     */
    public static void saveExercisePaperId(Context ctx, long userId, int paperId, long tiKuPaperId) {
        LiveSaleContract.put(ctx, paperExerciseRecordPaperIdKeyPrefix +userId+ "_" +paperId, tiKuPaperId);
    }

    /**
     * Writes 0 to the same per-category key that getLastPdfPageNum reads. That getter also
     * defaults to 0, so a reset page and a page that was never saved read the same.
     */
    public static void resetLastPdfPageNum(Context context, String secondCategory, int totalPageNum) {
        LiveSaleContract.getPreferences(context).edit().putInt("key_last_pdf_page_num_" + secondCategory, 0).apply();
    }

    private AppPrefs() {
    }


    /**
     * Created on the first getInstance() call. Instance members read only their final key
     * constants, so every call behaves the same whichever instance runs it.
     */
    private static AppPrefs instance;
    /**
     * A record key can never collide with a paper-id key. After this prefix a record key continues
     * with the numeric user id, while a paper-id key continues with "paper_id_".
     */
    private static final String paperExerciseRecordKeyPrefix = "paper_exercise_record_";
    private static final String paperExerciseRecordPaperIdKeyPrefix = "paper_exercise_record_paper_id_";

    /**
     * Builds the single instance on the first call and returns that same object on every later
     * call.
     */
    public static AppPrefs getInstance(){
        if (instance == null) {
            instance = new AppPrefs();
        }
        return instance;
    }

    /**
     * The whole set replaces the stored one under "key_pushed_message_ids" in the default store,
     * and getPushedMessageIds reads it back from there.
     */
    public static void savePushedMessageIds(Set<String> ids) {
        LiveSaleContract.getDefaultPreferences().edit()
                .putStringSet("key_pushed_message_ids", ids)
                .apply();
    }

    /**
     * Keyed by user id alone, so each user holds one random homework record and saving again
     * overwrites it. Example: user 42 gives "random_homework_record_42".
     */
    public static void saveRandomHomeworkRecord(Context ctx, long userId, HomeworkRecord homeworkRecord) {
        LiveSaleContract.put(ctx, randomHomeworkRecordKeyPrefix +userId, homeworkRecord.toString());
    }

    /**
     * Returns 0 until setLiveExamId has stored an id.
     */
    public static int getLiveExamId(){
        return LiveSaleContract.getDefaultPreferences().getInt("key_live_exam_id", 0);
    }

    @Nullable
    @Deprecated
    public static PaperExerciseRecord getExerciseRecord(Context ctx, long userId, int paperId) {
        String value = LiveSaleContract.get(ctx, paperExerciseRecordKeyPrefix +userId+ "_" +paperId, "");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return PaperExerciseRecord.fromJson(value);
    }

    /**
     * Returns 0L when no paper id has been saved for this user and paper.
     */
    public static long getExercisePaperId(Context ctx, long userId, int paperId) {
        return LiveSaleContract.get(ctx, paperExerciseRecordPaperIdKeyPrefix +userId+ "_" +paperId, 0L);
    }

    public static void saveApkUpgradePath(String path) {
        LiveSaleContract.getDefaultPreferences().edit()
                .putString("apk_upgrade_path", path)
                .apply();
    }

    public static void setAutoPlayListVideo(boolean auto) {
        LiveSaleContract.getDefaultPreferences().edit()
                .putBoolean("key_auto_play_list_video", auto)
                .apply();
    }

    /**
     * Each second category keeps its own last page. Example: category "12" reads
     * "key_last_pdf_page_num_12", which is 0 when unset.
     */
    public static int getLastPdfPageNum(Context context, String secondCategory) {
        return LiveSaleContract.getPreferences(context).getInt("key_last_pdf_page_num_" + secondCategory, 0);
    }

    /**
     * Chapter homework keys hold only the box id, with no user id, so one record per box is shared
     * by every user on the device.
     */
    private static final String chapterHomeworkRecordKeyPrefix = "chapter_homework_record_";
    @Deprecated
    public static void saveChapterHomeworkRecord(Context ctx, long boxId, ChapterHomeworkRecord chapterHomeworkRecord) {
        // Overwrites any earlier record for this box with the record's toString text.
        LiveSaleContract.put(ctx, chapterHomeworkRecordKeyPrefix +boxId, chapterHomeworkRecord.toString());
    }

    /**
     * When nothing is stored, a fresh empty HashSet with initial capacity 5 is returned, so
     * callers never get null from this method.
     */
    public static Set<String> getPushedMessageIds() {
        return LiveSaleContract.getDefaultPreferences().getStringSet("key_pushed_message_ids",
                new HashSet<String>(5));
    }

    @Nullable
    public static HomeworkRecord getRandomHomeworkRecord(Context ctx, long userId) {
        String value = LiveSaleContract.get(ctx, randomHomeworkRecordKeyPrefix +userId, "");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return HomeworkRecord.fromJson(value);
    }

    /**
     * Returns whether the flag named by operator was already set, and sets it if it was not.
     * Trace: the first call reads false, writes true and returns false; every later call reads
     * true and returns true without writing.
     */
    public static boolean checkAndMarkFirstRun(Context context, String operator) {
        boolean optResult = LiveSaleContract.getPreferences(context).getBoolean(operator, false);
        if (!optResult) {
            LiveSaleContract.getPreferences(context).edit().putBoolean(operator, true).apply();
        }
        return optResult;
    }

    /**
     * Removes the record that saveChapterHomeworkRecord wrote for this box, so
     * getChapterHomeworkRecord then returns null.
     */
    public static void clearChapterHomeworkRecord(Context context, long boxId) {
        LiveSaleContract.remove(context, chapterHomeworkRecordKeyPrefix +boxId);
    }

    @Deprecated
    public static void clearExerciseRecord(Context context, long userId, int paperId) {
        LiveSaleContract.remove(context, paperExerciseRecordKeyPrefix +userId+ "_" +paperId);
        LiveSaleContract.remove(context, paperExerciseRecordPaperIdKeyPrefix +userId+ "_" +paperId);
    }

    public static void clearRandomHomeworkRecord(Context context, long userId) {
        LiveSaleContract.remove(context, randomHomeworkRecordKeyPrefix +userId);
    }

    /**
     * The key ends with the current user id from the no-argument UserHelper.getUserId(), so each
     * user reads their own entry; the default is an empty string.
     */
    public static String getWeChatDetailInfo() {
        return LiveSaleContract.getDefaultPreferences().getString("user_we_chat_detail_info_"
                + UserHelper.getUserId(), "");
    }

    @Nullable
    public static ChapterHomeworkRecord getChapterHomeworkRecord(Context ctx, long boxId) {
        String value = LiveSaleContract.get(ctx, chapterHomeworkRecordKeyPrefix +boxId, "");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return ChapterHomeworkRecord.fromJson(value);
    }

    /**
     * One-way switch: isFirstEditSubject defaults to true and this stores false under the same
     * key.
     */
    public static void setFirstEditSubjectDone() {
        LiveSaleContract.getDefaultPreferences().edit().putBoolean("key_is_first_edit_subject", false).apply();
    }

    /**
     * Prefix joined directly to the user id by saveRandomHomeworkRecord, getRandomHomeworkRecord
     * and clearRandomHomeworkRecord.
     */
    private static final String randomHomeworkRecordKeyPrefix = "random_homework_record_";
    private static final String brushQuestionHaveMultChooseKey = "brush_question_have_mult_choose";
    private static final String brushShowShareWindowKey = "brush_show_share_window";
    /**
     * Used with the user id and "_" in front, for example "42_new_gift_show_count", so the gift
     * counter is kept per user.
     */
    private static final String newGiftShowCountKey = "new_gift_show_count";

    /**
     * Autoplay is on until setAutoPlayListVideo(false) is stored.
     */
    public static boolean isAutoPlayListVideo() {
        return LiveSaleContract.getDefaultPreferences().getBoolean("key_auto_play_list_video", true);
    }

    public static boolean isFirstEditSubject() {
        return LiveSaleContract.getDefaultPreferences().getBoolean("key_is_first_edit_subject", true);
    }

    private final int defaultCount = 16;

    /**
     * Reads the flag that setLoggedIn writes, and is false until that call.
     */
    public static boolean isLogged(Context ctx) {
        return LiveSaleContract.getPreferences(ctx).getBoolean("key_logged", false);
    }

    public static void setLiveExamId(int examId) {
        LiveSaleContract.getDefaultPreferences().edit()
                .putInt("key_live_exam_id", examId).apply();
    }

    /**
     * These strings are the names under which values are saved. Renaming one leaves the old saved
     * value unread, and its getter falls back to the default.
     */
    private final String themeKey = "sp_key_app_theme";
    private final String fontSizeKey = "sp_key_app_font_size";
    private final String firstStartKey = "sp_key_app_first_start";
    private final String selectNumKey = "current_select_question_num";
    private final String selectTypeKey = "current_select_question_type";
    private final String selectModeKey = "current_select_question_mode";
    private final String selectExerciseModeKey = "current_select_question_exercise_mode";
    private final String selectNumTipKey = "is_select_question_num_tip_show";
    private final String haveUpdateKey = "is_hava_update";
    private final String practiceRefreshKey = "is_pratice_total_need_refresh";

    private final String answerCardKey = "is_answer_card_is_show";
    private final String questionAllDownKey = "is_question_all_down";
    private final String receiveJpushKey = "is_receive_jpush";
    private final String currentBoxIdKey = "current_question_boxid";

    private final String currentCategoryIdKey = "current_question_category_id";
    /**
     * Joined to the user id with no separator, for example "42question_ids".
     */
    private final String questionIdsKey = "question_ids";

    private final String categoryNameKey = "category_name";

    /**
     * Bypasses LiveSaleContract and opens the "QuestionBank" preferences file directly. The key is
     * the bank name joined to "second_category" with no separator, and the default is an empty
     * string.
     */
    public String getBankSecondCategory(Context context, String bankName) {
        SharedPreferences sharePreferences = context.getSharedPreferences("QuestionBank", Context.MODE_MULTI_PROCESS);
        return sharePreferences.getString(bankName + "second_category", "");
    }

    private final String secondCategoryKey = "second_category";
    private final String passwordKey = "password";
    private final String nameKey = "name";
    /**
     * Joined to the number 3579 by both getFirstInThisVersion and setFirstInThisVersion, so the
     * two must change that number together.
     */
    private final String firstInVersionKeyPrefix = "first_in_version_";
    private final String upgradeDbKey = "upgrade_db";
    private final String wannaQrSolutionKey = "wanna_qr_solution";
    private final String wannaQrKlgSolutionKey = "wanna_qr_klg_solution";
    private final String wannaPaperBriefKey = "wanna_paper_brife";
    private final String continuousOpenKey = "continuous_open_begin_day";
    private final String lastOpenTimeKey = "LAST_OPEN_TIME";
    private final String hiddenPeriodicityKey = "hidden_periodicity";
    private final String allBoxesIdKey = "all_boxes_id";

    public boolean isReceiveJpush(Context ctx) {
        // Defaults to true, so receiving is on until setReceiveJpush stores false.
        return LiveSaleContract.get(ctx, receiveJpushKey, true);
    }

    private final String courseCfgModeKey = "course_cfg_mode";

    private final String examFlashPicKeyPrefix = "exam_flash_pic_";

    public boolean getFirstInThisVersion(Context ctx) {
        // Reads "first_in_version_3579", which is true until setFirstInThisVersion writes false,
        // and logs the result.
        boolean result = LiveSaleContract.get(ctx, firstInVersionKeyPrefix + 3579, true);
        LogUtils.i(this, "getFirstInThisVersion, version=" + 3579 + ", result=" + result);
        return result;
    }

    private final String bannerAdsTimeKey = "banner_ads_time";
    private final String editSubjectKey = "edit_subject_already_choose";
    private final String haveSelectSubjectKey = "is_have_select_subject";

    public boolean isSelectNumTipShow(Context ctx) {
        // The tip counts as shown until setSelectNumTipShow(false) is stored.
        return LiveSaleContract.get(ctx, selectNumTipKey, true);
    }

    public void setUserBoolean(Context context, String key, boolean value) {
        // Prepends the current user id and "_" to the key, so the same key name is kept separately
        // per user. Example: user 42 and key "x" give "42_x", which getUserBoolean reads.
        LiveSaleContract.getPreferences(context).edit().putBoolean(UserHelper.getUserId() + "_" + key, value).apply();
    }


    public boolean isFirstStart(Context context) {
        // Defaults to false; the value is written by setSplashFirstStart under the same key.
        return LiveSaleContract.get(context, firstStartKey, false);
    }


    public void clearWechatLogin(Context ctx, long userId) {
        // All four removals go in one editor and are applied together: this user's WeChat login,
        // the dev token, the saved name and the saved password.
        LiveSaleContract.getPreferences(ctx).edit()
                .remove("wechat_third_login_" + userId)
                .remove("key_dev_token")
                .remove(nameKey)
                .remove(passwordKey)
                .apply();
    }

    public int getFontSize(Context ctx) {
        // Defaults to 17 when setFontSize has never been called.
        return LiveSaleContract.get(ctx, fontSizeKey, 17);
    }

    public void setBannerAdsTime(Context context, long adsTime) {
        LiveSaleContract.put(context, bannerAdsTimeKey, adsTime);
    }

    public boolean isHaveSelectSubject(Context context) {
        // False until setHaveSelectSubject runs, which saveEditSubjectBoxes triggers on its first
        // non-empty save.
        return LiveSaleContract.get(context, haveSelectSubjectKey, false);
    }

    @Deprecated
    public void saveClockOpenIds(Context context, ArrayList<Long> cloudOpenIds) {
        // A null list writes nothing and leaves any earlier value in place. Otherwise the ids are
        // saved as a Gson JSON array under the user id joined to "clock_open_id_", for example
        // "42clock_open_id_".
        if (cloudOpenIds != null) {
            Gson gson = new Gson();
            LiveSaleContract.put(context, UserHelper.getUserId(context) + "clock_open_id_", gson.toJson(cloudOpenIds));
        }
    }

    public void setPassword(Context context, String password) {
        // Stored as given under "password"; clearWechatLogin removes it.
        LiveSaleContract.put(context, passwordKey, password);
    }

    public boolean isBrushMultChoose(Context context) {
        // False until setBrushMultChoose stores true, and no member here stores false.
        return LiveSaleContract.get(context, brushQuestionHaveMultChooseKey, false);
    }

    public void saveExamFlashPic(Context context, String sign, SplashBanner splashBanner) {
        // One banner per sign. A null banner is stored as an empty string, so getExamFlashPic
        // hands an empty string to Gson, which yields null for empty input.
        String key = examFlashPicKeyPrefix + sign;
        Gson gson = new Gson();
        LiveSaleContract.put(context, key, splashBanner == null ? "" : gson.toJson(splashBanner));
    }

    public void setBrushMultChoose(Context context) {
        LiveSaleContract.put(context, brushQuestionHaveMultChooseKey, true);
    }

    public void setHiddenPeriodicity(Context context, Integer hiddenPeriodicity) {
        // Read back by getHiddenPeriodicity, which gives 3 when nothing is stored.
        LiveSaleContract.put(context, hiddenPeriodicityKey, hiddenPeriodicity);
    }

    public IntentCourseCategory getIntentCategory(Context context, long userId) {
        // Returns null when nothing is stored; otherwise Gson rebuilds the object from the JSON
        // written by saveIntentCategory. Example key for user 42: "42_intent_category".
        Gson gson = new Gson();
        String json = LiveSaleContract.get(context, userId + "_intent_category", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Type type = new TypeToken<IntentCourseCategory>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public void saveIntentCategory(Context context, IntentCourseCategory category, long userId) {
        // Gson writes a null category as the text "null". That text is not empty, so
        // getIntentCategory passes it to Gson, which parses it back to null.
        Gson gson = new Gson();
        LiveSaleContract.put(context, userId + "_intent_category", gson.toJson(category));
    }

    public long getLastDayExerciseDialogShowTime() {
        // Per user, and 0 means the dialog has never been shown.
        return LiveSaleContract.getDefaultPreferences().getLong(UserHelper.getUserId() + "_last_day_exercise_dialog_show_time", 0L);
    }

    public void setBrushShareWindowTime(Context context) {
        // Stores the current wall-clock time in milliseconds; getBrushShareWindowTime reads it
        // back and gives 0 before the first call.
        LiveSaleContract.put(context, brushShowShareWindowKey, System.currentTimeMillis());
    }

    public long getLastMaterialsUpdateTime() {
        // Per user, and 0 when no update time has been stored.
        return LiveSaleContract.getDefaultPreferences().getLong(UserHelper.getUserId() + "_last_materials_update_time", 0L);
    }

    public void setNewGiftShowCount(Context context, int count) {
        // Overwrites the current user's counter with the given value; getNewGiftShowCount reads it
        // and gives 0 when unset.
        LiveSaleContract.put(context, UserHelper.getUserId(context) + "_" + newGiftShowCountKey, count);
    }

    public void updateSecondCategory(Context ctx, String secondCategory) {
        // Writes through setSecondCategory, so every second-category getter sees the new value.
        setSecondCategory(ctx, secondCategory);
    }

    public long getLastNotificationDialogShowTime() {
        // One timestamp for the whole device, not per user, and 0 when unset.
        return LiveSaleContract.getDefaultPreferences().getLong("last_notification_dialog_show_time", 0L);
    }

    public void setDoMockExam(Context context, long courseId) {
        // Marked per user and course. Example: user 42 and course 9 give "42_do_mock_exam_id_9",
        // which isDoMockExam reads.
        LiveSaleContract.put(context, UserHelper.getUserId(context) + "_do_mock_exam_id_" + courseId, true);
    }

    public void setCategoryName(Context context, String categoryName) {
        // Read back by getCategoryName and getSecondCategoryName.
        LiveSaleContract.put(context, categoryNameKey, categoryName);
    }

    public Long getLastOpenTime(Context context) {
        // Gives 0 when setLastOpenTime has never run.
        return (Long) LiveSaleContract.get(context, lastOpenTimeKey, 0L);
    }

    public void saveSharedCourseIds(Context context, ArrayList<Long> courseIds) {
        // Null or empty lists are ignored, so passing an empty list does not clear earlier ids. A
        // non-empty list is logged and stored as JSON under the user id joined to
        // "shared_course_id_".
        if (courseIds != null && courseIds.size() > 0) {
            Gson gson = new Gson();
            Log.i("=========", "saveSharedCourseId : " + gson.toJson(courseIds));
            LiveSaleContract.put(context, UserHelper.getUserId(context) + "shared_course_id_", gson.toJson(courseIds));
        }
    }

    public void setSelectNumTipShow(Context context, boolean isShow) {
        // isSelectNumTipShow reads this flag and defaults to true.
        LiveSaleContract.put(context, selectNumTipKey, isShow);
    }

    public long getBrushShareWindowTime(Context context) {
        // Reads the time stored by setBrushShareWindowTime, or 0 when none was stored.
        return LiveSaleContract.getLong(context, brushShowShareWindowKey, 0l);
    }

    public void setWechatThirdLogin(Context ctx, long userId, String wechatThirdLogin) {
        // One entry per user id. It is read by getWechatThirdLogin and removed by
        // clearWechatLogin.
        LiveSaleContract.getPreferences(ctx).edit()
                .putString("wechat_third_login_" + userId, wechatThirdLogin)
                .apply();
    }

    public void setQuestionIds(Context context, String ids) {
        // The ids string is stored as given under the current user's "<userId>question_ids" key.
        LiveSaleContract.put(context, UserHelper.getUserId(context) + questionIdsKey, ids);
    }

    public void setActivated(Context ctx, boolean activated) {
        // Read back by isActivated, which defaults to false.
        LiveSaleContract.getPreferences(ctx).edit().putBoolean("key_activated", activated).apply();
    }

    public void markChapterExerciseTipGuideShown() {
        // Per-user flag that isChapterExerciseTipGuideShown reads; nothing here resets it.
        LiveSaleContract.getDefaultPreferences().edit()
                .putBoolean("is_ever_show_chapter_exercise_tip_guide_" + UserHelper.getUserId(), true)
                .apply();
    }

    public int getNewGiftShowCount(Context context) {
        return LiveSaleContract.get(context, UserHelper.getUserId(context) + "_" + newGiftShowCountKey, 0);
    }

    public void setAllBoxesId(Context context, String ids) {
        // One device-wide entry with no user prefix.
        LiveSaleContract.put(context, allBoxesIdKey, ids);
    }

    public void markSelectNumTipGuideShown() {
        // The "_v2_" key is separate from the chapter tip guide key, so each guide is tracked on
        // its own.
        LiveSaleContract.getDefaultPreferences().edit()
                .putBoolean("is_ever_show_chapter_exercise_select_num_tip_guide_v2_" + UserHelper.getUserId(), true)
                .apply();
    }

    public void saveEditSubjectBoxes(Context context, int category, List<QuestionBox> questionBoxes) {
        // Null or empty lists are skipped and leave the stored boxes unchanged. Otherwise the
        // have-selected flag is raised on the first save, and the boxes are written as JSON under
        // the prefix plus category, for example category 12 gives "edit_subject_already_choose12".
        if (questionBoxes != null && questionBoxes.size() > 0) {
            String key = editSubjectKey + category;
            Gson gson = new Gson();
            if (!isHaveSelectSubject(context)) {
                setHaveSelectSubject(context);
            }
            LiveSaleContract.put(context, key, gson.toJson(questionBoxes));
        }
    }

    public void setAppTheme(Context ctx, ThemePlugin.ThemeMode themeMode) {
        // Stores the enum constant's name, which getAppTheme turns back with valueOf.
        LiveSaleContract.put(ctx, themeKey, themeMode.name());
    }

    public void setAnswerCardShow(Context ctx, boolean show) {
        // isAnswerCardShow reads this flag and defaults to false.
        LiveSaleContract.put(ctx, answerCardKey, show);
    }

    public void setUpgradeDb(Context context, boolean upgrade) {
        // isUpgradeDb reads this flag and defaults to false.
        LiveSaleContract.put(context, upgradeDbKey, upgrade);
    }

    public boolean isDoMockExam(Context context, long courseId) {
        // False for any course not yet marked by setDoMockExam for the current user.
        return LiveSaleContract.get(context, UserHelper.getUserId(context) + "_do_mock_exam_id_" + courseId, false);
    }

    public void setAssistantFloatTipsTime(long showTime) {
        // getAssistantFloatTipsTime reads this value back from the same default store and gives 0
        // when it is unset.
        LiveSaleContract.getDefaultPreferences().edit()
                .putLong("assistant_float_tips_for_question", showTime)
                .apply();
    }

    public String getPassword(Context context) {
        // Returns an empty string when no password was saved or after clearWechatLogin has removed
        // it.
        return LiveSaleContract.get(context, passwordKey, "");
    }

    public void saveUserBoughtCourseIds(Context context, List<Integer> productIds) {
        // The ids are joined with commas, for example [3, 5, 8] becomes "3,5,8", and an empty list
        // becomes an empty string. The key is the user id joined to "user_bought_courseIds".
        String buyProductIds = TextUtils.join(",", productIds);
        LiveSaleContract.put(context, UserHelper.getUserId(context) +
                "user_bought_courseIds", buyProductIds);
    }

    public void setLiveCalendarPermissionDenied(boolean denied) {
        // Read back by isLiveCalendarPermissionDenied, which defaults to false.
        LiveSaleContract.getDefaultPreferences().edit()
                .putBoolean("live_calendar_permission_denied", denied)
                .apply();
    }

    public void saveUserBuyLiveCourseIds(Context context, String productIds) {
        // The string is stored as given, with no joining, unlike saveUserBoughtCourseIds.
        LiveSaleContract.put(context, UserHelper.getUserId(context) +
                "user_buy_live_course_ids", productIds);
    }

    public Integer getHiddenPeriodicity(Context context) {
        // Gives 3 when no value is stored; the cast matches the Integer that setHiddenPeriodicity
        // stores.
        return (Integer) LiveSaleContract.get(context, hiddenPeriodicityKey, 3);
    }

    public void setName(Context context, String name) {
        // Stored under "name", which getName reads and clearWechatLogin removes.
        LiveSaleContract.put(context, nameKey, name);
    }

    public void markPersonalDownloadClicked() {
        // Per-user flag read by isPersonalDownloadClicked.
        LiveSaleContract.getDefaultPreferences().edit()
                .putBoolean("is_ever_click_personal_download_" + UserHelper.getUserId(), true)
                .apply();
    }

    public void setWannaPaperBrief(Context context, String wannaPaperBrief) {
        LiveSaleContract.put(context, wannaPaperBriefKey, wannaPaperBrief);
    }

    public void setContinuousOpenBeginDay(Context context, Long beginDay) {
        // Stores the value and then logs it as a numeric date for the current locale.
        LiveSaleContract.put(context, continuousOpenKey, beginDay);
        LogUtils.i(this, "setContinuousOpenBeginDay, " + DateUtils.formatDateTime(context, beginDay, DateUtils.FORMAT_NUMERIC_DATE));
    }

    public void setWannaQrKlgSolution(Context context, String wannaQrKlgSolution) {
        LiveSaleContract.put(context, wannaQrKlgSolutionKey, wannaQrKlgSolution);
    }

    public String getCurrentSecondCategory(Context context) {
        // Returns the same value as getSecondCategoryId and getExamId: the "second_category"
        // entry, or "0" when unset.
        return loadSecondCategory(context);
    }

    /** The current exam (second category), as the home pages name it. */
    public String getSecondCategoryId(Context context) {
        return loadSecondCategory(context);
    }

    /** The name saved with the current exam, as the home pages name it. */
    public String getSecondCategoryName(Context context) {
        return getCategoryName(context);
    }

    /**
     * Returns the second-category value; no separate exam id is stored.
     */
    public String getExamId(Context context) {
        return loadSecondCategory(context);
    }

    public void setCourseCfgMode(Context context, String courseCfgMode) {
        // getCourseCfgMode falls back to "course_config.properties" when this has not been set.
        LiveSaleContract.put(context, courseCfgModeKey, courseCfgMode);
    }

    public void setWannaQrSolution(Context context, String wannaQrSolution) {
        LiveSaleContract.put(context, wannaQrSolutionKey, wannaQrSolution);
    }

    public String getCategoryName(Context context) {
        // Returns an empty string until setCategoryName stores a name.
        return LiveSaleContract.get(context, categoryNameKey, "");
    }

    public void setCurrentQuestionBoxId(Context context, String currentBoxId) {
        // Kept per user under "<userId>current_question_boxid"; getCurrentQuestionBoxId turns a
        // missing or empty value into "0".
        LiveSaleContract.put(context, UserHelper.getUserId(context) + currentBoxIdKey, currentBoxId);
    }

    public String getQuestionIds(Context context) {
        return LiveSaleContract.get(context, UserHelper.getUserId(context) + questionIdsKey, "");
    }

    public void setCurrentQuestionCategoryId(Context context, String category) {
        // Device-wide, not per user; getCurrentQuestionCategoryId returns "0" when unset.
        LiveSaleContract.put(context, currentCategoryIdKey, category);
    }

    public ArrayList<Long> getSharedCourseIds(Context context) {
        // Logs the raw stored text and returns null when it is empty. Otherwise Gson parses the
        // JSON array written by saveSharedCourseIds into a list of Long.
        Gson gson = new Gson();
        String idString = LiveSaleContract.get(context, UserHelper.getUserId(context) + "shared_course_id_", "");
        Log.i("=========", "idString : " + idString);
        if (TextUtils.isEmpty(idString)) {
            return null;
        }
        return gson.fromJson(idString, new TypeToken<ArrayList<Long>>() {
        }.getType());
    }

    public void setCurrentSelectExerciseMode(Context ctx, int exerciseMode) {
        // Read back by getCurrentSelectExerciseMode, which defaults to 1.
        LiveSaleContract.put(ctx, selectExerciseModeKey, exerciseMode);
    }

    public ThemePlugin.ThemeMode getAppTheme(Context context) {
        // DAY is the default. The stored name must match a ThemeMode constant, because valueOf
        // throws IllegalArgumentException for any other text, so renaming a constant breaks
        // reading older saved themes.
        return ThemePlugin.ThemeMode.valueOf(LiveSaleContract.get(context, themeKey, ThemePlugin.ThemeMode.DAY.name()));
    }

    public void setCurrentSelectMode(Context ctx, int selectMode) {
        // Read back by getCurrentSelectMode, which defaults to 0.
        LiveSaleContract.put(ctx, selectModeKey, selectMode);
    }

    public boolean isUpgradeDb(Context context) {
        return LiveSaleContract.get(context, upgradeDbKey, false);
    }

    public void setCurrentSelectNum(Context ctx, int selectNum) {
        // Read back by getCurrentSelectNum, which defaults to 15.
        LiveSaleContract.put(ctx, selectNumKey, selectNum);
    }

    public String getUserBoughtCourseIds(Context context) {
        // Defaults to null, not an empty string, so callers must handle null before splitting on
        // commas.
        return LiveSaleContract.get(context, UserHelper.getUserId(context) +
                "user_bought_courseIds", null);
    }

    public void setCurrentSelectType(Context ctx, int selectType) {
        // Read back by getCurrentSelectType, which defaults to -1.
        LiveSaleContract.put(ctx, selectTypeKey, selectType);
    }

    @Nullable
    public List<QuestionBox> getEditSubjectBoxes(Context context, int category) {
        String key = editSubjectKey + category;
        Gson gson = new Gson();
        String json = LiveSaleContract.get(context, key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Type type = new TypeToken<List<QuestionBox>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /** The boxes of the category as the user edited them; null before the user picked any. */
    @Nullable
    public List<QuestionBox> getQuestionBoxList(Context context, int category) {
        return getEditSubjectBoxes(context, category);
    }

    public String getUserBuyLiveCourseIds(Context context) {
        // Defaults to an empty string, unlike getUserBoughtCourseIds, which defaults to null.
        return LiveSaleContract.get(context, UserHelper.getUserId(context) +
                "user_buy_live_course_ids", "");
    }

    public void setDayExerciseClockRemindSwitch(boolean on) {
        // Per-user reminder switch, read by isDayExerciseClockRemind with a default of false.
        LiveSaleContract.getDefaultPreferences().edit()
                .putBoolean("day_exercise_clock_remind_switch_" + UserHelper.getUserId(), on)
                .apply();
    }

    public long getAssistantFloatTipsTime() {
        return LiveSaleContract.getDefaultPreferences().getLong("assistant_float_tips_for_question", 0);
    }

    public String getName(Context context) {
        // Returns an empty string when no name was saved or after clearWechatLogin.
        return LiveSaleContract.get(context, nameKey, "");
    }

    public void setDayExerciseClockRemindTime(int hour, int minute) {
        // Saved as "hour:minute" without zero padding, for example 7 and 5 become "7:5".
        // getDayExerciseClockRemindTime returns null until this runs.
        LiveSaleContract.getDefaultPreferences().edit()
                .putString("day_exercise_clock_remind_time_" + UserHelper.getUserId(),
                        hour + ":" + minute)
                .apply();
    }

    public long getBannerAdsTime(Context context) {
        // Returns 0 when setBannerAdsTime has never stored a time.
        return LiveSaleContract.getLong(context, bannerAdsTimeKey, 0L);
    }

    public void setDayExerciseCount(int count) {
        // Per user; getDayExerciseCount gives 5 when this has not been called.
        LiveSaleContract.getDefaultPreferences().edit()
                .putInt("day_exercise_count_" + UserHelper.getUserId(), count)
                .apply();
    }

    public boolean isLiveCalendarPermissionDenied() {
        return LiveSaleContract.getDefaultPreferences().getBoolean("live_calendar_permission_denied", false);
    }

    public String getWannaPaperBrief(Context context) {
        // Returns an empty string when setWannaPaperBrief has not stored a value.
        return LiveSaleContract.get(context, wannaPaperBriefKey, "");
    }

    public void setDevToken(Context ctx, String token) {
        // Stored under "key_dev_token", which getDevToken reads and clearWechatLogin removes.
        LiveSaleContract.put(ctx, "key_dev_token", token);
    }

    public String getWannaQrKlgSolution(Context context) {
        return LiveSaleContract.get(context, wannaQrKlgSolutionKey, "");
    }

    public void markHomeGuideShown() {
        // The user id follows "is_show_home_guide" with no separator, for example
        // "is_show_home_guide42"; isShowHomeGuide reads that key.
        LiveSaleContract.getDefaultPreferences().edit()
                .putBoolean("is_show_home_guide" + UserHelper.getUserId(), true)
                .apply();
    }

    @Deprecated
    public ArrayList<Long> getClockOpenIds(Context context) {
        // Returns null when nothing is stored; otherwise parses the JSON array written by
        // saveClockOpenIds.
        Gson gson = new Gson();
        String idString = LiveSaleContract.get(context, UserHelper.getUserId(context) + "clock_open_id_", "");
        if (TextUtils.isEmpty(idString)) {
            return null;
        }
        return gson.fromJson(idString, new TypeToken<ArrayList<Long>>() {
        }.getType());
    }

    public String getWannaQrSolution(Context context) {
        return LiveSaleContract.get(context, wannaQrSolutionKey, "");
    }

    public void setChapterExerciseDoneCount(boolean done, int chapter) {
        // Stores a done flag per user and chapter. Example: user 42 and chapter 3 give
        // "42_3_chapter_exercise_done_count", which isChapterExerciseDone reads.
        LiveSaleContract.getDefaultPreferences().edit()
                .putBoolean(UserHelper.getUserId()+"_"+chapter + "_chapter_exercise_done_count", done)
                .apply();
    }

    public Long getContinuousOpenBeginDay(Context context) {
        // Returns 0 when setContinuousOpenBeginDay has never run.
        return (Long) LiveSaleContract.get(context, continuousOpenKey, 0L);
    }

    public String getWechatThirdLogin(Context ctx, long userId) {
        // Returns an empty string when this user has no stored WeChat login.
        return LiveSaleContract.getPreferences(ctx).getString("wechat_third_login_" + userId, "");
    }

    public void markEntranceAssessmentEntered() {
        // Per-user flag read by isEntranceAssessmentEntered; nothing here resets it.
        LiveSaleContract.getDefaultPreferences().edit()
                .putBoolean("is_ever_enter_entrance_assessment_" + UserHelper.getUserId(), true)
                .apply();
    }

    public String getCourseCfgMode(Context context) {
        return LiveSaleContract.get(context, courseCfgModeKey, "course_config.properties");
    }

    public boolean isActivated(Context ctx) {
        // False until setActivated(true) is stored.
        return LiveSaleContract.getPreferences(ctx).getBoolean("key_activated", false);
    }

    public void setSecondCategory(Context context, String secondCategory) {
        // This single "second_category" entry backs loadSecondCategory, getCurrentSecondCategory,
        // getSecondCategoryId, getExamId and getSecondCategory.
        LiveSaleContract.put(context, secondCategoryKey, secondCategory);
    }

    @Nullable
    public QuestionBox getCurrentQuestionBox(Context context) {
        String categoryId = getInstance().getCurrentSecondCategory(context);
        if (!TextUtils.isEmpty(categoryId)) {
            int currentCategory = Integer.parseInt(categoryId);
            List<QuestionBox> boxes = getEditSubjectBoxes(context, currentCategory);
            String boxId = getCurrentQuestionBoxId(context);
            if (boxes != null && !TextUtils.isEmpty(boxId)) {
                for (QuestionBox box : boxes) {
                    if (box.getId().equals(Long.valueOf(boxId))) {
                        return box;
                    }
                }
            }
        }
        return null;
    }

    public boolean isAnswerCardShow(Context ctx) {
        // False until setAnswerCardShow(true) is stored.
        return LiveSaleContract.get(ctx, answerCardKey, false);
    }

    public String getCurrentQuestionBoxId(Context context) {
        // Both a missing entry and an empty stored string give "0", so callers always receive a
        // non-empty id.
        String result = LiveSaleContract.get(context, UserHelper.getUserId(context) + currentBoxIdKey, "0");
        if (TextUtils.isEmpty(result)) {
            return "0";
        }
        return result;
    }

    public void setFirstInThisVersion(Context ctx, boolean isFirst) {
        // Writes the same version-numbered key that getFirstInThisVersion reads, then logs it.
        LiveSaleContract.put(ctx, firstInVersionKeyPrefix + 3579, isFirst);
        LogUtils.i(this, "setFirstInThisVersion, version=" + 3579);
    }

    public String getCurrentQuestionCategoryId(Context context) {
        // Returns "0" until setCurrentQuestionCategoryId stores a value.
        return LiveSaleContract.get(context, currentCategoryIdKey, "0");
    }

    public boolean isShowHomeGuide() {
        return LiveSaleContract.getDefaultPreferences().getBoolean("is_show_home_guide" + UserHelper.getUserId(), false);
    }

    public void setSplashFirstStart(Context context, boolean firstStart) {
        // Writes the key that isFirstStart reads.
        LiveSaleContract.put(context, firstStartKey, firstStart);
    }

    public int getCurrentSelectExerciseMode(Context ctx) {
        return LiveSaleContract.get(ctx, selectExerciseModeKey, 1);
    }

    public boolean isChapterExerciseDone(int chapter) {
        // Reads the per-user, per-chapter flag that setChapterExerciseDoneCount writes, and gives
        // false when it is unset.
        return LiveSaleContract.getDefaultPreferences().getBoolean(UserHelper.getUserId()+"_"+chapter + "_chapter_exercise_done_count", false);
    }

    public void setFontSize(Context ctx, int fontSize) {
        LiveSaleContract.put(ctx, fontSizeKey, fontSize);
    }

    public int getCurrentSelectMode(Context ctx) {
        return LiveSaleContract.get(ctx, selectModeKey, 0);
    }

    public boolean isPersonalDownloadClicked() {
        return LiveSaleContract.getDefaultPreferences().getBoolean("is_ever_click_personal_download_" + UserHelper.getUserId(), false);
    }

    public void incrementSynDataCount(Context context) {
        // Reads the per-user sync count, with 0 when unset, and writes it back increased by one.
        // isSynDataEnough reads the same key.
        int synCount = LiveSaleContract.getPreferences(context).getInt(UserHelper.getUserId(context)
                + "_syn_data_count", 0);
        LiveSaleContract.getPreferences(context).edit().putInt(UserHelper.getUserId(context)
                + "_syn_data_count", synCount + 1).apply();
    }

    public int getCurrentSelectNum(Context ctx) {
        // Gives 15 when setCurrentSelectNum has never run.
        return LiveSaleContract.get(ctx, selectNumKey, 15);
    }

    public boolean isEntranceAssessmentEntered() {
        return LiveSaleContract.getDefaultPreferences().getBoolean("is_ever_enter_entrance_assessment_" + UserHelper.getUserId(), false);
    }

    public void setHaveSelectSubject(Context context) {
        LiveSaleContract.put(context, haveSelectSubjectKey, true);
    }

    public int getCurrentSelectType(Context ctx) {
        // Gives -1 when no type has been selected.
        return LiveSaleContract.get(ctx, selectTypeKey, -1);
    }

    public boolean isChapterExerciseTipGuideShown() {
        return LiveSaleContract.getDefaultPreferences().getBoolean("is_ever_show_chapter_exercise_tip_guide_" + UserHelper.getUserId(), false);
    }

    public void setHaveUpdate(Context context, boolean need) {
        // Read back by isHaveUpdate, which defaults to false.
        LiveSaleContract.put(context, haveUpdateKey, need);
    }

    public boolean isDayExerciseClockRemind() {
        return LiveSaleContract.getDefaultPreferences().getBoolean("day_exercise_clock_remind_switch_" + UserHelper.getUserId(), false);
    }

    public boolean isSelectNumTipGuideShown() {
        // Reads the "_v2_" guide key that markSelectNumTipGuideShown writes for the current user.
        return LiveSaleContract.getDefaultPreferences().getBoolean("is_ever_show_chapter_exercise_select_num_tip_guide_v2_" + UserHelper.getUserId(), false);
    }

    public void setPracticeTotalNeedRefresh(Context context, boolean refresh) {
        // Read back by isPracticeTotalNeedRefresh, which defaults to false.
        LiveSaleContract.put(context, practiceRefreshKey, refresh);
    }

    public String getDayExerciseClockRemindTime() {
        // Returns null until setDayExerciseClockRemindTime stores an "hour:minute" string.
        return LiveSaleContract.getDefaultPreferences().getString("day_exercise_clock_remind_time_" + UserHelper.getUserId(), null);
    }

    public void setReceiveJpush(Context context, boolean isReceive) {
        // isReceiveJpush reads this flag and defaults to true.
        LiveSaleContract.put(context, receiveJpushKey, isReceive);
    }

    public int getDayExerciseCount() {
        // Gives 5 when the user has not set a count.
        return LiveSaleContract.getDefaultPreferences().getInt("day_exercise_count_" + UserHelper.getUserId(), 5);
    }

    public boolean isSynDataEnough(Context context) {
        // True once the count kept by incrementSynDataCount reaches 3. Example: after three
        // increments the count is 3, so this returns true, and after two it returns false.
        int synCount = LiveSaleContract.getPreferences(context).getInt(UserHelper.getUserId(context)
                + "_syn_data_count", 0);
        return synCount >= 3;
    }

    public void setLastDayExerciseDialogShowTime(long time) {
        // Stored per user; getLastDayExerciseDialogShowTime reads it back and gives 0 when unset.
        LiveSaleContract.getDefaultPreferences().edit()
                .putLong(UserHelper.getUserId() + "_last_day_exercise_dialog_show_time", time)
                .apply();
    }

    public String getDevToken(Context ctx) {
        // Returns an empty string when no token is stored or after clearWechatLogin.
        return LiveSaleContract.get(ctx, "key_dev_token", "");
    }

    public boolean isHaveUpdate(Context context) {
        return LiveSaleContract.get(context, haveUpdateKey, false);
    }

    public void setLastMaterialsUpdateTime(long time) {
        // Stored per user; getLastMaterialsUpdateTime gives 0 when unset.
        LiveSaleContract.getDefaultPreferences().edit()
                .putLong(UserHelper.getUserId() + "_last_materials_update_time", time)
                .apply();
    }

    public SplashBanner getExamFlashPic(Context context, String sign) {
        // The default and a saved null banner are both empty strings, so Gson is given an empty
        // string and returns null. Otherwise the banner stored by saveExamFlashPic for this sign
        // is rebuilt.
        String key = examFlashPicKeyPrefix + sign;
        Gson gson = new Gson();
        String json = LiveSaleContract.get(context, key, "");
        return json == null ? null : gson.fromJson(json, SplashBanner.class);
    }

    public void setLastNotificationDialogShowTime(long time) {
        // One device-wide timestamp, read by getLastNotificationDialogShowTime.
        LiveSaleContract.getDefaultPreferences().edit()
                .putLong("last_notification_dialog_show_time", time)
                .apply();
    }

    public String getSecondCategory() {
        // Takes no context and reads the getPreferences store of the application instance
        // directly. It uses the same key and "0" default as loadSecondCategory.
        return LiveSaleContract.getPreferences(TikuApp.getInstance()).getString(secondCategoryKey, "0");
    }

    public boolean getUserBoolean(Context context, String key) {
        // Reads the user-prefixed key that setUserBoolean writes, and gives false when it is
        // unset.
        return LiveSaleContract.getPreferences(context).getBoolean(UserHelper.getUserId() + "_" + key, false);
    }

    public void setLastOpenTime(Context context, Long lastOpenTime) {
        // Stores the time and logs it as a numeric date; getLastOpenTime reads it back.
        LiveSaleContract.put(context, lastOpenTimeKey, lastOpenTime);
        LogUtils.i(this, "setLastOpenDay, " + DateUtils.formatDateTime(context, lastOpenTime, DateUtils.FORMAT_NUMERIC_DATE));
    }

    public String loadSecondCategory(Context ctx) {
        // Returns "0" when no second category has been set; getCurrentQuestionBox parses this
        // value as an int.
        return LiveSaleContract.get(ctx, secondCategoryKey, "0");
    }

    public boolean isPracticeTotalNeedRefresh(Context context) {
        // False until setPracticeTotalNeedRefresh(true) is stored.
        return LiveSaleContract.get(context, practiceRefreshKey, false);
    }

}
