/*
 * Single-method callback that receives a Date along with a View; a lambda can implement it.
 */
package ui.callback;

import android.view.View;

import java.util.Date;

public interface DateViewCallback {
    void onDateView(Date date, View view);
}
