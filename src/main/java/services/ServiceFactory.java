/*
 * Static holder of one CourseActionHelper and one AccountInfo that reads the current user from
 * AccountHelper.
 */
package services;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.util.AccountHelper;
import com.lorlanex.android.service.account.AccountInfo;

/** The app-wide helpers the account screens ask for. */
public final class ServiceFactory {

    private static final CourseActionHelper COURSE_ACTION_HELPER = new CourseActionHelper();

    /**
     * Keeps no user of its own: each getter asks AccountHelper again, so a login or logout shows
     * on the next call.
     */
    private static final AccountInfo ACCOUNT_INFO = new AccountInfo() {
        @Override
        public long getUid() {
            User user = AccountHelper.getInstance().getUser();
            // When logged out, the uid is 0 and getToken returns null.
            return user == null ? 0 : user.getId();
        }

        @Override
        public String getToken() {
            User user = AccountHelper.getInstance().getUser();
            return user == null ? null : user.getPassport();
        }
    };

    private ServiceFactory() {
    }

    public static CourseActionHelper getCourseActionHelper() {
        return COURSE_ACTION_HELPER;
    }

    public static AccountInfo getAccountInfo() {
        return ACCOUNT_INFO;
    }
}
