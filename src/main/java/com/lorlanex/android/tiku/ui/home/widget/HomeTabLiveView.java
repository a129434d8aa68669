package com.lorlanex.android.tiku.ui.home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;

/**
 * The "live practice" tab of the home screen, shown while the current exam has a live practice
 * class. It has no page: its click listener enters the live room.
 */
public class HomeTabLiveView extends FrameLayout {

    private final TextView textView;

    public HomeTabLiveView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_home_tab, this, true);
        textView = findViewById(R.id.home_tab_text);
        findViewById(R.id.home_tab_icon).setVisibility(View.GONE);
        findViewById(R.id.home_tab_live_tag).setVisibility(View.VISIBLE);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public static class Builder {
        private final Context context;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public HomeTabLiveView build() {
            HomeTabLiveView view = new HomeTabLiveView(context);
            view.textView.setText(text);
            return view;
        }
    }
}
