package com.zaltenex.edu.component.viewstate;

import orientation.DialogOrientation;

/**
 * The live room's current view state; the room starts upright.
 */
public final class ViewStates {
    private static final DialogOrientation viewState = DialogOrientation.Portrait;

    private ViewStates() {
    }

    public static DialogOrientation getViewState() {
        return viewState;
    }

    public static boolean isFullScreen() {
        return viewState == DialogOrientation.Landscape;
    }
}
