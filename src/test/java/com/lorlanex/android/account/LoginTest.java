/*
 * Exercises the login screens of both app flavours and judges each outcome by the user UserHelper
 * keeps. SMS flows follow one order: accept the agreements, request a code, idle the looper, and
 * follow the started Intent to VerifyCodeInputActivity. The code read from Accounts.smsCode is
 * then typed and the looper idled again; typing the code alone sends the login, with no button.
 * Password logins share loginWithPassword. Refusals are checked by the toast text, by no started
 * activity, and by no kept user.
 */
package com.lorlanex.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorlanex.android.account.ui.activity.PasswordLoginActivity;
import com.lorlanex.android.account.ui.activity.PhoneLoginActivity;
import com.lorlanex.android.account.ui.activity.VerifyCodeInputActivity;
import com.lorlanex.android.account.ui.activity.qt.QTPasswordLoginActivity;
import com.lorlanex.android.account.ui.activity.qt.QTPhoneLoginActivity;
import com.lorlanex.android.platform.widgets.MessageDialog;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import testsupport.AppTestRule;

/** Login on the login screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * Fills both fields and ticks the agreement box, then clicks login and drains the looper, so
     * the response has been handled when the caller asserts.
     */
    private PasswordLoginActivity loginWithPassword(String account, String password) {
        PasswordLoginActivity screen = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone_number)).setText(account);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) screen.findViewById(R.id.cb_agreement)).setChecked(true);
        screen.findViewById(R.id.button_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * The number 13800000002 logs in as user id 10002; afterwards both the code screen and the
     * phone screen must be finishing.
     */
    @Test
    public void smsLogin_codeSentByServerLogsIn() {
        PhoneLoginActivity phoneScreen = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) phoneScreen.findViewById(R.id.et_phone_number)).setText("13800000002");
        ((CheckBox) phoneScreen.findViewById(R.id.cb_agreement)).setChecked(true);
        phoneScreen.findViewById(R.id.login_bt_get_verify_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(phoneScreen).getNextStartedActivity();
        // Built from the started Intent, so whatever the phone screen put in it reaches the code
        // screen.
        VerifyCodeInputActivity codeScreen = Robolectric.buildActivity(VerifyCodeInputActivity.class, next).setup().get();
        ((EditText) codeScreen.findViewById(R.id.verify_code_edit_text)).setText(Accounts.smsCode("13800000002"));
        // Nothing is clicked: setting the code text sends the login, and the idle lets its
        // response arrive.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(10002, UserHelper.getUser().getId());
        assertTrue(codeScreen.isFinishing());
        assertTrue(phoneScreen.isFinishing());
    }

    /**
     * Opens the phone screen through its static start(), checks that the password-login link
     * starts QTPasswordLoginActivity, then requests a code with neither agreement box ticked.
     */
    @Test
    public void qtPhoneLogin_A1() {
        QTPhoneLoginActivity.start(RuntimeEnvironment.getApplication());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        QTPhoneLoginActivity screen = Robolectric.buildActivity(QTPhoneLoginActivity.class, start).setup().get();
        screen.findViewById(R.id.tv_password_login).performClick();
        Intent password = shadowOf(screen).getNextStartedActivity();
        assertEquals(QTPasswordLoginActivity.class.getName(), password.getComponent().getClassName());
        // The password screen is only built, to show it sets up from that Intent; the test carries
        // on with the phone screen.
        Robolectric.buildActivity(QTPasswordLoginActivity.class, password).setup();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000001");

        // Each agreement not yet accepted asks first; accepting the privacy one sends the code.
        screen.findViewById(R.id.btn_get_code).performClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).binding.btnConfirm.performClick();
        // After the first confirm only the user agreement box is ticked; the privacy box is still
        // open, which is why a second click and confirm are needed.
        assertTrue(((CheckBox) screen.findViewById(R.id.cb_user_agreement)).isChecked());
        screen.findViewById(R.id.btn_get_code).performClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).binding.btnConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        VerifyCodeInputActivity codeScreen = Robolectric.buildActivity(VerifyCodeInputActivity.class, next).setup().get();
        ((EditText) codeScreen.findViewById(R.id.verify_code_edit_text)).setText(Accounts.smsCode("13800000001"));
        shadowOf(Looper.getMainLooper()).idle();

        // 13800000001 belongs to the account named tiku_demo, the same account the password tests
        // log into.
        assertEquals("tiku_demo", UserHelper.getUser().getName());
        assertTrue(screen.isFinishing());
    }

    /**
     * A 10-digit number is refused on the device: a toast is shown and no code is issued for it.
     * Then, with the privacy box cleared, cancelling its dialog still sends the code and opens the
     * code screen, while the box stays unticked.
     */
    @Test
    public void qtPhoneLogin_shortNumberRefusedAndDecliningPrivacyStillSends() {
        QTPhoneLoginActivity screen = Robolectric.buildActivity(QTPhoneLoginActivity.class).setup().get();
        ((CheckBox) screen.findViewById(R.id.cb_user_agreement)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.cb_privacy_agreement)).setChecked(true);
        ((EditText) screen.findViewById(R.id.et_phone)).setText("1380000000");
        screen.findViewById(R.id.btn_get_code).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A null code shows the request never reached the server.
        assertEquals(null, Accounts.smsCode("1380000000"));

        ((CheckBox) screen.findViewById(R.id.cb_privacy_agreement)).setChecked(false);
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000004");
        screen.findViewById(R.id.btn_get_code).performClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).binding.btnCancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((CheckBox) screen.findViewById(R.id.cb_privacy_agreement)).isChecked());
        assertTrue(Accounts.smsCode("13800000004") != null);
        assertEquals(VerifyCodeInputActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wxLogin_A4() {
        PhoneLoginActivity screen = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        screen.findViewById(R.id.login_bt_wechat_login).performClick();
        // Without the agreement ticked, the click stops at this toast before the chat app sign-in
        // is tried.
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());

        // The chat app's sign-in stand-in refuses (as if not installed): the screen says so and
        // stays, for the phone login, with no request sent and no user kept.
        ((CheckBox) screen.findViewById(R.id.cb_agreement)).setChecked(true);
        screen.findViewById(R.id.login_bt_wechat_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
        // A null Intent means no screen was opened after the failed sign-in.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        assertEquals(null, UserHelper.getUser());

        // The same on the other flavour's phone login.
        QTPhoneLoginActivity qtScreen = Robolectric.buildActivity(QTPhoneLoginActivity.class).setup().get();
        ((CheckBox) qtScreen.findViewById(R.id.cb_user_agreement)).setChecked(true);
        // Only the user agreement box is ticked on this screen, and that is enough to reach the
        // chat app sign-in.
        qtScreen.findViewById(R.id.iv_wechat_login).performClick();
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(qtScreen).getNextStartedActivity());
    }

    @Test
    public void passwordLogin_A2_keepsAccountAndPasswordForAutoLogin() {
        // After a password login the kept user holds the typed password itself, since getSec
        // returns demo1234 unchanged.
        PasswordLoginActivity screen = loginWithPassword("13800000001", "demo1234");

        assertEquals("tiku_demo", UserHelper.getUser().getName());
        assertEquals("demo1234", UserHelper.getUser().getSec());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void passwordLogin_wrongPasswordShowsServerMessage() {
        // Logs in by account name, not phone; the server's refusal text is shown as given, and no
        // user is kept.
        loginWithPassword("tiku_demo", "wrong-password");

        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, UserHelper.getUser());
    }
}
