/*
 * Hosts one case-analysis solution panel for a question. The model, index, expand flag and box id
 * come from the arguments on first creation, which are then cleared, and from Bridge-saved state
 * afterwards. onCreateView inflates the panel and loads it only when a model exists. The question
 * event listener may be set before or after the view is created and is kept on the fragment and
 * forwarded to the panel.
 */
package com.android.tiku.architect.frg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseFragment;
import com.android.tiku.architect.common.base.delegate.IQuestionEventListener;
import com.android.tiku.architect.common.ui.question.SolutionPanel;
import com.android.tiku.architect.model.wrapper.SolutionWrapper;
import com.evernote.android.state.State;
import com.livefront.bridge.Bridge;

/**
 * 案例解析的解析fragment
 */
public class CaseSolutionFragment extends BaseFragment {

    private SolutionPanel panel;
    private IQuestionEventListener questionEventListener;
    @State
    SolutionWrapper model;
    @State
    int index;
    @State
    boolean showExpand;
    @State
    String boxId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null && args.containsKey("model")){
            model = (SolutionWrapper) args.getParcelable("model");
            index = args.getInt("index");
            showExpand = args.getBoolean("showExpand");
            boxId = args.getString("boxId");
            args.clear();
        } else {
            Bridge.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bridge.saveInstanceState(this, outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        panel = (SolutionPanel)inflater.inflate(R.layout.model_solution_panel, container, false);
        panel.setQuestionEventListener(questionEventListener);
        if(model!=null) {
            panel.setiEnvironment(this);
            // The constant 1 is passed through to SolutionPanel.setModel along with the stored
            // state.
            panel.setModel(model, index, 1, showExpand, boxId);
        }

        return panel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bridge.clear(this);
    }

    /**
     * Stores the listener for a panel created later and also applies it at once when the panel
     * already exists.
     */
    public void setQuestionEventListener(IQuestionEventListener questionEventListener) {
        this.questionEventListener = questionEventListener;
        if(panel!=null){
            panel.setQuestionEventListener(questionEventListener);
        }
    }
}
