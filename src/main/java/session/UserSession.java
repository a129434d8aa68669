package session;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/** The device the user is on, as the account service knows it. */
public final class UserSession {

    private static final UserSession INSTANCE = new UserSession();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
