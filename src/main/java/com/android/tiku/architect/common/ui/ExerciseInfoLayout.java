/*
 * A two-line info block: a number whose last character is drawn smaller, above a title. Sizes and
 * colours come from styled attributes read in init and are applied to the two TextViews when
 * onFinishInflate binds them; setInfo then writes the text.
 */
package com.android.tiku.architect.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.utils.StringUtils;

public class ExerciseInfoLayout extends RelativeLayout{
    private TextView mTvNum, mTvTitle;
    private int mTopSmallTextSize;
    private int mTopTextSize;
    private int mBottomTextSize;
    private int mTopTextColor;
    private int mBottomTextColor;


    public ExerciseInfoLayout(Context context) {
        super(context);
        init(context, null, 0);
        // No XML inflation triggers onFinishInflate for instances made in code, so it is called
        // here once init has inflated the layout.
        onFinishInflate();
    }

    public ExerciseInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ExerciseInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);

    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // With null attrs, as from the context-only constructor, every read below falls back to
        // its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExerciseInfoLayout, defStyleAttr, 0);
        // Defaults are 24 px for the top and bottom text. The small size defaults to half the top
        // size: 24 gives 12, and a top size of 40 px gives 20.
        mTopTextSize = typedArray.getDimensionPixelSize(R.styleable.ExerciseInfoLayout_top_text_size, 24);
        mBottomTextSize = typedArray.getDimensionPixelSize(R.styleable.ExerciseInfoLayout_bottom_text_size, 24);
        mTopSmallTextSize = typedArray.getDimensionPixelSize(R.styleable.ExerciseInfoLayout_top_small_text_size, mTopTextSize/2);
        mTopTextColor = typedArray.getColor(R.styleable.ExerciseInfoLayout_top_text_color, getResources().getColor(R.color.cry_text_main_1));
        mBottomTextColor = typedArray.getColor(R.styleable.ExerciseInfoLayout_bottom_text_color, getResources().getColor(R.color.cry_text_main_3));
        // Recycled only after every attribute has been read; the TypedArray cannot be used
        // afterwards.
        typedArray.recycle();

        LayoutInflater.from(context).inflate(R.layout.layout_exercise_info, this, true);
    }

    /**
     * Views are bound and styled only here, which runs on XML inflation and from the context-only
     * constructor; setInfo relies on mTvNum and mTvTitle being set.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        // The sizes are already pixels from getDimensionPixelSize, so they are applied as px;
        // using sp would scale them a second time.
        mTvNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTopTextSize);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBottomTextSize);

        mTvNum.setTextColor(mTopTextColor);
        mTvTitle.setTextColor(mBottomTextColor);
    }

    public void setInfo(String title, String num) {
        // The title is set before the empty check in setInfo(String), so it updates even when num
        // is empty.
        mTvTitle.setText(title);
        setInfo(num);
    }

    public void setInfo(String num) {
        // When num is empty, the number view keeps its previous text.
        if (StringUtils.isEmpty(num)) return;

        // 最后一个字符使用较小字号
        SpannableString ss = new SpannableString(num);
        // AbsoluteSizeSpan(int) takes pixels. For "85%", length 3, the span covers index 2 to 3,
        // so only "%" uses mTopSmallTextSize.
        ss.setSpan(new AbsoluteSizeSpan(mTopSmallTextSize), num.length() - 1, num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvNum.setText(ss);
    }
}
