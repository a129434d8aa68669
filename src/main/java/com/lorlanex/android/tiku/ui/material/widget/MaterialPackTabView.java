/*
 * Builds a vertical tab with an icon above a title, inflated from a layout into itself. The nested
 * builder collects an icon resource and a text and applies them to a fresh view.
 */
package com.lorlanex.android.tiku.ui.material.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.lorlanex.android.tiku.R;

public class MaterialPackTabView extends LinearLayout{

    private TextView titleView;
    private ImageView iconView;

    public MaterialPackTabView(@NonNull Context context) {
        this(context, null);
    }

    public MaterialPackTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends in init, so titleView and iconView are set before setIcon or setText
     * can be called.
     */
    public MaterialPackTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * This constructor cannot chain to the three-argument one because it must pass defStyleRes, so
     * it calls init itself.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MaterialPackTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init(context);
    }

    private void init(Context context){
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Passing this as the root attaches the layout's children to this LinearLayout, which is
        // why the lookups below search this view.
        LayoutInflater.from(context).inflate(R.layout.item_material_pack_tab, this);
        titleView = findViewById(R.id.tv_title);
        iconView = findViewById(R.id.iv_icon);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setText(String text) {
        titleView.setText(text);
    }


    /**
     * Unset fields reach the view as they are: build passes icon 0 and null text when setIcon2 or
     * setText2 was never called.
     */
    public static class MaterialPackTabViewBuilder{

        private final Context context;
        private int icon;
        private String text;

        public MaterialPackTabViewBuilder(Context context) {
            this.context = context;
        }

        /**
         * Each call creates a new tab, so one builder can produce several tabs with the same icon
         * and text.
         */
        public MaterialPackTabView build() {
            MaterialPackTabView tab = new MaterialPackTabView(context);
            tab.setIcon(icon);
            tab.setText(text);
            return tab;
        }


        public MaterialPackTabViewBuilder setIcon2(int icon) {
            this.icon = icon;
            return this;
        }

        public MaterialPackTabViewBuilder setText2(String text) {
            this.text = text;
            return this;
        }
    }
}
