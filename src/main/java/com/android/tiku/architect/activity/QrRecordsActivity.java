/*
 * Shows a list screen with a fixed Chinese title and a back arrow that closes it. onCreate sets
 * the layout, binds the annotated fields, sets up the title bar, and then attaches a list adapter
 * built from this activity.
 */
package com.android.tiku.architect.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.adapter.QrRecordAdapter;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.common.ui.CryErrorPage;
import com.android.tiku.architect.common.ui.ptr.PtrClassicFrameLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

@Deprecated
public class QrRecordsActivity extends BaseActivity {

	@BindView(R.id.quesTitleBarLeftArrow)
    TextView mTvArrowTitle;

	@BindView(R.id.textTitleBarTitle)
    TextView mTvMiddleTitle;

	@BindView(R.id.btnTitleRight)
    Button mBtnTitleRight;

	@BindView(R.id.cryErrorPage)
    CryErrorPage mErrorPage;

	@BindView(R.id.lvRecord)
	ListView mLvRecord;

	@BindView(R.id.pcflLoadMore)
	PtrClassicFrameLayout mPtrFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_qr_records);
        // Binding must follow setContentView so that the ids can be found. It must also come
        // before initTitleBar, which uses the bound title views.
        ButterKnife.bind(this);
		initTitleBar();

		QrRecordAdapter adapter = new QrRecordAdapter(this);
		mLvRecord.setAdapter(adapter);
    }

	private void initTitleBar() {
		mTvMiddleTitle.setText("搜题记录");
		mTvArrowTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				// The analytics agent is told of the click before the screen finishes.
				VdsAgent.onClick(this, v);
				finish();
			}
		});
	}
}
