/*
 * A vertical block, centred horizontally, that shows a number above a tip text, both inflated from
 * layout_exam_report. After construction, callers set the two texts and can restyle the number's
 * colour, size, typeface and weight. They can also change the tip's top margin. Every setter works
 * on the two views found in initView.
 */
package com.android.tiku.architect.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.client.android.R;

/**
 * 报告信息区域
 *
 */
public class ReportInfoView extends LinearLayout {


    TextView countView; // 数字
    TextView tipsView; // 提示文字

    public ReportInfoView(Context context) {
        super(context);
        initView();
    }

    public ReportInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ReportInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public ReportInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        setOrientation(VERTICAL);// 垂直布局
        setGravity(Gravity.CENTER_HORIZONTAL); // 居中显示

        // Inflated into this view, so the orientation and gravity set above lay out the inflated
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_exam_report, this, true);
        countView = (TextView) findViewById(R.id.tv_exam_score);

        tipsView = (TextView) findViewById(R.id.tv_exam_report_tips);
    }

    /**
     * 设置数字控件的样式
     */
    public void setCountTextStyle(int color, float sp) {
        countView.setTextColor(color);
        // The single-argument setTextSize reads the value as sp.
        countView.setTextSize(sp);
    }
    
    public void setTipsTextMarginTop(int marginTop) {
        // The cast relies on tipsView's parent being a LinearLayout. Setting the params back is
        // what makes the new margin take effect.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tipsView.getLayoutParams();
        params.topMargin = marginTop;
        tipsView.setLayoutParams(params);
    }

    /**
     * 设置数字文字
     */
    public void setCountText(String value) {
        countView.setText(value);
    }

    /**
     * 设置 提示文字
     */
    public void setTipsText(String value) {
        tipsView.setText(value);
    }

    /**
     * 数字字体
     */
    public void applyImpactFont() {
        // A new Typeface is created from the Impact.ttf asset on every call; only the number view
        // gets it.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "Impact.ttf");
        countView.setTypeface(tf);
    }

    /**
     * 数字加粗
     */
    public void boldCountText() {
        // Synthesised bold on the paint, not a bold typeface, so it works with any font, including
        // the one set by applyImpactFont.
        countView.getPaint().setFakeBoldText(true);
    }
}
