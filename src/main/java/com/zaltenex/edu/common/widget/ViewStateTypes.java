package com.zaltenex.edu.common.widget;

/**
 * The live room's view states.
 */
public final class ViewStateTypes {

    private ViewStateTypes() {
    }

    /** How the room is laid out. */
    public enum DialogOrientation {
        Portrait, Landscape
    }
}
