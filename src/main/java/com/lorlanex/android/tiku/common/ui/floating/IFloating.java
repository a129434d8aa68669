package com.lorlanex.android.tiku.common.ui.floating;

/** A layer shown over a page and closed again. */
public interface IFloating {

    void appear();

    void dismiss();

    boolean isShown();
}
