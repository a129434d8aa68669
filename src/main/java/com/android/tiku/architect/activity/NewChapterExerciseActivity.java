/*
 * Shows the chapter-exercise settings screen: a title that goes back, a switch, a grid of question
 * types and seven buttons for how many questions to request. onCreate binds the views first, then
 * sets up the header, builds the question-type list, and finally wires the views. The switch state
 * and the chosen count are read from and written to EduPrefStore, so a choice made here is
 * restored the next time the screen opens. Both the initial highlighting and the click listener
 * walk the same button list to give exactly one button, or none, the checked style.
 */
package com.android.tiku.architect.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife7;

import com.android.tiku.architect.R;
import com.android.tiku.architect.adapter.QuestionTypeAdapter;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.common.ui.SwitchButton;
import com.android.tiku.architect.model.QuestionType;
import com.android.tiku.architect.storage.sp.EduPrefStore;

import java.util.ArrayList;
import java.util.List;

public class NewChapterExerciseActivity extends BaseActivity {

    @Bind(R.id.tv_arrow_title)
    TextView mTvArrowTitle;
    @Bind(R.id.sw_tip)
    SwitchButton mSwitchButtonQuestion;

    @Bind(R.id.gv_question_type)
    GridView gv_question_type;
    @Bind(R.id.request_num_5)
    TextView request_num_5;
    @Bind(R.id.request_num_10)
    TextView request_num_10;
    @Bind(R.id.request_num_15)
    TextView request_num_15;
    @Bind(R.id.request_num_20)
    TextView request_num_20;
    @Bind(R.id.request_num_25)
    TextView request_num_25;
    @Bind(R.id.request_num_30)
    TextView request_num_30;
    @Bind(R.id.request_num_35)
    TextView request_num_35;

    /**
     * Last chosen question count. It starts from the stored preference in initView and is replaced
     * on each button click.
     */
    private int tempCurrentCheckedQuestionNum;
    /**
     * The seven count buttons in ascending order. It is filled once in initView and walked by both
     * highlighting loops.
     */
    private List<TextView> reuqestNumListView = new ArrayList<>();


    private List<QuestionType> questionTypes;

    private QuestionTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_new_chapter_exercise);
        // Binding must run before initHeader and initView, which use the bound fields. initGvData
        // must run before initView, because the adapter is built from questionTypes.
        ButterKnife7.bind(this);
        initHeader();
        initGvData();
        initView();
    }

    /**
     * Builds a fixed list of five entries in display order; only the first is constructed with
     * true.
     */
    private void initGvData() {
        questionTypes = new ArrayList<>();

        QuestionType all = new QuestionType("全部", true);
        QuestionType danxuan = new QuestionType("单选题", false);
        QuestionType duoxuan = new QuestionType("多选题", false);
        QuestionType panduan = new QuestionType("判断题", false);
        QuestionType anli = new QuestionType("案例题", false);

        questionTypes.add(all);
        questionTypes.add(danxuan);
        questionTypes.add(duoxuan);
        questionTypes.add(panduan);
        questionTypes.add(anli);
    }

    private void initHeader() {
        mTvArrowTitle.setText("章节练习");
        mTvArrowTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        mSwitchButtonQuestion.setTextOff("");
        mSwitchButtonQuestion.setTextOn("");
        // The switch shows the stored value. The listener is attached after setChecked, so this
        // initial set does not write the value straight back to preferences.
        mSwitchButtonQuestion.setChecked(EduPrefStore.getInstance().isSelectQuestionNumTipShow(this));
        mSwitchButtonQuestion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EduPrefStore.getInstance().setSelectQuestionNumTipShow(NewChapterExerciseActivity.this, isChecked);
            }
        });
        request_num_5.setOnClickListener(requestNumLis);
        request_num_10.setOnClickListener(requestNumLis);
        request_num_15.setOnClickListener(requestNumLis);
        request_num_20.setOnClickListener(requestNumLis);
        request_num_25.setOnClickListener(requestNumLis);
        request_num_30.setOnClickListener(requestNumLis);
        request_num_35.setOnClickListener(requestNumLis);
        // Each tag holds its button's count as a boxed Integer. Both loops cast it back with
        // (int), so every button in the list needs a tag.
        request_num_5.setTag(5);
        request_num_10.setTag(10);
        request_num_15.setTag(15);
        request_num_20.setTag(20);
        request_num_25.setTag(25);
        request_num_30.setTag(30);
        request_num_35.setTag(35);

        reuqestNumListView.add(request_num_5);
        reuqestNumListView.add(request_num_10);
        reuqestNumListView.add(request_num_15);
        reuqestNumListView.add(request_num_20);
        reuqestNumListView.add(request_num_25);
        reuqestNumListView.add(request_num_30);
        reuqestNumListView.add(request_num_35);

        // Example: a stored value of 20 gives request_num_20 white text and the checked
        // background, and the other six get the unchecked look. A stored value equal to no tag,
        // such as 12, leaves all seven unchecked.
        tempCurrentCheckedQuestionNum = EduPrefStore.getInstance().getCurrentSelectQuestionNum(this);
        for (TextView v : reuqestNumListView) {
            if (tempCurrentCheckedQuestionNum == ((int) v.getTag())) {
                v.setTextColor(getResources().getColor(R.color.common_white_ffffff));
                v.setBackgroundResource(R.drawable.shape_request_bum_button);
            } else {
                v.setTextColor(getResources().getColor(R.color.common_text_color_444444));
                v.setBackgroundResource(R.drawable.shape_request_bum_button_unchecked);
            }
        }

        adapter = new QuestionTypeAdapter(questionTypes, this);
        gv_question_type.setAdapter(adapter);
    }

    /**
     * A field initializer runs during construction, so this listener already exists when initView
     * attaches it in onCreate.
     */
    private View.OnClickListener requestNumLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // v is one of the seven buttons this listener is attached to, so only the clicked
            // button gets the checked style.
            for (TextView view : reuqestNumListView) {
                if (v.getTag() == view.getTag()) {
                    view.setTextColor(getResources().getColor(R.color.common_white_ffffff));
                    view.setBackgroundResource(R.drawable.shape_request_bum_button);
                } else {
                    view.setTextColor(getResources().getColor(R.color.common_text_color_444444));
                    view.setBackgroundResource(R.drawable.shape_request_bum_button_unchecked);
                }
            }

            // Example: tapping request_num_15 stores 15, which initView reads back the next time
            // the screen opens.
            tempCurrentCheckedQuestionNum = (int) v.getTag();
            EduPrefStore.getInstance()
                    .setCurrentSelectQuestionNum(NewChapterExerciseActivity.this, tempCurrentCheckedQuestionNum);
        }
    };

}
