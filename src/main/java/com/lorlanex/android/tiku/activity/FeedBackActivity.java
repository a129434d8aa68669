/*
 * Feedback screen where the title-bar button submits the typed text, with the contact field
 * appended, to a presenter. The presenter answers through onFeedbackSent or onFeedbackFailed. The
 * presenter is created with the activity, attached in onCreate after the views are bound, and
 * detached in onDestroy.
 */
package com.lorlanex.android.tiku.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.tiku.ui.feedback.IFeedbackMvpPresenterImpl;
import com.lorlanex.android.tiku.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import contract.FeedbackContract;

/**
 * Collects feedback text and an optional contact, zips local logs when the upload-log box is
 * ticked and sends them off the main thread.
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener, FeedbackContract.View {

    /**
     * One presenter per activity instance, attached to this view in onCreate.
     */
    private final IFeedbackMvpPresenterImpl<FeedbackContract.View> presenter = new IFeedbackMvpPresenterImpl<>();

    @BindView(R.id.tv_arrow_title)
    TextView mTvArrowTitle;
    @BindView(R.id.tv_middle_title)
    TextView mTvMiddleTitle;
    @BindView(R.id.btn_title_right)
    Button btnTitleRight;

    @BindView(R.id.etContent)
    EditText ettContent;
    @BindView(R.id.etPhone)
    EditText ettPhone;
    @BindView(R.id.cb_upload_log)
    CheckBox cbUploadLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        // Attached after ButterKnife.bind, so the callbacks find the bound fields filled.
        presenter.onAttach(this);
        initView();
    }

    private void initView() {
        mTvMiddleTitle.setText("意见反馈");
        mTvArrowTitle.setOnClickListener(this);

        btnTitleRight.setVisibility(View.VISIBLE);
        btnTitleRight.setText("提交");
        btnTitleRight.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {

            case R.id.tv_arrow_title:
                onBackPressed();
                break;

            case R.id.btn_title_right:
                String content = ettContent.getText().toString();
                // Empty text stops here, before the loading view is shown.
                if (TextUtils.isEmpty(content)){
                    ToastUtils.showShort(this, "反馈内容不能为空");
                    return;
                }
                // The etPhone field is read as an optional contact. If it is empty, nothing is
                // appended.
                String mail = ettPhone.getText().toString();
                if (!TextUtils.isEmpty(mail)) {
                    // The contact is joined with an HTML line break. For example, content "Hi" and
                    // contact "123" give "Hi<br>123".
                    content += ("<br>" + mail);
                }
                sendFeedback(content, cbUploadLog.isChecked());
                break;
        }
    }
    
    
    private void sendFeedback(final String content, final boolean needLog) {
        Log.i("FeedBackActivity", "send local log info to server");
        // The presenter zips the local logs and uploads them with the text when needLog is set;
        // the loading view shows until it answers.
        presenter.submitFeedback(this, content, 0, 0, needLog);
    }

    @Override
    public void onFeedbackSent() {
        // Only the text and the checkbox are reset. The contact field keeps its value for the next
        // submission.
        ettContent.setText(null);
        cbUploadLog.setChecked(false);
        ToastUtils.showShort(getApplicationContext(), "日志上传成功");
    }

    @Override
    public void onFeedbackFailed(Throwable e) {
        // The error is neither shown nor logged. The entered text stays in place, so the user can
        // submit again.
        ToastUtils.showShort(getApplicationContext(), "反馈失败，请重试");
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, the reverse of the attach order in onCreate.
        presenter.onDetach();
        super.onDestroy();
    }
}
