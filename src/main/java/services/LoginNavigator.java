package services;

import android.content.Context;

import com.lorlanex.android.account.ui.activity.BindPhoneNumActivity;
import com.lorlanex.android.account.ui.verifyphone.VerifyOldPhoneNumActivity;

import service.BrowserLauncher;

/** Where the login screens send the user: web pages such as the agreements. */
public final class LoginNavigator {

    private LoginNavigator() {
    }

    public static void openUrl(Context context, String url) {
        BrowserLauncher.openUrl(context, url);
    }

    /** Binds a phone to the logged-in account. */
    public static void toBindPhone(Context context) {
        BindPhoneNumActivity.start(context);
    }

    /** Changes the account's phone: the old one is verified first. */
    public static void gotoModifyPhone(Context context) {
        VerifyOldPhoneNumActivity.start(context);
    }
}
