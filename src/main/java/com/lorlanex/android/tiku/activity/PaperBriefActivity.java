/*
 * Shows a summary of one exam paper before the user starts practising it. onCreate reads the
 * intent extras, picks which action buttons to show, resolves the paper id and box id, and asks
 * PaperLoadPresenter to fetch the paper. The presenter answers through showPaperContent, which
 * fills the header, rating, question groups and remark, or through showPaperError, after which
 * tapping the status view repeats the same request. Button taps pass a mode number to
 * PaperActivity through onClick and startPaperPractice. The presenter is attached in onCreate
 * before the first request and detached in onDestroy.
 */
package com.lorlanex.android.tiku.activity;

import databinding.ActivityPaperBriefBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.didi.drouter.annotation.Router;
import com.lorlanex.android.service.account.LoginInterceptor;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.histroyreal.PaperListRes;
import com.lorlanex.android.tiku.model.wrapper.PaperContent.PaperInfo;
import com.lorlanex.android.tiku.model.TenThousandExamModel;
import com.lorlanex.android.tiku.model.wrapper.PaperContent;
import com.lorlanex.android.tiku.storage.MockExamStore;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.storage.sp.MockExamSp;
import com.lorlanex.android.tiku.utils.DpUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.android.educommon.log.Logger;

import java.util.List;

import app.exam.mvp.PaperContentContracts;
import app.exam.mvp.PaperLoadPresenter;
import androidx.annotation.NonNull;
import router.Router2;

@Router(path = "/pagerBrief", interceptor = LoginInterceptor.class)
public class PaperBriefActivity extends BaseActivity implements View.OnClickListener, PaperContentContracts.PaperContentView {
    /**
     * Intent extra keys read in onCreate. launch sets the box id, paper info, package flag, title
     * and record flag, while createIntent and start set only the paper id, so the boolean flags
     * then read as false.
     */
    public static final String EXTRA_PAPER_ID = "intent_paper_id";
    public static final String EXTRA_PAPER_INFO = "intent_paperInfo";
    public static final String EXTRA_IS_PACKAGES_PAPER = "intent_isPackagesPaper";
    public static final String EXTRA_IS_WANREN_MOCK_EXAM = "intent_isWanRenMockExam";
    public static final String EXTRA_MOCK_EXAM = "intent_mockExam";
    public static final String EXTRA_BOX_ID = "intent_boxId";
    public static final String EXTRA_TITLE = "intent_extra_title";
    public static final String EXTRA_HAS_RECORD = "intent_extra_has_record";
    private ActivityPaperBriefBinding binding;
    private TextView titleView;
    private TextView yearView;
    private TextView timeView;
    private TextView typeView;
    private TextView continueButton;
    private TextView practiceModeButton;
    private TextView startExamButton;
    private LinearLayout questionContainer;
    /**
     * Taken from the intent when given, then replaced by the server's paper_info in
     * showPaperContent. onClick and startPaperPractice read its id and type, and
     * startPaperPractice does nothing while it is still null.
     */
    private PaperInfo paperInfo;
    /**
     * Read from the intent as a serializable extra, checked against MockExamStore for a past
     * submission and handed on to PaperActivity.launchMockExam.
     */
    private TenThousandExamModel.MockExam mockExam;
    private boolean isPackagesPaper;
    /**
     * When true, the continue button is labelled as continuing and calls PaperActivity.launch
     * directly instead of going through startPaperPractice.
     */
    private boolean hasRecord;

    /**
     * Created and attached in onCreate and detached in onDestroy; results come back through
     * showPaperContent and showPaperError.
     */
    private PaperLoadPresenter presenter;
    private boolean isWanRenMockExam = false;
    private final int timeoutMillis = 300000;
    /**
     * Box id from the intent, or AppPrefs' current question box id when the extra is missing or
     * empty. It is passed with every load and every launch.
     */
    String boxId;

    /**
     * Kept in a field so the retry tap on the loading status view reloads the same paper.
     */
    private String paperId;

    /**
     * Opens this screen for a paper whose PaperInfo is already known; onCreate then takes the
     * paper id from that PaperInfo, so no separate paper id extra is set.
     */
    public static void launch(Activity context, String boxId, PaperInfo paperInfo, boolean isPackagesPaper, String title, boolean hasRecord) {
        Intent intent = new Intent(context, PaperBriefActivity.class);
        intent.putExtra(EXTRA_BOX_ID, boxId);
        intent.putExtra(EXTRA_PAPER_INFO, paperInfo);
        intent.putExtra(EXTRA_IS_PACKAGES_PAPER, isPackagesPaper);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_HAS_RECORD, hasRecord);
        context.startActivity(intent);
    }

    private void bindViews(View contentView) {
        titleView = contentView.findViewById(R.id.paper_brief_title);
        yearView = contentView.findViewById(R.id.paper_brief_year);
        timeView = contentView.findViewById(R.id.paper_brief_time);
        typeView = contentView.findViewById(R.id.paper_brief_type);
        continueButton = contentView.findViewById(R.id.continue_practice_btn);
        practiceModeButton = contentView.findViewById(R.id.mode_practice_btn);
        startExamButton = contentView.findViewById(R.id.tv_start_exam);
        questionContainer = contentView.findViewById(R.id.paper_brief_group_container);
        // Taken from binding rather than contentView, so binding must be inflated before this
        // runs, which onCreate does.
        mLoadingDataStatusView = binding.loadingStatusView;
    }

    /**
     * Carries only the paper id, so onCreate reads EXTRA_PAPER_ID because no PaperInfo is present,
     * and the box id falls back to AppPrefs.
     */
    public static Intent createIntent(Context context, String paperId) {
        Intent intent = new Intent(context, PaperBriefActivity.class);
        intent.putExtra(EXTRA_PAPER_ID, paperId);
        return intent;
    }

    /**
     * Returns two views in display order, both at 12dip: the group name followed by a full-width
     * colon with a 16dp top margin, then the group description with an 8dp top margin.
     * addGroupViews adds them in that order.
     */
    private TextView[] buildGroupViews(PaperContent.Group group) {
        TextView titleView = new TextView(this);
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        titleView.setTextColor(ContextCompat.getColor(this, R.color.answer_sheet_other_text));
        titleView.setText(String.format("%s：", group.group_name));
        titleLayoutParams.topMargin = (int) DpUtils.dp2px(getResources(), 16);
        titleView.setLayoutParams(titleLayoutParams);

        TextView descView = new TextView(this);
        LinearLayout.LayoutParams descLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        descView.setTextColor(ContextCompat.getColor(this, R.color.answer_sheet_answer_text));
        descView.setText(group.group_desc);
        descLayoutParams.topMargin = (int) DpUtils.dp2px(getResources(), 8);
        descView.setLayoutParams(descLayoutParams);

        return new TextView[]{titleView, descView};
    }

    private void loadPaperContent(String paperId, String boxId) {
        // paperId must be a decimal string for Long.parseLong; onCreate trims the intent value so
        // that surrounding spaces do not break the parse.
        presenter.loadPaperContent(UserHelper.getAuthorization(), Long.parseLong(paperId), boxId, true);
    }

    //跳转模拟试卷简介
    public static void start(Context context, String  paperId) {
        // FLAG_ACTIVITY_NEW_TASK lets this be called with a non-Activity Context. The /pagerBrief
        // path is the one this class declares in its @Router annotation, together with
        // LoginInterceptor.
        Router2.build("/pagerBrief")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_PAPER_ID, paperId)
                .start(context);
    }

    /**
     * A null paperInfo means neither the intent nor a loaded response supplied the paper, so there
     * is no id to open and the tap is ignored.
     */
    private void startPaperPractice(int type) {
        if (paperInfo == null) {
            return;
        }
        if (isWanRenMockExam) {
            // This branch keeps the brief screen on the back stack, while the other branch
            // finishes it.
            PaperActivity.launchMockExam(this, Long.parseLong(paperInfo.getPaperId()), paperInfo.type, type, isPackagesPaper, boxId, mockExam);
        }else {
            // Only mode 3 gets a title string; any other mode passes an empty title.
            PaperActivity.launchWithTitle(this, boxId, Long.parseLong(paperInfo.getPaperId()), paperInfo.type, type, isPackagesPaper, false, type == 3 ? "练习模式" : "");
            finish();
        }
    }

    private void setClickListeners() {
        continueButton.setOnClickListener(this);
        practiceModeButton.setOnClickListener(this);
        startExamButton.setOnClickListener(this);
        // The loading status view also shows the errors from showPaperError, so a tap on it
        // repeats the request with the current paperId and boxId.
        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadPaperContent(paperId, boxId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Each label is built as styled text. The value gets its own colour span, plus a 27dp size for
     * score and time, and is followed by its unit and, for score and time, a caption on a second
     * line.
     */
    private void showPaperInfo(String title, String year, long answerTime, String type, int score, long num, int starLevel) {
        titleView.setText(title);

        // One builder is reused for all five labels and emptied with delete before each new label
        // is built.
        SpannableStringBuilder sb = new SpannableStringBuilder();

        // For a score of 100, the score view shows "100 分" with 100 at 27dp, and the caption on
        // the line below.
        SpannableString scoreSpan = new SpannableString(String.valueOf(score));
        scoreSpan.setSpan(new AbsoluteSizeSpan(27, true), 0, scoreSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        scoreSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_score_detail_title)), 0, scoreSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(scoreSpan);
        sb.append(" ");
        SpannableString unitSpan = new SpannableString("分");
        unitSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.answer_sheet_other_text)), 0, unitSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(unitSpan).append("\n");
        sb.append("试卷总分");

        binding.scoreView.setText(sb);

        sb.delete(0, sb.length());

        // answerTime is shown unchanged, so 120 gives "120 分钟" above the caption.
        SpannableString timeSpan = new SpannableString(String.valueOf(answerTime));
        timeSpan.setSpan(new AbsoluteSizeSpan(27, true), 0, timeSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_score_detail_title)), 0, timeSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(timeSpan);
        sb.append(" ");
        SpannableString unitTimeSpan = new SpannableString("分钟");
        unitTimeSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.answer_sheet_other_text)), 0, unitTimeSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(unitTimeSpan).append("\n");
        sb.append("考试用时");
        timeView.setText(sb);

        sb.delete(0, sb.length());
        sb.append("年份：");
        SpannableString yearSpan = new SpannableString(year);
        yearSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.answer_sheet_other_text)), 0, yearSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(yearSpan);
        yearView.setText(sb);

        sb.delete(0, sb.length());
        sb.append("类型：");
        SpannableString typeSpan = new SpannableString(type);
        typeSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.answer_sheet_other_text)), 0, typeSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(typeSpan);
        typeView.setText(sb);

        sb.delete(0, sb.length());
        sb.append("做过：");
        // The unit is appended inside the same span, so 35 becomes "35人" all in one colour.
        SpannableString numSpan = new SpannableString(num + "人");
        numSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.answer_sheet_other_text)), 0, numSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(numSpan);
        binding.doneCountView.setText(sb);

        // The bar is fixed at five stars and shows starLevel plus one, so a level of 0 shows one
        // star and a level of 4 shows five. onCreate blocks touches, so the bar only displays.
        binding.ratingBar.setMax(5);
        binding.ratingBar.setNumStars(5);
        binding.ratingBar.setRating(starLevel + 1);
    }

    /**
     * Adds nothing when the content has no question_list or group_list. Otherwise it appends each
     * group's title and description views to the container in list order.
     */
    private void addGroupViews(PaperContent content) {
        if (content.question_list != null && content.question_list.group_list != null) {
            for (PaperContent.Group group : content.question_list.group_list) {
                TextView[] views = buildGroupViews(group);
                for (TextView view : views) {
                    questionContainer.addView(view);
                }
            }
        }
    }

    @Override
    public void showPaperError(@NonNull Throwable throwable) {
        // The status view picks its error display from the throwable; the listener from
        // setClickListeners turns a tap on it into a reload.
        Logger.e(this, "onGetPaperContentFailed: ", throwable);
        mLoadingDataStatusView.showErrorViewByThrowable(throwable);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.continue_practice_btn) {
            // With a record, PaperActivity.launch opens mode 3 and this screen finishes; without
            // one, startPaperPractice(3) opens the same mode with its title.
            if (hasRecord) {
                PaperActivity.launch(this, boxId, Long.parseLong(paperInfo.getPaperId()), paperInfo.type, 3, false, true);
                finish();
            } else {
                startPaperPractice(3);
            }
        } else if (viewId == R.id.mode_practice_btn || viewId == R.id.tv_start_exam) {
            //万人模考强制考试模式
            if (isWanRenMockExam) {
                startPaperPractice(6);
            } else {
                // For other papers the tap comes from the practice mode button, because the start
                // button is hidden for them in onCreate.
                startPaperPractice(4);
            }
        }
        // Reports the tap to Sensors Data analytics after whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is inflated and set as content first, because bindViews and the rating bar
        // listener read from it.
        binding = ActivityPaperBriefBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews(binding.getRoot());
        // Consuming every touch keeps the user from changing the rating set by showPaperInfo.
        binding.ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        presenter = new PaperLoadPresenter<>(ApiFactory.getInstance().getJApi());
        // Attached before loadPaperContent at the end of onCreate, so the response has a view to
        // report to.
        presenter.onAttach(this);

        readExtraTitle();
        Intent intent = getIntent();
        paperInfo = intent.getParcelableExtra(EXTRA_PAPER_INFO);
        isPackagesPaper = intent.getBooleanExtra(EXTRA_IS_PACKAGES_PAPER, false);
        isWanRenMockExam = intent.getBooleanExtra(EXTRA_IS_WANREN_MOCK_EXAM, false);
        hasRecord = intent.getBooleanExtra(EXTRA_HAS_RECORD, false);
        mockExam = (TenThousandExamModel.MockExam) intent.getSerializableExtra(EXTRA_MOCK_EXAM);

        // A mock exam shows only the start button, which is disabled once MockExamStore reports
        // this mockExam as submitted. Other papers show the continue and practice mode buttons.
        if (isWanRenMockExam) {
            continueButton.setVisibility(View.GONE);
            practiceModeButton.setVisibility(View.GONE);
            startExamButton.setVisibility(View.VISIBLE);

            MockExamStore store = MockExamSp.getInstance().getMockExamStore(this);
            if (store != null && store.hasSubmitted(mockExam)) {
                startExamButton.setEnabled(false);
                startExamButton.setText("已交卷");
            } else {
                startExamButton.setEnabled(true);
                startExamButton.setText("开始考试");
            }
        } else {
            if (hasRecord) {
                continueButton.setText("继续练习");
            } else {
                continueButton.setText("练习模式");
            }
            continueButton.setVisibility(View.VISIBLE);
            practiceModeButton.setVisibility(View.VISIBLE);
            startExamButton.setVisibility(View.GONE);
        }

        boxId = getIntent().getStringExtra(EXTRA_BOX_ID);
        Logger.info(this, "keepon onCreate boxId=" + boxId);

        // Covers launches through createIntent or start, which carry no box id.
        if (TextUtils.isEmpty(boxId)){
            boxId = AppPrefs.getInstance().getCurrentQuestionBoxId(this);
        }
        // Without a PaperInfo, the id comes from EXTRA_PAPER_ID and is trimmed; with one, the
        // PaperInfo's own id is used.
        if (paperInfo == null) {
            paperId = getIntent().getStringExtra(EXTRA_PAPER_ID);
            if(paperId != null){
                paperId = paperId.trim();
            }
        } else {
            paperId = paperInfo.getPaperId();
            Log.e("TAG", "PaperBriefActivity onCreate:" + paperId);
        }
        loadPaperContent(paperId, boxId);

        setClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the onAttach in onCreate; the null check covers a destroy that happens before
        // the presenter was created.
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    /**
     * 从intent读取标题
     */
    protected void readExtraTitle() {
        Intent intent = getIntent();
        intent.getStringExtra(EXTRA_TITLE);
    }


    @Override
    public void showPaperContent(@NonNull PaperContent content) {
        if (content == null) {
            mLoadingDataStatusView.showEmptyView();
            return;
        }
        // The server's paper_info replaces any PaperInfo from the intent, so later taps use its id
        // and type.
        paperInfo = content.paper_info;
        String title = paperInfo.title;
        String year = String.valueOf(paperInfo.paper_year);
        long examTime = content.paper_info.answer_time;
        // The numeric paper type is turned into display text by PaperListRes.getPaperTypeString.
        String paperType = PaperListRes.getPaperTypeString(content.paper_info.type);
        showPaperInfo(title, year, examTime, paperType, paperInfo.paper_score, paperInfo.getRealPeopleNum(), paperInfo.level);
        addGroupViews(content);
        // The remark title and text are shown together only when the remark is non-empty, and are
        // hidden together otherwise.
        if(paperInfo != null && !TextUtils.isEmpty(paperInfo.remark)){
            binding.remarkTitleView.setVisibility(View.VISIBLE);
            binding.remarkView.setVisibility(View.VISIBLE);
            binding.remarkView.setText(paperInfo.remark);
        }else{
            binding.remarkTitleView.setVisibility(View.GONE);
            binding.remarkView.setVisibility(View.GONE);
        }
    }
}
