/*
 * Hosts one question inside a QuestionLayout and brings it back after the fragment is recreated.
 * The wrapper is set through newInstance or setQuestionWrapper, and onViewCreated passes it to the
 * layout through showQuestion, together with the ViewPager taken from the host activity in
 * onAttach. On save, only the wrapper's QuestionStoreState is parcelled. After recreation,
 * onViewCreated reads that state and registers it with QuestionRestoreManager. Each onResume then
 * asks a QuestionProvider host for the wrapper by question id until one is returned, shows it, and
 * drops the state.
 */
package com.lorlanex.android.tiku.frg;

import events.ThemeChangeEvent;
import databinding.FragmentQuestionBinding;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.BaseQuestionActivity;
import com.lorlanex.android.tiku.activity.BaseQuestionActivityV2;
import com.lorlanex.android.tiku.activity.solution.WechatLayoutContainer;
import com.lorlanex.android.tiku.common.base.delegate.QuestionEventListener;
import com.lorlanex.android.tiku.common.ui.QuestionLayout;
import com.lorlanex.android.tiku.frg.historyandsimulte.QuestionProvider;
import com.lorlanex.android.tiku.model.wrapper.QuestionStoreState;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.yy.android.educommon.log.Logger;

public class QuestionFragment extends com.lorlanex.android.tiku.common.base.BaseFragment
        implements WechatLayoutContainer {

    private static final String TAG = "QuestionFragment";

    private static final String SAVE_INSTANCE_STATE_QUESTION_WRAPPER = "save_instance_state_question_wrapper";

    private QuestionWrapper question;

    /**
     * Restored state awaiting a wrapper: set in onViewCreated and cleared once the provider
     * returns a wrapper for its id.
     */
    QuestionStoreState storeState;

    QuestionLayout questionLayout;

    private QuestionEventListener eventListener;

    private ViewPager viewPager;

    public static QuestionFragment newInstance(QuestionWrapper question) {
        QuestionFragment f = new QuestionFragment();
        f.setQuestionWrapper(question);
        return f;
    }

    public QuestionLayout getQuestionLayout() {
        return questionLayout;
    }

    /**
     * If the host is not a QuestionProvider, or it returns null for the id, storeState is kept and
     * the lookup is tried again on the next onResume.
     */
    public void handleRestoreQuestionWrapper() {
        if (this.question != null) {
            return;
        }
        if (storeState != null && getActivity() instanceof QuestionProvider) {
            question = ((QuestionProvider) getActivity()).getQuestionWrapper(storeState.getQuestionId());
            Logger.debug(this, "keepon handleRestoreQuestionWrapper questionId =" + storeState.getQuestionId());
            if (question != null) {
                showQuestion(question);
                storeState = null;
            }
        }
    }

    @Override
    public void addWechatLayout(View view) {
        if (questionLayout != null) {
            questionLayout.addWechatLayout(view);
        }
    }

    /**
     * Before onCreateView the layout field is null, so the wrapper is only stored and is shown
     * later from onViewCreated.
     */
    public void showQuestion(final QuestionWrapper question) {
        Log.i(TAG, "setModel: " + question);

        if (question != this.question) {
            this.question = question;
        }

        if (questionLayout != null) {
            questionLayout.setModel(this, question, viewPager);
            // The listener is applied after setModel, so one set before the view existed still
            // reaches the layout.
            if (eventListener != null) {
                questionLayout.setQuestionEventListener(eventListener);
            }
        }

    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        if (getView() != null) {
            // The layout is found through getView, so nothing is themed while the view is absent.
            QuestionLayout layout = getView().findViewById(R.id.question_layout);
            if (layout != null) {
                layout.applyTheme();
            }
        }
    }


    /**
     * The listener is stored first so that a later showQuestion can hand it to a new layout.
     */
    public void setQuestionEventListener(QuestionEventListener listener) {
        this.eventListener = listener;
        if (getView() != null) {
            QuestionLayout layout = getView().findViewById(R.id.question_layout);
            if (layout != null) {
                layout.setQuestionEventListener(listener);
            }
        }
    }

    public void setQuestionWrapper(QuestionWrapper question) {
        this.question = question;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host is neither activity type, viewPager stays null and setModel receives null.
        if (context instanceof BaseQuestionActivity) {
            viewPager = ((BaseQuestionActivity) context).getViewPager();
        } else if (context instanceof BaseQuestionActivityV2) {
            viewPager = ((BaseQuestionActivityV2) context).getViewPager();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentQuestionBinding dataBinding = FragmentQuestionBinding.inflate(inflater, container, false);
        questionLayout = dataBinding.questionLayout;
        return dataBinding.getRoot();
    }

    @Override
    public void onEventMainThread(ThemeChangeEvent event) {
        if (event.type == ThemeChangeEvent.ThemeChangeEventType.CHANGETHEME) {
            applyTheme();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        handleRestoreQuestionWrapper();

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The live wrapper's state takes priority. An unresolved storeState is saved as a
        // fallback, so it survives a second recreation before the provider has answered.
        if (question != null && outState != null) {
            outState.putParcelable(SAVE_INSTANCE_STATE_QUESTION_WRAPPER, question.getQuestionStoreState());
        } else if (storeState != null && outState != null) {
            outState.putParcelable(SAVE_INSTANCE_STATE_QUESTION_WRAPPER, storeState);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The saved state is read only when no wrapper was handed in, so a wrapper set through
        // newInstance always wins.
        if (question == null && savedInstanceState != null) {
            storeState = savedInstanceState.getParcelable(SAVE_INSTANCE_STATE_QUESTION_WRAPPER);
            if (storeState != null) {
                QuestionRestoreManager.addRestoreState(storeState);
            }
        }
        // Called even when the wrapper is still null after a restore; handleRestoreQuestionWrapper
        // shows the real one later.
        showQuestion(question);
    }

}
