/*
 * Callback that reports the new tread state as a boolean.
 */
package app.message;

public interface TreadStateListener {
    void refreshTreadState(boolean isTread);
}
