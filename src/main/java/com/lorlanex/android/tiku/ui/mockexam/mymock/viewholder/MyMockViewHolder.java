/*
 * Binds one mock exam row by showing its name, and opens the mock exam screen for that row's id
 * when the row is tapped.
 */
package com.lorlanex.android.tiku.ui.mockexam.mymock.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlanex.android.platform.adapter.BaseViewHolder2;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.data.mockexam.bean.MockSubjectListDataBean;
import com.lorlanex.android.tiku.ui.mockexam.detail.MockExamActivity;
import com.lorlanex.android.tiku.ui.mockexam.mymock.model.MyMockModel;

/**
 * 我的模考页
 */
public class MyMockViewHolder extends BaseViewHolder2<MyMockModel> {

    private ImageView iconView;
    private TextView nameView;
    private int position;

    public MyMockViewHolder(View itemView, final AbstractBaseRecycleViewAdapter.BaseOnItemClickListener onItemClickListener) {
        super(itemView);
        initViews(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the model that onBindViewHolder stored as the item view's tag, so the
                // click uses the most recently bound model rather than one captured at
                // construction.
                final MyMockModel model = (MyMockModel) itemView.getTag();
                MockExamActivity.start(v.getContext(), model.getData().getId());
            }
        });


    }

    private void initViews(View view){
        nameView = view.findViewById(R.id.tv_bottom_title);
        iconView = view.findViewById(2131298012);
    }

    @Override
    public void onBindViewHolder(Context context, MyMockModel data, int position) {
        this.position = position;
        // With a null model or a null inner bean, the method returns before setting the tag or the
        // text, leaving whatever an earlier binding put there.
        if (data == null || data.getData() == null) {
            return;
        }

        final MockSubjectListDataBean item = data.getData();
        itemView.setTag(data);

        nameView.setText(item.getMockName());
    }
}
