/*
 * Callback with no arguments, invoked to handle destruction.
 */
package app.message;

public interface DestroyListener {
    void handleDestroy();
}
