// Stand-in for the option-picker library (Android-PickerView), which no Maven registry serves.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called with the picked index of each column. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
