/*
 * Single-method callback that receives a Date; a lambda can implement it.
 */
package ui.callback;

import java.util.Date;

public interface DateCallback {
    void onDate(Date date);
}
