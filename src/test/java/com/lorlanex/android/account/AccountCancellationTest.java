/*
 * Drives account cancellation from the account security page through the notice and code screens,
 * then checks the saved user and the stub server. openCodeScreen follows each started intent to
 * the next screen. enterCodeAndConfirm types the code and runs the main looper so the confirm
 * dialog appears. It then presses the dialog's 注销 button and runs the looper again so the result
 * lands. A correct code clears the saved user, finishes the screen and starts the success screen.
 * A wrong code shows a toast and leaves both the saved user and the server's token in place.
 */
package com.lorlanex.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorlanex.android.account.ui.userinfo.AccountSecurityActivity;
import com.lorlanex.android.account.cancellation.success.AccountCancellationSuccessActivity;
import com.lorlanex.android.account.cancellation.verify.CancellationVerifyActivity;
import com.lorlanex.android.account.cancellation.verify.CancellationVerifyCodeInputActivity;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import testsupport.AppTestRule;

/** Cancelling the account: notice, SMS code to the account's mobile, confirm, account gone. */
@RunWith(RobolectricTestRunner.class)
public class AccountCancellationTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * Depth-first search for the first Button whose text matches, returning null if none is found
     * under view. contentEquals compares the text as a CharSequence, so spanned text matches too.
     */
    static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private CancellationVerifyCodeInputActivity openCodeScreen() {
        // The account security page's "cancel the account" opens the notice through its route.
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        security.findViewById(R.id.cancel_account).performClick();
        CancellationVerifyActivity notice = Robolectric.buildActivity(CancellationVerifyActivity.class,
                shadowOf(security).getNextStartedActivity()).setup().get();
        View confirm = notice.findViewById(R.id.confirm_button);
        // Confirm stays disabled until the agreement box is checked.
        assertFalse(confirm.isEnabled());
        ((CheckBox) notice.findViewById(R.id.agreement_check_box)).setChecked(true);
        confirm.performClick();
        // Idling the main looper runs the work the click posted, so the next activity's intent is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(notice).getNextStartedActivity();
        return Robolectric.buildActivity(CancellationVerifyCodeInputActivity.class, next).setup().get();
    }

    private void enterCodeAndConfirm(CancellationVerifyCodeInputActivity codeScreen, String code) {
        ((EditText) codeScreen.findViewById(R.id.verify_code_edit_text)).setText(code);
        // Typing the code is the only step here before the dialog is read. Idling lets the dialog
        // show before getLatestDialog looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // button returns null when there is no 注销 button, so the click would then throw.
        button(dialog.getWindow().getDecorView(), "注销").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void accountCancellation_A8() {
        AccountTestSupport.login("13800000081");
        CancellationVerifyCodeInputActivity codeScreen = openCodeScreen();

        // Accounts.smsCode returns the code the stub server sent to that mobile.
        enterCodeAndConfirm(codeScreen, Accounts.smsCode("13800000081"));

        assertNull(UserHelper.getUser());
        assertTrue(codeScreen.isFinishing());
        assertEquals(AccountCancellationSuccessActivity.class.getName(),
                shadowOf(codeScreen).getNextStartedActivity().getComponent().getClassName());
        // A failed token refresh shows that the server no longer holds the account.
        assertFalse(AccountRepositoryProvider.getInstance().getAccountApi().refreshUserToken("13800000081").blockingFirst().isSuccessful());
    }

    @Test
    public void accountCancellation_wrongCodeKeepsAccount() {
        AccountTestSupport.login("13800000082");
        CancellationVerifyCodeInputActivity codeScreen = openCodeScreen();
        String code = Accounts.smsCode("13800000082");

        // Picks a code certain to differ from the sent one: 000000, or 111111 if 000000 was the
        // code sent.
        enterCodeAndConfirm(codeScreen, code.equals("000000") ? "111111" : "000000");

        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        // Parsing the mobile as a long compares it as a number rather than as text.
        assertEquals(13800000082L, Long.parseLong(UserHelper.getUser().getMob()));
        assertTrue(AccountRepositoryProvider.getInstance().getAccountApi().refreshUserToken("13800000082").blockingFirst().isSuccessful());
    }
}
