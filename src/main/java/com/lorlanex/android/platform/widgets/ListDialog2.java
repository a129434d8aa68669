/*
 * Holds a title, a message, a list of button items and one click listener, and builds the dialog's
 * view only when showAtCenter is called. showAtCenter stacks the non-empty title and message, plus
 * one text row per item, in a white padded column. It colours each row by its button type, centres
 * the window and shows it. Setters return the dialog for chaining, and settings changed after
 * showAtCenter take effect only when it is called again.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.model.ButtonItem;
import com.lorlanex.android.platform.model.ButtonStyle;
import com.lorlanex.android.platform.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A centred dialog with a title, a message and one row per button; a click on a row hands its item
 * and index to the listener (which closes the dialog where it means to).
 */
public class ListDialog2<T extends ButtonItem> extends ContextDialog {

    /** Receives the clicked item with its index. */
    public interface OnItemClickListener {
        void onItemClick(ButtonItem buttonItem, int position);
    }

    private CharSequence title;
    private CharSequence message;
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener listener;

    public ListDialog2(@NonNull Context context) {
        super(context);
    }

    public ListDialog2<T> setDialogTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * Overrides the Dialog method so the resolved string becomes the title that showAtCenter lays
     * out, not the window's title.
     */
    @Override
    public void setTitle(int titleRes) {
        setDialogTitle(getContext().getString(titleRes));
    }

    public ListDialog2<T> setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    @SafeVarargs
    public final ListDialog2<T> setData(T... items) {
        return setData(Arrays.asList(items));
    }

    public ListDialog2<T> setData(List<? extends T> items) {
        // Copies the items into the dialog's own list, replacing earlier data; later changes to
        // the caller's list do not reach the rows.
        data.clear();
        data.addAll(items);
        return this;
    }

    public ListDialog2<T> setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Builds the layout afresh from the current fields on every call, so calling it again after
     * setData rebuilds all rows.
     */
    public void showAtCenter() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        int pad = DensityUtils.dp2px(getContext(), 16);
        content.setPadding(pad, pad, pad, pad);
        if (!TextUtils.isEmpty(title)) {
            content.addView(text(title, true));
        }
        if (!TextUtils.isEmpty(message)) {
            content.addView(text(message, false));
        }
        for (int i = 0; i < data.size(); i++) {
            T item = data.get(i);
            TextView row = text(item.getName(), item.isBoldText());
            // Only TYPE_NEUTRAL items get the dark grey text; every other type gets the blue.
            row.setTextColor(item.getButtonType() == ButtonStyle.TYPE_NEUTRAL ? 0xFF333333 : 0xFF366DE8);
            // Copies the loop index into an effectively final local so the lambda can capture it,
            // and each row reports its own position.
            int index = i;
            row.setOnClickListener(v -> {
                // The listener is read at click time, so one set after showAtCenter still receives
                // clicks. With no listener a click does nothing, and nothing here closes the
                // dialog.
                if (listener != null) {
                    listener.onItemClick(item, index);
                }
            });
            content.addView(row);
        }
        setContentView(content);
        getWindow().setGravity(Gravity.CENTER);
        show();
    }

    private TextView text(CharSequence value, boolean bold) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(DensityUtils.dp2px(getContext(), 44));
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Every text view is 280dp wide, which sets the dialog's width, and each row is at least
        // 44dp high.
        view.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 280), LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
