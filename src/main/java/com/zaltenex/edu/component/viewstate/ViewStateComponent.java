package com.zaltenex.edu.component.viewstate;

import viewstate.ViewStateType;

/** The live room's current panel (chat, answer card, teacher info); the room opens on its chat. */
public class ViewStateComponent {
    private ViewStateType viewState = ViewStateType.Discuss;

    public ViewStateType getViewState() {
        return viewState;
    }
}
