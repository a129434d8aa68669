package com.zaltenex.edu.component.viewstate.message;

import com.zaltenex.edu.common.widget.ViewStateTypes;

/**
 * Posted on the event bus when the live room's view state changes.
 */
public class ViewStateMessage2 {
    private final ViewStateTypes.DialogOrientation viewState;

    public ViewStateMessage2(ViewStateTypes.DialogOrientation viewState) {
        this.viewState = viewState;
    }

    public ViewStateTypes.DialogOrientation getViewState() {
        return viewState;
    }
}
