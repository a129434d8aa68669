/*
 * Stores one process-wide Context. setup must run before getAppContext, which throws until then.
 * Later setup calls with a non-null argument change nothing.
 */
package app.context;

import android.app.Application;
import android.content.Context;

import com.lorlanex.android.platform.utils.ActivityStack;

/**
 * Holds the application context set up once at start.
 */
public class AppContextHolder {

    private static Context appContext;

    public static Context getAppContext() {
        if (appContext == null) {
            throw new IllegalStateException("App must setup first!");
        }
        return appContext;
    }

    public static void setup(Context attachContextBase) {
        if (attachContextBase == null) {
            throw new IllegalArgumentException("App setup with null activity!");
        }
        if (appContext == null) {
            // Keeps the application context rather than the passed one, so an Activity given here
            // is not held by the static field.
            appContext = attachContextBase.getApplicationContext();
            if (appContext instanceof Application) {
                ActivityStack.getInstance().register((Application) appContext);
            }
        }
    }
}
