/*
 * Draws one answer option as a row with a letter badge (a CheckedTextView) and the option content
 * (an ImageTextView), both found in the layout inflated by init. setModel stores an OptionWrapper
 * and the display mode, puts the option's content into the content view through the option's
 * ContentProxy, and then calls applyTheme to style the badge. In answering mode the badge shows
 * option.seq and is styled by qtype; in answer mode a per-type method picks the badge drawable
 * from the wrapper's isRight state. The checked state lives in the badge, and OptionPanel reads
 * and sets it through isChecked and setChecked.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.lorlanex.android.tiku.activity.solution.EstimateScoreHost;
import com.lorlanex.android.tiku.model.ContentProxy;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;

/**
 * 单个选项视图
 *
 */
public class OptionView extends LinearLayout implements Themeable, EstimateScoreHost {

    /**
     * 选项的四种状态
     */
    public static final int ISRIGHT_UNCHECK = -1;	//未选
    /**
     * These values go into OptionWrapper.isRight; only showMultipleChoice has a case for
     * ISRIGHT_HALF_TRUE.
     */
    public static final int ISRIGHT_FALSE = 0;		//错
    public static final int ISRIGHT_TRUE = 2;		//对
	public static final int ISRIGHT_HALF_TRUE = 1;	//半对

    /**
     * Set by setModel and read by applyTheme and the show methods.
     */
    protected OptionWrapper mOptionWrapper;

    protected CheckedTextView mChkTvIcon;
    protected ImageTextView mItvContent;

    /** 是否显示答案  */
    protected boolean mShowAnswer;

    /**
     * Row layout inflated into this view; it must contain the two views that init looks up.
     * Subclasses can override it.
     */
    protected int getLayoutResourceId() {
        return 2131494691;
    }

	@Override
	public ThemePlugin getThemePlugin() {
		return ThemePlugin.getInstance();
	}


    public OptionView(Context context) {
        super(context);
        init(context);
    }

    public OptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The layout is attached directly to this view, and the badge starts unchecked. Every
     * constructor runs this.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(getLayoutResourceId(), this,
                true);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mChkTvIcon = (CheckedTextView) findViewById(2131296854);
        mItvContent = (ImageTextView) findViewById(2131297966);

        setChecked(false);
    }

    @Override
    public void applyTheme() {
        getThemePlugin().setBackground(this, 2131233425);
        mItvContent.applyTheme();
        // Answering mode: the badge shows option.seq, types 0 and 3 share one background, and
        // types 1 and 2 share another.
        if (!mShowAnswer) {
            mChkTvIcon.setText(mOptionWrapper.option.seq);
            switch (mOptionWrapper.qtype) {
                case 0:
                case 3:
                    getThemePlugin().setBackground(mChkTvIcon, 2131233366);
                    getThemePlugin().setTextColor(mChkTvIcon, 2131233368);
                    break;
                case 1:
                case 2:
                    getThemePlugin().setBackground(mChkTvIcon, 2131233421);
                    getThemePlugin().setTextColor(mChkTvIcon, 2131233368);
                    break;
            }
        } else {
            // Answer mode: single choice, multiple or indefinite choice, and judge each have their
            // own drawing method; a missing model draws nothing.
            if (mOptionWrapper == null) return;
            switch (mOptionWrapper.qtype) {
                case 0:
                    showSingleChoice();
                    break;
                case 1:
                case 2:
                    showMultipleChoice();
                    break;
                case 3:
                    showJudging();
                    break;
            }
        }
    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }

    /**
     * 获取当前Option的Checked状态
     */
    public boolean isChecked() {
        return mChkTvIcon.isChecked();
    }

    /**
     * 设置当前Option的Checked状态
     */
    public void setChecked(boolean isChecked) {
        mChkTvIcon.setChecked(isChecked);
    }

    /**
     *
     * @param itemShow 是否显示答案
     */

    public void setModel(OptionWrapper owf, boolean itemShow) {
        // A null model is ignored and the previous one kept. Content is drawn first, then
        // applyTheme styles the badge for the new mode.
        if (owf == null) {
            return;
        }
        mOptionWrapper = owf;
        this.mShowAnswer = itemShow;
        showContent();
        applyTheme();
    }

    /**
     * 显示选项内容
     */
    protected void showContent() {
        Question.Option option = mOptionWrapper.option;
        if (option == null) return;
        // The ContentProxy is created once and cached on the option, so later binds of the same
        // option reuse it.
        if (option.contentProxy == null) {
            option.contentProxy = new ContentProxy(option.content);
        }
        mOptionWrapper.option.contentProxy.setView(mItvContent);
    }

    /**
     * 单选题
     *
     */
    protected void showSingleChoice() {
        // In review mode the letter comes from the index (3 → "D"), not from option.seq. A correct
        // option the user picked, or any correct option in estimate-score mode, gets an icon with
        // no letter; other correct options keep the letter in a highlight colour.
        mChkTvIcon.setText(String.valueOf((char) (mOptionWrapper.index + 65)));
        switch (mOptionWrapper.isRight) {
            case ISRIGHT_TRUE:
                if (mOptionWrapper.isUserAnswer() || isEstimateScoreType()) {
                    getThemePlugin().setBackground(mChkTvIcon, 2131231383);
                    mChkTvIcon.setText(null);
                } else {
                    getThemePlugin().setBackground(mChkTvIcon, 2131231381);
                    getThemePlugin().setTextColor(mChkTvIcon, 2131100049);
                }
                mChkTvIcon.setChecked(true);
                break;
            case ISRIGHT_FALSE:
                getThemePlugin().setBackground(mChkTvIcon, 2131231379);
                mChkTvIcon.setText(null);
                mChkTvIcon.setChecked(true);
                break;
            case ISRIGHT_UNCHECK:
                getThemePlugin().setBackground(mChkTvIcon, 2131231384);
                getThemePlugin().setTextColor(mChkTvIcon, 2131233368);
                mChkTvIcon.setChecked(false);
                break;
        }
    }

    /**
     * 多选、不定项选择
     *
     */
    protected void showMultipleChoice() {
        mChkTvIcon.setText(String.valueOf((char) (mOptionWrapper.index + 65)));
        switch (mOptionWrapper.isRight) {
            case ISRIGHT_TRUE:
                if (mOptionWrapper.isUserAnswer() || isEstimateScoreType()) {
                    getThemePlugin().setBackground(mChkTvIcon, 2131231371);
                    mChkTvIcon.setText(null);
                } else {
                    getThemePlugin().setBackground(mChkTvIcon, 2131231369);
                    getThemePlugin().setTextColor(mChkTvIcon, 2131100049);
                }
                mChkTvIcon.setChecked(true);
                break;
            // Uses the same background id as a correct option the user picked, and hides the
            // letter.
            case ISRIGHT_HALF_TRUE:	//半对
                getThemePlugin().setBackground(mChkTvIcon, 2131231371);
                mChkTvIcon.setText(null);
                mChkTvIcon.setChecked(true);
                break;
            case ISRIGHT_FALSE:
                getThemePlugin().setBackground(mChkTvIcon, 2131231366);
                mChkTvIcon.setText(null);
                mChkTvIcon.setChecked(true);
                break;
            case ISRIGHT_UNCHECK:
                getThemePlugin().setBackground(mChkTvIcon, 2131231372);
                getThemePlugin().setTextColor(mChkTvIcon, 2131233368);
                mChkTvIcon.setChecked(false);
                break;
        }
    }

    /**
     * 判断题
     *
     */
    protected void showJudging() {
        // Follows the same states and resource ids as showSingleChoice.
        mChkTvIcon.setText(String.valueOf((char) (mOptionWrapper.index + 65)));
        switch (mOptionWrapper.isRight) {
            case ISRIGHT_TRUE:
                if (mOptionWrapper.isUserAnswer() || isEstimateScoreType()) {
                    getThemePlugin().setBackground(mChkTvIcon, 2131231383);
                    mChkTvIcon.setText(null);
                } else {
                    getThemePlugin().setBackground(mChkTvIcon, 2131231381);
                    getThemePlugin().setTextColor(mChkTvIcon, 2131100049);
                }
                mChkTvIcon.setChecked(true);
                break;
            case ISRIGHT_FALSE:
                getThemePlugin().setBackground(mChkTvIcon, 2131231379);
                mChkTvIcon.setText(null);
                mChkTvIcon.setChecked(true);
                break;
            case ISRIGHT_UNCHECK:
                getThemePlugin().setBackground(mChkTvIcon, 2131231384);
                getThemePlugin().setTextColor(mChkTvIcon, 2131233368);
                mChkTvIcon.setChecked(false);
                break;
        }
    }

	/**
	 * Reads the model's qtype, so setModel must have run first.
	 */
	public int getType(){
		return mOptionWrapper.qtype;
	}

	@Override
	public boolean isEstimateScoreType() {
		// Checks only the direct parent; inside OptionPanel that parent passes the question
		// further up the view tree.
		return getParent() instanceof EstimateScoreHost && ((EstimateScoreHost) getParent()).isEstimateScoreType();
	}

}
