/*
 * A header row of back, score, answer-card and hand-in text items. The score item takes the
 * remaining width, and the other three report taps to one listener. The wrapper in addItem drops
 * clicks made before a listener is set. The score text starts at zero and is rewritten by
 * updateHeaderScore.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * The estimate paper's header: back, the score estimated so far, the answer card and hand in.
 */
public class EstimateHeaderLayout extends LinearLayout {

    public interface OnPracticeHeaderItemClickListener {
        void onPracticeHeaderAnswerCardClick(View view);

        void onPracticeHeaderLeftClick(View v);

        void onPracticeHeaderSubmitClick(View view);
    }

    private final TextView scoreView;
    private OnPracticeHeaderItemClickListener listener;

    public EstimateHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // The lambda calls listener without a check because addItem's wrapper runs it only when
        // listener is non-null.
        addItem("返回", v -> listener.onPracticeHeaderLeftClick(v));
        scoreView = addItem("", null);
        // These params replace the default ones addView gave, and weight 1 lets the score fill the
        // space between the items.
        scoreView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addItem("答题卡", v -> listener.onPracticeHeaderAnswerCardClick(v));
        addItem("交卷", v -> listener.onPracticeHeaderSubmitClick(v));
        updateHeaderScore(0);
    }

    private TextView addItem(String text, OnClickListener click) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(24, 24, 24, 24);
        if (click != null) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    click.onClick(v);
                }
            });
        }
        addView(view);
        return view;
    }

    public void setOnPracticeHeaderItemClickListener(OnPracticeHeaderItemClickListener listener) {
        this.listener = listener;
    }

    public void updateHeaderScore(double totalScore) {
        // The pattern keeps at most two decimals and drops trailing zeros, so 12.0 shows as 12,
        // 7.25 as 7.25 and 3.456 as 3.46.
        scoreView.setText("估分：" + new DecimalFormat("0.##").format(totalScore) + "分");
    }

    public CharSequence getScoreText() {
        return scoreView.getText();
    }
}
