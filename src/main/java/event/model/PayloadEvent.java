/*
 * BaseEvent wrapping a Payload that is fixed at construction and exposed only through a getter.
 */
package event.model;

import common.Payload;
import events.BaseEvent;

public class PayloadEvent extends BaseEvent {
    private Payload payload;

    public PayloadEvent(Payload payload) {
        this.payload = payload;
    }

    public Payload getPayload() {
        return this.payload;
    }
}
