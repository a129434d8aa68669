/*
 * Event carrying a message to the view state named by target, together with an enabled flag.
 */
package app.dialog2;

import events.BaseEvent;
import viewstate.ViewStateType;

public class MessageEvent extends BaseEvent {

    private ViewStateType target;
    private String message;
    /**
     * Stays false unless the three-argument constructor is used.
     */
    private boolean enabled;

    public MessageEvent(ViewStateType target, String message) {
        this.target = target;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public ViewStateType getTarget() {
        return target;
    }

    public MessageEvent(ViewStateType target, String message, boolean enabled) {
        this.target = target;
        this.message = message;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
