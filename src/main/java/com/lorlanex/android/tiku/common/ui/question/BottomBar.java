/*
 * Bottom bar for the question screens, with four items: previous, answer card, show answer and
 * next. Each item is a CheckedTextView inside a clickable RelativeLayout. The items carry integer
 * tags 1 to 4 and their containers 5 to 8, and the tag-based methods use these tags to find views.
 * Clicks go to the OnBottomBarItemClickListener when one is set, otherwise to the
 * OnItemClickListener; showSubmit and hideSubmit switch the next item to a submit button and back.
 * resIds keeps the drawable ids so applyTheme can reapply whatever changeDrawable last chose.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class BottomBar extends LinearLayout implements View.OnClickListener, Themeable {

    public interface OnItemClickListener {
        void onFirstClick();

        void onSecondClick();

        void onThirdClick();

        void onLastClick();
    }

    /**
     * The question screens' bottom bar callbacks; on the last page the next button submits.
     */
    public interface OnBottomBarItemClickListener {
        void onBottomBarFirstClick();

        void onBottomBarSecondClick();

        void onBottomBarThirdClick();

        void onBottomBarLastClick();

        void onBottomBarSubmitClicked(View view);
    }

    private OnItemClickListener mListener;
    private OnBottomBarItemClickListener mBarListener;
    /**
     * True while the next item acts as submit; onClick reads it to pick the callback.
     */
    private boolean submitShown;
    /**
     * The next item's text from before showSubmit, which hideSubmit restores.
     */
    private CharSequence nextText;
    /**
     * Holds the drawable for item tag t at index t - 1.
     */
    private int[] resIds = new int[4];

    @BindView(R.id.previousQuestion)
    CheckedTextView previousQuestion;
    @BindView(R.id.rlytPreviousQuestion)
    RelativeLayout rlytPreviousQuestion;
    @BindView(R.id.answerCard)
    CheckedTextView answerCard;
    @BindView(R.id.rlytAnswerCard)
    RelativeLayout rlytAnswerCard;
    @BindView(R.id.seeAnswer)
    CheckedTextView seeAnswer;
    @BindView(R.id.rlytSeeAnswer)
    RelativeLayout rlytSeeAnswer;
    @BindView(R.id.nextQuestion)
    CheckedTextView nextQuestion;
    @BindView(R.id.rlytNextQuestion)
    RelativeLayout rlytNextQuestion;

    public BottomBar(Context context) {
        super(context);
        init(context);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_bar, this, true);
        ButterKnife.bind(this);

        // Tags are boxed Integers, and findViewWithTag matches by equals, so an int argument finds
        // the view tagged here.
        previousQuestion.setTag(1);
        answerCard.setTag(2);
        seeAnswer.setTag(3);
        nextQuestion.setTag(4);
        // Clicks are taken on the containers, not the text views, so onClick sees container ids.
        rlytPreviousQuestion.setOnClickListener(this);
        rlytAnswerCard.setOnClickListener(this);
        rlytSeeAnswer.setOnClickListener(this);
        rlytNextQuestion.setOnClickListener(this);
        // Tags 5 to 8 follow the item tags 1 to 4 in the same order.
        rlytPreviousQuestion.setTag(5);
        rlytAnswerCard.setTag(6);
        rlytSeeAnswer.setTag(7);
        rlytNextQuestion.setTag(8);
        // Defaults in item order: previous, answer card, show answer, next.
        resIds[0] = R.drawable.ic_book_previous;
        resIds[1] = R.drawable.ic_book_catalog;
        resIds[2] = R.drawable.ic_book_see_answer;
        resIds[3] = R.drawable.ic_book_next;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setOnItemClickListener(OnBottomBarItemClickListener listener) {
        mBarListener = listener;
    }

    /**
     * Turns the next button into the submit button.
     */
    public void showSubmit() {
        // The text is saved only on the first call, so repeated calls keep the original next text
        // rather than the submit text.
        if (!submitShown) {
            nextText = nextQuestion.getText();
        }
        submitShown = true;
        // Re-enables the item and restores its container listener, in case changeEnable had
        // disabled the next item.
        nextQuestion.setEnabled(true);
        nextQuestion.setText(R.string.practices_bottom_submit);
        rlytNextQuestion.setOnClickListener(this);
    }

    public void hideSubmit() {
        if (submitShown) {
            // Restores the saved text only when submit was shown; the enabled state and the
            // listener are left as they are.
            nextQuestion.setText(nextText);
        }
        submitShown = false;
    }

    public void changeDrawable(int viewTag, int resId, String text) {
        // viewTag must be 1 to 4. The array has four slots, and tags 5 to 8 belong to
        // RelativeLayouts that fail the cast. For example, changeDrawable(3, res, text) stores res
        // in resIds[2] and updates the show-answer item.
        resIds[viewTag - 1] = resId;
        CheckedTextView view = (CheckedTextView) findViewWithTag(viewTag);
        getThemePlugin().applyDrawable(view, resId);
        changeTextInner(view, text);
    }

    public void changeStatus(int viewTag, boolean checked) {
        // Takes the same 1-to-4 tag range as changeDrawable.
        CheckedTextView view = (CheckedTextView) findViewWithTag(viewTag);
        view.setChecked(checked);
    }

    public void changeEnable(int viewTag, boolean enable) {
        CheckedTextView view = (CheckedTextView) findViewWithTag(viewTag);
        view.setEnabled(enable);
        // the clickable parent layout is tagged with the child's tag + 4
        RelativeLayout parent = (RelativeLayout) findViewWithTag(viewTag + 4);
        // Disabling removes the container's listener, so a tap on it reaches no callback. For
        // example, changeEnable(3, false) disables the show-answer item and clears the listener of
        // the container tagged 7.
        if (enable)
            parent.setOnClickListener(this);
        else
            parent.setOnClickListener(null);
    }

    /** The show-answer item (tag 3). */
    public void setShowAnswerEnable(boolean enable) {
        changeEnable(3, enable);
    }

    public boolean isEnable(int viewTag) {
        CheckedTextView view = (CheckedTextView) findViewWithTag(viewTag);
        return view.isEnabled();
    }

    public void changeText(int viewTag, String text) {
        CheckedTextView view = (CheckedTextView) findViewWithTag(viewTag);
        changeTextInner(view, text);
    }

    public void changeTextInner(CheckedTextView view, String text) {
        view.setText(text);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before dispatching.
        VdsAgent.onClick(this, v);
        // When the bar listener is set it takes every click, and the item listener is not called.
        if (mBarListener != null) {
            int id = v.getId();
            if (id == R.id.rlytPreviousQuestion) {
                mBarListener.onBottomBarFirstClick();
            } else if (id == R.id.rlytAnswerCard) {
                mBarListener.onBottomBarSecondClick();
            } else if (id == R.id.rlytSeeAnswer) {
                mBarListener.onBottomBarThirdClick();
            } else if (id == R.id.rlytNextQuestion) {
                // While submit is shown, the next item calls the submit callback with the clicked
                // container instead of the last-item callback.
                if (submitShown) {
                    mBarListener.onBottomBarSubmitClicked(v);
                } else {
                    mBarListener.onBottomBarLastClick();
                }
            }
            return;
        }
        // With neither listener set, a click does nothing.
        if (mListener == null) return;
        switch (v.getId()) {
            case R.id.rlytPreviousQuestion:
                mListener.onFirstClick();
                break;
            case R.id.rlytAnswerCard:
                mListener.onSecondClick();
                break;
            case R.id.rlytSeeAnswer:
                mListener.onThirdClick();
                break;
            case R.id.rlytNextQuestion:
                mListener.onLastClick();
                break;
        }
    }

    @Override
    public void applyTheme() {
        // Drawables come from resIds, not the defaults, so icons swapped by changeDrawable survive
        // a theme change.
        getThemePlugin().applyColor(this, R.color.common_interval_light);
        getThemePlugin().applyColor(previousQuestion, R.color.common_text_icon_deep);
        getThemePlugin().applyColor(nextQuestion, R.color.common_text_icon_deep);
        getThemePlugin().applyColor(answerCard, R.color.common_text_icon_deep);
        getThemePlugin().applyColor(seeAnswer, R.color.common_text_icon_deep);
        getThemePlugin().applyDrawable(previousQuestion, resIds[0]);
        getThemePlugin().applyDrawable(nextQuestion, resIds[3]);
        getThemePlugin().applyDrawable(answerCard, resIds[1]);
        getThemePlugin().applyDrawable(seeAnswer, resIds[2]);
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }

}
