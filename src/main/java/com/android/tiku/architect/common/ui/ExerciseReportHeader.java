/*
 * Shows an exercise or paper report: a donut ring of the correct ratio, a big score or correct
 * count, and right, wrong and unanswered counts that appear one after another. Callers pass the
 * counts to one of the two initHeader overloads, which fill the count texts at once and post a
 * delayed message. The handler then runs updateProgress, whose animator end calls updateInfo,
 * which writes the big number through freezeTvScore and scales the counts in. mIsPaper is set only
 * by the score overload and picks the paper or exercise texts and reveal order.
 */
package com.android.tiku.architect.common.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.lorlanex.android.tiku.utils.LogUtils;
import com.android.tiku.common.widgets.MyDonutProgress;

import java.lang.ref.WeakReference;

public class ExerciseReportHeader extends RelativeLayout implements Themeable {

    private static final int MSG_UPDATE_PROGRESS = 1;
    private static final int MSG_UPDATE_INFO = 2;
    /**
     * While true, the updateHeader overloads skip the big score text, so freezeTvScore fills it
     * after the ring animation.
     */
    private boolean mFirstStart = true;

    private MyDonutProgress mDonutProgress;
    private TextView mTvDesc;
    private TextView mTvScore;
    private TextView mTvWrongCount;
    private TextView mTvUnanswerCount;
    private TextView mTvRightCount;
    private View mBg;
    private View mScorePanel;

    private String mDesc;
    private float mScore;
    private int mTotal;
    private int mCorrect;
    private int mWrong;
    /**
     * Switches freezeTvScore between score and correct count and picks the reveal order in
     * updateInfo.
     */
    private boolean mIsPaper;

    private UIHandler mHandler;

    public ExerciseReportHeader(Context context) {
        super(context);
        init();
    }

    public ExerciseReportHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExerciseReportHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public ExerciseReportHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Holds the view weakly so a delayed message still queued after the screen is gone does not
     * keep the view alive. A collected view turns the message into a no-op, and only
     * MSG_UPDATE_PROGRESS is acted on.
     */
    private static class UIHandler extends Handler {
        private WeakReference<ExerciseReportHeader> mReference;

        public UIHandler(ExerciseReportHeader view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ExerciseReportHeader header = mReference.get();
            if (header == null) {
                return;
            }
            if (msg.what == MSG_UPDATE_PROGRESS) {
                header.updateProgress();
            }

        }
    }

    /**
     * Animates the ring's "Progress" property from 0 to the whole percent of correct answers over
     * 200 ms, then calls updateInfo when the animation ends. The percent is truncated: 7 of 10
     * gives 70, and 2 of 3 gives 66.66 and so 66. With a total of 0 and 0 correct, the float
     * division yields NaN, which the int cast turns into 0.
     */
    private void updateProgress() {
        // Max is 100 here because progress is already a percentage, unlike updateArc, which uses
        // the raw total.
        mDonutProgress.setMax(100);
        int progress = (int) (((float) (mCorrect)) / mTotal * 100);
        ObjectAnimator animator = ObjectAnimator.ofInt(mDonutProgress, "Progress", 0, progress);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                updateInfo();
            }
        });
        animator.start();
    }

    /**
     * Reveals the counts after the ring has filled. For an exercise, the right and wrong counts
     * scale in together from their centres, sharing one 700 ms set, and the unanswered count
     * follows after 1000 ms. For a paper they come one per second: right at 0 ms, wrong at 1000 ms
     * and unanswered at 2000 ms.
     */
    private void updateInfo() {
        if (!mIsPaper) {
            freezeTvScore();
            AnimationSet set0 = new AnimationSet(true);
            ScaleAnimation animation0 = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation0.setDuration(700);
            set0.addAnimation(animation0);

            // init left these INVISIBLE, so each must be made visible before its scale animation
            // or nothing would be drawn.
            mTvWrongCount.setVisibility(View.VISIBLE);
            mTvWrongCount.startAnimation(set0);

            mTvRightCount.setVisibility(View.VISIBLE);
            mTvRightCount.startAnimation(set0);

            // The delay counts from the end of the ring animation, not from initHeader.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimationSet set1 = new AnimationSet(true);
                    ScaleAnimation animation1 = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation1.setDuration(700);
                    set1.addAnimation(animation1);
                    mTvUnanswerCount.setVisibility(View.VISIBLE);
                    mTvUnanswerCount.startAnimation(set1);
                }
            }, 1000);
        } else {

            freezeTvScore();
            AnimationSet set0 = new AnimationSet(true);
            ScaleAnimation animation0 = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation0.setDuration(700);
            set0.addAnimation(animation0);
            mTvRightCount.setVisibility(View.VISIBLE);
            mTvRightCount.startAnimation(set0);

            postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimationSet set1 = new AnimationSet(true);
                    ScaleAnimation animation1 = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation1.setDuration(700);
                    set1.addAnimation(animation1);
                    mTvWrongCount.setVisibility(View.VISIBLE);
                    mTvWrongCount.startAnimation(set1);
                }
            }, 1000);

            if (mIsPaper) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AnimationSet set1 = new AnimationSet(true);
                        ScaleAnimation animation1 = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animation1.setDuration(700);
                        set1.addAnimation(animation1);
                        mTvUnanswerCount.setVisibility(View.VISIBLE);
                        mTvUnanswerCount.startAnimation(set1);
                    }
                }, 2000);
            }
        }
    }

    /**
     * Fills the big number once the ring is done: exercises show the correct count, papers the
     * score. A whole score prints without decimals, so 85.0 becomes "85" while 85.5 stays "85.5".
     */
    private void freezeTvScore() {
        if (!mIsPaper) {
            mTvScore.setText(String.valueOf(mCorrect));
            return;
        }
        if (Math.floor(mScore) == Math.ceil(mScore)) {
            mTvScore.setText(String.valueOf((int)mScore));
        } else {
            mTvScore.setText(String.valueOf(mScore));
        }
    }

    /**
     * Inflates the layout into this view itself and keeps its children. The three counts start
     * INVISIBLE so updateInfo can scale them in later.
     */
    private void init() {
        mHandler = new UIHandler(this);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_tiku_exercise_report_header, this, true);
        mScorePanel = findViewById(R.id.lyt_score);
        mBg = findViewById(R.id.lyt_header);
        mDonutProgress = (MyDonutProgress) findViewById(R.id.dp_report_complete);
        mTvDesc = (TextView) findViewById(R.id.tv_exercise_report_desc);
        mTvScore = (TextView) findViewById(R.id.tv_score);

        mTvWrongCount = (TextView) findViewById(R.id.tv_wrong_count);
        mTvUnanswerCount = (TextView) findViewById(R.id.tv_no_check_cout);
        mTvRightCount = (TextView) findViewById(R.id.tv_right_count);
        mTvUnanswerCount.setVisibility(INVISIBLE);
        mTvWrongCount.setVisibility(INVISIBLE);
        mTvRightCount.setVisibility(INVISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applying on each attach makes the colours follow the theme current when the view is
        // shown.
        applyTheme();
    }

    /**
     * Paper form: stores counts and score, fills the count texts, marks the header as a paper and
     * schedules the ring one second later. Each call posts another message, so two calls play the
     * sequence twice.
     */
    public void initHeader(int total, int correct, int wrong, float score) {
        mTotal = total;
        mCorrect = correct;
        mWrong = wrong;
        mScore = score;
        updateHeader(mTotal, mCorrect, mWrong, score);
        // updateHeader does not read this flag, while freezeTvScore and updateInfo read it only
        // after the delayed message fires.
        mIsPaper = true;


        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
    }

    /**
     * Exercise form of the same flow, with a description line in place of a score. It leaves
     * mIsPaper as it was.
     */
    public void initHeader(int total, int correct, int wrong, String desc) {
        mTotal = total;
        mCorrect = correct;
        mWrong = wrong;
        mDesc = desc;

        updateHeader(mTotal, mCorrect, mWrong, mDesc);
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
    }

    /**
     * Unanswered is total minus correct minus wrong: 10, 6 and 3 give 1. The score panel is hidden
     * for exercises.
     */
    private void updateHeader(int total, int correct, int wrong, String desc) {
        if (!mFirstStart) {
            mTvScore.setText(String.valueOf(correct));
        }
        mTvWrongCount.setText(String.valueOf(wrong));
        mTvUnanswerCount.setText(String.valueOf(total - correct - wrong));
        mTvDesc.setText(desc);
        mTvRightCount.setText(String.valueOf(correct));
        mScorePanel.setVisibility(GONE);
        LogUtils.d(this, desc);
    }

    /**
     * Fills the counts with the same unanswered formula, and hides the description line instead of
     * the score panel.
     */
    private void updateHeader(int total, int correct, int wrong, float score) {
        if (!mFirstStart) {
            mTvScore.setText(String.valueOf(score));
        }
        mTvWrongCount.setText(String.valueOf(wrong));
        mTvUnanswerCount.setText(String.valueOf(total - correct - wrong));
        mTvRightCount.setText(String.valueOf(correct));
        mTvDesc.setVisibility(GONE);
    }


    /**
     * Uses raw counts rather than a percentage and writes the integer percent as text, e.g. 3 of 8
     * shows "37". A total of 0 throws ArithmeticException in the integer division.
     */
    private void updateArc(int total, int cur, int max) {
        mDonutProgress.setMax(total);
        mDonutProgress.setProgress(cur);
        mDonutProgress.setText(String.valueOf(cur * 100 / total));
    }


    /**
     * Colours the description from the theme plugin, then sets the ring's stroke and text colours
     * by hand for the day theme or any other theme.
     */
    @Override
    public void applyTheme() {
        getThemePlugin().applyBackground(mTvDesc, R.color.tiku_exercise_report_desc_text_color);
        getThemePlugin().applyResource(mTvDesc, R.color.tiku_exercise_report_desc_color);

        if (getThemePlugin().getTheme() == ThemePlugin.THEME.DAY) {
            mDonutProgress.setFinishedStrokeColor(getResources().getColor(R.color.orange_color));
            mDonutProgress.setUnfinishedStrokeColor(Color.parseColor("#cccccc"));
            mDonutProgress.setTextColor(getResources().getColor(R.color.orange_color));
            mDonutProgress.setSubTextColor(getResources().getColor(R.color.orange_color));
        } else {
            mDonutProgress.setFinishedStrokeColor(getResources().getColor(R.color.tiku_exercise_report_night_cur_progress_color));
            mDonutProgress.setUnfinishedStrokeColor(Color.parseColor("#B4B4B4"));
            mDonutProgress.setTextColor(getResources().getColor(R.color.tiku_exercise_report_night_cur_progress_color));
            mDonutProgress.setSubTextColor(Color.parseColor("#e3e3e3"));
        }
    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
