/*
 * Shows a question error-report screen: a grid of selectable problem types read from a string
 * array, a text box capped at 150 characters, and a title bar with back and submit actions.
 * onCreate binds the views, reads the question and source ids from the launching intent, then sets
 * up the title bar and the inputs. Submitting needs at least one checked type and sends the ids,
 * the checked list and the text through QuestionDataLoader. loadHandler then toasts the reply and
 * closes the screen on success, or toasts the failure message and stays open.
 */
package com.android.tiku.architect.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.adapter.CommitQBugAdapter;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.common.ui.SuperGridView;
import com.android.tiku.architect.dataloader.QuestionDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.net.request.base.IEnvironment;
import com.android.tiku.architect.utils.GlobalUtils;
import com.android.tiku.architect.utils.ToastUtils;
import com.google.common.base.Strings;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

// 纠错
public class CommitQBugActivity extends BaseActivity implements View.OnClickListener, IEnvironment {

    /**
     * Created in initBugOptionsAndInput and asked for the checked options in submitBug, so
     * submitBug relies on onCreate having run first.
     */
    private CommitQBugAdapter adapter;

    @BindView(R.id.mRlytHeader)
    RelativeLayout mRlytHeader;

    @BindView(R.id.tvArrowTitle)
    TextView tvArrowTitle;
    @BindView(R.id.tvMiddleTitle)
    TextView tvMiddleTitle;
    @BindView(R.id.btnTitleRight)
    Button btnTitleRight;
    @BindView(R.id.gvBugOptions)
    SuperGridView gvBugOptions;
    @BindView(R.id.edtvInputBugMsg)
    AppCompatEditText edtvInputBugMsg;

    /**
     * Filled from the launching intent's "source", "sourceId" and "questionId" extras; each is
     * null if the caller did not set it, and all three go unchanged into the submit request.
     */
    private String source;
    private String sourceId;
    private String questionId;

    private final int maxInputLength = 150;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_qbug);
        // Binding must come before the init methods below, because they all use the bound view
        // fields.
        ButterKnife.bind(this);
        loadIntentExtras();
        initTitleBar();
        initBugOptionsAndInput();
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        source = intent.getStringExtra("source");
        sourceId = intent.getStringExtra("sourceId");
        questionId = intent.getStringExtra("questionId");
    }

    private void initTitleBar() {
        Drawable drawable = getResources().getDrawable(R.drawable.navigation_bar_02);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvArrowTitle.setCompoundDrawables(drawable, null, null, null);
        tvArrowTitle.setText(R.string.str_error_feedback_apply_error);
        tvArrowTitle.setOnClickListener(this);
        tvArrowTitle.setTextColor(getResources().getColor(R.color.common_color_3399e5));
        btnTitleRight.setText(R.string.str_commit);
        btnTitleRight.setVisibility(View.VISIBLE);
        ColorStateList colorStateList = getResources().getColorStateList(R.color.bg_title_btn_right);
        btnTitleRight.setTextColor(colorStateList);
        btnTitleRight.setOnClickListener(this);
        mRlytHeader.setBackgroundColor(getResources().getColor(R.color.common_color_645af5));
    }

    private void initBugOptionsAndInput() {
        String[] options = getResources().getStringArray(R.array.bug_options);
        adapter = new CommitQBugAdapter(this, options);
        gvBugOptions.setAdapter(adapter);
        edtvInputBugMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole current text rather than only the changed range, so typing or
                // pasting that pushes the length past the limit is caught the same way.
                Editable editable = edtvInputBugMsg.getText();
                int len = editable.length();
                if (len > maxInputLength) {
                    ToastUtils.showShort(CommitQBugActivity.this, getString(R.string.str_error_feedback_limited_length_input));
                    // Example: pasting until the text reaches 170 characters keeps the first 150
                    // and drops the last 20, wherever the cursor was.
                    String newstr = editable.toString().substring(0, maxInputLength);
                    // setText fires this listener again, but the text is then exactly 150 long, so
                    // the branch is skipped and no loop occurs.
                    edtvInputBugMsg.setText(newstr);
                    editable = edtvInputBugMsg.getText();
                    int newLen = editable.length();
                    // The cursor end is clamped to the new length, so an end of 170 becomes 150,
                    // and is then set as a collapsed selection.
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    Selection.setSelection(editable, selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shared by every submit, and its callbacks act on CommitQBugActivity.this, so results always
     * land on this activity instance.
     */
    private IBaseLoadHandler loadHandler = new IBaseLoadHandler() {
        @Override
        public void onDataBack(Object backObj) {
            // Assumes the success payload is a String; any other type would throw
            // ClassCastException here.
            ToastUtils.showShort(CommitQBugActivity.this, (String) backObj);
            GlobalUtils.hideKeyBoard(CommitQBugActivity.this, edtvInputBugMsg);
            CommitQBugActivity.this.finish();
        }

        @Override
        public void onDataFail(DataFailType failType) {
            // Only a success finishes the screen, so after a failure the checked options and typed
            // text remain and the user can submit again.
            ToastUtils.showShort(CommitQBugActivity.this, failType.getMessage());
        }
    };

    private void submitBug() {
        List checkedBug = adapter.getCheckedItems();
        String bugDesc = edtvInputBugMsg.getText().toString();
        // Only the option check is enforced; an empty description is still sent.
        if (checkedBug.size() == 0) {
            ToastUtils.showShort(this, R.string.str_error_feedback_tip);
            return;
        }
        // The checked list is sent in its toString() form and the description after Strings.a; the
        // activity passes itself both as the context and as the IEnvironment.
        QuestionDataLoader.getInstance().commitQuestionBug(this, this, questionId, source, sourceId, checkedBug.toString(), Strings.a(bugDesc), loadHandler);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, v);
        // Only the back arrow and the submit button register this listener, in initTitleBar; any
        // other id falls through with no effect.
        switch (v.getId()) {
            case R.id.tvArrowTitle:  // 返回
                finish();
                break;
            case R.id.btnTitleRight: // 提交
                submitBug();
                break;
        }
    }

    @Override
    public String getEnvironmentTag() {
        // Fixed tag this activity returns for the IEnvironment interface.
        return "CommitQBugActivity";
    }
}
