/*
 * Represents one fill-in blank: a label and an edit box, inflated into this layout and bound with
 * ButterKnife. Every text change, whether typed or set through setAnswer, is forwarded to the
 * AnswerChangeListener; this is how BlankPanel keeps its answer array current. The hint is saved
 * at start so setEnabled can hide it while disabled and bring it back. applyTheme picks colours
 * and the edit background for the DAY theme or any other theme.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;

public class BlankView extends LinearLayout implements TextWatcher, Themeable {

    private int index;
    private Question.Option mOption;

    @BindView(R.id.tvBlankIndex)
    TextView tvBlankIndex;
    @BindView(R.id.edtvBlankInputAnswer)
    EditText edtvBlankInputAnswer;

    private AnswerChangeListener mAnswerChangeListener;
    private CharSequence mHint;

    public void setOnAnswerChangeListener(AnswerChangeListener onAnswerChange) {
        mAnswerChangeListener = onAnswerChange;
    }

    public BlankView(Context context) {
        super(context);
        init(context);
    }

    public BlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaches the inner layout to this view, so the ids bound next are found among its
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_blank_inner, this, true);
        ButterKnife.bind(this);
        edtvBlankInputAnswer.addTextChangedListener(this);
        // Saved after binding and before anything can clear it, so setEnabled(true) restores the
        // layout's own hint.
        mHint = edtvBlankInputAnswer.getHint();
        applyTheme();
    }

    /**
     * 设置是否可用
     *
     * @param enabled
     */
    @Override
    public void setEnabled(boolean enabled) {
        // A disabled blank shows no hint, so an empty answer displays as empty rather than as a
        // prompt.
        edtvBlankInputAnswer.setHint(enabled ? mHint : "");
        edtvBlankInputAnswer.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    public void setOption(Question.Option option, int index) {
        mOption = option;
        // The label shows index exactly as passed; BlankPanel passes 0 for its first blank.
        tvBlankIndex.setText("[填空题" + index + "]");
    }

    public void setAnswer(String s) {
        edtvBlankInputAnswer.setText(s);
    }

    public String getAnswer() {
        return edtvBlankInputAnswer.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Also fires for setText, so setAnswer calls notify the listener too. Nothing is reported
        // when no listener is set.
        if (mAnswerChangeListener != null) {
            mAnswerChangeListener.onAnswerChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void applyTheme() {
        // Text colours go through the theme plugin, while the hint colour and background below are
        // set directly from resources.
        getThemePlugin().applyColor(tvBlankIndex, R.color.common_light_blue);
        getThemePlugin().applyColor(edtvBlankInputAnswer, R.color.common_text_main_light);
        // Any theme other than DAY gets the dark hint colour and the night background.
        if (getThemePlugin().getTheme() == ThemePlugin.THEME.DAY) {
            edtvBlankInputAnswer.setHintTextColor(getResources().getColor(R.color.common_text_assist_light));
            edtvBlankInputAnswer.setBackgroundResource(R.drawable.edittext_common_background_day);
        } else {
            edtvBlankInputAnswer.setHintTextColor(getResources().getColor(R.color.common_text_assist_dark));
            edtvBlankInputAnswer.setBackgroundResource(R.drawable.edittext_common_background_night);
        }
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }

    /**
     * Signals only that some text changed; the listener reads the new values itself through
     * getAnswer.
     */
    public interface AnswerChangeListener {
        void onAnswerChanged();
    }

}
