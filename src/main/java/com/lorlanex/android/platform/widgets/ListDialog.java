/*
 * A dialog that lists ButtonItem entries by name in a vertical RecyclerView below a header and a
 * title. The title, header color, decoration, data and item listener are stored on the dialog
 * before creation, either through its setters or through Builder, whose ListDialogParams copies
 * them in create(). onCreate then inflates the layout, builds an ItemAdapter over the stored list
 * and wires the views. A row click reports the item and its position to OnItemClickListener
 * without closing the dialog, while tapping the title view dismisses it.
 */
package com.lorlanex.android.platform.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.model.ButtonItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import platform.R;

public class ListDialog<T extends ButtonItem> extends ContextDialog {

    private RecyclerView recyclerView;

    private TextView titleView;
    private String title;

    private TextView cancelView;

    private View headerView;
    /**
     * Zero means no color: onCreate applies the color only when it is non-zero, while
     * setHeaderColor after creation applies any value.
     */
    private int headerColor;

    /**
     * Null selects the default one-pixel divider in colorDivider.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    private List<T> data;

    private OnItemClickListener listener;

    public ListDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Private and set only through ListDialogParams; it must be set before onCreate, which adds
     * the decoration once.
     */
    private void setItemDecoration(RecyclerView.ItemDecoration decoration) {
        this.itemDecoration = decoration;
    }

    public void setTitleText(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setHeaderColor(int color) {
        this.headerColor = color;
        if (headerView != null) {
            headerView.setBackgroundColor(color);
        }
    }

    /**
     * Only stores the list; it reaches the adapter in onCreate, so after that, changes have to go
     * through getAdapter().
     */
    public void setData2(List<T> data) {
        this.data = data;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, because every findViewById call below searches this
        // layout.
        setContentView(R.layout.dialog_list_money);


        titleView = findViewById(R.id.tv_list_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        headerView = findViewById(R.id.fl_header_panel);
        if (headerColor != 0) {
            headerView.setBackgroundColor(headerColor);
        }

        recyclerView = findViewById(R.id.rv_container);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        // LinearLayout.VERTICAL has the same value as RecyclerView's vertical orientation; the
        // WrongConstant suppression on onCreate covers using the LinearLayout constant.
        mLayoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        } else {
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), getContext().getResources().getColor(R.color.colorDivider), 1));
        }
        // A new adapter on each onCreate, given the list by reference.
        adapter = new ItemAdapter();
        adapter.setData(data);
        recyclerView.setAdapter(adapter);

        // The same view as the title closes the dialog
        cancelView = findViewById(R.id.tv_list_title);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ListDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Window window = getWindow();
        // Full width, with the height following the content; this is done after setContentView.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private ItemAdapter adapter;

    public interface OnItemClickListener {
        void onItemClick(ButtonItem buttonItem, int position);
    }

    /**
     * Null until onCreate has run.
     */
    public ItemAdapter getAdapter() {
        return adapter;
    }

    public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<T> items;

        @Override
        public int getItemCount() {
            // A null list shows as empty rather than failing.
            return items == null ? 0 : items.size();
        }

        public List<T> getListData() {
            return items;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Rows show only getName(), and the row layout must contain tv_money.
            itemViewHolder.titleView.setText(items.get(position).getName());
            // The position is captured when the row is bound. listener is read at click time, so a
            // listener set after onCreate still applies.
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(items.get(position), position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the parent for its layout params but not attached, as RecyclerView
            // expects.
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_money, parent, false));
        }

        public void setData(List<T> items) {
            this.items = items;
        }


        private class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_money);
            }
        }
    }


    public static class Builder {
        private final ListDialogParams params;

        public Builder(Context context) {
            params = new ListDialogParams(context);
        }

        /**
         * Builds but does not show; it returns a raw ListDialog, so the item type is not checked.
         */
        public ListDialog create() {
            ListDialog dialog = new ListDialog(params.context);
            params.apply(dialog);

            return dialog;
        }

        public Builder setHeaderColor(int color) {
            params.headerColor = color;
            return this;
        }

        public Builder setItemDecoration(RecyclerView.ItemDecoration decoration) {
            params.itemDecoration = decoration;
            return this;
        }

        /**
         * A raw List stored into a List<ButtonItem> field without checks; its elements must be
         * ButtonItem for the getName call when rows are bound.
         */
        public Builder setData3(List data) {
            params.data = data;
            return this;
        }

        /**
         * Set a listener to be invoked when an item in the list is clicked.
         */
        public Builder setOnItemClickListener(final OnItemClickListener listener) {
            params.listener = listener;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }
    }

    public static class ListDialogParams {
        public final Context context;

        public CharSequence title;

        public int headerColor;

        public RecyclerView.ItemDecoration itemDecoration;

        public List<ButtonItem> data;

        public OnItemClickListener listener;

        public ListDialogParams(Context context) {
            this.context = context;
        }

        public void apply(ListDialog dialog) {

            // An empty title is skipped, which leaves the layout's own title text.
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitleText(title.toString());
            }

            // A null or empty list is not passed on, and the adapter then has no items.
            if (data != null && data.size() > 0) {
                dialog.setData2(data);
            }
            // Passed even when null, which makes onCreate fall back to the default divider.
            dialog.setItemDecoration(itemDecoration);

            // Always passed; the default of 0 leaves the header background untouched in onCreate.
            dialog.setHeaderColor(headerColor);


            // Null is allowed; row clicks then only record the analytics event.
            dialog.setOnItemClickListener(listener);
        }
    }
}
