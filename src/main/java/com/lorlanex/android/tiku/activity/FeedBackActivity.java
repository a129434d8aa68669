package com.android.tiku.architect.activity;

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

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.frg.BaseFullLoadingFragment;
import com.android.tiku.architect.model.User;
import com.android.tiku.architect.utils.Manifest;
import com.android.tiku.architect.utils.ToastUtils;
import com.android.tiku.architect.utils.UserHelper;
import com.android.tiku.architect.utils.local_log.FeedbackController;
import com.android.tiku.architect.utils.local_log.FeedbackLogLevelEnum;
import com.android.tiku.architect.utils.local_log.LocalLog;
import com.android.tiku.architect.utils.local_log.ZipUtils;
import com.zaltenex.liveclass.CLog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.yy.android.educommon.log.YLog;

import java.io.File;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Collects feedback text and an optional contact, zips local logs and sends both off the main
 * thread.
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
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
                // Empty text stops here, before the loading overlay is shown, so nothing needs
                // hiding.
                if (TextUtils.isEmpty(content)){
                    ToastUtils.showShort(this, "反馈内容不能为空");
                    return;
                }
                // Shown once per submission and hidden in either onCompleted or onError.
                showFragment(BaseFullLoadingFragment.class);
                String mail = ettPhone.getText().toString();
                if (!TextUtils.isEmpty(mail)) {
                    // The contact is appended after an HTML line break, e.g. "bad audio" and "123"
                    // give "bad audio<br>123".
                    content += ("<br>" + mail);
                }
                sendFeedback(content, cbUploadLog.isChecked());
                break;
        }
    }
    
    
    private void sendFeedback(final String content, final boolean needLog) {
        Log.i("FeedBackActivity", "send local log info to server");
        // Read on the main thread before the work moves to the io scheduler; a null user sends an
        // empty name and id 0.
        final User user = UserHelper.getUser(this);
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    //把文件压缩
                    File logFile = LocalLog.getLogFilePath(YLog.a(new Date()));
                    File zipFile = new File(logFile.getParent() + File.separator + "log.zip");
                    List<String> logPaths = CLog.b(Manifest.getAppId(getApplicationContext()));
                    // One slot ahead of the other log paths is kept for the local log file; slot 0
                    // stays null when that file does not exist.
                    File[] files = new File[logPaths.size() + 1];
                    if (logFile.exists()) {
                        files[0] = logFile;
                    }
                    for (int i = 0; i < logPaths.size(); i++) {
                        files[i+1] = new File(logPaths.get(i));
                    }
                    ZipUtils.compress(files, zipFile);
                    subscriber.onNext(FeedbackController.getInstance().feedback(content, zipFile.getAbsolutePath()
                                            , user == null ? "" : user.Name
                                            , user == null ? 0 : (long) user.Id.intValue()
                                            , FeedbackLogLevelEnum.FEEDBACK));
                    subscriber.onCompleted();
                }catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean o) {
                        // Runs on the main thread; the overlay is hidden afterwards in
                        // onCompleted.
                        ettContent.setText(null);
                        cbUploadLog.setChecked(false);
                        ToastUtils.showShort(getApplicationContext(), "日志上传成功");
                    }

                    @Override
                    public void onCompleted() {
                        hideFragment(BaseFullLoadingFragment.class);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideFragment(BaseFullLoadingFragment.class);
                        ToastUtils.showShort(getApplicationContext(), "反馈失败，请重试");
                    }
                });
    }
}
