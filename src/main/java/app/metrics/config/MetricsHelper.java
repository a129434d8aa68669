/*
 * Has no members, and its private constructor prevents instantiation.
 */
package app.metrics.config;

public final class MetricsHelper {

    private MetricsHelper() {
    }

}
