/*
 * Covers resetting a forgotten password from the link on the password login screen, with an SMS
 * code sent to the account's phone. The account is made by an SMS login and then logged out, so
 * the app starts signed out. The reset is confirmed by a direct server login with the new
 * password.
 */
package com.lorlanex.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.ui.activity.PasswordLoginActivity;
import com.lorlanex.android.account.ui.activity.ResetPasswordActivity;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Accounts;
import testsupport.AppTestRule;

/** A forgotten password, reset from the password login with an SMS code to the account's phone. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void resetPassword_A5() {
        // This login only makes sure the account exists on the server under 13800000051; the kept
        // user is dropped on the next line.
        AccountTestSupport.login("13800000051");
        UserHelper.logout(RuntimeEnvironment.getApplication());
        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_reset_password).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();

        ((EditText) reset.findViewById(R.id.et_phone_number)).setText("13800000051");
        reset.findViewById(R.id.tv_get_code).performClick();
        // Idle before reading the code, so the code request has reached the server and a code
        // exists for the number.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) reset.findViewById(R.id.et_verify_code)).setText(Accounts.smsCode("13800000051"));
        ((EditText) reset.findViewById(R.id.et_password)).setText("Reset2024");
        reset.findViewById(R.id.bt_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Success is checked two ways: the reset screen finishes, and the new password logs in on
        // the server.
        assertTrue(reset.isFinishing());
        assertEquals(true, AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("13800000051", "Reset2024").blockingFirst().isSuccessful());
    }
}
