/*
 * Stand-in for ru.noties:scrollable (Scrollable, not served by the package registries): the
 * delegate ScrollableLayout asks whether its content can scroll further.
 */
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
