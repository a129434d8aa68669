/*
 * Shows a list of items and lets one be picked. Each row shows its name, keeps the item's id as a
 * tag, and gets the highlight color when that id equals selectedId. A click stores the tagged id
 * through setSelectedId and rebinds every row. Binding the selected row then records its name for
 * getSelectedName.
 */
package com.lorlanex.android.tiku.ui.newguide;

import databinding.DicItemBinding;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.entity.UserInfoDicItemBean;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

class DicItemAdapter extends AbstractBaseRecycleViewAdapter<UserInfoDicItemBean> {
    /**
     * Starts at -1, so no row is highlighted until an id is set, unless some item's id is -1.
     */
    private int selectedId = -1;
    private String selectedName;

    public DicItemAdapter(Context context) {
        super(context);
    }

    public DicItemAdapter(Context context, List<UserInfoDicItemBean> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserInfoDicItemBean itemBean = getItem(position);
        // A missing item leaves the recycled row showing its previous content.
        if (itemBean == null) {
            return;
        }
        if (holder instanceof DicItemViewHolder) {
            DicItemViewHolder itemViewHolder = (DicItemViewHolder) holder;
            itemViewHolder.binding.nameView.setText(itemBean.getDicName());
            itemViewHolder.binding.nameView.setTag(itemBean.getDicId());
            // selectedName is only captured here. getSelectedName therefore returns null until the
            // selected row has been bound, and keeps the old name until the newly selected row is
            // bound.
            if (selectedId == itemBean.getDicId()) {
                selectedName = itemBean.getDicName();
                itemViewHolder.binding.nameView.setTextColor(Color.parseColor("#226BF0"));
            } else {
                itemViewHolder.binding.nameView.setTextColor(Color.parseColor("#323233"));
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DicItemViewHolder(DicItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    class DicItemViewHolder extends RecyclerView.ViewHolder {

        private DicItemBinding binding;

        public DicItemViewHolder(DicItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Only an Integer tag changes the selection, but every click is still reported
                    // to the analytics tracker.
                    if (v.getTag() instanceof Integer) {
                        setSelectedId((Integer)v.getTag());
                        notifyDataSetChanged();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    public String getSelectedName() {
        return selectedName;
    }

    /**
     * Only stores the id; the caller must refresh the list for colors and selectedName to follow.
     */
    public void setSelectedId(int id) {
        this.selectedId = id;
    }
}
