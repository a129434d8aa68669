/*
 * Event carrying a dialog's result: the view state it targets, whether the dialog was confirmed or
 * cancelled, and a message.
 */
package app.dialog2;

import events.BaseEvent;
import viewstate.ViewStateType;

public class DialogEvent extends BaseEvent {

    private ViewStateType target;
    private DialogAction action;
    private String message;

    /**
     * Left false by the three-argument constructor; only the four-argument one sets it.
     */
    private boolean enabled;

    public DialogEvent(ViewStateType target, DialogAction action, String message) {
        this.target = target;
        this.action = action;
        this.message = message;
    }

    /**
     * The two outcomes a dialog can report through this event.
     */
    public enum DialogAction {Confirm, Cancel}

    public DialogAction getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }

    public ViewStateType getTarget() {
        return target;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public DialogEvent(ViewStateType target, DialogAction action, String message, boolean enabled) {
        this.target = target;
        this.action = action;
        this.message = message;
        this.enabled = enabled;
    }
}
