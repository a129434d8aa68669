/*
 * Opens settings through ActUtils.toSettingAct and follows its entries. The push switch is stored
 * in AppPrefs, log-out clears the saved user and starts phone login, and the about, announcement
 * and question-count entries each start their own screen. The open helper takes the next start
 * recorded in the application's shadow, asserts its class and builds it. For this reason each
 * action that starts a screen is followed by one open of the screen expected.
 */
package com.lorlanex.android.tiku.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.ui.SwitchButton;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.utils.ActUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.zaltenex.newclass.mall.goodsdetail.v2.GoodsDetailV2Test;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestRule;

/** Settings and the pages it opens (job P2), from the personal page through ActUtils.toSettingAct. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Every test in the class runs under this rule; its helpers chooseSubject and idleUntil are
     * used below.
     */
    @Rule
    public final AppTestRule rule = new AppTestRule();

    /**
     * Fails at once if the next recorded start is not of the given type, rather than building the
     * wrong screen.
     */
    private static <T extends Activity> T open(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static SettingActivity openSettings() {
        // Settings is started through the same helper the personal page uses, and its recorded
        // intent is consumed by open.
        ActUtils.toSettingAct(RuntimeEnvironment.getApplication(), false);
        return open(SettingActivity.class);
    }

    @Test
    public void settings_P2_pushSwitchStoresTheChoice() {
        SettingActivity settings = openSettings();
        SwitchButton push = settings.findViewById(R.id.jpush_setting);
        // The switch starts checked, so a single tap turns push off.
        assertTrue(push.isChecked());
        push.performClick();
        assertFalse(AppPrefs.getInstance().isReceiveJpush(settings));
        // A second settings screen is opened so the switch is shown to come back from the stored
        // value and not from the first screen's view.
        assertFalse(openSettings().<SwitchButton>findViewById(R.id.jpush_setting).isChecked());
    }

    @Test
    public void settings_P2_logOutForgetsTheUserAndOpensLogin() {
        User user = new User();
        user.setId(10001);
        user.setName("tiku_demo");
        // A user is saved first so that log-out has something to clear.
        UserHelper.saveUser(RuntimeEnvironment.getApplication(), user);
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.btn_exit_logined).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The saved user must be gone once the looper has run the log-out.
        assertNull(UserHelper.getUser(settings));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.lorlanex.android.account.ui.activity.PhoneLoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void settings_P2_aboutShowsTheVersion() {
        openSettings().findViewById(R.id.tv_about).performClick();
        AppAboutActivity about = open(AppAboutActivity.class);
        // Only the "V " prefix is checked, not the version that follows it.
        assertTrue(about.<TextView>findViewById(R.id.about_text_version).getText().toString().startsWith("V "));
    }

    @Test
    public void settings_P2_announcementsWithoutAnyShowTheEmptyPage() {
        openSettings().findViewById(R.id.tv_announce_list).performClick();
        AnnounceActivity announces = open(AnnounceActivity.class);
        // With no announcements served, the error page is what the list shows.
        assertEquals(View.VISIBLE, announces.findViewById(R.id.app_error_page).getVisibility());
    }

    @Test
    public void settings_P2_questionCountIsKeptForTheExercise() {
        // Creates a fresh user by phone number, so the exercise runs for a new account.
        GoodsDetailV2Test.newUser("13800007320");
        Application app = RuntimeEnvironment.getApplication();
        // Chooses exam "11" with subject 101, then makes 101 the current category and box, which
        // the random exercise draws from.
        AppTestRule.chooseSubject("11", 101L, 101, "初级会计实务");
        AppPrefs.getInstance().setCurrentQuestionCategoryId(app, "101");
        AppPrefs.getInstance().setCurrentQuestionBoxId(app, "101");
        openSettings().findViewById(R.id.question_number).performClick();
        ExerciseSelectQuestionNumberActivity count = open(ExerciseSelectQuestionNumberActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Picks 15 questions, then saves the choice with the button below.
        count.findViewById(R.id.request_num_15).performClick();
        TextView start = count.findViewById(R.id.request_num_save);
        assertEquals("开始做题", start.getText().toString());
        start.performClick();
        // The count that the exercise screens take when opened without one (BaseExerciseActivity).
        assertEquals(15, AppPrefs.getInstance().getCurrentSelectNum(app));
        // ... and a random exercise of the box opens: up to 15 of its questions, here all 4 of subject 101.
        ExerciseActivity exercise = open(ExerciseActivity.class);
        // The pager's adapter is set only once the questions have loaded, so the test waits for
        // it.
        ViewPager pages = exercise.findViewById(R.id.view_pager);
        AppTestRule.idleUntil(() -> pages.getAdapter() != null);
        // The box holds only 4 questions, fewer than the 15 chosen, so 4 pages are shown.
        assertEquals(4, pages.getAdapter().getCount());
    }
}
