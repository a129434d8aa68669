/*
 * Extends the drop-down title so that, after each setChecked, its arrow shows the resource given
 * for the current state, if one was set.
 */
package com.lorlanex.android.platform.widgets.dropdownmenu;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

/** A drop-down title whose arrow shows the images given for its open and closed states. */
public class TitleCheckMenu extends DropDownMenu {

    private final ImageView arrow;
    private int checkedArrow;
    private int uncheckedArrow;

    public TitleCheckMenu(Context context, TextView tv, ImageView iv) {
        super(context, tv, iv);
        arrow = iv;
    }

    public void setCheckedText(int arrowRes) {
        checkedArrow = arrowRes;
    }

    public void setUncheckedText(int arrowRes) {
        uncheckedArrow = arrowRes;
        arrow.setImageResource(arrowRes);
    }

    public void attachTo(FilterView filterView) {
        setFilterView(filterView);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // A resource of 0 leaves the default arrow that the superclass just set; while the menu is
        // unavailable, isChecked is unchanged and the arrow is set for that state.
        int res = isChecked() ? checkedArrow : uncheckedArrow;
        if (res != 0) {
            arrow.setImageResource(res);
        }
    }
}
