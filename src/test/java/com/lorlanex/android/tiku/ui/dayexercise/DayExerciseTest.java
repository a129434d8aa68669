package com.lorlanex.android.tiku.ui.dayexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorlanex.android.platform.widgets.QuestionCountDialog;
import com.lorlanex.android.platform.widgets.TimePickerDialog;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.exercise.DayExerciseActivity;
import com.lorlanex.android.tiku.dataconverter.QuestionDataConverter;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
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

import java.util.List;

import testsupport.AppTestRule;

/** Q5/Q6: the daily practice with its clock-in, and its reminder settings. */
@RunWith(RobolectricTestRunner.class)
public class DayExerciseTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dayExercise_Q5() {
        AddressTest.login("tiku_demo", "demo1234");
        Context context = RuntimeEnvironment.getApplication();
        QuestionBox box = new QuestionBox();
        box.setId(101L);
        box.setCategory_id(101);
        box.setName("初级会计实务");
        AppPrefs.getInstance().setSecondCategory(context, "11");
        AppPrefs.getInstance().saveEditSubjectBoxes(context, 11, List.of(box));

        // As the home's clock-in reminder opens it.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryDayExerciseActivity.start(home);
        ActivityController<CategoryDayExerciseActivity> page = Robolectric.buildActivity(
                CategoryDayExerciseActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        idle();
        TextView action = page.get().findViewById(R.id.btn_start_exercise);
        assertEquals("开始练习", action.getText().toString());
        action.performClick();

        DayExerciseActivity exercise = Robolectric.buildActivity(DayExerciseActivity.class,
                shadowOf(page.get()).getNextStartedActivity()).setup().get();
        idle();
        // Options by index: 7001 and 7003 right, 7002 (part of its options) and 7004 wrong.
        for (long id : new long[]{7001, 7002, 7003, 7004}) {
            QuestionDataConverter.saveAnswer(exercise.getQuestionWrapperById(id).answers.get(0), List.of(id == 7003 ? 1 : 0));
        }
        exercise.onBottomBarSubmitClicked(null);
        idle();

        Intent reportIntent = shadowOf(exercise).getNextStartedActivity();
        assertEquals(DayExerciseReportActivity.class.getName(), reportIntent.getComponent().getClassName());
        DayExerciseReportActivity report = Robolectric.buildActivity(DayExerciseReportActivity.class, reportIntent).setup().get();
        idle();
        assertEquals("50%", report.getReportBinding().accuracyText.getText().toString());
        // The report pops its share posters, which the server serves by style.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // Back on the page today is clocked in, and the button opens today's report.
        page.pause().resume();
        idle();
        assertEquals("已打卡 1 天", ((TextView) page.get().findViewById(R.id.tv_clock_in_days)).getText().toString());
        assertEquals("查看报告", action.getText().toString());
        action.performClick();
        assertEquals(reportIntent.getStringExtra("extra_user_answer_id"),
                shadowOf(page.get()).getNextStartedActivity().getStringExtra("extra_user_answer_id"));
    }

    @Test
    public void dayExerciseReminder_Q6() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        DayExerciseClockSettingActivity.launchActivity(page);
        Intent intent = shadowOf(page).getNextStartedActivity();
        DayExerciseClockSettingActivity settings = Robolectric.buildActivity(DayExerciseClockSettingActivity.class, intent).setup().get();
        assertEquals("20:00", settings.binding.tvClockTime.getText().toString());

        settings.binding.llQuestionCount.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.setTime("7:05");
        confirm(time).performClick();
        settings.binding.rlClockTimeCount.performClick();
        QuestionCountDialog count = (QuestionCountDialog) ShadowDialog.getLatestDialog();
        count.setQuestionCount("10");
        confirm(count).performClick();
        settings.binding.swClockSetting.setChecked(true);

        // Kept: the page opened again shows them, and the practice asks for 10 questions.
        DayExerciseClockSettingActivity again = Robolectric.buildActivity(DayExerciseClockSettingActivity.class, intent).setup().get();
        assertEquals("7:05", again.binding.tvClockTime.getText().toString());
        assertEquals("10", again.binding.tvQuestionCount.getText().toString());
        assertTrue(again.binding.swClockSetting.isChecked());
        assertEquals(10, AppPrefs.getInstance().getDayExerciseCount());
    }

    private static Button confirm(Dialog dialog) {
        return find(dialog.getWindow().getDecorView());
    }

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
