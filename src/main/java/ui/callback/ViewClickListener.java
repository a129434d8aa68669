/*
 * Single-method click callback that receives a View; a lambda can implement it.
 */
package ui.callback;

import android.view.View;

public interface ViewClickListener {
    void onClick(View v);
}
