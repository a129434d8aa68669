package event;

import state.ClassState;

/** The class state the room's "more" actions follow. */
public class MoreActionEvent {
    private final ClassState state;

    public MoreActionEvent(ClassState state) {
        this.state = state;
    }

    public ClassState getState() {
        return state;
    }
}
