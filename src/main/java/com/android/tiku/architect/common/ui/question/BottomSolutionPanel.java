/*
 * Shows the solution area under a question as either one SolutionPanel or a swipeable pager of
 * CaseSolutionFragment pages, depending on whether the model's is_multi equals 1. A caller first
 * passes the host fragment, the SolutionWrapper, the expand flag and a box id to setModel, and
 * initView then shows one of the two child views and hides the other. In pager mode the adapter
 * builds each page from the fields mModel, mShowExpand, mBoxId and mQuestionEventListener, so
 * their values at page-creation time are what the pages get. Selecting a page posts a bus event
 * asking layouts to stop audio for that page's topic.
 */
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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.delegate.IQuestionEventListener;
import com.android.tiku.architect.common.message.CommonMessage;
import com.android.tiku.architect.common.ui.ChildViewPager;
import com.android.tiku.architect.frg.CaseSolutionFragment;
import com.android.tiku.architect.model.wrapper.SolutionWrapper;
import com.android.tiku.architect.theme.IThemable;
import com.android.tiku.architect.theme.ThemePlugin;

import de.greenrobot.event.EventBus;

public class BottomSolutionPanel extends RelativeLayout implements ViewPager.OnPageChangeListener, IThemable {
    /**
     * Pager shown only when is_multi is 1, with one page for each entry in mModel.topics.
     */
    @BindView(R.id.vp_case_solution_panel)
    ChildViewPager vpCaseSolutionPanel;
    /**
     * Single solution view shown for any other is_multi value; it is also the only child themed in
     * applyTheme.
     */
    @BindView(R.id.llyt_case_solution_panel)
    SolutionPanel llytCaseSolutionPanel;

    /**
     * Created on the first multi-topic setModel and reused afterwards, so it keeps the child
     * fragment manager of the first host fragment.
     */
    private CaseSolutionAdapter mAdapter;
    private boolean mShowExpand;
    /**
     * Host fragment whose child fragment manager owns the pager's pages; it is dereferenced only
     * when the first multi-topic model creates the adapter.
     */
    private Fragment pFrg;
    private SolutionWrapper mModel;
    private String mBoxId;

    private IQuestionEventListener mQuestionEventListener;

    public BottomSolutionPanel(Context context) {
        super(context);
        init(context);
    }

    public BottomSolutionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomSolutionPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_bottom_solution_panel, this, true);
        ButterKnife.bind(this);
    }

    /**
     * A null model is logged and ignored, leaving all earlier state untouched; otherwise the
     * expand flag and box id are stored for later pages as well as used at once by initView.
     */
    public void setModel(Fragment frg, SolutionWrapper model, boolean showExpand, String bxId) {
        if (model == null) {
            Log.w(getClass().getSimpleName(), "question panel model is null");
            return;
        }
        pFrg = frg;
        mModel = model;
        mShowExpand = showExpand;
        mBoxId = bxId;
        initView(showExpand);
    }

    private void initView(boolean showExpand) {

        // With no topics, neither child view's visibility changes, so whatever was shown before
        // stays on screen.
        if (mModel.topics == null || mModel.topics.size()<=0) return;
        if (mModel.is_multi == 1) {
            llytCaseSolutionPanel.setVisibility(GONE);
            vpCaseSolutionPanel.setVisibility(VISIBLE);
            if (mAdapter == null) {
                mAdapter = new CaseSolutionAdapter(pFrg.getChildFragmentManager());
            }
            // setAdapter is called again on every multi-topic setModel, and getCount reads mModel
            // live, so a new model's topic count is picked up here.
            vpCaseSolutionPanel.setAdapter(mAdapter);
            // Removing before adding keeps this panel registered once, even when setModel runs
            // repeatedly.
            vpCaseSolutionPanel.removeOnPageChangeListener(this);
            vpCaseSolutionPanel.addOnPageChangeListener(this);
        } else {
            llytCaseSolutionPanel.setModel(mModel, 0, 1, showExpand, mBoxId);
            vpCaseSolutionPanel.setVisibility(GONE);
            llytCaseSolutionPanel.setVisibility(VISIBLE);
        }
    }

    @Override
    public void applyTheme() {
        // Only the single panel is themed here; pager pages are fragments and are not reached by
        // this call.
        llytCaseSolutionPanel.applyTheme();

    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        try {
            // Swiping to page 2, for example, posts TO_LAYOUT_STOP_AUDIO with "tid" set to
            // topics.get(2).id; any exception, such as a position outside the topic list, is
            // printed and swallowed so paging carries on.
            EventBus.getDefault().post(new CommonMessage(CommonMessage.Type.TO_LAYOUT_STOP_AUDIO).putExtra("tid", mModel.topics.get(position).id));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public SolutionPanel getPanel() {
        return llytCaseSolutionPanel;
    }

    public void setQuestionEventListener(IQuestionEventListener listener) {
        mQuestionEventListener = listener;
    }

    private class CaseSolutionAdapter extends FragmentPagerAdapter {

        public CaseSolutionAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the whole model as a Parcelable plus its page index in the arguments,
            // so the fragment selects its topic by index rather than receiving one topic.
            CaseSolutionFragment frg = new CaseSolutionFragment();
            Bundle args = new Bundle();
            args.putParcelable("model", mModel);
            args.putInt("index", position);
            args.putBoolean("showExpand", mShowExpand);
            args.putString("boxId", mBoxId);
            frg.setArguments(args);
            // The listener goes through a setter, not the arguments, so a page holds whatever
            // mQuestionEventListener was when the page was created.
            frg.setQuestionEventListener(mQuestionEventListener);
            return frg;
        }

        @Override
        public int getCount() {
            // Read on every call, which needs mModel and its topics to be set; initView installs
            // the adapter only after checking that topics is non-empty.
            return mModel.topics.size();
        }

        @Override
        public Parcelable saveState() {
            // Returning null gives the pager no adapter state to hand back for restoring.
            return null;
        }
    }

    @Override
    public boolean isThemeEnable() {
        // Theming is reported as enabled unconditionally.
        return true;
    }
}
