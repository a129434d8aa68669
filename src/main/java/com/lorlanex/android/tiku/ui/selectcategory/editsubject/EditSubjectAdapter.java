/*
 * Renders each QuestionBox in the inherited mDataList as a single row showing a short title, and
 * reports row taps by position to an optional listener. Each bind rebuilds the row's click
 * listener.
 */
package com.lorlanex.android.tiku.ui.selectcategory.editsubject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseListAdapter;
import com.lorlanex.android.tiku.storage.bean.Categories;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.storage.CategoriesManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class EditSubjectAdapter extends BaseListAdapter<QuestionBox> {

    /**
     * Public, so it can be set directly or through setItemClickListener; while it is null, taps
     * are only tracked.
     */
    public OnItemClickListener itemClickListener;

    public EditSubjectAdapter(Context context) {
        super(context);
    }


    private View inflateItem(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder baseHolder, final int position) {
        ItemViewHolder holder = (ItemViewHolder) baseHolder;
        // The short name is built from the box's category, looked up by its category id, together
        // with the box's own name.
        String shortName = Categories.getShortName(
                CategoriesManager.getInstance().getCategoryById(mDataList.get(position).getCategory_id()),
                mDataList.get(position).getName());
        holder.titleView.setText(shortName);

        //绑定事件
        baseHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout.
        return new ItemViewHolder(inflateItem(parent, R.layout.homepage_edit_subject_item_layout));
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public View indicatorView;

        /**
         * Looks up the title and indicator views once per holder so that binds can reuse them.
         */
        public ItemViewHolder(View chatView) {
            super(chatView);
            titleView = chatView.findViewById(R.id.edit_subject_item_text);
            indicatorView = chatView.findViewById(R.id.edit_subject_item_selected_indicator);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
