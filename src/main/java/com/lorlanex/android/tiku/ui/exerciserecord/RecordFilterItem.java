package com.lorlanex.android.tiku.ui.exerciserecord;

/** A filter of the exercise records (a kind of record), checked when chosen. */
public class RecordFilterItem {
    private final String title;
    private boolean checked;

    public RecordFilterItem(String title, boolean checked) {
        this.title = title;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
