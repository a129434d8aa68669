/*
 * Empty marker object; unlike its siblings it does not extend BaseEvent.
 */
package event.model;

public class MarkerEvent {
    public MarkerEvent() {
    }
}
