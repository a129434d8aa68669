package com.lorlanex.android.tiku.ui.home.widget;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlanex.android.tiku.R;

/**
 * A bottom tab of the home screen: icon over title. The tab layout marks the selected tab's view
 * selected, which switches to the selected icon and colour. refreshLiveTag shows the "live" tag
 * on the tab.
 */
public class HomeTabView extends FrameLayout {

    private final ImageView iconView;
    private final TextView textView;
    private final TextView liveTagView;

    public HomeTabView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_home_tab, this, true);
        iconView = findViewById(R.id.home_tab_icon);
        textView = findViewById(R.id.home_tab_text);
        liveTagView = findViewById(R.id.home_tab_live_tag);
    }

    public String getText() {
        return textView.getText().toString();
    }

    /**
     * Shows the "live" tag: a free live class of the current exam is on today.
     */
    public void refreshLiveTag() {
        liveTagView.setVisibility(View.VISIBLE);
    }

    public static class Builder {
        private final Context context;
        private int icon;
        private int selectedIcon;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setSelectedIcon(int selectedIcon) {
            this.selectedIcon = selectedIcon;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public HomeTabView build() {
            HomeTabView view = new HomeTabView(context);
            view.textView.setText(text);
            if (icon != 0) {
                if (selectedIcon != 0) {
                    StateListDrawable states = new StateListDrawable();
                    states.addState(new int[]{android.R.attr.state_selected},
                            ContextCompat.getDrawable(context, selectedIcon));
                    states.addState(new int[0], ContextCompat.getDrawable(context, icon));
                    view.iconView.setImageDrawable(states);
                } else {
                    view.iconView.setImageResource(icon);
                }
            }
            return view;
        }
    }
}
