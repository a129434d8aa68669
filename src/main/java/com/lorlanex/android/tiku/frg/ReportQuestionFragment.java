/*
 * Answer-card screen that lists report items in a sticky-header grid. newInstance packs the items,
 * the title, the exercise kind, the filter type and the header flag into the arguments. onCreate
 * unpacks them and builds displayItems according to the filter. onCreateView binds the views,
 * hides the submit button and the statistics area, sets up the header and title in updateViews,
 * creates the ReportAdapter over displayItems, and applies the theme. The exit button clears the
 * answer-card-shown preference and pops the back stack.
 */
package com.lorlanex.android.tiku.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.adapter.ReportAdapter;
import com.lorlanex.android.tiku.common.base.BaseFragment;
import com.lorlanex.android.tiku.common.ui.stickygridheaders.StickyGridHeadersGridView;
import com.lorlanex.android.tiku.model.view.ReportQuestionItem;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡Fragment
 *
 */
public class ReportQuestionFragment extends BaseFragment {

    private boolean isHideHeader;

    public ReportAdapter adapter;
    private List<ReportQuestionItem> reportItems;
    //显示哪些题目 1、3:全部 2:答错的
    private int type;
    private int typeOfExercise;
    private String exerciseTitle;

    /**
     * Holds what the grid shows. Filter type 2 fills it in onCreate, while types 1 and 3 replace
     * it with the argument list itself. Any other type leaves it empty.
     */
    private List<ReportQuestionItem> displayItems = new ArrayList<ReportQuestionItem>();

    private StickyGridHeadersGridView gridView;
    private RelativeLayout headerLayout;
    private View dividerView;
    private TextView exitButton;
    private TextView answerCardLabel;

    private View practiceHeaderView;
    private TextView titleText;
    private RelativeLayout themedLayout;
    private Button submitButton;

    private void updateViews() {
        // With the header hidden, the exit button gets no listener and the label keeps its layout
        // text.
        if (isHideHeader) {
            dividerView.setVisibility(View.GONE);
        } else {
            answerCardLabel.setText("答题卡");
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    resetAndExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // Exercise kind 5 puts a prefix before the title and hides the practice header; for a
        // title "A" the text becomes "试卷·A".
        if (typeOfExercise == 5) {
            titleText.setText("试卷·" + exerciseTitle);
            practiceHeaderView.setVisibility(View.GONE);
        } else {
            titleText.setText(exerciseTitle);
        }
    }

    public static ReportQuestionFragment newInstance(@NonNull ArrayList<ReportQuestionItem> reportQuestionItems,
                                                     String exerciseTitle, int typeOfExercise, int type, boolean isHideHeader) {
        ReportQuestionFragment f = new ReportQuestionFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("reportQuestionItems", reportQuestionItems);
        args.putBoolean("isHideHeader", isHideHeader);
        args.putInt("type", type);
        args.putInt("typeOfExercise", typeOfExercise);
        args.putString("exerciseTitle", exerciseTitle);
        f.setArguments(args);
        return f;
    }

    private void initData() {
        // The adapter keeps the displayItems reference, so for types 1 and 3 it shares the list
        // object passed in the arguments.
        adapter = new ReportAdapter(getActivity(), displayItems,
                typeOfExercise, R.layout.view_report_header, R.layout.view_report_content);
        gridView.setAdapter(adapter);
    }

    /**
     * The preference is cleared before the pop, so whoever reads it after the fragment leaves sees
     * false.
     */
    public void resetAndExit() {
        // 重置参数
        AppPrefs.getInstance().setAnswerCardShow(getActivity(), false);

        getFragmentManager().popBackStack();
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyBackground(themedLayout, R.color.bg_layer_5_1);
        ThemePlugin.getInstance().applyTextColor(titleText, R.color.text_gray_light);
        ThemePlugin.getInstance().applyBackground(titleText, R.color.bg_tag_exercise_solution_text);
        ThemePlugin.getInstance().applyBackground(practiceHeaderView, R.color.bg_layer_3_1);

        getThemePlugin().applyBackground(headerLayout,R.color.bg_layer_3_1);
        getThemePlugin().applyBackground(dividerView,R.color.bg_editview);
        getThemePlugin().applyTextColor(answerCardLabel, R.color.semantic_1);
        getThemePlugin().applyDrawable(exitButton,R.drawable.selector_question_back_textview);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        // Fields are read only when the item list is present. The arguments are kept, so a fragment
        // recreated from them (rotation, process restore) reads the same values.
        if (data != null && data.containsKey("reportQuestionItems")) {
            isHideHeader = data.getBoolean("isHideHeader");
            reportItems = data.getParcelableArrayList("reportQuestionItems");
            type = data.getInt("type");
            typeOfExercise = data.getInt("typeOfExercise");
            exerciseTitle = data.getString("exerciseTitle");
        }
        // Runs even without arguments. In that case type is 0, no case matches, and the grid is
        // empty.
        switch (type) {
            case 1:
            case 3:
                displayItems = reportItems;
                break;
            case 2:
                // Keeps only items whose isCorrect is 0. Items flagged 1, 0, 0 leave the last two.
                if (reportItems != null && reportItems.size() > 0) {
                    for (ReportQuestionItem item : reportItems) {
                        if (item.isCorrect == 0) {
                            displayItems.add(item);
                        }
                    }
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_questions, container, false);
        headerLayout = (RelativeLayout) view.findViewById(R.id.header_layout);
        exitButton = (TextView) view.findViewById(R.id.exit_button);
        answerCardLabel = (TextView) view.findViewById(R.id.answer_card_label);
        themedLayout = (RelativeLayout) view.findViewById(R.id.themed_layout);
        titleText = (TextView) view.findViewById(R.id.title_text);
        practiceHeaderView = view.findViewById(R.id.practice_headerview);
        submitButton = (Button) view.findViewById(R.id.btn_sumbit);
        dividerView = view.findViewById(R.id.divider_view);

        gridView = (StickyGridHeadersGridView) view.findViewById(R.id.record_list);
        // Headers scroll away with the content instead of pinning, and they are laid out ignoring
        // the grid's padding.
        gridView.setAreHeadersSticky(false);
        gridView.setHeadersIgnorePadding(true);
        gridView.requestFocus();
        submitButton.setVisibility(View.GONE);
        view.findViewById(R.id.layout_statistics).setVisibility(View.GONE);

        // updateViews, initData and applyTheme all use the view fields, so they come after every
        // lookup. initData also needs displayItems, which onCreate has already built.
        updateViews();

        initData();

        applyTheme();
        return view;
    }
}
