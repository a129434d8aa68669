/*
 * Single-method callback that receives three ints named year, month and day.
 */
package ui.callback;

public interface IntTripleCallback {

    void onValues(int year, int month, int day);
}
