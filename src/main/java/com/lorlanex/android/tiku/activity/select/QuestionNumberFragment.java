/*
 * Shows a row of question-count buttons and hands the chosen count to a listener. onCreateView
 * reads an upper bound from the arguments, binds the views, tags each button with its value and
 * hides any button whose value exceeds the bound. A shared click handler highlights the tapped
 * button and records its value. The action buttons save that value through AppPrefs, log a
 * "conserve" event and call onSave or onAction. onResume picks which action buttons show, based on
 * whether a stored record exists for the homework id given to setHomeworkId.
 */
package com.lorlanex.android.tiku.activity.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseFragment;
import com.lorlanex.android.tiku.model.HomeworkRecord;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.utils.HiidoUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuestionNumberFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvNumberZero;
    private TextView tvNumberFive;
    private TextView tvNumberTen;
    private TextView tvNumberFifteen;
    private TextView tvNumberTwenty;
    private TextView tvNumberThirty;
    private TextView tvNumberForty;
    private TextView tvNumberFifty;
    private TextView tvActionPrimary;
    private TextView tvActionSecondary;
    private TextView tvSave;

    /**
     * Count chosen by the last tap on a number button. initView sets it to questionNumber, and the
     * action buttons save and report it.
     */
    private int selectedNumber;
    private HomeworkRecord homeworkRecord;

    /**
     * The eight number buttons in display order. initView rebuilds the list, and the click handler
     * scans it to restyle every button.
     */
    private List<TextView> numberViews = new ArrayList<>();
    /**
     * Zero means no homework, so updateViewsForRecord skips the record lookup and shows only the
     * secondary action.
     */
    private long homeworkId = 0;
    /**
     * Upper bound read from the arguments. It becomes the first button's tag and hides buttons
     * with larger values.
     */
    private int questionNumber = 0;

    /**
     * Set by newInstance or setListener. Each action click checks it for null before calling back.
     */
    OnQuestionNumberListener listener;

    private void bindViews(View v) {
        tvNumberZero = (TextView) v.findViewById(R.id.tv_num_zero);
        tvNumberFive = (TextView) v.findViewById(R.id.tv_num_five);
        tvNumberTen = (TextView) v.findViewById(R.id.tv_num_ten);
        tvNumberFifteen = (TextView) v.findViewById(R.id.tv_num_fifteen);
        tvNumberTwenty = (TextView) v.findViewById(R.id.tv_num_twenty);
        tvNumberThirty = (TextView) v.findViewById(R.id.tv_num_thirty);
        tvNumberForty = (TextView) v.findViewById(R.id.tv_num_forty);
        tvNumberFifty = (TextView) v.findViewById(R.id.tv_num_fifty);
        tvActionPrimary = (TextView) v.findViewById(R.id.tv_choose_mode_ok_primary);
        tvActionSecondary = (TextView) v.findViewById(R.id.tv_choose_mode_ok_secondary);
        tvSave = (TextView) v.findViewById(R.id.tv_template_save);
    }

    /**
     * With a positive id and a stored record, save and primary show and secondary hides. With no
     * record, or id 0, only secondary shows. bindViews must have run first; onCreateView runs it
     * before onResume calls this.
     */
    private void updateViewsForRecord() {
        if (homeworkId > 0) {
            homeworkRecord = AppPrefs.getRandomHomeworkRecord(getActivity(), homeworkId);
            if (homeworkRecord != null) {
                tvSave.setVisibility(View.VISIBLE);
                tvActionSecondary.setVisibility(View.GONE);
                tvActionPrimary.setVisibility(View.VISIBLE);
            } else {
                tvActionSecondary.setVisibility(View.VISIBLE);
                tvSave.setVisibility(View.GONE);
                tvActionPrimary.setVisibility(View.GONE);
            }
        } else {
            tvActionSecondary.setVisibility(View.VISIBLE);
            tvSave.setVisibility(View.GONE);
            tvActionPrimary.setVisibility(View.GONE);
        }
    }

    /**
     * The bound travels in the arguments bundle under "extra_question_num", while the listener is
     * set directly on the instance.
     */
    public static QuestionNumberFragment newInstance(OnQuestionNumberListener listener, int questionNumber) {
        QuestionNumberFragment fragment = new QuestionNumberFragment();
        fragment.setListener(listener);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_question_num", questionNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        tvNumberZero.setOnClickListener(mOnClickListener);
        tvNumberFive.setOnClickListener(mOnClickListener);
        tvNumberTen.setOnClickListener(mOnClickListener);
        tvNumberFifteen.setOnClickListener(mOnClickListener);
        tvNumberTwenty.setOnClickListener(mOnClickListener);
        tvNumberThirty.setOnClickListener(mOnClickListener);
        tvNumberForty.setOnClickListener(mOnClickListener);
        tvNumberFifty.setOnClickListener(mOnClickListener);
        tvActionSecondary.setOnClickListener(this);
        tvActionPrimary.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        // The first button carries the bound itself rather than a fixed value, so tapping it
        // selects the full count.
        tvNumberZero.setTag(this.questionNumber);
        tvNumberFive.setTag(5);
        tvNumberTen.setTag(10);
        tvNumberFifteen.setTag(15);
        tvNumberTwenty.setTag(20);
        tvNumberThirty.setTag(30);
        tvNumberForty.setTag(40);
        tvNumberFifty.setTag(50);

        numberViews.clear();
        numberViews.add(tvNumberZero);
        numberViews.add(tvNumberFive);
        numberViews.add(tvNumberTen);
        numberViews.add(tvNumberFifteen);
        numberViews.add(tvNumberTwenty);
        numberViews.add(tvNumberThirty);
        numberViews.add(tvNumberForty);
        numberViews.add(tvNumberFifty);

        // The selection starts at the bound. Larger buttons are hidden with INVISIBLE, which keeps
        // their layout space. With questionNumber 0, tags 5 through 50 all exceed it, so only the
        // first button stays visible.
        this.selectedNumber = this.questionNumber;
        Iterator<TextView> iterator = numberViews.iterator();
        while (iterator.hasNext()) {
            TextView tv = iterator.next();
            if (tv.getTag() instanceof Integer) {
                if (this.questionNumber < (Integer) tv.getTag()) {
                    tv.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public OnQuestionNumberListener getListener() {
        return listener;
    }

    /**
     * A null or non-numeric string makes Long.parseLong throw. homeworkId then stays 0, so the
     * next resume shows only the secondary action.
     */
    public void setHomeworkId(String homeworkId) {
        try {
            this.homeworkId = Long.parseLong(homeworkId);
        } catch (NumberFormatException e) {
            this.homeworkId = 0;
        }
    }

    public void setListener(OnQuestionNumberListener listener) {
        this.listener = listener;
    }

    /**
     * Shared by the eight number buttons. It restyles every button as selected or unselected by
     * comparing tags, then records the tapped button's value.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            for (TextView tv : numberViews) {
                // The selected background is applied to the tapped view, and the unselected
                // background to each non-matching button.
                if (view.getTag() == tv.getTag()) {
                    tv.setTextColor(getResources().getColor(R.color.day_exercise_text_selected));
                    getThemePlugin().applyBackground(view, R.drawable.bg_selected_day_exercise_button);
                } else {
                    tv.setTextColor(getResources().getColor(R.color.day_exercise_text_unselected));
                    tv.setBackgroundResource(R.drawable.bg_unselected_day_exercise_button);
                }
            }
            // initView gives every number button an Integer tag, so this cast holds for taps
            // routed here.
            selectedNumber = (Integer) view.getTag();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both branches save selectedNumber as the current selection and log the same event. They
        // differ only in calling onSave or onAction.
        switch (v.getId()) {
            case R.id.tv_template_save:
                AppPrefs.getInstance().setCurrentSelectNum(getContext(), selectedNumber);
                MobclickAgent.onEvent(getActivity(), "conserve");
                HiidoUtil.onEvent(getActivity(), "conserve");
                if (null != listener) {
                    listener.onSave(selectedNumber);
                }
                break;
            case R.id.tv_choose_mode_ok_primary:
            // Primary and secondary share one path, so either button triggers onAction.
            case R.id.tv_choose_mode_ok_secondary:
                AppPrefs.getInstance().setCurrentSelectNum(getContext(), selectedNumber);
                MobclickAgent.onEvent(getActivity(), "conserve");
                HiidoUtil.onEvent(getActivity(), "conserve");
                if (null != listener) {
                    listener.onAction(selectedNumber);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tiku_question_number_fragment, container, false);
        // Read before initView, which needs it for the first button's tag and the hiding pass.
        // getArguments must be non-null, which newInstance ensures by setting a bundle.
        this.questionNumber = getArguments().getInt("extra_question_num", 0);
        bindViews(rootView);
        initView();
        applyTheme();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored record on every resume, so button visibility follows its latest
        // state.
        updateViewsForRecord();
    }

    public interface OnQuestionNumberListener {

        public void onSave(int questionNum);

        public void onAction(int questionNum);
    }
}
