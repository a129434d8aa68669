/*
 * Opens a static VIP practice screen. It inflates the layout, binds the two title views with
 * ButterKnife, sets the middle title text, and makes the arrow title act like the back key.
 */
package com.android.tiku.architect.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.common.base.BaseActivity;

public class VIPExerciseActivity extends BaseActivity {

    @BindView(R.id.tv_arrow_title)
    TextView mTvArrowTitle;
    @BindView(R.id.tv_middle_title)
    TextView mTvMiddleTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_exercise);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; otherwise the fields would stay null and initViews would fail.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mTvMiddleTitle.setText("精品VIP练习");
        mTvArrowTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}
