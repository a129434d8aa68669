/*
 * Stand-in for ru.noties:scrollable (not served): told each change of the layout's scroll.
 */
package ru.noties.scrollable;

public interface OnScrollChangedListener {
    void onScrollChanged(int y, int oldY, int maxY);
}
