/*
 * Gathers the options for a chapter exercise and starts it. onCreate copies the extras into
 * fields, shows the done/total progress, reads the saved recite mode, and then calls initTitle,
 * initQuestionTypes and initControls. initQuestionTypes must run before initControls, because
 * initControls hands the list to the grid adapter. The switches, the count buttons and the grid
 * write their choices into the fields mode, reciteMode, questionNum and selectedType, and some of
 * them also write to preferences. The begin button reads those fields when it is tapped. The
 * finish receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.lorlanex.android.tiku.activity.exercise.chapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import android.os.Parcelable;

import com.lorlanex.android.tiku.R;
import com.android.tiku.architect.adapter.QuestionTypeAdapter;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.common.ui.SwitchButton;
import com.android.tiku.architect.model.QuestionType;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.lorlanex.android.tiku.model.QType;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.utils.HiidoUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the exercise options (only-undone, recite mode, question count, question type) and
 * launches the chapter exercise (ChapterExerciseActivity). The incoming extras are passed through
 * unchanged. It also finishes on the local FINISH_ACTIVITY broadcast.
 */
public class SelectQueNumForChapterExerciseActivity extends BaseActivity {

    /**
     * The full class name of the exercise screen. The launch resolves it with Intent.setClassName
     * rather than through a class reference.
     */
    private static final String CHAPTER_EXERCISE = "com.lorlanex.android.tiku.activity.exercise.chapter.ChapterExerciseActivity";

    /**
     * Opens the setup of a chapter exercise: the question box, its category, the textbook (tech
     * id), the chapter (obj id and type), the title and the chapter's parameters, which go on to
     * the exercise.
     */
    public static void start(Context context, long boxId, int categoryId, long techId, int objId, int objType,
                             String title, Parcelable params) {
        // onCreate reads back box_id, tech_id, obj_id, obj_type and title; the launch forwards
        // category_id and chapter_exercise_params. start puts no mode, type, question_total or
        // done_total, so those are read as 0.
        context.startActivity(new Intent(context, SelectQueNumForChapterExerciseActivity.class)
                .putExtra("box_id", boxId)
                .putExtra("category_id", categoryId)
                .putExtra("tech_id", techId)
                .putExtra("obj_id", objId)
                .putExtra("obj_type", objType)
                .putExtra("title", title)
                .putExtra("chapter_exercise_params", params));
    }

    /** The home page's form of {@link #start}. */
    public static void launch(Context context, long boxId, int categoryId, long techId, int objId, int objType,
                              String title, Parcelable params) {
        start(context, boxId, categoryId, techId, objId, objType, title, params);
    }

    @BindView(R.id.tvr_title)
    TextView mTvArrowTitle;
    @BindView(R.id.tv_title)
    TextView mTvMiddleTitle; //中间标题

    @BindView(R.id.sbtn_mode_select)
    SwitchButton mSwitchOnlyUndo;

    @BindView(R.id.sbtn_recite_model)
    SwitchButton mSwitchReciteMode;

    private long techId;
    private int objId;
    private int objType;

    //question_list_mode
    private int mode;
    /**
     * Read from the "type" extra. The value 4 hides the order and random rows and both tip views
     * in initControls.
     */
    private int type;

    private String title;

    private long boxId;

    @BindView(R.id.gv_question_type)
    GridView gv_question_type;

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

    @BindView(R.id.tv_begin_exercise)
    TextView tv_begin_exercise;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.progress_view)
    View progress_view;

    @BindView(R.id.text_total_count)
    TextView text_total_count;

    @BindView(R.id.text_done_count)
    TextView text_done_count;

    @BindView(R.id.pro_capacity_progress)
    ProgressBar pro_capacity_progress;

    /**
     * initControls fills this in tag order 5 to 35, and both highlight loops walk it.
     */
    private List<TextView> questionNumViews = new ArrayList<>();
    private List<QuestionType> questionTypes;
    private QuestionTypeAdapter questionTypeAdapter;
    /**
     * It stays -1 until a grid item is tapped. Taps save the type to EduPrefStore, but nothing
     * here reads that value back, so each visit starts at -1.
     */
    private int selectedType = -1;
    private int questionNum;//选择的题目数量

    /**
     * 1 means recite mode is off and 3 means it is on, as the switch listener writes. onCreate
     * replaces the initial value with the one from AppPrefs.
     */
    private int reciteMode = 1;
    /**
     * The count loaded from preferences at setup. At launch it is compared with questionNum to
     * decide whether to send an analytics event.
     */
    private int savedQuestionCount;

    /**
     * Both come from extras, and only updateProgress uses them.
     */
    private int questionTotal;
    private int doneTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_question_num);
        ButterKnife.bind(this);

        Intent intent = getIntent();

        // Missing extras default to 0. Through start this gives mode 0 (only-undone checked unless
        // recite mode is on), type 0 (all rows shown) and total 0 (progress hidden).
        techId = intent.getLongExtra("tech_id", 0);
        objId = intent.getIntExtra("obj_id", 0);
        objType = intent.getIntExtra("obj_type", 0);

        mode = intent.getIntExtra("mode", 0);
        type = intent.getIntExtra("type", 0);
        title = intent.getStringExtra("title");

        boxId = intent.getLongExtra("box_id", 0);

        questionTotal = intent.getIntExtra("question_total", 0);
        doneTotal = intent.getIntExtra("done_total", 0);
        // This runs after ButterKnife.bind because it sets bound views.
        updateProgress();

        // Read before initControls, which uses it to set the initial state of both switches.
        reciteMode = AppPrefs.getInstance().getCurrentSelectExerciseMode(this);

        initTitle();
        initQuestionTypes();
        initControls();

        // Registered with the application context's LocalBroadcastManager; onDestroy unregisters
        // it from the same instance.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(finishReceiver,
                new IntentFilter("com.android.tiku.action.FINISH_ACTIVITY"));
    }

    private void updateProgress() {
        // A zero total hides the bar, which also keeps the percentage below from dividing by zero.
        if (questionTotal == 0) {
            progress_view.setVisibility(View.GONE);
        } else {
            progress_view.setVisibility(View.VISIBLE);
            if (questionTotal == doneTotal) {
                text_total_count.setText("全部刷完，继续刷题巩固吧");
                text_done_count.setVisibility(View.GONE);
            } else {
                text_total_count.setText("总题量：" + questionTotal);
                text_done_count.setText("已刷：" + doneTotal);
                text_done_count.setVisibility(View.VISIBLE);
            }
            // Integer percentage, truncated: 7 done of 30 gives 700 / 30 = 23.
            pro_capacity_progress.setProgress(doneTotal * 100 / questionTotal);
        }
    }

    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.android.tiku.action.FINISH_ACTIVITY".equals(intent.getAction())) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so a late broadcast cannot call finish on a
        // destroyed screen.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    private void initQuestionTypes() {
        // The adapter built in initControls receives this same list instance.
        questionTypes = new ArrayList<>();

        loadQuestionTypes(questionTypes);
    }

    private void loadQuestionTypes(List<QuestionType> target) {
        // A comma-separated list of codes, and their order sets the grid order: the current
        // program's question types (the older build read them from its properties file).
        String types = QType.getAllQuestionTypeString();
        if (types != null) {
            // Each entry is parsed with Integer.valueOf. An entry that is not a plain integer,
            // such as one with a space, throws NumberFormatException out of onCreate.
            for (String typeValue : types.split(",")) {
                QuestionType questionType = findQuestionType(Integer.valueOf(typeValue));
                if (questionType != null) {
                    target.add(questionType);
                }
            }
        }
    }

    /**
     * Builds an unselected QuestionType with the name of this code. Returns null when the code has
     * no name, and the caller skips it.
     */
    private QuestionType findQuestionType(int type) {
        String label = QType.getQuestionTypeString(type);
        // An empty label gives null. A matched code starts unselected.
        return label.isEmpty() ? null : new QuestionType(label, false, type);
    }

    private void initTitle() {
        mTvMiddleTitle.setText(title);
        mTvArrowTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The back arrow acts the same as the system back key.
                SelectQueNumForChapterExerciseActivity.this.onBackPressed();
            }
        });
    }

    private void initControls() {

        // Type 4 removes the order/random choice and its tips.
        if (type == 4) {
            findViewById(R.id.rl_order).setVisibility(View.GONE);
            findViewById(R.id.rl_random).setVisibility(View.GONE);
            findViewById(R.id.tipsView1).setVisibility(View.GONE);
            findViewById(R.id.tipsView2).setVisibility(View.GONE);
        }

        // Empty on and off texts make the switches show no label.
        mSwitchOnlyUndo.setTextOff("");
        mSwitchOnlyUndo.setTextOn("");
        //背题模式
        mSwitchReciteMode.setTextOff("");
        mSwitchReciteMode.setTextOn("");


        // The listener below writes 0 when only-undone is on and 2 when it is off. Any positive
        // incoming mode therefore starts the switch off.
        if (mode > 0) {
            mSwitchOnlyUndo.setChecked(false);
        } else {
            mSwitchOnlyUndo.setChecked(true);
        }

        // Any value other than 1 counts as recite mode. It forces only-undone off and turns mode 0
        // into 2, so the field matches the unchecked switch.
        if (reciteMode == 1){
            mSwitchReciteMode.setChecked(false);
        }else {
            mSwitchReciteMode.setChecked(true);
            mSwitchOnlyUndo.setChecked(false);
            if (mode == 0) mode = 2;
        }

        // The listeners are attached after the initial setChecked calls, so that setup neither
        // fires them nor writes preferences.
        mSwitchOnlyUndo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                VdsAgent.onCheckedChanged(this, compoundButton, on);
                if (on) {
                    mode = 0;
                } else {
                    mode = 2;
                }
            }
        });

        mSwitchReciteMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                VdsAgent.onCheckedChanged(this, compoundButton, on);
                // Turning recite on saves 3, then disables and unchecks only-undone; the uncheck
                // fires that switch's listener, which sets mode to 2. Turning it off saves 1 and
                // re-enables only-undone but leaves it unchecked, so mode stays 2 until the user
                // taps it.
                if (on) {
                    reciteMode = 3;
                    AppPrefs.getInstance().setCurrentSelectExerciseMode(SelectQueNumForChapterExerciseActivity.this, reciteMode);
                    mSwitchOnlyUndo.setEnabled(false);
                    mSwitchOnlyUndo.setChecked(false);
                    tvTip.setTextColor(Color.LTGRAY);
                } else {
                    reciteMode = 1;
                    AppPrefs.getInstance().setCurrentSelectExerciseMode(SelectQueNumForChapterExerciseActivity.this, reciteMode);
                    mSwitchOnlyUndo.setEnabled(true);
                    tvTip.setTextColor(Color.DKGRAY);
                }
            }
        });

        // Restores the disabled look of only-undone when the saved recite mode is 3.
        if (reciteMode == 3){
            mSwitchOnlyUndo.setEnabled(false);
            tvTip.setTextColor(Color.LTGRAY);
        }

        //**********题量设置**********
        request_num_5.setOnClickListener(questionNumClickListener);
        request_num_10.setOnClickListener(questionNumClickListener);
        request_num_15.setOnClickListener(questionNumClickListener);
        request_num_20.setOnClickListener(questionNumClickListener);
        request_num_25.setOnClickListener(questionNumClickListener);
        request_num_30.setOnClickListener(questionNumClickListener);
        request_num_35.setOnClickListener(questionNumClickListener);

        // Each tag holds the count its view stands for, and the click listener reads it back.
        request_num_5.setTag(5);
        request_num_10.setTag(10);
        request_num_15.setTag(15);
        request_num_20.setTag(20);
        request_num_25.setTag(25);
        request_num_30.setTag(30);
        request_num_35.setTag(35);

        {
            questionNumViews.add(request_num_5);
            questionNumViews.add(request_num_10);
            questionNumViews.add(request_num_15);
            questionNumViews.add(request_num_20);
            questionNumViews.add(request_num_25);
            questionNumViews.add(request_num_30);
            questionNumViews.add(request_num_35);

            // If the saved count matches no tag (for example 12), no view is highlighted, yet
            // questionNum still sends 12 at launch.
            questionNum = savedQuestionCount = EduPrefStore.getInstance().getQuestionNum(this);

            for (TextView textView : questionNumViews) {
                // The Integer tag is unboxed here and compared as an int.
                if (questionNum == (Integer) textView.getTag()) {
                    textView.setTextColor(getResources().getColor(R.color.on_selected_btn_text));
                    textView.setBackgroundResource(R.drawable.question_number_bg_selected);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.un_select_exam_text));
                    textView.setBackgroundResource(R.drawable.on_selected_option_not_correct_bg);
                }
            }
        }

        //**********题型设置**********
        questionTypeAdapter = new QuestionTypeAdapter(questionTypes, this);
        questionTypeAdapter.setOnItemClickListener(new QuestionTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The tapped item's type becomes selectedType and is saved to EduPrefStore.
                QuestionType questionType = (QuestionType) questionTypeAdapter.getItem(pos);
                selectedType = questionType.type;
                EduPrefStore.getInstance().setQuestionType(SelectQueNumForChapterExerciseActivity.this, selectedType);
            }
        });
        gv_question_type.setAdapter(questionTypeAdapter);
        // On first show this passes -1, because no type has been tapped yet.
        questionTypeAdapter.selectByType(selectedType);

        tv_begin_exercise.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Launches with the current mode, recite mode, count and type (the older
                // ActUtils.toExerciseAct), as ChapterExerciseActivity.start puts them; by name until
                // that screen builds. Until a type is tapped, -1 stands for all types.
                Intent intent = new Intent().setClassName(SelectQueNumForChapterExerciseActivity.this, CHAPTER_EXERCISE);
                intent.putExtra("extra_box_id", boxId);
                intent.putExtra("extra_category_id", getIntent().getIntExtra("category_id", 0));
                intent.putExtra("extra_tech_id", techId);
                intent.putExtra("extra_obj_id", objId);
                intent.putExtra("extra_obj_type", objType);
                intent.putExtra("extra_mode", mode);
                intent.putExtra("extra_exercise_mode", reciteMode);
                // The type is sent as a string, for example "-1" when no type has been chosen.
                intent.putExtra("extra_question_type", String.valueOf(selectedType));
                intent.putExtra("extra_question_num", questionNum);
                intent.putExtra(Intent.EXTRA_TITLE, title);
                // The cast picks the Parcelable overload of putExtra; a missing parameter is
                // forwarded as null.
                intent.putExtra("chapter_exercise_params", (Parcelable) getIntent().getParcelableExtra("chapter_exercise_params"));
                Log.w("test_10", "test_10  mode=" + String.valueOf(mode) + " qNum=" + String.valueOf(questionNum) + " qtype=" + String.valueOf(selectedType));
                startActivity(intent);

                // Both analytics agents record the same event whenever the count sent differs from
                // the count that was saved when the screen opened.
                if (SelectQueNumForChapterExerciseActivity.this.savedQuestionCount != SelectQueNumForChapterExerciseActivity.this.questionNum) {
                    MobclickAgent.onEvent(SelectQueNumForChapterExerciseActivity.this, "Select_question_count_not_the_same");
                    HiidoUtil.onEvent(SelectQueNumForChapterExerciseActivity.this, "Select_question_count_not_the_same");
                }
            }
        });

    }


    private View.OnClickListener questionNumClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            for (TextView textView : questionNumViews) {
                // This compares tag objects by reference. It works because autoboxed values 5 to
                // 35 fall within Integer's cache (-128 to 127), so equal counts are the same
                // object.
                if (v.getTag() == textView.getTag()) {
                    textView.setTextColor(getResources().getColor(R.color.on_selected_btn_text));
                    textView.setBackgroundResource(R.drawable.question_number_bg_selected);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.un_select_exam_text));
                    textView.setBackgroundResource(R.drawable.on_selected_option_not_correct_bg);
                }
            }
            // The selection is saved so the next visit highlights it at setup.
            questionNum = (Integer) v.getTag();
            EduPrefStore.getInstance().setQuestionNum(SelectQueNumForChapterExerciseActivity.this, questionNum);
        }
    };
}
