/*
 * Carries one mutable timestamp, which is set when the event is built.
 */
package app.metrics.event;

public class MetricsEvent {

    public long timestamp;

    public MetricsEvent(long timestamp) {
        this.timestamp = timestamp;
    }

}
