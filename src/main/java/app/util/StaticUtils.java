/*
 * Utility holder with no members.
 */
package app.util;

public final class StaticUtils {

	/**
	 * The private constructor prevents creating instances.
	 */
	private StaticUtils() {
	}
}
