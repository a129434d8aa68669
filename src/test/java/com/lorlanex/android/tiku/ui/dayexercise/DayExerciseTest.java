/*
 * Covers the daily practice (Q5) and its reminder settings (Q6). Q5 signs in, chooses subject 101,
 * opens the daily page from a bare activity, and starts the exercise. It then saves answers for
 * four questions directly, submits them and checks the report's accuracy. Finally it resumes the
 * daily page to see today clocked in, with the button reopening the same report. Q6 grants
 * calendar access and registers the in-memory DeviceCalendar provider, then sets the time and
 * question count through the dialogs and turns reminders on. A freshly built settings page, the
 * stored count and the calendar events then show what was kept.
 */
package com.lorlanex.android.tiku.ui.dayexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorlanex.android.platform.widgets.QuestionCountDialog;
import com.lorlanex.android.platform.widgets.TimePickerDialog;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.exercise.DayExerciseActivity;
import com.lorlanex.android.tiku.dataconverter.QuestionDataConverter;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.report.DayExerciseReportActivity;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import testsupport.AppTestRule;

/** Q5/Q6: the daily practice with its clock-in, and its reminder settings. */
@RunWith(RobolectricTestRunner.class)
public class DayExerciseTest {

    /**
     * Shared app setup for both tests, including the subject helper used by Q5.
     */
    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * Runs only the main-looper tasks that are already due; it does not move the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dayExercise_Q5() {
        AddressTest.login("tiku_demo", "demo1234");
        AppTestRule.chooseSubject("11", 101L, 101, "初级会计实务");

        // As the home's clock-in reminder opens it.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Started from a plain Activity so the intent it fires can be taken from that activity's
        // shadow.
        CategoryDayExerciseActivity.start(home);
        // The controller is kept, not just the activity, so the page can be paused and resumed
        // later in the test.
        ActivityController<CategoryDayExerciseActivity> page = Robolectric.buildActivity(
                CategoryDayExerciseActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        idle();
        // This same view is read again after resume, since the page instance is kept.
        TextView action = page.get().findViewById(R.id.btn_start_exercise);
        assertEquals("开始练习", action.getText().toString());
        action.performClick();

        DayExerciseActivity exercise = Robolectric.buildActivity(DayExerciseActivity.class,
                shadowOf(page.get()).getNextStartedActivity()).setup().get();
        idle();
        // Options by index: 7001 and 7003 right, 7002 (part of its options) and 7004 wrong.
        for (long id : new long[]{7001, 7002, 7003, 7004}) {
            // Option index 1 for 7003 and index 0 for the others gives two right answers out of
            // four, with 7001 and 7003 right.
            QuestionDataConverter.saveAnswer(exercise.getQuestionWrapperById(id).answers.get(0), List.of(id == 7003 ? 1 : 0));
        }
        // The submit handler is called directly with no clicked view.
        exercise.onBottomBarSubmitClicked(null);
        idle();

        Intent reportIntent = shadowOf(exercise).getNextStartedActivity();
        assertEquals(DayExerciseReportActivity.class.getName(), reportIntent.getComponent().getClassName());
        DayExerciseReportActivity report = Robolectric.buildActivity(DayExerciseReportActivity.class, reportIntent).setup().get();
        idle();
        // Two right answers out of four questions gives 50%.
        assertEquals("50%", report.getReportBinding().accuracyText.getText().toString());
        // The report pops its share posters, which the server serves by style.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // Back on the page today is clocked in, and the button opens today's report.
        page.pause().resume();
        idle();
        // One clock-in from this test's submission.
        assertEquals("已打卡 1 天", ((TextView) page.get().findViewById(R.id.tv_clock_in_days)).getText().toString());
        assertEquals("查看报告", action.getText().toString());
        action.performClick();
        // The report opened from the page carries the same answer id as the one opened after
        // submitting, so it is the same exercise.
        assertEquals(reportIntent.getStringExtra("extra_user_answer_id"),
                shadowOf(page.get()).getNextStartedActivity().getStringExtra("extra_user_answer_id"));
    }

    @Test
    public void dayExerciseReminder_Q6() {
        // Calendar read and write are granted first, because turning reminders on writes events
        // through the calendar provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Registers DeviceCalendar under the calendar authority so the app's resolver calls reach
        // it; the returned instance lets the test read what was inserted.
        DeviceCalendar calendar = Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        DayExerciseClockSettingActivity.launchActivity(page);
        // The intent is kept so the page can be built a second time from it below.
        Intent intent = shadowOf(page).getNextStartedActivity();
        DayExerciseClockSettingActivity settings = Robolectric.buildActivity(DayExerciseClockSettingActivity.class, intent).setup().get();
        // 20:00 is shown when no time has been chosen yet.
        assertEquals("20:00", settings.binding.tvClockTime.getText().toString());

        // This row opens the time picker, as the cast on the next line expects.
        settings.binding.llQuestionCount.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time is given without a leading zero, and the reopened page shows it in the same
        // form.
        time.setTime("7:05");
        confirm(time).performClick();
        // This row opens the question-count dialog.
        settings.binding.rlClockTimeCount.performClick();
        QuestionCountDialog count = (QuestionCountDialog) ShadowDialog.getLatestDialog();
        count.setQuestionCount("10");
        confirm(count).performClick();
        // Setting the switch fires its listener, which writes the reminders.
        settings.binding.swClockSetting.setChecked(true);

        // Kept: the page opened again shows them, and the practice asks for 10 questions.
        DayExerciseClockSettingActivity again = Robolectric.buildActivity(DayExerciseClockSettingActivity.class, intent).setup().get();
        assertEquals("7:05", again.binding.tvClockTime.getText().toString());
        assertEquals("10", again.binding.tvQuestionCount.getText().toString());
        assertTrue(again.binding.swClockSetting.isChecked());
        // The practice reads the count from the app preferences.
        assertEquals(10, AppPrefs.getInstance().getDayExerciseCount());
        // The calendar holds one set of seven reminders, at 7:05 on seven days in a row from the next
        // 7:05, however often the switch is set.
        assertEquals(7, calendar.events.size());
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(calendar.events.get(0).getAsLong(CalendarContract.Events.DTSTART));
        // 7:05 is 7 * 60 + 5 = 425 minutes after midnight.
        assertEquals(7 * 60 + 5, first.get(Calendar.HOUR_OF_DAY) * 60 + first.get(Calendar.MINUTE));
        // The first reminder lies in the future and at most one day away, so it is the next 7:05.
        assertTrue(first.getTimeInMillis() > System.currentTimeMillis() && first.getTimeInMillis() - System.currentTimeMillis() <= AlarmManager.INTERVAL_DAY);
        // Six whole days lie between the first and the seventh events, so they fall on consecutive
        // days.
        assertEquals(6 * AlarmManager.INTERVAL_DAY, calendar.events.get(6).getAsLong(CalendarContract.Events.DTSTART) - first.getTimeInMillis());
    }

    /** The device's calendar: one account, and the events written into it. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * The inserted event rows, in insertion order; package-private so the test can read them.
         */
        final List<ContentValues> events = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Reports the provider as ready to use.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets one row with _ID 1, whatever the uri or selection, so the app sees
            // exactly one calendar, with id 1.
            MatrixCursor accounts = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            accounts.addRow(new Object[]{1L});
            return accounts;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only inserts into the events table are kept; an insert to any other uri is dropped
            // but still gets an id.
            if (uri.equals(CalendarContract.Events.CONTENT_URI)) {
                events.add(values);
            }
            // The id is the list size after adding, so the first event gets 1; a dropped insert
            // repeats the current size.
            return ContentUris.withAppendedId(uri, events.size());
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // The selection text is not read: rows are removed when their title equals args[0], so
            // a delete must pass the title as its first argument.
            int before = events.size();
            events.removeIf(e -> args[0].equals(e.getAsString(CalendarContract.Events.TITLE)));
            // Returns how many rows were removed, as a resolver delete does.
            return before - events.size();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report 0 rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME types are given for any uri.
            return null;
        }
    }

    /**
     * The confirm button is found by its 确定 label in the dialog's window.
     */
    private static Button confirm(Dialog dialog) {
        return find(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search for the first Button labelled 确定; it checks the view before its children
     * and returns null if there is none.
     */
    private static Button find(View view) {
        if (view instanceof Button && "确定".contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = find(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
