/*
 * Lists the user's past brush challenges of one question box as text rows. The box id comes in
 * through the intent extra set by start. onCreate builds an empty list, shows the loading state,
 * and asks CommonDataLoader for the records. The load handler then either fills the list or
 * changes the empty view's text.
 */
package com.android.tiku.architect.activity.brushquestion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.dataloader.CommonDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.model.BrushRecord;
import com.lorlanex.android.tiku.common.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The user's brush challenges of a question box (the rank list's history link), the latest first:
 * when each was taken and how many of its questions were answered right.
 */
public class BrushQuestionRecordListActivity extends BaseActivity {

    /**
     * Date and time are separated by two spaces, and each row puts two more spaces before the
     * right-count text.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.CHINA);

    /**
     * The box id travels as "extra_box_id"; onCreate reads it back with 0 as the fallback when the
     * extra is missing.
     */
    public static void start(Activity activity, long boxId) {
        activity.startActivity(new Intent(activity, BrushQuestionRecordListActivity.class).putExtra("extra_box_id", boxId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brush_question_record_list);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        final ListView listView = findViewById(R.id.lv_brush_record);
        final TextView emptyView = findViewById(R.id.tv_brush_record_empty);
        // The empty view shows whenever the adapter has no rows. That covers the wait before the
        // reply, and a failure, where onDataFail only changes its text.
        listView.setEmptyView(emptyView);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        showLoading();
        // This activity is passed both as the context and as the environment of the request; the
        // box id is the last argument.
        CommonDataLoader.getInstance().getBrushRecordList(this, this, new IBaseLoadHandler() {
            @Override
            @SuppressWarnings("unchecked")
            public void onDataBack(Object data) {
                hideLoading();
                // Rows are appended in the order of the returned list, so the loader's order
                // decides the order on screen.
                for (BrushRecord record : (List<BrushRecord>) data) {
                    // start_time goes straight into Date, so it is read as milliseconds since the
                    // epoch.
                    adapter.add(dateFormat.format(new Date(record.start_time)) + "  "
                            + getString(R.string.brush_record_right_count, record.right_num, record.question_num));
                }
            }

            @Override
            public void onDataFail(DataFailType failType) {
                hideLoading();
                // DATA_EMPTY shows the "no records" text; every other failure type shows the
                // failure text.
                emptyView.setText(failType == DataFailType.DATA_EMPTY ? R.string.brush_record_empty : R.string.brush_record_fail);
            }
        }, getIntent().getLongExtra("extra_box_id", 0));
    }
}
