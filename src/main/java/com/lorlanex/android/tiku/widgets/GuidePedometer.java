package com.lorlanex.android.tiku.widgets;

/**
 * Moves a GuideWindow on: to its next step, or closes it.
 */
public interface GuidePedometer {

    void onNext();

    void onComplete();
}
