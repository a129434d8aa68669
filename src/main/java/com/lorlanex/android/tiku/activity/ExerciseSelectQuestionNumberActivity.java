/*
 * Screen where the user picks how many questions to practise, with one tab per question box. The
 * base class asks createFragment for each box's page. Each fragment keeps the box id, highlights
 * the count stored in AppPrefs, and writes the chosen count back to AppPrefs before starting
 * ExerciseActivity. Whether a saved random homework record exists for the box decides the start
 * button's label and the last argument passed to ExerciseActivity.start.
 */
package com.lorlanex.android.tiku.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseCategoryTabActivity;
import com.lorlanex.android.tiku.common.base.BaseFragment;
import com.lorlanex.android.tiku.model.HomeworkRecord;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.utils.HiidoUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 题数选择页面
 */

public class ExerciseSelectQuestionNumberActivity extends BaseCategoryTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.text_tab_title_by_request_number));
    }

    @Override
    protected BaseFragment createFragment(final QuestionBox questionBox) {
        // The box id crosses to the fragment as text, and setBoxId parses it back to a long.
        QuestionNumSelectFragment fragment = QuestionNumSelectFragment.newInstance();
        fragment.setBoxId(String.valueOf(questionBox.getId()));
        return fragment;
    }

    public static class QuestionNumSelectFragment extends BaseFragment implements View.OnClickListener {

        @BindView(R.id.request_num_5)
        TextView request_num_5;
        @BindView(R.id.request_num_10)
        TextView request_num_10;
        @BindView(R.id.request_num_15)
        TextView request_num_15;
        @BindView(R.id.request_num_20)
        TextView request_num_20;
        @BindView(R.id.request_num_25)
        TextView request_num_25;
        @BindView(R.id.request_num_30)
        TextView request_num_30;
        @BindView(R.id.request_num_35)
        TextView request_num_35;
        @BindView(R.id.request_num_save)
        TextView request_num_save;
        @BindView(R.id.text_new_start_question)
        TextView text_new_start_question;

        /**
         * The seven count views in ascending order. The list is cleared and refilled on every
         * setupViews, so a recreated view leaves no stale entries.
         */
        private List<TextView> numViews = new ArrayList<>();
        /**
         * Stays 0 until setBoxId or saved state sets it. It is the key used to look up the saved
         * homework record.
         */
        private long boxId = 0;
        /**
         * Looked up once per view creation in setupViews. A non-null value switches the start
         * button to its continue label and shows the start-new button.
         */
        private HomeworkRecord homeworkRecord;
        /**
         * The count the user chose, starting from the stored preference. It is only written back
         * to AppPrefs when one of the two start buttons is pressed.
         */
        private int selectedNum;
        /**
         * Shared click handler for the seven count views, whose tags hold their counts.
         */
        private View.OnClickListener numClickListener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                for (TextView view : numViews) {
                    // Tags are compared by reference. The clicked view matches itself because its
                    // tag is the same Integer object, while the other views carry different
                    // values, so exactly one view is highlighted.
                    if (v.getTag() == view.getTag()) {
                        view.setTextColor(getResources().getColor(android.R.color.white));
                        // When matched, view and v are the same view, so the themed blue
                        // background lands on the clicked one. Every other view gets the bordered
                        // background back.
                        getThemePlugin().applyBackground(v, R.drawable.btm_blue);
                    } else {
                        view.setTextColor(getResources().getColor(R.color.exercise_num_color));
                        view.setBackgroundResource(R.drawable.btm_bg_bord);
                    }
                }
                // Unboxes the tag. For example, tapping request_num_20 sets selectedNum to 20.
                selectedNum = (int) v.getTag();
            }
        };

        /**
         * null or a non-numeric string such as "abc" sets the id to 0 instead of throwing.
         */
        public void setBoxId(String boxId) {
            try {
                this.boxId = Long.parseLong(boxId);
            } catch (NumberFormatException numberFormatException) {
                this.boxId = 0;
            }
        }

        public static QuestionNumSelectFragment newInstance() {
            return new QuestionNumSelectFragment();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // A fragment recreated by the system is built through newInstance-style construction
            // without setBoxId, so this saved value is what restores the box id.
            outState.putLong("boxId", boxId);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater,
                                 @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                // Falls back to the current boxId if the key is absent.
                boxId = savedInstanceState.getLong("boxId", boxId);
            }
            View root = inflater.inflate(R.layout.layout_fragment_numselect_new, container, false);
            // This call fills the fields, so setupViews must come after it.
            ButterKnife.bind(this, root);
            setupViews();
            applyTheme();
            return root;
        }

        private void setupViews() {
            request_num_5.setOnClickListener(numClickListener);
            request_num_10.setOnClickListener(numClickListener);
            request_num_15.setOnClickListener(numClickListener);
            request_num_20.setOnClickListener(numClickListener);
            request_num_25.setOnClickListener(numClickListener);
            request_num_30.setOnClickListener(numClickListener);
            request_num_35.setOnClickListener(numClickListener);
            request_num_save.setOnClickListener(this);
            text_new_start_question.setOnClickListener(this);
            // Tags hold each view's count as an Integer. The click handler and the highlight loop
            // below both read them back.
            request_num_5.setTag(5);
            request_num_10.setTag(10);
            request_num_15.setTag(15);
            request_num_20.setTag(20);
            request_num_25.setTag(25);
            request_num_30.setTag(30);
            request_num_35.setTag(35);
            numViews.clear();
            numViews.add(request_num_5);
            numViews.add(request_num_10);
            numViews.add(request_num_15);
            numViews.add(request_num_20);
            numViews.add(request_num_25);
            numViews.add(request_num_30);
            numViews.add(request_num_35);
            // If the stored count is not one of 5 to 35, no view is highlighted. That value is
            // then saved back unchanged if the user starts without tapping a count.
            selectedNum = AppPrefs.getInstance().getCurrentSelectNum(getContext());
            for (TextView view : numViews) {
                if (selectedNum == (int) view.getTag()) {
                    view.setTextColor(getResources().getColor(android.R.color.white));
                    getThemePlugin().applyBackground((View) view, R.drawable.btm_blue);
                } else {
                    view.setTextColor(getResources().getColor(R.color.exercise_num_color));
                    view.setBackgroundResource(R.drawable.btm_bg_bord);
                }
            }

            // Read once per view creation, so a record saved later only shows up after the view is
            // rebuilt.
            homeworkRecord = AppPrefs.getRandomHomeworkRecord(getActivity(), boxId);

            if (homeworkRecord != null) {
                text_new_start_question.setVisibility(View.VISIBLE);
                request_num_save.setText("继续上次做题");
            } else {
                text_new_start_question.setVisibility(View.GONE);
                request_num_save.setText("开始做题");
            }

        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Both branches save selectedNum and log the same "conserve" event before starting the
            // exercise.
            switch (v.getId()) {
                case R.id.request_num_save:
                    AppPrefs.getInstance().setCurrentSelectNum(this.getContext(), selectedNum);

                    // 统计埋点
                    MobclickAgent.onEvent(getActivity(), "conserve");
                    HiidoUtil.onEvent(getActivity(), "conserve");

                    // The two start calls differ only in the last argument: false when a record
                    // for this box exists, true otherwise.
                    if (homeworkRecord != null) {
                        ExerciseActivity.start(getActivity(), 0, 0, 0, 0, 1, getString(R.string.title_exercise_default), false);
                    } else {
                        ExerciseActivity.start(getActivity(), 0, 0, 0, 0, 1, getString(R.string.title_exercise_default), true);
                    }

                    break;
                case R.id.text_new_start_question:
                    AppPrefs.getInstance().setCurrentSelectNum(this.getContext(), selectedNum);

                    // 统计埋点
                    MobclickAgent.onEvent(getActivity(), "conserve");
                    HiidoUtil.onEvent(getActivity(), "conserve");

                    // Always passes true, the value the save button uses when no record exists.
                    // This button is visible only when a record exists.
                    ExerciseActivity.start(getActivity(), 0, 0, 0, 0, 1, getString(R.string.title_exercise_default), true);
                    break;
            }
        }

    }
}
