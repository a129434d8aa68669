/*
 * Shows one of two paper-intro layouts, chosen by the int extra "type", with a back button that
 * finishes and an action view that opens an exam list. onCreate reads the type first because the
 * layout, the action view id and the click branch all derive from it. getActionViewId is used both
 * to find the action view and to match clicks, so the two stay in step.
 */
package com.android.tiku.architect.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.utils.ActUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 5套真题和5套模考试卷Activity
 */
@Deprecated
public class FivePapersActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_five_back)
    ImageView mIvFiveBack;

    /**
     * Defaults to 0 when the extra is absent. 0 picks the simulated-exam layout and action, and
     * any other value picks the real-paper layout.
     */
    private int paperType;
    View actionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paperType = getIntent().getIntExtra("type",0);
        setContentView(getLayoutRes());
        ButterKnife.bind(this);
        bindActionView();
        setListeners();
    }

    private int getLayoutRes(){
        return paperType==0? R.layout.activity_five_simulatpapers:R.layout.activity_five_realpapers;
    }

    private void bindActionView(){
        actionView = findViewById(getActionViewId());
    }
    private void setListeners() {
        mIvFiveBack.setOnClickListener(this);
        // actionView comes from findViewById, not ButterKnife, so this call depends on
        // bindActionView having run first.
        actionView.setOnClickListener(this);
    }

    private int getActionViewId(){
        return paperType==0? R.id.tv_five_go_exercise:R.id.iv_year_go_exercise;
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.iv_five_back) {
            finish();
        } else if(v.getId()==getActionViewId()&&paperType==0){
            ActUtils.toSimulExamAct(this,"模拟考试",true);
        } else if(v.getId()==getActionViewId()&&paperType==1){
            ActUtils.toHistoryRealAct(this,"历年真题",true);
        }
    }

}
