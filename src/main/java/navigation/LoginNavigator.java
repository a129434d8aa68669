package navigation;

import android.content.Context;
import android.content.Intent;

import router.Router2;

/**
 * Opens the login screen from anywhere, in a new task when the context is not a screen.
 */
public final class LoginNavigator {

    private LoginNavigator() {
    }

    public static void startLogin(Context context) {
        Router2.build("/phoneLogin").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).start(context);
    }
}
