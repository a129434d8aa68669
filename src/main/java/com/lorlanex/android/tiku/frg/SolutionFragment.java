/*
 * Shows the solution for one question in a QuestionLayout. The wrapper is set before the view
 * exists, through newInstance. onAttach keeps the host as a ViewPagerProvider when it implements
 * that interface. onCreateView binds the layout and the loading view, then bindModel hands the
 * fragment, the wrapper and the host's pager to the layout and installs the event listener. Share
 * bitmaps and WeChat layouts are read from or added to that same QuestionLayout.
 */
package com.lorlanex.android.tiku.frg;

import events.ThemeChangeEvent;
import databinding.FragmentSolutionBinding;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.solution.WechatLayoutContainer;
import com.lorlanex.android.tiku.common.base.BaseFragment;
import com.lorlanex.android.tiku.common.base.delegate.QuestionEventListener;
import com.lorlanex.android.tiku.common.ui.QuestionLayout;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;

import java.util.List;

public class SolutionFragment extends BaseFragment implements WechatLayoutContainer {

    private static final String TAG = "SolutionFragment";

    private ViewPagerProvider viewPagerProvider;
    private QuestionEventListener eventListener;
    private QuestionLayout questionLayout;
    private QuestionWrapper wrapper;

    public static SolutionFragment newInstance(QuestionWrapper wrapper) {
        SolutionFragment f = new SolutionFragment();
        f.setQuestionWrapper(wrapper);
        return f;
    }

    /**
     * Valid only after onCreateView; before that questionLayout is null and this throws a
     * NullPointerException.
     */
    public List<Bitmap> getShareBitmaps() {

        return questionLayout.getShareBitmap();
    }

    /**
     * Without a provider the model is not set and only a warning is logged, but the listener is
     * still installed.
     */
    public void bindModel() {
        if (viewPagerProvider != null) {
            questionLayout.setModel(this, wrapper,viewPagerProvider.getViewPager());
        } else {
            Log.w(TAG, "SolutionFragment parent activity must be implement SolutionFragmentCallback");
        }

        // May pass null if no listener has been set yet. setQuestionEventListener later updates
        // the layout directly.
        questionLayout.setQuestionEventListener(eventListener);
    }

    @Override
    public void addWechatLayout(View view) {
        Log.e("TAG","SolutionFragment addToSolutionAnalysisLayout:");
        if(questionLayout != null) {
            questionLayout.addWechatLayout(view);
        }
    }

    public void setQuestionEventListener(QuestionEventListener listener) {
        this.eventListener = listener;
        if (questionLayout != null) {
            questionLayout.setQuestionEventListener(listener);
        }
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackground(questionLayout,R.color.bg_content);
    }

    public void setQuestionWrapper(QuestionWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SolutionFragment.ViewPagerProvider) {
            this.viewPagerProvider = (SolutionFragment.ViewPagerProvider) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentSolutionBinding dataBinding = FragmentSolutionBinding.inflate(inflater, container, false);
        questionLayout = dataBinding.questionLayout;
        // Fills the inherited loading-view field from the binding.
        mLoadingStatusView = dataBinding.loadingStatusView;
        // bindModel dereferences questionLayout, so it must follow the binding assignment.
        bindModel();
        applyTheme();
        return dataBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(ThemeChangeEvent event) {
        if (event.type == ThemeChangeEvent.ThemeChangeEventType.CHANGETHEME) {
            applyTheme();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
        Log.e("TAG","SolutionFragment showLoadingView:");
    }

    /**
     * Implemented by the host activity to supply the pager that bindModel passes to the layout.
     */
    public interface ViewPagerProvider {
        ViewPager getViewPager();
    }

}
