package errorutils;

/** The message of an error, as the user is shown it. */
public final class ThrowableUtils {

    private ThrowableUtils() {
    }

    /** The throwable's own message, or the first one down its causes; null when none has one. */
    public static String getErrorMessage(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t.getMessage() != null) {
                return t.getMessage();
            }
        }
        return null;
    }
}
