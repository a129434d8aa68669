package core;

import android.app.Activity;
import android.content.Intent;

import router.Router2;

/**
 * Goes back to the home screen (route /home), closing the screens above it.
 */
public class HomeNavigator {

    public static void goHome(Activity activity, boolean finishSelf) {
        Router2.build("/home").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).start(activity);
        if (finishSelf) {
            activity.finish();
        }
    }
}
