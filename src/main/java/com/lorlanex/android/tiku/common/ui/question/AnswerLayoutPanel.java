/*
 * Hosts a question's answer area in two forms: one scrollable SubQuestionPanel for an ordinary
 * question, or a ViewPager with one SubQuestionPanel page per topic. Both children are created in
 * init and stacked in this RelativeLayout, and initView hides the one not needed, according to
 * is_multi. setModel must be called with a non-null wrapper before initView or the adapter runs,
 * since both read mModel. The listener from setQuestionEventListener goes to the single panel at
 * once and to each pager page when that page is created.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.delegate.QuestionEventListener;
import com.lorlanex.android.tiku.model.ContentProxy;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.lorlanex.android.tiku.utils.LogUtils;

/**
 * 答题面板分为两种模式
 * 1.普通模式，只有一道题目
 * 2.多题模式，使用ViewPager展示多道子题
 *
 */
public class AnswerLayoutPanel extends RelativeLayout implements Themeable {

    ViewPager vpAnswerPanel;
    QuestionPanel answerPanel;

    private AnswerViewPagerAdapter mAdapter;
    private Fragment parentFragment;
    private QuestionWrapper mModel;
    private QuestionEventListener mQuestionEventListener;

    public AnswerLayoutPanel(Context context) {
        super(context);
        init(context);
    }

    public AnswerLayoutPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnswerLayoutPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The scroller is added after the pager, so it draws on top where they overlap; initView hides
     * the pager or the inner panel.
     */
    private void init(Context context) {
        vpAnswerPanel = new ViewPager(context);
        vpAnswerPanel.setId(R.id.vp_answer_panel);
        addView(vpAnswerPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        answerPanel = new SubQuestionPanel(context);
        addView(scroller(answerPanel), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The panel in a scroller, as the answer panel is lower than what a topic shows once answered
     * (analysis, knowledge points, notes); its foot padded to scroll clear of the question screen's
     * 答题卡 button (question.xml, 48dp at the bottom left).
     */
    private static View scroller(QuestionPanel panel) {
        // Replaces any padding the panel had with bottom padding only, 48dp converted by
        // DensityUtils.dp2px.
        panel.setPadding(0, 0, 0, DensityUtils.dp2px(panel.getContext(), 48f));
        ScrollView scroll = new ScrollView(panel.getContext());
        scroll.addView(panel);
        return scroll;
    }

    public ViewPager getAnswerPanelViewPager() {
        return vpAnswerPanel;
    }

    /**
     * A null wrapper is ignored with a warning, and any earlier model stays in place.
     */
    public void setModel(Fragment parentFragment, QuestionWrapper questionWrapper, ViewPager viewPager) {
        if (questionWrapper == null) {
            Log.w(getClass().getSimpleName(), "question panel model is null");
            return;
        }

        this.parentFragment = parentFragment;
        mModel = questionWrapper;

        initView(viewPager);
    }

    /**
     * 根据is_multi判断当前为哪一种Panel，
     * topic_list为空时不做处理
     *
     */
    public void initView(ViewPager viewPager) {
        // With no topics, neither child is touched.
        if (mModel.question.topic_list == null || mModel.question.topic_list.size() <= 0) {
            return;
        }
        // is_multi values other than 0 and 1 leave both children as they are.
        if (mModel.question.is_multi == 0) {
            //不是多题，普通的答题面板
            vpAnswerPanel.setVisibility(View.GONE);
            // The single panel always shows topic 0.
            answerPanel.setModel(mModel, 0, viewPager);
        } else if (mModel.question.is_multi == 1) {
            //多子题
            answerPanel.setVisibility(View.GONE);
            // Each call makes a new adapter that replaces any earlier one; pages bind to the
            // viewPager passed in, not to vpAnswerPanel.
            mAdapter = new AnswerViewPagerAdapter(viewPager);
            vpAnswerPanel.setAdapter(mAdapter);
        }
    }


    /**
     *  ****************  多题的Pager Adapter ************************
     *  One sub-question panel per topic, each bound to the whole wrapper and its topic index.
     */
    private class AnswerViewPagerAdapter extends PagerAdapter {

        private final ViewPager mParentViewPager;

        AnswerViewPagerAdapter(ViewPager parentViewPager) {
            mParentViewPager = parentViewPager;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page gets a fresh panel bound to its position's topic, then wrapped in the
            // padded scroller; that scroller is both the added view and the key isViewFromObject
            // compares.
            SubQuestionPanel panel = new SubQuestionPanel(getContext());
            panel.setQuestionEventListener(mQuestionEventListener);
            panel.setModel(mModel, position, mParentViewPager);
            View page = scroller(panel);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the scroller made in instantiateItem; no panel is kept for reuse.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Read from mModel on every call, and setModel may replace mModel.
            return mModel.question.topic_list.size();
        }
    }

    /**
     * The panel of one topic of the question: its own stem and answer widgets, which QuestionPanel
     * hides for a multi question.
     */
    static class SubQuestionPanel extends QuestionPanel {

        SubQuestionPanel(Context context) {
            super(context);
        }

        @Override
        protected void initQuestionStem() {
            // Builds the stem from the topic_list entry at getIndex() rather than from the whole
            // question.
            mContentProxy = new ContentProxy(mQuestion.topic_list.get(getIndex()).content);
        }

        @Override
        protected boolean isMulti() {
            return false;
        }

        @Override
        protected boolean isSubQuestion() {
            return true;
        }
    }


    @Override
    public void applyTheme() {
        // Only the single panel is themed; pager pages are not reached from here.
        getThemePlugin().applyResource(this, R.color.ui_1_popwin_bg);
        answerPanel.applyTheme();

    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtils.d(this,String.format("AnsLayoutPanel w=%d, h=%d, ow=%d, oh=%d",w,h,oldw,oldh));
    }

    /**
     * Pages already built keep their old listener; only the single panel and pages made later get
     * the new one.
     */
    public void setQuestionEventListener(QuestionEventListener listener) {
        this.mQuestionEventListener = listener;
        if (answerPanel != null) {
            answerPanel.setQuestionEventListener(listener);
        }
    }

    /** Puts the sales contact's WeChat strip at the panel's foot. */
    public void addWechatLayout(View view) {
        // Aligned to the bottom and added last, so it draws above the pager and the scroller.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(view, params);
    }
}
