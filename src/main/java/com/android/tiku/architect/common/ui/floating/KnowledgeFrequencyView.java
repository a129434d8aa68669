/*
 * A compound card that shows a knowledge-point detail text together with an exam-frequency rating
 * bar. It inflates its layout, looks up the child views and applies theme colours and a rounded
 * background through ThemePlugin, all at construction. Afterwards callers set the rating and the
 * detail text, and can hide the rating together with its label.
 */
package com.android.tiku.architect.common.ui.floating;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.theme.ThemePlugin;

public class KnowledgeFrequencyView extends RelativeLayout {

    /**
     * Root of the inflated layout; it receives the themed rounded background.
     */
    private View mRoot;
    /**
     * Package-private, unlike the other children, so classes in this package can reach the bar
     * directly.
     */
    RatingBar mRbFrequency;
    TextView mTvKpDetail;
    private TextView mTvExamPoint;
    private View mDivider;
    private TextView mTvExamFrequency;

    public KnowledgeFrequencyView(Context context) {
        super(context);
        init();
    }

    public KnowledgeFrequencyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KnowledgeFrequencyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public KnowledgeFrequencyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.library_widget_knowledge_frequency, this, true);

        mRoot = findViewById(R.id.root);
        mRbFrequency = (RatingBar) findViewById(R.id.rb_frequency);
        mTvKpDetail = (TextView) findViewById(R.id.tv_kp_detail);
        mTvExamPoint = (TextView) findViewById(R.id.tv_exam_point);
        mDivider = findViewById(R.id.divider);
        mTvExamFrequency = (TextView) findViewById(R.id.tv_exam_frequency);
        // Theming runs after every lookup, so each themed view already exists.
        ThemePlugin.getInstance().applyBackground(mRoot, R.drawable
                .library_shape_file_download_floating_bg_corner);

        ThemePlugin.getInstance().applyResource(mTvKpDetail, R.color.library_color_gray_50);
        ThemePlugin.getInstance().applyResource(mTvExamPoint, R.color.library_color_gray_100);
        ThemePlugin.getInstance().applyResource(mTvExamFrequency, R.color.library_color_gray_100);
    }

    /**
     * Progress counts half-stars out of 10. For example, rating 3.5 gives 3.5 / 0.5 = 7, while 3.7
     * gives 7.4, which the cast truncates to 7, so values round down to the half step. ProgressBar
     * clamps progress to the range 0 to max.
     */
    public void setRating(float rating) {
        mRbFrequency.setMax(10);
        mRbFrequency.setProgress((int) (rating / 0.5f));
        mRbFrequency.setStepSize(0.5f);
    }


    public void setKpDetail(String kpDetail) {
        mTvKpDetail.setText(kpDetail);
    }

    /**
     * The bar and its frequency label switch together; the exam-point text and the divider are
     * left unchanged.
     */
    public void showRating(boolean show) {
        mRbFrequency.setVisibility(show ? VISIBLE : GONE);
        mTvExamFrequency.setVisibility(show ? VISIBLE : GONE);
    }

}
