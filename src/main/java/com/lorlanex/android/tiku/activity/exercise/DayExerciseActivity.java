/*
 * Daily-practice screen built on BaseExerciseActivity. start packs the launch values into Intent
 * extras, and readIntentExtras reads them back into fields, along with a fixed title, exerciseKind
 * 2 and a question-count mode taken from AppPrefs. handleDataOrRecord always fetches a fresh set
 * through the DailyPracticePresenter made in createPresenter, never restoring a saved record. Once
 * homework loads, it logs a stats event and may show a one-time tip. The header shows the date and
 * an optional page title, and a successful submit opens the daily report.
 */
package com.lorlanex.android.tiku.activity.exercise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.model.wrapper.Homework;
import com.lorlanex.android.tiku.model.wrapper.SubmitHomework;
import com.lorlanex.android.tiku.storage.CategoriesManager;
import com.lorlanex.android.tiku.storage.bean.Categories;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.storage.sp.PaperSp;
import com.lorlanex.android.tiku.ui.dayexercise.DayExerciseClockSettingActivity;
import com.lorlanex.android.tiku.ui.report.DayExerciseReportActivity;
import com.lorlanex.android.tiku.utils.StatAgent;
import com.lorlanex.android.tiku.utils.UserHelper;

import java.text.SimpleDateFormat;

import androidx.annotation.NonNull;
import errors.ServerException;
import homework.presenter.ChapterPracticeContract;
import homework.presenter.DailyPracticeContract;
import homework.presenter.DailyPracticePresenter;

public class DayExerciseActivity extends BaseExerciseActivity implements DailyPracticeContract.DailyPracticeContractView {

    private SimpleDateFormat dateFormat;
    String fromPage;
    String pageTitle;
    private long dateTime;
    private int secondCategoryId;
    private int daysCount;
    private int exerciseMode;

    public DayExerciseActivity() {
        // The "MM/dd" pattern is used only by setupPracticeHeader; a dateTime on March 5 formats
        // as "03/05", using the default locale and time zone.
        dateFormat = new SimpleDateFormat("MM/dd");
    }

    /**
     * Each key written here must match the one read back in readIntentExtras, or the field
     * silently falls back to its default (0 or null); extra_tech_id is not read in this class.
     */
    public static void start(Context context, long techId, int categoryId, int secondCategoryId, int daysCount, String fromPage, long datetime, String pageTitle) {
        Intent intent = new Intent(context, DayExerciseActivity.class);
        intent.putExtra("extra_tech_id", techId);
        intent.putExtra("extra_category_id", categoryId);
        intent.putExtra("extra_second_category_id", secondCategoryId);
        intent.putExtra("extra_daysCount", daysCount);
        intent.putExtra("extra_from_page", fromPage);
        intent.putExtra("extra_dateTime", datetime);
        intent.putExtra("extra_page_title", pageTitle);
        context.startActivity(intent);
    }

    @Override
    protected long getDateTime() {
        // Returns 0 when the launching intent had no extra_dateTime.
        return dateTime;
    }

    @Override
    public void onHomeworkLoaded(@NonNull Homework homework) {
        // Calls super first so the base class handles the loaded homework before the stats event
        // and tip dialog run.
        super.onHomeworkLoaded(homework);

        Categories categories = CategoriesManager.getInstance().getCategory(categoryId);
        // A category unknown to CategoriesManager gives an empty main category name rather than a
        // null in the stats call.
        String mainCateName = categories != null ? categories.getName() : "";
        String lastCategoryName = AppPrefs.getInstance().getCategoryName(this);
        StatAgent.oDayExerciseClick(this, fromPage, secondCategoryId + "", lastCategoryName, categoryId, mainCateName, homework.exerciseInfo.id, homework.exerciseInfo.name, daysCount, DayExerciseClockSettingActivity.isClockEnabled(this));

        // The tips dialog appears only when checkAndMarkFirstRun returns false for this key, and
        // its OK button has no listener, so it just closes.
        if (!AppPrefs.checkAndMarkFirstRun(this, "TAG_SHOW_DAY_EXERCISE_TAKE_QUESTIONS_TIPS")) {
            new CommonDialog.Builder(this)
                    .setMessage("出题范围取自章节练习进度\n记得多去刷题哦")
                    .setPositiveButton("我知道了",null)
                    .show();
        }
    }

    @Override
    public void onLoadError(Throwable throwable) {
        // A ServerException with code 40004 shows the empty view with the message "暂无题目"; every
        // other throwable, including other server codes, goes to the generic error view.
        if (throwable instanceof ServerException){
            if (((ServerException) throwable).getCode() == 40004) {
                mLoadingDataStatusView.showEmptyView("暂无题目");
                return;
            }
        }

        mLoadingDataStatusView.showErrorViewByThrowable(throwable);
    }

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);

        categoryId = intent.getIntExtra("extra_category_id", 0);
        secondCategoryId = intent.getIntExtra("extra_second_category_id", 0);
        daysCount = intent.getIntExtra("extra_daysCount", 0);
        dateTime = intent.getLongExtra("extra_dateTime", 0);
        pageTitle = intent.getStringExtra("extra_page_title");
        // exerciseKind is fixed at 2 here; WrongQuestionExerciseActivity uses 5 and
        // ChapterExerciseActivity uses 1.
        exerciseKind = 2;
        // Reads the boxId already held by this instance, so this must stay after
        // super.readIntentExtras.
        homeworkRecord = AppPrefs.getRandomHomeworkRecord(this, boxId);
        createTime = System.currentTimeMillis();
        fromPage =intent.getStringExtra("extra_from_page");
        title = "每日一练";
        // Stored in exerciseMode and passed as the last argument of loadDailyPractice.
        exerciseMode = AppPrefs.getInstance().getDayExerciseCount();
    }

    @Override
    protected void onSubmitResult(boolean succ) {
        super.onSubmitResult(succ);
    }

    @Override
    protected void setupPracticeHeader() {
        super.setupPracticeHeader();

        practicesHeader.initExercise(getString(R.string.day_exe));

        // Builds "(03/05 title)" when pageTitle is non-empty and "(03/05)" otherwise; with
        // dateTime 0 the date is that of the epoch.
        StringBuffer titleDescStringBuffer = new StringBuffer("(");
        titleDescStringBuffer.append(dateFormat.format(dateTime));
        if (!TextUtils.isEmpty(pageTitle)) {
            titleDescStringBuffer.append(" ");
            titleDescStringBuffer.append(pageTitle);
        }
        titleDescStringBuffer.append(")");

        practicesHeader.setTitleDesc(titleDescStringBuffer.toString());
    }

    @Override
    protected int getPageType() {
        return 1;
    }

    @Override
    protected int getRecordType() {
        return 8;
    }

    @Override
    protected int getSourceType() {
        return 1;
    }

    @Override
    protected void handleDataOrRecord() {
        // Daily practice never restores progress, so every open requests questions again.
        loadQuestions();
    }

    @Override
    public void onSubmitSuccess(@NonNull SubmitHomework submitHomework) {
        super.onSubmitSuccess(submitHomework);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the opened flag is set only once base setup has completed.
        PaperSp.markPaperOpened(this);
    }

    /**
     * A dateTime of 0 or less is sent as null instead of a timestamp; presenter is cast to
     * DailyPracticePresenter, which matches what createPresenter returns.
     */
    @Override
    protected void loadQuestions() {
        ((DailyPracticePresenter)presenter).loadDailyPractice(UserHelper.getAuthorization(), categoryId, secondCategoryId, techId, dateTime > 0? dateTime : null, exerciseMode);
    }

    @Override
    protected void openReport(@NonNull SubmitHomework submitHomework) {
        // The materials update time is stamped before the report opens.
        AppPrefs.getInstance().setLastMaterialsUpdateTime(System.currentTimeMillis());
        // The report receives daysCount + 1, so a user who had 3 days counted sees 4, along with
        // the current time.
        DayExerciseReportActivity.launchReport(this, String.valueOf(submitHomework.homeworkId),
                String.valueOf(submitHomework.user_homework_id), categoryId, daysCount + 1,
                System.currentTimeMillis(), true, true);
    }

    @Override
    protected ChapterPracticeContract.ChapterPracticeContractPresenter<ChapterPracticeContract.ChapterPracticeContractView> createPresenter() {
        // The raw-type cast lets the daily presenter fill the chapter-presenter return type the
        // base class expects.
        return (ChapterPracticeContract.ChapterPracticeContractPresenter) new DailyPracticePresenter<DailyPracticeContract.DailyPracticeContractView>(ApiFactory.getInstance().getJApi(), ApiFactory.getInstance().getTikuApi());
    }
}
