/*
 * Single-method callback that accepts any Object, so receivers must cast it themselves.
 */
package ui.callback;

public interface ObjectCallback {

    void accept(Object object);
}
