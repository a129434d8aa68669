/*
 * Event pairing a message with an int code; the three constants give the code values 0, 1 and 2.
 */
package event.model;

import events.BaseEvent;

public class StatusEvent extends BaseEvent {
    public static final int VALUE_ONE = 1;
    public static final int VALUE_ZERO = 0;
    public static final int VALUE_TWO = 2;
    public int code;
    public String message;

    public StatusEvent(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
