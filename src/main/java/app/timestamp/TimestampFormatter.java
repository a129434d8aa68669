/*
 * Formats the current time with the shared TIMESTAMP pattern. When the session is logged in, it
 * appends an underscore and the user id.
 */
package app.timestamp;

import session.UserSession;

import com.lorlanex.android.platform.utils.DateFormats;

import java.util.Date;

public class TimestampFormatter {

    public static String formatNow() {
        if (UserSession.getInstance().isLoggedIn()) {
            return DateFormats.TIMESTAMP.format(new Date()) + "_" + UserSession.getInstance().getUserId();
        } else {
            return DateFormats.TIMESTAMP.format(new Date());
        }
    }
}
