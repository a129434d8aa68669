/*
 * Shows the chosen subjects as chips, each labelled "+ " followed by a short name. The short name
 * is built from the subject's category and its own name. Each chip has a close button that reports
 * its position to the listener set by the owner, which decides how to remove the item. Data comes
 * from the base adapter's dataList.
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

/**
 * Data is set through the base adapter. This class only builds and fills the chips.
 */
public class EditSubjectAlreadyChooseGridAdapter extends AbstractBaseRecycleViewAdapter<QuestionBox> {

    public void setCloseListener(OnCloseViewClickListener closeListener) {
        this.closeListener = closeListener;
    }

    private View inflateItem(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public EditSubjectAlreadyChooseGridAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateItem(parent, R.layout.item_edit_subject_selected_item_grid_layout);
        return new EditSubjectItemDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        EditSubjectItemDetailViewHolder viewHolder = (EditSubjectItemDetailViewHolder) holder;
        // The category is fetched by the box's category id, narrowed to int, and combined with the
        // box name by Categories.getShortName.
        String shortName = Categories.getShortName(CategoriesStorage.getInstance().getCategory(dataList.get(position).getCategory_id().intValue()),
                dataList.get(position).getName());
        viewHolder.nameText.setText("+ " + shortName);
        // The listener keeps the position from bind time. The owner must rebind after removing an
        // item so the positions still match the data.
        viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With no listener set, a close tap does nothing.
                if (closeListener != null) {
                    closeListener.onCloseView(position);
                }
            }
        });
    }

    /**
     * Public and also settable through setCloseListener. It is read at click time, not at bind
     * time.
     */
    public OnCloseViewClickListener closeListener;

    public interface OnCloseViewClickListener {
        void onCloseView(int pos);
    }

    public class EditSubjectItemDetailViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public View closeButton;

        public EditSubjectItemDetailViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.subject_name_text);
            closeButton = view.findViewById(R.id.close_button);
        }
    }


}
