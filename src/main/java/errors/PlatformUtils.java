/*
 * Declares a utility class with no members; the private constructor prevents instantiation.
 */
package errors;

public final class PlatformUtils {
    private PlatformUtils(){}
}
