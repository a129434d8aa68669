/*
 * Shows a flat RecyclerView list of Categories from the base adapter's mDatas, one title per row.
 * Tapping a title starts a category update through MyIntentService, then opens the subject-editing
 * screen by class name with the category's id and name as extras, and finishes the hosting
 * activity. mContext must be an Activity because the click handler casts it.
 */
package com.android.tiku.architect.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Intent;

import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.tiku.service.MyIntentService;
import com.lorlanex.android.tiku.storage.bean.Categories;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class SelectJustExamAdapter extends AbstractBaseRecycleViewAdapter<Categories> {

    /**
     * Must be the exact fully qualified class name of a registered activity; startActivity throws
     * ActivityNotFoundException at tap time if it does not resolve.
     */
    private static final String EDIT_SUBJECT = "com.lorlanex.android.tiku.ui.selectcategory.editsubject.EditSubjectActivity";


    public SelectJustExamAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false resolves the row's layout params against the
        // RecyclerView without attaching it, since RecyclerView attaches rows itself.
        return new SelectJustExamViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(2131493085, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SelectJustExamViewHolder viewHolder = (SelectJustExamViewHolder) holder;

        // Declared final so the click listener captures the category bound at this position.
        final Categories category = mDatas.get(position);
        viewHolder.titleText.setText(category.getName());
        viewHolder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Hands the click to the VdsAgent instrumentation hook before the handler's own
                // work.
                VdsAgent.onClick(this, v);
                // The service is started before the activity opens.
                MyIntentService.startUpdateCategory(v.getContext(), category.getId().intValue());

                //点击科目 跳转编辑: EditSubjectActivity.start(activity, id, name, true), by name until that screen builds
                Activity activity = (Activity) mContext;
                activity.startActivity(new Intent().setClassName(activity, EDIT_SUBJECT)
                        .putExtra("extra_second_category", category.getId())
                        .putExtra("extra_second_category_name", category.getName()));
                // Finishing removes this picker from the back stack, so going back from the edit
                // screen does not return here.
                activity.finish();
            }
        });
    }

    private class SelectJustExamViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;

        public SelectJustExamViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(2131296680);
        }
    }
}
