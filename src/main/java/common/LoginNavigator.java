package common;

import android.app.Activity;

import com.lorlanex.android.tiku.mycourse.MyCourseActivityV2;

import session.UserSession;

/** Where a paid order leads: its page (by url), else the user's courses. */
public final class LoginNavigator {

    private LoginNavigator() {
    }

    public static void openPage(Activity activity, String url) {
        UserSession.getInstance().openUrl(activity, url);
    }

    /** Opens the user's courses, to study what was bought. */
    public static void openDefaultPage(Activity activity, boolean study) {
        MyCourseActivityV2.start(activity);
    }
}
