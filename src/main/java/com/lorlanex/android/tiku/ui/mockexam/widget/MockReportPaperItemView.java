/*
 * Shows one question-type row of a mock exam report. The row holds a type name, a progress bar of
 * right answers out of the total, and a "答对 right/total" label with the right count colored. The
 * constructor inflates the layout from getLayoutRes into this view and then looks up the three
 * child views. For that reason bindDetail can only be used once construction has finished.
 */
package com.lorlanex.android.tiku.ui.mockexam.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.data.mockexam.bean.MockReportBean;

public class MockReportPaperItemView extends ConstraintLayout {

    private TextView typeView;
    private TextView scoreView;
    private ProgressBar progressView;

    public MockReportPaperItemView(Context context) {
        this(context, null);
    }

    public MockReportPaperItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MockReportPaperItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        bindView(this);
    }

    /**
     * Subclasses override this to swap the layout. Whatever layout they return must still contain
     * the three ids bindView looks up, or those fields stay null.
     */
    protected int getLayoutRes() {
        return 2131494745;
    }

    private void bindView(View view) {
        typeView = view.findViewById(R.id.report_paper_type_view);
        scoreView = view.findViewById(R.id.report_paper_score_view);
        progressView = view.findViewById(R.id.report_paper_progress_view);
    }

    /**
     * A null detail returns early and leaves the row showing whatever it showed before. Both
     * counts are narrowed to int for the progress bar.
     */
    public void bindDetail(MockReportBean.MockReportPaperDetail detail) {
        if (detail == null) return;
        typeView.setText(detail.getQTypeName());
        progressView.setMax((int) detail.getTotalNum());
        progressView.setProgress((int) detail.getRightNum());
        scoreView.setText(buildScoreText(detail.getTotalNum(), detail.getRightNum()));
    }

    public SpannableString buildScoreText(long totalNum, long rightNum) {
        String rightStr = rightNum + "";
        String resultText = "答对 " + rightStr + "/" + totalNum;
        SpannableString span = new SpannableString(resultText);
        // With right 7 of 10 the text is "答对 7/10". The prefix holds no digits, so indexOf finds
        // the right count at index 3 and the span covers just "7".
        int start = resultText.indexOf(rightStr);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#81D0A9")), start,
                start + rightStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
