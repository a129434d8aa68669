package com.android.tiku.architect.common.ui.question;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.delegate.IQuestionEventListener;
import com.android.tiku.architect.frg.AnswerPanelFragment;
import com.android.tiku.architect.model.wrapper.QuestionWrapper;
import com.android.tiku.architect.theme.IThemable;
import com.android.tiku.architect.theme.ThemePlugin;
import com.android.tiku.architect.utils.LogUtils;

import java.io.Serializable;

/**
 * 答题面板分为两种模式
 * 1.普通模式，只有一道题目
 * 2.多题模式，使用ViewPager展示多道子题
 *
 */
public class AnswerLayoutPanel extends RelativeLayout implements IThemable {


    @BindView(R.id.vp_answer_panel)
    ViewPager vpAnswerPanel;
    @BindView(R.id.answer_panel)
    AnswerPanel answerPanel;



    private AnswerViewPagerAdapter mAdapter;
    private Fragment parentFragment;
    private QuestionWrapper mModel;
    private IQuestionEventListener mQuestionEventListener;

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

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.common_answer_layout_panel, this, true);
        ButterKnife.bind(this);
    }

    /**
     * A null wrapper is ignored with a warning, and any earlier model stays in place. When
     * is_multi is 1, parentFragment must be non-null because its child fragment manager backs the
     * pager.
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
        // Needs setModel to have run first, since mModel is read without a check. A null or empty
        // topic_list leaves both panels exactly as they were inflated.
        if (mModel.question.topic_list == null || mModel.question.topic_list.size() <= 0) {
            return;
        }
        // is_multi values other than 0 and 1 leave both the pager and the single panel visible and
        // unset.
        if (mModel.question.is_multi == 0) {
            //不是多题，普通的答题面板
            vpAnswerPanel.setVisibility(View.GONE);
            // Single mode always shows the first topic, index 0.
            answerPanel.setModel(mModel, 0, viewPager);
        } else if (mModel.question.is_multi == 1) {
            //多子题
            answerPanel.setVisibility(View.GONE);
            // Using the child fragment manager ties the sub-panel fragments to the parent
            // fragment's lifecycle.
            mAdapter = new AnswerViewPagerAdapter(parentFragment.getChildFragmentManager());
            vpAnswerPanel.setAdapter(mAdapter);
        }
    }


    /**
     *  ****************  多题的Pager Adapter ************************
     */
    private class AnswerViewPagerAdapter extends FragmentPagerAdapter implements Serializable{

        public AnswerViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the whole wrapper plus its topic index through arguments. The pager
            // and listener are handed over directly instead of through the Bundle.
            AnswerPanelFragment answerPanelFragment = new AnswerPanelFragment();
            answerPanelFragment.a(vpAnswerPanel);
            Bundle bundle = new Bundle();
            bundle.putParcelable("questionWrapper",mModel);
            bundle.putInt("topicIndex",position);
            answerPanelFragment.setArguments(bundle);
            // The listener is read when the page is created, so pages that already exist keep the
            // listener they were built with.
            answerPanelFragment.a(mQuestionEventListener);
            return answerPanelFragment;
        }

        @Override
        public int getCount() {
            // The page count equals the number of topics, so it needs the model to be set.
            return mModel.question.topic_list.size();
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved for restoring.
            return null;
        }
    }


    @Override
    public void applyTheme() {
        getThemePlugin().a(this, R.color.ui_1_popwin_bg);
        answerPanel.applyTheme();

    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.a();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtils.d(this,String.format("AnsLayoutPanel w=%d, h=%d, ow=%d, oh=%d",w,h,oldw,oldh));
    }

    public void setQuestionEventListener(IQuestionEventListener listener) {
        this.mQuestionEventListener = listener;
        // The listener is also kept in mQuestionEventListener for pages the adapter creates later.
        if (answerPanel != null) {
            answerPanel.setQuestionEventListener(listener);
        }
    }
}
