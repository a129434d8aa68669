/*
 * Formats the current time with DateFormatUtils.DEFAULT_FORMAT, appending an underscore and the
 * user id only while a user is logged in.
 */
package app.util3;

import session.UserSession;

import com.lorlanex.android.platform.utils.DateFormatUtils;

import java.util.Date;

public class TimestampFormatter {

    public static String formatTimestamp() {
        return UserSession.getInstance().isLogin()
                ? DateFormatUtils.DEFAULT_FORMAT.format(new Date()) + "_" + UserSession.getInstance().getUid()
                : DateFormatUtils.DEFAULT_FORMAT.format(new Date());
    }
}
