/*
 * Stand-in for ru.noties:scrollable (not served): told the rest of a fling that the header did
 * not use.
 */
package ru.noties.scrollable;

public interface OnFlingOverListener {
    void onFlingOver(int velocityY, long duration);
}
