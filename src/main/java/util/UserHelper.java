package util;

/** The signed-in user's token, as the study center's requests send it. */
public final class UserHelper {

    private UserHelper() {
    }

    public static String getToken() {
        return com.lorlanex.android.tiku.utils.UserHelper.getAuthorization();
    }
}
