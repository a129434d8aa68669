/*
 * A centred text tab whose title turns bold while selected and normal when deselected. Builder
 * creates the view as soon as it is constructed, setTitle writes into that view and build returns
 * the same instance, so a later setTitle on the builder still changes a view already returned.
 */
package com.zaltenex.newclass.material;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

/** A subject tab of the question sets page: its title, bold while selected. */
public class MaterialTabItemView extends TextView {

    public MaterialTabItemView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // A null typeface with a style picks the default font family in that style.
        setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }

    public static class Builder {

        private final MaterialTabItemView view;

        public Builder(Context context) {
            view = new MaterialTabItemView(context);
        }

        public Builder setTitle(String title) {
            view.setText(title);
            return this;
        }

        public MaterialTabItemView build() {
            return view;
        }
    }
}
