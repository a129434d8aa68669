package com.android.tiku.architect.common.ui.floating;

/** An overlay that shows itself over a screen and goes away again (FloatingView). */
public interface IFloating {

    void appear();

    void dismiss();

    boolean isShown();
}
