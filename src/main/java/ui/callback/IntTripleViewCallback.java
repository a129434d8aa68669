/*
 * Single-method callback that receives three ints and a View; a lambda can implement it.
 */
package ui.callback;

import android.view.View;

public interface IntTripleViewCallback {
    void onValuesView(int p, int objectType, int quantity, View view);
}
