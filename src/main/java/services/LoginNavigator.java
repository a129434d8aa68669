package services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lorlanex.android.account.ui.activity.BindPhoneNumActivity;
import com.lorlanex.android.account.ui.verifyphone.VerifyOldPhoneNumActivity;
import com.lorlanex.android.tiku.activity.SelectExamActivity;
import com.lorlanex.android.tiku.mycourse.MyCourseActivityV2;

import router.Router2;
import service.BrowserLauncher;
import session.UserSession;

/**
 * The app's navigator, which the code imports under several package names (services, appservice,
 * common, navigation): the login screen, the pages the login screens link to, and where a paid
 * order leads.
 */
public final class LoginNavigator {

    private LoginNavigator() {
    }

    /** Opens the login screen from anywhere, in a new task when the context is not a screen. */
    public static void startLogin(Context context) {
        Router2.build("/phoneLogin").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).start(context);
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

    /** The choice of the exam the user studies for. */
    public static void startSelectExamIntention(Context context) {
        context.startActivity(new Intent(context, SelectExamActivity.class));
    }

    /** Where a paid order leads: its page (by url). */
    public static void openPage(Activity activity, String url) {
        UserSession.getInstance().openUrl(activity, url);
    }

    /** Opens the user's courses, to study what was bought. */
    public static void openDefaultPage(Activity activity, boolean study) {
        MyCourseActivityV2.start(activity);
    }
}
