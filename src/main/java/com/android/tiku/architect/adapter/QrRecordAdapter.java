package com.android.tiku.architect.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/** The rows of the scan records screen, one text a record; it starts with none. */
public class QrRecordAdapter extends ArrayAdapter<String> {

    public QrRecordAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }
}
