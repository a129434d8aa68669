package com.zaltenex.edu.component.viewstate;

import com.zaltenex.edu.common.widget.ViewStateTypes;

/**
 * The live room's current view state; the room starts upright.
 */
public final class ViewStates {
    private static final ViewStateTypes.DialogOrientation viewState = ViewStateTypes.DialogOrientation.Portrait;

    private ViewStates() {
    }

    public static ViewStateTypes.DialogOrientation getViewState() {
        return viewState;
    }
}
