/*
 * Offers static logging and reporting entry points whose bodies are empty, so every call returns
 * at once and records nothing.
 */
package errors;

/**
 * Logging calls are no-ops.
 */
@Deprecated
public class Log2 {
    public static void logThrowable(Throwable throwable) {

    }

    public static void logThrowableWithMessage(Throwable throwable, String additionalMsg) {

    }

    public static void report(Throwable throwable) {

    }

    public static void log(String tag, String msg) {

    }

}
