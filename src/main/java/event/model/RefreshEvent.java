/*
 * Data-free BaseEvent; its type is the whole message.
 */
package event.model;

import events.BaseEvent;

public class RefreshEvent extends BaseEvent {
    public RefreshEvent() {
    }
}
