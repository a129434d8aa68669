package com.zaltenex.edu.component.viewstate.message;

import viewstate.ViewStateType;

/** Posted on the event bus when the live room switches its panel. */
public class ViewStateMessage {
    private final ViewStateType viewState;

    public ViewStateMessage(ViewStateType viewState) {
        this.viewState = viewState;
    }

    public ViewStateType getViewState() {
        return viewState;
    }
}
