package com.zaltenex.edu.component.viewstate.message;

import orientation.DialogOrientation;

/**
 * Posted on the event bus when the live room's view state changes.
 */
public class ViewStateMessage2 {
    private final DialogOrientation viewState;

    public ViewStateMessage2(DialogOrientation viewState) {
        this.viewState = viewState;
    }

    public DialogOrientation getViewState() {
        return viewState;
    }
}
