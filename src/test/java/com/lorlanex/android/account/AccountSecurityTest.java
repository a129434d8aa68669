/*
 * Drives the account security screens under Robolectric and checks each change both on screen and
 * on the server. Each test logs a phone in through AccountTestSupport, builds a screen, then
 * clicks and types through it. The open, click and type helpers share one rule: after a click the
 * main looper is idled, so work posted by the click has run before the next step reads anything.
 * SMS codes are read from Accounts.smsCode only after the get-code click, so that click must come
 * first. Results are confirmed by calling AccountApi directly, for example by logging in with a
 * new password.
 */
package com.lorlanex.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.ui.activity.BindPhoneNumActivity;
import com.lorlanex.android.account.ui.modifypassword.ModifyPasswordActivity;
import com.lorlanex.android.account.ui.userinfo.AccountSecurityActivity;
import com.lorlanex.android.account.ui.verifyphone.VerifyOldPhoneNumActivity;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import testsupport.AppTestRule;

/** Account security: change the password and the phone with SMS codes, the chat app binding refused. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    /**
     * Calls the server directly, outside any screen, so assertions check what the server stored
     * rather than what a screen shows.
     */
    private final AccountApi api = AccountRepositoryProvider.getInstance().getAccountApi();

    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * Clicks the view, lets the looper run the click's work, then takes the Intent the source
     * screen started and asserts it targets the expected class. It then builds that activity from
     * the same Intent, so the extras reach it. If nothing was started, getNextStartedActivity
     * gives null and the getComponent call throws.
     */
    private static <T extends Activity> T open(Activity from, int clicked, Class<T> expected) {
        from.findViewById(clicked).performClick();
        // Without idling, work that the click posts to the main thread has not run yet, so no
        // activity would have been started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * Same click-and-idle step as open, for clicks that start no screen; toasts and finish() are
     * then visible to the assertions.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike click, this does not idle the looper; the next click's idle runs anything the text
     * change posted.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Login returns the uid, and the security screen must show it in id_text. The password is then
     * changed with a fresh SMS code and checked by logging in with it. Next the phone is changed:
     * a code to the old number opens the binding screen, where the new number gets its own code.
     */
    @Test
    public void accountSecurity_A7() {
        long uid = AccountTestSupport.login("13800000071").uid;
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        assertEquals(String.valueOf(uid), ((TextView) security.findViewById(R.id.id_text)).getText().toString());

        ModifyPasswordActivity password = open(security, R.id.modify_password_container, ModifyPasswordActivity.class);
        click(password, R.id.get_code_button);
        // The code is fetched after the get-code click, because that click is what makes the
        // server issue one.
        type(password, R.id.et_verify_code, Accounts.smsCode("13800000071"));
        type(password, R.id.et_password, "newpass12");
        click(password, R.id.submit_button);
        assertTrue(password.isFinishing());
        assertTrue(api.loginByAccount("13800000071", "newpass12").blockingFirst().isSuccessful());

        // getNextStartedActivity removes the Intent it returns, so this call on security sees the
        // phone screen's start, not the earlier password one.
        VerifyOldPhoneNumActivity verify = open(security, R.id.modify_phone_container, VerifyOldPhoneNumActivity.class);
        click(verify, R.id.get_code_button);
        type(verify, R.id.et_verify_code, Accounts.smsCode("13800000071"));
        // Submitting the old number's code is what starts BindPhoneNumActivity, so open is used
        // instead of click.
        BindPhoneNumActivity bind = open(verify, R.id.submit_button, BindPhoneNumActivity.class);
        type(bind, R.id.bind_phone_number, "13800000072");
        click(bind, R.id.acc_bind_phone_send_code);
        type(bind, R.id.bind_phone_code, Accounts.smsCode("13800000072"));
        click(bind, R.id.button_login);

        assertEquals("13800000072", UserHelper.getUser().getMob());
        // A token refresh by the new number returns the same uid, which shows the account moved to
        // the new number rather than a new account being made.
        assertEquals(uid, api.refreshUserToken("13800000072").blockingFirst().data.uid);
        assertFalse(api.refreshUserToken("13800000071").blockingFirst().isSuccessful());
    }

    /**
     * The receiver gets a tap Intent that carries only a URI. It must start
     * ModifyPasswordActivity, and the force=1 query must arrive as the extra_force boolean set to
     * true.
     */
    @Test
    public void modifyPassword_openedFromPushLink() {
        AccountTestSupport.login("13800000075");
        android.app.Application context = org.robolectric.RuntimeEnvironment.getApplication();
        Intent tap = new Intent().setData(android.net.Uri.parse("app://account/modifyPassword?force=1"));
        new com.lorlanex.android.tiku.push.EduPushReceiver().onReceive(context, tap);
        Intent next = shadowOf(context).getNextStartedActivity();
        assertEquals(ModifyPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("extra_force", false));
    }

    /**
     * A letters-only password is refused with the password-rule toast. A wrong code is then
     * refused with the server's message, the screen stays open, and the new password fails to log
     * in.
     */
    @Test
    public void modifyPassword_weakPasswordOrWrongCodeKeepsOldOne() {
        AccountTestSupport.login("13800000073");
        ModifyPasswordActivity password = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        click(password, R.id.get_code_button);
        String code = Accounts.smsCode("13800000073");
        type(password, R.id.et_verify_code, code);
        type(password, R.id.et_password, "onlyletters");
        click(password, R.id.submit_button);
        assertEquals(password.getString(R.string.account_password_rule), ShadowToast.getTextOfLatestToast());

        // Any code other than the real one works here: if the server sent 000000 the test types
        // 111111, and otherwise 000000, so the typed code never matches.
        type(password, R.id.et_verify_code, code.equals("000000") ? "111111" : "000000");
        type(password, R.id.et_password, "newpass12");
        click(password, R.id.submit_button);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        assertFalse(password.isFinishing());
        assertFalse(api.loginByAccount("13800000073", "newpass12").blockingFirst().isSuccessful());
    }

    /**
     * The kept user's phone is marked unverified and saved before the screen is built. The chat
     * app row then fails with a toast and keeps its unbound status, and the password row leads to
     * phone binding instead.
     */
    @Test
    public void accountSecurity_chatAppBindingRefusedAndUnverifiedPhoneGoesToBinding() {
        AccountTestSupport.login("13800000074");
        com.lorlanex.android.account.entity.User user = UserHelper.getUser();
        user.setMobileVerified(false);
        UserHelper.saveUser(org.robolectric.RuntimeEnvironment.getApplication(), user);
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();

        click(security, R.id.wechat_container);
        assertEquals("微信信息获取失败！", ShadowToast.getTextOfLatestToast());
        assertEquals("尚未绑定", ((TextView) security.findViewById(R.id.wechat_status)).getText().toString());

        // With the phone unverified, the password row starts BindPhoneNumActivity, and open's
        // assertion checks that.
        open(security, R.id.modify_password_container, BindPhoneNumActivity.class);
    }
}
