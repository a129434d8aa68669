/*
 * An abstract flow layout that renders a list of items as tappable text chips. render gets an
 * adapter from the subclass; setAdapter then clears all children and adds one view per item. Each
 * chip is a single-line, end-ellipsized, themed TextView whose label comes from getBtnText, and a
 * click hands the chip's item to the listener. applyTheme re-applies the chip colour and
 * background to existing TextView children.
 */
package com.lorlanex.android.tiku.common.ui.flowlayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.utils.DpUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public abstract class FlowLayout<T> extends BaseFlowLayout {
    
    /**
     * The same gap is used for both horizontal and vertical spacing in init.
     */
    private static final int SPACING = 10;
    private OnItemClickListener<T> onItemClickListener;
    
    public FlowLayout(Context context) {
        super(context);
    }
    
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    public void applyTheme() {
        super.applyTheme();
        // Only TextView children are restyled; any other child keeps the base theme only.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                TextView textView = (TextView) getChildAt(i);
                getThemePlugin().applyColor(textView, R.color.library_color_blue_400);
                getThemePlugin().applyBackground(textView, R.drawable
                        .library_shape_flow_content_bg_corner);
            }
        }
    }
    
    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        // The base setup runs first, and the spacing set afterwards takes effect on top of it.
        super.init(context, inflater, attrs);
        setHorizontalSpacing(SPACING);
        setVerticalSpacing(SPACING);
    }
    
    public void render(List<T> items) {
        // Each call replaces every chip from the previous render.
        setAdapter(getAdapter(items));
    }
    
    protected abstract FlowLayoutAdapter getAdapter(List<T> items);
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
    
    public interface OnItemClickListener<T> {
        void onItemClick(T t);
    }
    
    private void setAdapter(FlowLayoutAdapter adapter) {
        // Clearing first keeps repeated renders from appending; a null list gives a count of 0 and
        // leaves the layout empty.
        removeAllViews();
        for (int position = 0; position < adapter.getCount(); position++) {
            // convertView is always null, so getView creates a fresh TextView for every item.
            addView(adapter.getView(position, null, FlowLayout.this));
        }
    }
    
    protected abstract class FlowLayoutAdapter extends BaseAdapter {
        
        private final List<T> items;
        
        public FlowLayoutAdapter(List<T> items) {
            this.items = items;
        }
        
        @Override
        public int getCount() {
            // A null list counts as empty instead of failing.
            return (items == null) ? 0 : items.size();
        }
        
        @Override
        public T getItem(int position) {
            return items.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The item is captured as final so the click handler delivers this chip's item.
            final T t = getItem(position);
            TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // The padding is 8dp horizontally and 4dp vertically, converted to pixels; the cast
            // truncates fractions.
            textView.setPadding((int) DpUtils.dp2px(getResources(), 8), (int)
                    DpUtils.dp2px(getResources(), 4),
                    (int) DpUtils.dp2px(getResources(), 8), (int) DpUtils.dp2px
                            (getResources(), 4));
            getThemePlugin().applyColor(textView, R.color.library_color_blue_400)
                    .applyBackground(textView, R.drawable.library_shape_flow_content_bg_corner);
            // getDimension already returns pixels, so the size is given in pixels to avoid scaling
            // it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimension(R.dimen.library_common_font_size_3));
            textView.setText(getBtnText(t));
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    // The click is reported to the GrowingIO agent before the listener check, so
                    // it is recorded even when no listener is set.
                    VdsAgent.onClick(this, view);
                    // The listener field is read at click time, so a listener set after render
                    // still receives clicks.
                    if (onItemClickListener == null) {
                        return;
                    }
                    onItemClickListener.onItemClick(t);
                }
            });
            return textView;
        }
        
        protected abstract CharSequence getBtnText(T t);
    }
}
