/*
 * A RelativeLayout that inflates a fixed layout into itself and sets the text of the TextView that
 * layout holds.
 */
package com.android.tiku.architect.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tiku.architect.R;

public class BrushListViewHeaderFooterView extends RelativeLayout {
    private TextView mTextView;

    public BrushListViewHeaderFooterView(Context context) {
        // Delegates so that both code and XML creation run initView.
        this(context, null);
    }

    public BrushListViewHeaderFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Attaching to this makes the layout's children this view's children, which lets
        // findViewById below find text_view.
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_brush_listview_header_footer_view, this, true);
        mTextView = (TextView) findViewById(R.id.text_view);
    }

    public void setTextViewString(String text) {
        mTextView.setText(text);
    }
}
