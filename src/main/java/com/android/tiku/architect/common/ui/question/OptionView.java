/*
 * One answer-option row: a CheckedTextView marker plus an ImageTextView that shows the option's
 * text and images. setModel stores the OptionWrapper and a showAnswer flag, renders the content
 * through the option's ContentProxy, then applyTheme styles the marker. Without showAnswer the
 * marker shows the option's seq label and a style set by qtype; with it, the marker style is
 * chosen by isRight through showSingleChoice, showMultChoice or showJudging. The checked state
 * lives only in the marker, and OptionPanel reads and sets it through isChecked and setChecked.
 */
package com.android.tiku.architect.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import com.android.tiku.architect.R;
import com.android.tiku.architect.model.ContentProxy;
import com.android.tiku.architect.theme.IThemable;
import com.android.tiku.architect.theme.ThemePlugin;
import com.android.tiku.architect.utils.StringUtils;

public class OptionView extends RelativeLayout implements IThemable {


    /**
     * Values of OptionWrapper.isRight. Only showMultChoice has a case for ISRIGHT_HALF_TRUE; in
     * single-choice or judging rows that value leaves the marker as it was.
     */
    public static final int ISRIGHT_FALSE = 0;//错误
    public static final int ISRIGHT_TRUE = 2;//正确
    public static final int ISRIGHT_UNCHECK = -1;//未选择
    public static final int ISRIGHT_HALF_TRUE = 1;//半对
    /**
     * 选项标签
     */
    private final String labelA = "A";
    private final String labelB = "B";
    private final String labelC = "C";
    private final String labelD = "D";
    private final String labelE = "E";
    /**
     * 复选框
     */
    private CheckedTextView mChkTvIcon;
    /**
     * 选项内容
     */
    private ImageTextView mItvContent;
    private OptionWrapper mOptionWrapper;
    private boolean mShowAnswer;

    public OptionView(Context context) {
        super(context);
        init(context);
    }

    public OptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called by every constructor: inflates option_item_layout into this row, looks up its two
     * children and starts unchecked.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.option_item_layout, this, true);

        mChkTvIcon = (CheckedTextView) findViewById(R.id.chk_tv_icon);
        mItvContent = (ImageTextView) findViewById(R.id.itv_content);

        setChecked(false);
    }

    /**
     * Changes only the marker's checked state; the OptionWrapper is not touched.
     */
    public void setChecked(boolean check) {
        mChkTvIcon.setChecked(check);
    }

    public boolean isChecked() {
        return mChkTvIcon.isChecked();
    }

    /**
     * Needs setModel to have run, since mOptionWrapper is null until then.
     */
    public int getType() {
        return mOptionWrapper.qtype;
    }


    /**
     * A null model is ignored and the previous wrapper and look are kept. Content is shown before
     * the theme is applied.
     */
    public void setModel(OptionWrapper model, boolean showAnswer) {
        if (model == null) {
            return;
        }
        mOptionWrapper = model;
        mShowAnswer = showAnswer;
        //显示图文内容
        showContent();
        applyTheme();
    }

    /**
     * 应用主题设置
     */
    @Override
    public void applyTheme() {
        // The row background is reset on every call, before the marker is styled.
        getThemePlugin().setBackground(this, 2131231461);
        mItvContent.applyTheme();
        // In answering mode judging rows get no label text; their marker shows a background chosen
        // by seq, "A" for one and "B" for the other, and any other seq leaves the background
        // unchanged.
        if (!mShowAnswer) {
            // qtype: 0 单选, 1 多选, 2 不定项, 3 判断
            if (mOptionWrapper.qtype != 3) {
                mChkTvIcon.setText(mOptionWrapper.option.seq);
            }
            switch (mOptionWrapper.qtype) {
                case 0:
                    getThemePlugin().setBackground((View) mChkTvIcon, 2131231415);
                    getThemePlugin().setTextColor(mChkTvIcon, 2131231417);
                    break;
                case 1:
                case 2:
                    getThemePlugin().setBackground((View) mChkTvIcon, 2131231457);
                    getThemePlugin().setTextColor(mChkTvIcon, 2131231417);
                    break;
                case 3:
                    //判断
                    if (StringUtils.isEmpty(mOptionWrapper.option.seq))
                        return;
                    if (mOptionWrapper.option.seq.equals("A")) {
                        mChkTvIcon.setBackgroundResource(2131231497);
                    } else if (mOptionWrapper.option.seq.equals("B")) {
                        mChkTvIcon.setBackgroundResource(2131231428);
                    }
                    break;
            }
        } else {
            // In answer mode the marker style depends only on qtype and isRight; qtype values
            // other than 0 to 3 leave it unchanged.
            if (mOptionWrapper == null) {
                return;
            }
            switch (mOptionWrapper.qtype) {
                case 0:
                    showSingleChoice();
                    break;
                case 1:
                case 2:
                    showMultChoice();
                    break;
                case 3:
                    showJudging();
                    break;
            }
        }

    }

    /**
     * 显示图文内容
     */
    private void showContent() {
        // The ContentProxy is created once and stored on the Option itself, so later rows that
        // show the same Option reuse it.
        if (mOptionWrapper.option == null) {
            return;
        }
        if (mOptionWrapper.option.contentProxy == null) {
            mOptionWrapper.option.contentProxy = new ContentProxy(mOptionWrapper.option.content);
        }
        mOptionWrapper.option.contentProxy.setView(mItvContent);
    }


    /**
     * 显示单选模式的答案
     */
    private void showSingleChoice() {
        //设置标号:A B C D ..
        mChkTvIcon.setText(String.valueOf((char) (mOptionWrapper.index + 65)));
        // The letter comes from the index as char 65 + index, so 0 gives "A" and 1 gives "B".
        // FALSE and TRUE check the marker, while UNCHECK also resets the text color and unchecks
        // it.
        switch (mOptionWrapper.isRight) {
            case ISRIGHT_UNCHECK:
                getThemePlugin().setBackground((View) mChkTvIcon, 2131230874);
                getThemePlugin().setTextColor(mChkTvIcon, 2131231417);
                mChkTvIcon.setChecked(false);
                break;
            case ISRIGHT_FALSE:
                getThemePlugin().setBackground((View) mChkTvIcon, 2131230869);
                mChkTvIcon.setChecked(true);
                break;
            case ISRIGHT_TRUE:
                getThemePlugin().setBackground((View) mChkTvIcon, 2131230872);
                mChkTvIcon.setChecked(true);
                break;
        }
    }

    /**
     * 显示多选模式答案
     */
    private void showMultChoice() {
        //设置标号:A B C D ..
        mChkTvIcon.setText(String.valueOf((char) (mOptionWrapper.index + 65)));
        // Same letter rule as single choice, with an extra case for HALF_TRUE, which the panel
        // gives to correct options the user chose when is_right is 0 or 1.
        switch (mOptionWrapper.isRight) {
            case OptionView.ISRIGHT_FALSE:
                getThemePlugin().setBackground((View) mChkTvIcon, 2131230859);
                mChkTvIcon.setChecked(true);
                break;
            case OptionView.ISRIGHT_TRUE:
                getThemePlugin().setBackground((View) mChkTvIcon, 2131230862);
                mChkTvIcon.setChecked(true);
                break;
            case OptionView.ISRIGHT_UNCHECK:
                getThemePlugin().setBackground((View) mChkTvIcon, 2131230864);
                getThemePlugin().setTextColor(mChkTvIcon, 2131231417);
                mChkTvIcon.setChecked(false);
                break;
            case OptionView.ISRIGHT_HALF_TRUE:
                getThemePlugin().setBackground((View) mChkTvIcon, 2131558754);
                mChkTvIcon.setChecked(true);
                break;

        }
    }

    /**
     * 显示判断模式的答案样式
     */
    private void showJudging() {
        // Judging rows set no letter; the pair for each isRight value is passed to setJudgingRes,
        // which picks the image by the row's position.
        switch (mOptionWrapper.isRight) {
            case OptionView.ISRIGHT_FALSE:
                setJudgingRes(2131558878, 2131558516);
                break;
            case OptionView.ISRIGHT_TRUE:
                setJudgingRes(2131558879, 2131558517);
                break;
            case OptionView.ISRIGHT_UNCHECK:
                setJudgingRes(2131558880, 2131558518);
                break;
        }
    }

    /**
     * Index 0 gets first and every other index gets other, so in a two-option judging topic the
     * first row takes first and the second takes other.
     */
    private void setJudgingRes(int first, int other) {
        if (mOptionWrapper.index == 0) {
            mChkTvIcon.setBackgroundResource(first);
        } else {
            mChkTvIcon.setBackgroundResource(other);
        }
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }


}
