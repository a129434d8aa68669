/*
 * Callback that reports whether an item is now collected.
 */
package app.message;

public interface CollectStateListener {
    void refreshCollectState(boolean isCollected);
}
