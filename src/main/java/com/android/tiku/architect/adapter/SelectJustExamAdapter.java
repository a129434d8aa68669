package com.android.tiku.architect.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tiku.architect.activity.editsubject.EditSubjectActivity;
import com.android.tiku.architect.common.base.AbstractBaseRecycleViewAdapter;
import com.android.tiku.architect.service.TIntentService;
import com.android.tiku.architect.storage.bean.Categories;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Flat list of categories. Tapping a title starts the service and opens subject editing for that
 * category.
 */
public class SelectJustExamAdapter extends AbstractBaseRecycleViewAdapter<Categories> {



    public SelectJustExamAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectJustExamViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(2131493085, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SelectJustExamViewHolder viewHolder = (SelectJustExamViewHolder) holder;

        final Categories category = items.get(position);
        viewHolder.titleText.setText(category.getName());
        // The listener is rebuilt on each bind around the row's own category. The adapter's
        // context is cast to Activity here, so it must be built with an Activity or the tap throws
        // ClassCastException.
        viewHolder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The id is passed as a string; the service is started before the activity opens.
                TIntentService.start(v.getContext(), String.valueOf(category.getId()));

                //点击科目 跳转编辑
                EditSubjectActivity.start((Activity) context, category.getId(), category.getName(), true);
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
