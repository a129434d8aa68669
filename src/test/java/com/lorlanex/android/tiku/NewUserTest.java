package com.lorlanex.android.tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.work.testing.WorkManagerTestInitHelper;

import com.lorlanex.android.account.ui.activity.PhoneLoginActivity;
import com.lorlanex.android.platform.widgets.GiftDialog;
import com.lorlanex.android.account.ui.activity.VerifyCodeInputActivity;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.dayexercise.ClockReminderDialog;
import com.lorlanex.android.tiku.ui.home.HomeActivity;
import com.lorlanex.android.tiku.ui.newguide.ChooseYearAndProvinceActivity;
import com.lorlanex.android.tiku.utils.LoginResponseHandlerImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;

import stubserver.Accounts;
import testsupport.AppTestRule;

/** A new phone number's login registers it: the app knows the user is new and asks the exam's year and province (E3, S5). */
@RunWith(RobolectricTestRunner.class)
public class NewUserTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void newUserLogin_E3() {
        String phone = "13800005583";
        PhoneLoginActivity phoneScreen = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) phoneScreen.findViewById(R.id.et_phone_number)).setText(phone);
        ((CheckBox) phoneScreen.findViewById(R.id.cb_agreement)).setChecked(true);
        phoneScreen.findViewById(R.id.login_bt_get_verify_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VerifyCodeInputActivity codeScreen = Robolectric.buildActivity(VerifyCodeInputActivity.class,
                shadowOf(phoneScreen).getNextStartedActivity()).setup().get();
        ((EditText) codeScreen.findViewById(R.id.verify_code_edit_text)).setText(Accounts.smsCode(phone));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(codeScreen.isFinishing());
        assertTrue(LoginResponseHandlerImpl.isLoginRegister());

        // With no exam yet, the first home sends the new user to choose one and closes, so the system destroys it.
        Application context = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).create();
        assertTrue(first.get().isFinishing());
        first.destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // The new user chose the exam 5583 and its subject; the next home's start-up queue asks the rest.
        // Its requests run off the main thread and answer on it, as on a device (the gift's picture loads off it).
        RxJavaPlugins.setIoSchedulerHandler(null);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> s);
        AppTestRule.chooseSubject("5583", 5584L, 5584, "会计基础");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(context).getNextStartedActivity();
            while (next != null && !ChooseYearAndProvinceActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(context).getNextStartedActivity();
            }
        }
        assertEquals(ChooseYearAndProvinceActivity.class.getName(), next.getComponent().getClassName());
        // Then the newcomer gift shows; closed, the rest of the start-up runs once, to the daily practice
        // reminder: the gift was offered once (its count, which ends the offers from three, stands at two).
        AppTestRule.idleUntil(Duration.ofMillis(200), () -> ShadowDialog.getLatestDialog() instanceof GiftDialog);
        ShadowDialog.getLatestDialog().dismiss();
        AppTestRule.idleUntil(Duration.ofMillis(200), () -> ShadowDialog.getLatestDialog() instanceof ClockReminderDialog);
        assertEquals(2, AppPrefs.getInstance().getNewGiftShowCount(context));
        controller.pause().stop().destroy();
    }
}
