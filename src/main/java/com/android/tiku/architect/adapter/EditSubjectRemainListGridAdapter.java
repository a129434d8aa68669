/*
 * Shows each QuestionBox in the inherited dataList as one text cell prefixed with "+ ", and
 * reports taps by adapter position to an optional listener. onBindViewHolder builds the label from
 * the box name and the category found for it through the CategoriesStorage singleton. The click
 * handler reads the holder's position at tap time rather than the bound position, so the listener
 * gets the current index after items move. The listener can be set at any time, and taps are
 * dropped while it is null.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.AbstractBaseRecycleViewAdapter;
import com.android.tiku.architect.storage.CategoriesStorage;
import com.android.tiku.architect.storage.bean.Categories;
import com.android.tiku.architect.storage.bean.QuestionBox;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class EditSubjectRemainListGridAdapter extends AbstractBaseRecycleViewAdapter<QuestionBox>{

    /**
     * Receives taps on remain items; while null, taps are ignored.
     */
    private OnRemainItemViewClickListener itemClickListener;

    public void setItemClickListener(OnRemainItemViewClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    private View inflateItemView(ViewGroup parent, int resId) {
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
    }

    public EditSubjectRemainListGridAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        return new EditSubjectRemainDetailViewHolder(inflateItemView(parent, R.layout.item_remain_subject));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        EditSubjectRemainDetailViewHolder viewHolder = (EditSubjectRemainDetailViewHolder) holder;

        // The label comes from Categories.getShortName, given the category for the box's
        // category_id and the box name. The box must carry a non-null category id, because it is
        // unboxed with intValue().
        String remainQuestionBoxName = Categories.getShortName(CategoriesStorage.getInstance().getCategoryById(dataList
                .get(position).getCategory_id().intValue()), dataList.get(position).getName());

        viewHolder.tvRemainItem.setText("+ " + remainQuestionBoxName);

        // A new listener is attached on each bind and replaces the one left from the holder's
        // previous row.
        viewHolder.tvRemainItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The position is read at click time. NO_POSITION comes back while the item is
                // being removed or a layout is pending, and such taps are skipped.
                int adapterPosition = viewHolder.getAdapterPosition();
                if (itemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    itemClickListener.onRemainItemClick(adapterPosition);
                }
            }
        });
    }


    /**
     * Holds the single TextView of the row, looked up once when the row is inflated.
     */
    public class EditSubjectRemainDetailViewHolder extends RecyclerView.ViewHolder {

        public TextView tvRemainItem;

        public EditSubjectRemainDetailViewHolder(View itemView) {
            super(itemView);
            tvRemainItem = (TextView) itemView.findViewById(R.id.tv_remain_item);
        }
    }

    /**
     * 点击剩余列表中的某一项
     */
    public interface OnRemainItemViewClickListener {
        void onRemainItemClick(int positon);
    }

}
