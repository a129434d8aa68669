package com.lorlanex.android.platform.model;

/**
 * An item a list shows, which the user may check.
 */
public abstract class BaseItemInfo {
    private boolean checked;

    public abstract int getItemId();

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
