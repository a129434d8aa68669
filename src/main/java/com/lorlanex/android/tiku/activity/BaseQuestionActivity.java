/*
 * Base screen for paging through practice questions. It inflates a shared layout and wires a
 * header, a pager, a bottom bar, a pause overlay and a floating assistant button. Every page's
 * state lives in the questionWrappers list, which the pager positions index. onCreate runs a fixed
 * sequence (intent extras, message handler, binding, initView, initListener, initData2, EventBus
 * registration, then a subclass hook), and later steps read views that earlier ones assigned. Page
 * changes drive the bottom bar, the favorite button and the assistant button, favorite state is
 * fetched and toggled through DataLoader callbacks that write into showAnswerMap, and a handler
 * tick can save records periodically.
 */
package com.lorlanex.android.tiku.activity;

import databinding.QuestionBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.viewpager.widget.RestoreStateViewPager;
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.server.faq.entity.HomeWorkListDialogItemBean;
import com.lorlanex.android.platform.model.ButtonItem;
import com.lorlanex.android.platform.stat.PlatformStatHelper;
import com.lorlanex.android.platform.utils.CollectionUtils2;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.ImageUtils;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.ListDialog2;
import com.lorlanex.android.service.assistant.AssistantParams;
import com.lorlanex.android.service.assistant.AssistantRouter;
import com.lorlanex.android.tiku.AppConstants;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.brushquestion.WXApi;
import com.lorlanex.android.tiku.activity.commitBug.CommitQuestionBugActivity;
import com.lorlanex.android.tiku.activity.solution.RenviNixHelper;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.common.base.delegate.QuestionEventListener;
import com.lorlanex.android.tiku.common.ui.BasePracticesHeader;
import com.lorlanex.android.tiku.common.ui.PopWindow.CollectPopupWindow;
import com.lorlanex.android.tiku.common.ui.PopWindow.QuestionSettingWindow;
import com.lorlanex.android.tiku.common.ui.PracticesHeader;
import com.lorlanex.android.tiku.common.ui.question.BottomBar;
import com.lorlanex.android.tiku.common.ui.question.TipsPauseView;
import com.lorlanex.android.tiku.dataloader.DataLoader;
import com.lorlanex.android.tiku.data.equitycard.EquityCardInfoModel;
import com.lorlanex.android.tiku.data.equitycard.UserEquityCardModel;
import com.lorlanex.android.tiku.executor.TaskExecutor;
import com.lorlanex.android.tiku.frg.QuestionRestoreManager;
import com.lorlanex.android.tiku.frg.historyandsimulte.QuestionStoreListener;
import com.lorlanex.android.tiku.model.QType;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.view.IAnswerCard;
import com.lorlanex.android.tiku.model.wrapper.QuestionStoreState;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.storage.CategoriesManager;
import com.lorlanex.android.tiku.storage.bean.Categories;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.calculator.CalculateActivity;
import com.lorlanex.android.tiku.ui.calculator.CalculatorPopup;
import com.lorlanex.android.tiku.ui.equitycard.dialog.EquityCardDialog;
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardStore;
import com.lorlanex.android.tiku.ui.exercise.SettingManager;
import com.lorlanex.android.tiku.ui.exercise.answercard.AnswerCardDialog;
import com.lorlanex.android.tiku.utils.ActivationWindowUtil;
import com.lorlanex.android.tiku.utils.HiidoUtil;
import com.lorlanex.android.tiku.utils.TikuStatAgent;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorlanex.android.tiku.utils.Utils;
import com.lorlanex.android.tiku.widgets.GuidePedometer;
import com.lorlanex.android.tiku.widgets.GuideWindow;
import com.lorlanex.android.tiku.widgets.doodle.DoodleActivityV2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;
import com.yy.android.educommon.log.Logger;

import androidx.annotation.NonNull;
import answercard.QuestionAnswerCardItem;
import assistant.AssistantHelper;
import callback.DataCallback;
import callback.DataError;
import de.greenrobot.event.EventBus;
import errors.ServerException;
import events.AnnounceReadEvent;
import events.BottomAnswerEvent;
import events.ThemeChangeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Implements the header, bottom bar, question-store and pager-restore listener interfaces itself,
 * so those widgets call straight back into this class. Subclasses must supply
 * getCurrentQuestionIndex, getCategoryId and onLoadingRetry. They may override the empty or
 * default hooks such as onSubmitResult, saveRecord, onKeyboardHidden, onKeyboardHeightChanged and
 * shouldShowThreeModes.
 */
public abstract class BaseQuestionActivity extends BaseActivity implements BasePracticesHeader.OnPracticeHeaderItemClickListener,
        BottomBar.OnBottomBarItemClickListener, QuestionStoreListener, RestoreStateViewPager.OnRestoreQuestionWrapperListListener {

    private static final String TAG = "BaseQuestionActivity";

    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_A = 2;
    public static final int TYPE_B = 3;
    public static final int TYPE_C = 4;
    public static final int TYPE_D = 5;
    public static final int TYPE_E = 6;
    public static final int TYPE_F = 7;

    protected PracticesHeader practicesHeader;
    protected ViewPager viewPager;
    protected TipsPauseView tipsPauseView;
    protected BottomBar bottomBar;
    /**
     * Last question id sent by loadCollectStatus, kept as text so it can be checked for empty and
     * "0" before the query is made.
     */
    String questionIdText;
    protected boolean needRefresh;
    protected String title;
    /**
     * One wrapper per pager page, in page order. The pager's current item indexes it directly, so
     * most readers first check that the index is below its size and return early otherwise.
     */
    protected ArrayList<QuestionWrapper> questionWrappers = new ArrayList<>();
    /**
     * 题目收藏状态缓存
     */
    protected Map<Long, Boolean> showAnswerMap = new HashMap<>();
    protected long loadStartTime;
    private PopupWindow popupWindow;
    private CollectPopupWindow collectPopupWindow;
    /**
     * Favorite state of the page on screen, written by the two DataLoader callbacks. It becomes
     * true after a successful favorite toggle or when the fetched status map says so. It becomes
     * false on failure or when the pager is past the list.
     */
    protected boolean isCorrect = false;
    /**
     * Captured when the activity object is constructed, before onCreate runs.
     */
    protected long createTime = System.currentTimeMillis();
    protected QuestionSettingWindow settingWindow;
    protected int pendingPosition;
    protected QuestionBinding binding;
    protected AssistantParams assistantParams;
    /**
     * Created in onCreate and drives the auto-save ticks; onDestroy removes all its pending
     * messages so no tick fires after teardown.
     */
    private BaseActivity.MessageHandler timerHandler;

    /**
     * Reacts to choices in the settings popup. Each theme button logs its own event name to two
     * analytics trackers, reapplies the theme here, calls tryToApplyTheme(false) and posts a
     * ThemeChangeEvent so other EventBus subscribers refresh. The three font-size choices only
     * call tryToApplyTheme(false), and the two switches route to applyShowAnswer and
     * applyRecitationMode.
     */
    private final QuestionSettingWindow.QuestionSettingMenuPopupWindowDelegate settingDelegate = new QuestionSettingWindow.QuestionSettingMenuPopupWindowDelegate() {
        @Override
        public void onRadioButtonDayClick() {
            MobclickAgent.onEvent(BaseQuestionActivity.this, "Daytime_mode");
            HiidoUtil.onEvent(BaseQuestionActivity.this, "Daytime_mode");
            applyTheme();
            tryToApplyTheme(false);
            EventBus.getDefault().post(new ThemeChangeEvent(ThemeChangeEvent.ThemeChangeEventType.CHANGETHEME));
        }

        @Override
        public void onRadioButtonNightClick() {
            MobclickAgent.onEvent(BaseQuestionActivity.this, "night_mode");
            HiidoUtil.onEvent(BaseQuestionActivity.this, "night_mode");
            applyTheme();
            tryToApplyTheme(false);
            EventBus.getDefault().post(new ThemeChangeEvent(ThemeChangeEvent.ThemeChangeEventType.CHANGETHEME));
        }

        @Override
        public void onDisplayListAutoSwitchChecked(boolean checked) {

        }

        @Override
        public void onDisplayListShowAnswerChecked(boolean checked) {
            applyShowAnswer(checked);
        }

        @Override
        public void onDisplayListSizeBigClick() {
            tryToApplyTheme(false);
        }

        @Override
        public void onDisplayListSizeNormalClick() {
            tryToApplyTheme(false);
        }

        @Override
        public void onDisplayListSizeSmallClick() {
            tryToApplyTheme(false);
        }

        @Override
        public void onSettingRecitationChecked(boolean checked) {
            applyRecitationMode(checked);
        }
    };

    /**
     * 是否已添加键盘监听
     */
    private boolean layoutListenerAdded = false;
    /**
     * Message code for the auto-save tick handled in onHandleMessage.
     */
    private static final int MSG_AUTO_SAVE = 1;

    /**
     * Handed to question views. Sharing screenshots contentContainer, which is only set in
     * setupKeyboardListener during initListener. Bug reports pass the subclass's current index and
     * category to CommitQuestionBugActivity.
     */
    protected QuestionEventListener questionEventListener = new QuestionEventListener() {
        @Override
        public void onShareQuestion(long questionId) {
            shareQuestionAsWebPage(BaseQuestionActivity.this, questionId, contentContainer);
        }

        @Override
        public void onCommitBug(long questionId) {
            int questionIndex = getCurrentQuestionIndex();
            long categoryId = getCategoryId();
            CommitQuestionBugActivity.Companion.start(BaseQuestionActivity.this, questionId, questionIndex, categoryId);
        }
    };

    /**
     * When true the settings window offers all three exercise modes, when false only the
     * exercise-test view mode; read on each showSettingWindow call.
     */
    protected boolean shouldShowThreeModes() {
        return true;
    }

    private void setupContinueListener() {
        // Tapping continue on the pause overlay logs a rest event and restarts the header timer
        // that onPracticeHeaderMiddleRightClick stopped.
        tipsPauseView.setOnContinueClickListener(new TipsPauseView.OnContinueClickListener() {
            @Override
            public void onContinueClick(View view) {
                MobclickAgent.onEvent(BaseQuestionActivity.this, "rest");
                HiidoUtil.onEvent(BaseQuestionActivity.this, "rest");
                practicesHeader.resumeTiming();
            }
        });
    }

    /**
     * Column count handed to the answer card dialog; subclasses may override it.
     */
    protected int getAnswerCardColumns() {
        return 2;
    }

    // 底部显示答案
    protected void markAnswerShown(QuestionWrapper questionWrapper) {
        if (questionWrapper == null) {
            return;
        }

        // First marks the wrapper shown with flag 1. Then it posts a bottom_show_answer event
        // carrying the question id so subscribers reveal that answer. Finally it lets
        // updateAssistantButton show the assistant if the equity card allows it.
        BottomAnswerEvent event = new BottomAnswerEvent(BottomAnswerEvent.BottomAnswerEventType.bottom_show_answer);
        // 标记为"答案已展示"
        questionWrapper.setIsShowAnswer(1);
        event.setParams("", questionWrapper.questionId);
        EventBus.getDefault().post(event);
        updateAssistantButton(true);
    }

    protected void showSettingWindow(QuestionSettingWindow settingWindow) {
        if (shouldShowThreeModes()) {
            settingWindow.showSettingWindowThreeExerciseMode();
        } else {
            settingWindow.showSettingWindowOnlyExerciseTestViewMode(this);
        }
    }

    protected void initSettingWindow() {
        // Initialises the settings singleton with the application context before the window reads
        // it. The window is built once and reused, so later calls only rerun showSettingWindow on
        // the same instance.
        SettingManager.getInstance().init(this.getApplicationContext());
        if (settingWindow == null) {
            settingWindow = createSettingWindow();
        }
        showSettingWindow(settingWindow);
    }

    /**
     * Override point for a different settings window; the default binds settingDelegate.
     */
    protected QuestionSettingWindow createSettingWindow() {
        return new QuestionSettingWindow(this, settingDelegate);
    }

    /**
     * 跳转小助手
     */
    protected void openAssistant(boolean moveCenter) {
        // The current second category comes from preferences as text and must parse as an integer,
        // otherwise Integer.parseInt throws NumberFormatException. The click statistic records the
        // category name, or an empty name when the category is unknown.
        int courseId = Integer.parseInt(AppPrefs.getInstance().getCurrentSecondCategory(this));
        Categories category = CategoriesManager.getInstance().getCategory(courseId);
        EquityCardStore equityCardStore = EquityCardStore.Companion.getInstance();
        boolean openAssistant = equityCardStore.isEquityCardOpened();
        TikuStatAgent.INSTANCE.tkPlusCardClick("", "", courseId, category != null ? category.getName() : "", openAssistant);
        // Without an opened equity card the user gets the card dialog and the assistant is not
        // opened.
        if (!openAssistant) {
            //如果没有开通加题卡弹窗
            new EquityCardDialog(BaseQuestionActivity.this).show();
            return;
        }

        // buildAssistantParams returns null when no current question or topic exists, and then
        // nothing opens.
        AssistantParams params = buildAssistantParams();
        if (params == null) {
            return;
        }
        // The params object is the cached shared instance, so an entry type set here is not reset
        // by later buildAssistantParams calls in this class.
        if (moveCenter) {
            params.setEntryType(5);
        }
        params.setSceneCode("TKQuestionProblemQA");

        params.setDirectOpen(true);
        // The same params go first to AssistantRouter.open and then to
        // AssistantHelper.openQuestionAssistant.
        AssistantRouter.open(this, params);

        AssistantHelper.openQuestionAssistant(this, params);
    }


    protected abstract int getCurrentQuestionIndex();

    protected abstract long getCategoryId();

    protected abstract void onLoadingRetry();


    /**
     * 答题模式是否开启
     */
    public boolean isAnswerMode() {
        // Reads the global show-answer setting rather than any per-question flag.
        return SettingManager.getInstance().isShowAnswer();
    }

    /**
     * Collects answers keyed by question id. It takes only wrappers whose answer list is non-empty
     * and whose hasAnswers() is true, so unanswered questions are absent from the map. Returns
     * null only when questionWrappers is null; an empty list yields an empty map.
     */
    protected Map<Long, List<QuestionWrapper.Answer>> buildAnswerMap() {
        if (null != questionWrappers) {
            HashMap<Long, List<QuestionWrapper.Answer>> answerMap = new HashMap<>();
            for (QuestionWrapper wrapper : questionWrappers) {
                List<QuestionWrapper.Answer> answers = wrapper.answers;
                if (null != answers && answers.size() > 0) {
                    if (wrapper.hasAnswers()) {
                        answerMap.put(wrapper.questionId, wrapper.answers);
                    }
                }
            }
            Logger.info(this, "keepon getAnswerMap  save answer size " + answerMap.size());
            return answerMap;
        }
        return null;
    }

    public static void shareQuestionAsWebPage(Activity activity, long questionId, View screenShotView) {
        //网页分享唯一标志
        final String appShareId = UUID.randomUUID().toString();
        WXApi wxApi = new WXApi(activity, AppConstants.WX_OPEN_APP_ID);
        String title = "新的难题已出现，需要你帮我答疑解惑！";
        String webPageUrl = "pages/appQuestionParser/appQuestionParser?qid=" + questionId + "&appShareId=" + appShareId;

        // The view's drawing cache serves as the screenshot. If it yields no bitmap, neither the
        // share nor the statistic happens.
        screenShotView.setDrawingCacheEnabled(true);
        screenShotView.buildDrawingCache();
        Bitmap bmp = screenShotView.getDrawingCache();
        if (bmp != null) {
            // Scales to 1/2.5 of the width and keeps the aspect ratio by computing height from the
            // truncated width. For example, a 1080x1920 capture gives width 432 and height
            // 1920*432/1080 = 768.
            int imageWidth = (int) (bmp.getWidth() / 2.5);
            int imageHeight = bmp.getHeight() * imageWidth / bmp.getWidth();
            bmp = ImageUtils.scaleBitmap(bmp, imageWidth, imageHeight);
            bmp = ImageUtils.compressBitmap(bmp, 5, 4, false, true);
            // The scaled, compressed bitmap becomes the byte array used as the share thumbnail.
            byte[] thumb = Utils.bmpToByteArray(bmp, true);
            wxApi.shareToWebPage("", webPageUrl, thumb, title);
            PlatformStatHelper.onAppShare(activity, "", "", questionId, "", "", appShareId, "");
        }
    }

    /** Lets the bottom bar's next/submit button take clicks or not. */
    protected void setSubmitEnabled(boolean enabled) {
        bottomBar.changeEnable(4, enabled);
    }

    /**
     * Toggles the favorite state of the given wrapper on the server. The current state from
     * showAnswerMap (absent means not favorite) is sent as favoriteFlag 1 or 0, and
     * SaveAnswerCallback flips the cached state on success. The guard checks the pager position,
     * not the passed wrapper.
     */
    protected void requestAnswerStatus(QuestionWrapper wrapper) {
        int curPos = viewPager.getCurrentItem();
        if (curPos >= questionWrappers.size()) {
            return;
        }
        int favoriteFlag = 0;
        if (showAnswerMap.containsKey(wrapper.questionId)) {
            favoriteFlag = showAnswerMap.get(wrapper.questionId) ? 1 : 0;
        }
        SaveAnswerCallback callback = new SaveAnswerCallback(favoriteFlag, wrapper.questionId);
        // The current question box id from preferences scopes the request.
        DataLoader.getInstance().queryAnswerStatus(this, this, AppPrefs.getInstance().
                getCurrentQuestionBoxId(this), String.valueOf(wrapper.questionId), String.valueOf(favoriteFlag), callback);
    }

    /**
     * 根据 questionWrappers 计算是否全部已答
     */
    public boolean isAllAnswered(List<QuestionWrapper> questionWrappers) {
        // True when countUnfinished finds no unfinished type 0 wrapper, which includes an empty or
        // null list.
        int countUnfinished = countUnfinished(questionWrappers);
        if (countUnfinished == 0) {
            return true;
        }

        return false;
    }

    protected void initView() {
        // Must run before initListener, which attaches listeners to these fields, in particular
        // mLoadingDataStatusView and bottomBar.
        practicesHeader = binding.practicesHeader;
        viewPager = binding.viewPager;
        tipsPauseView = binding.tipsPauseView;
        mLoadingDataStatusView = binding.loadingStatusView;
        bottomBar = binding.bottomBar;

        // The settings window is created here, which is why onPracticeHeaderSettingClick can use
        // it without a null check.
        initSettingWindow();
        setupPracticeHeader();
        onInitViews();

        applyTheme();

        // Only a RestoreStateViewPager reports restored state; a plain ViewPager gets no restore
        // callback.
        if (viewPager instanceof RestoreStateViewPager) {
            RestoreStateViewPager restoreViewPager = (RestoreStateViewPager) viewPager;
            restoreViewPager.setOnRestoreQuestionWrapperListListener(this);
        }

        // A click opens the assistant with the entry type set, while a move starts a chat instead.
        binding.assistantView.setOnClickListener(this::onAssistantClick);
        binding.assistantView.setMoveListener(this::onAssistantMove);
    }

    private AssistantParams getAssistantParams() {
        // Built lazily once with its default scene code and returned to every caller;
        // buildAssistantParams overwrites its fields each time.
        if (assistantParams == null) {
            assistantParams = new AssistantParams(0, 0L, "TKIntelligentQA");
        }
        return assistantParams;
    }

    @Nullable
    protected AssistantParams buildAssistantParams() {
        // Returns null when the pager is past the list, the wrapper has no question, or the
        // question has no topics. Otherwise it fills the shared params from preferences, the first
        // topic and the user's equity card.
        QuestionWrapper curWrapper = getCurrentQuestionWrapper();
        if (curWrapper == null) {
            return null;
        }
        Question question = curWrapper.question;
        if (question == null || CollectionUtils2.isEmpty(question.topic_list)) {
            return null;
        }
        // Both category ids are stored as text and must parse as integers.
        int questionCategoryId = Integer.parseInt(AppPrefs.getInstance().getCurrentQuestionCategoryId(this));
        int questionSubCategoryId = Integer.parseInt(AppPrefs.getInstance().getCurrentSecondCategory(this));

        EquityCardStore equityCardStore = EquityCardStore.Companion.getInstance();
        UserEquityCardModel userCardModel = equityCardStore.getUserEquityCard();

        // Takes the first topic's id; the earlier return guarantees the topic list is non-empty
        // here.
        long topicId = curWrapper.question != null
                && !CollectionUtils2.isEmpty(curWrapper.question.topic_list)
                ? curWrapper.question.topic_list.get(0).id : 0;

        AssistantParams params = getAssistantParams();
        params.setCategoryId(questionCategoryId);
        params.setSecondCategoryId(questionSubCategoryId);
        params.setQuestionId(curWrapper.questionId);
        params.setTopicId(topicId);
        params.setFromQuestion(true);
        // A missing answer count on the user's card is sent as 0.
        params.setAnswerNum(userCardModel.getAnswerNum() != null ? userCardModel.getAnswerNum() : 0);
        params.setSourceId(0L);
        Logger.info(this, "keepon onClick questionId=" + curWrapper.questionId + " assistantParams=" + params);
        return params;
    }

    /**
     * Counts wrappers that are not finished and have type 0. Wrappers of any other type never
     * count, and a null list gives 0. For example, three type 0 wrappers with one finished give 2.
     */
    public int countUnfinished(List<QuestionWrapper> list) {
        int count = 0;
        if (list != null) {
            for (QuestionWrapper questionWrapper : list) {
                if (!questionWrapper.isFinish()
                        && questionWrapper.type == 0) {
                    count++;
                }
            }
        }
        return count;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    protected void readIntentExtras(Intent intent) {
        // Reads the title from the activity's own intent; onCreate calls this only when
        // getIntent() is non-null.
        title = getIntent().getStringExtra("extra_title");
    }

    protected void onPreInit() {
    }

    protected void initData2() {
        // The task executor initialised here is shut down in onDestroy.
        TaskExecutor.init();
        setupContinueListener();
    }

    @Override
    public void onRestoreQuestionWrapperList(List<QuestionStoreState> questionWrappers, int viewPagerCurrentItem) {
        // Ignores the restored list and position passed in and lets QuestionRestoreManager
        // reconcile the pager with the current questionWrappers.
        refreshPagerAdapter();
    }

    protected void refreshPagerAdapter() {
        QuestionRestoreManager.handleRestoreQuestionWrappers(viewPager, questionWrappers);
    }

    protected void onInitViews() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read before views exist, so subclasses overriding readIntentExtras can use
        // the values during initView.
        final Intent ITD = getIntent();
        if (ITD != null) {
            readIntentExtras(ITD);
        }

        // Created before initView and initListener, so a subclass hook calling startAutoSaveTimer
        // finds it ready.
        timerHandler = new BaseActivity.MessageHandler(this);
        binding = QuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Order matters. initView assigns the view fields, initListener attaches to them and sets
        // contentContainer, and initData2 starts the executor and the pause listener.
        initView();
        initListener();
        initData2();

        // Registration enables onEventMainThread; onDestroy unregisters.
        EventBus.getDefault().register(this);

        onCreateHook();

        // 更新权益卡信息
        EquityCardStore.Companion.getInstance().requestEquityCardInfo(AppPrefs.getInstance().getCurrentSecondCategory(this));
    }

    protected void onCreateHook() {
    }

    @Override
    public void onBottomBarSubmitClicked(View view) {
        submit();
    }

    protected void submit() {
        // Counts unfinished questions and leaves all handling to onSubmitResult, which is empty
        // here.
        boolean allAnswered = isAllAnswered(questionWrappers);
        onSubmitResult(allAnswered);
    }

    protected void onSubmitResult(boolean allAnswered) {
    }

    @Override
    public void onBottomBarSecondClick() {

    }

    protected void showAnswerCardDialog() {
        // The shown flag is stored before the empty check, so it is set even when no dialog
        // appears.
        AppPrefs.getInstance().setAnswerCardShow(this, true);
        if (questionWrappers == null || questionWrappers.isEmpty()) {
            return;
        }

        // Builds one section per question type in a fixed order: numeric qtypes 0 to 7 first, then
        // the six alias groups. Types outside these cases are left off the card.
        List<Pair<String, List<? extends IAnswerCard>>> cardLists = new ArrayList<>();
        List<IAnswerCard> typeList0 = new ArrayList<>(0);
        List<IAnswerCard> typeList1 = new ArrayList<>(0);
        List<IAnswerCard> typeList2 = new ArrayList<>(0);
        List<IAnswerCard> typeList3 = new ArrayList<>(0);
        List<IAnswerCard> typeList4 = new ArrayList<>(0);
        List<IAnswerCard> typeList5 = new ArrayList<>(0);
        List<IAnswerCard> typeList6 = new ArrayList<>(0);
        List<IAnswerCard> typeList7 = new ArrayList<>(0);

        List<IAnswerCard> aliasWXTK = new ArrayList<>(0);
        List<IAnswerCard> aliasYDLJ = new ArrayList<>(0);
        List<IAnswerCard> aliasXTX = new ArrayList<>(0);
        List<IAnswerCard> aliasFYT = new ArrayList<>(0);
        List<IAnswerCard> aliasXZW = new ArrayList<>(0);
        List<IAnswerCard> aliasDZW = new ArrayList<>(0);

        // 题组不计入题号
        int questionGroupNum = 0;
        // Wrappers with a group are counted before the null-question skip, and the running count
        // is subtracted from the displayed number. With one grouped wrapper at index 0, the
        // wrapper at index 2 is labelled "2". The card still keeps the raw index as its pager
        // position.
        for (int index = 0; index < questionWrappers.size(); index++) {
            QuestionWrapper wrapper = questionWrappers.get(index);
            if (wrapper.group != null) {
                questionGroupNum++;
            }

            if (wrapper.question == null) {
                continue;
            }

            QuestionAnswerCardItem cardItem = new QuestionAnswerCardItem(index,
                    String.valueOf(index + 1 - questionGroupNum), wrapper);

            // Questions that support an alias are sorted by alias string, the rest by numeric
            // qtype.
            if (!wrapper.question.isSupportQTypeAlias()) {
                switch (wrapper.question.qtype) {
                    case 0:
                        typeList0.add(cardItem);
                        break;
                    case 1:
                        typeList1.add(cardItem);
                        break;
                    case 2:
                        typeList2.add(cardItem);
                        break;
                    case 3:
                        typeList3.add(cardItem);
                        break;
                    case 4:
                        typeList4.add(cardItem);
                        break;
                    case 5:
                        typeList5.add(cardItem);
                        break;
                    case 6:
                        typeList6.add(cardItem);
                        break;
                    case 7:
                        typeList7.add(cardItem);
                        break;
                }
            } else {
                String qtypeAlias = wrapper.question.getQtypeAlias();
                switch (qtypeAlias) {
                    case "WXTK":
                        aliasWXTK.add(cardItem);
                        break;
                    case "YDLJ":
                        aliasYDLJ.add(cardItem);
                        break;
                    case "XTX":
                        aliasXTX.add(cardItem);
                        break;
                    case "FYT":
                        aliasFYT.add(cardItem);
                        break;
                    case "XZW":
                        aliasXZW.add(cardItem);
                        break;
                    case "DZW":
                        aliasDZW.add(cardItem);
                        break;
                }
            }
        }

        // Empty sections are omitted, so the card never shows a header with no items.
        int size = typeList0.size();
        if (size > 0) {
            cardLists.add(new Pair<>(QType.getQuestionTypeString(0), typeList0));
        }

        size = typeList1.size();
        if (size > 0) {
            cardLists.add(new Pair<>(QType.getQuestionTypeString(1), typeList1));
        }

        size = typeList2.size();
        if (size > 0) {
            cardLists.add(new Pair<>(QType.getQuestionTypeString(2), typeList2));
        }

        size = typeList3.size();
        if (size > 0) {
            cardLists.add(new Pair<>(QType.getQuestionTypeString(3), typeList3));
        }

        size = typeList4.size();
        if (size > 0) {
            cardLists.add(new Pair<>(QType.getQuestionTypeString(4), typeList4));
        }

        size = typeList5.size();
        if (size > 0) {
            cardLists.add(new Pair<>(QType.getQuestionTypeString(5), typeList5));
        }

        size = typeList6.size();
        if (size > 0) {
            cardLists.add(new Pair<>(QType.getQuestionTypeString(6), typeList6));
        }

        size = typeList7.size();
        if (size > 0) {
            cardLists.add(new Pair<>(QType.getQuestionTypeString(7), typeList7));
        }

        // Alias sections take their title from QType.getQTypeAlias instead of the numeric type
        // names.
        size = aliasWXTK.size();
        if (size > 0) {
            cardLists.add(new Pair<>(QType.getQTypeAlias(""), aliasWXTK));
        }

        size = aliasYDLJ.size();
        if (size > 0) {
            cardLists.add(new Pair<>(QType.getQTypeAlias(""), aliasYDLJ));
        }

        size = aliasXTX.size();
        if (size > 0) {
            cardLists.add(new Pair<>(QType.getQTypeAlias(""), aliasXTX));
        }

        size = aliasFYT.size();
        if (size > 0) {
            cardLists.add(new Pair<>(QType.getQTypeAlias(""), aliasFYT));
        }

        size = aliasXZW.size();
        if (size > 0) {
            cardLists.add(new Pair<>(QType.getQTypeAlias(""), aliasXZW));
        }

        size = aliasDZW.size();
        if (size > 0) {
            cardLists.add(new Pair<>(QType.getQTypeAlias(""), aliasDZW));
        }

        AnswerCardDialog answerCardDialog = new AnswerCardDialog(this,
                cardLists,
                new AnswerCardDialog.OnAnswerCardListener() {
                    @Override
                    public void onCardClick(@NonNull IAnswerCard card) {
                        if (card instanceof QuestionAnswerCardItem) {
                            // Jumps without animation to the raw pager index stored in the card
                            // item.
                            viewPager.setCurrentItem(card.getQuestionPosition(), false);
                        }
                    }

                    @Override
                    public void onSubmitClick(@NonNull View view) {
                        // Takes the same path as the bottom bar submit.
                        boolean allAnswered = isAllAnswered(questionWrappers);
                        onSubmitResult(allAnswered);
                    }

                    @Override
                    public void onResetClick(@NonNull View view) {
                        // Reset clears every wrapper's state and show-answer flag. The adapter
                        // then redraws all pages and the pager returns to the first one.
                        for (QuestionWrapper questionWrapper : questionWrappers) {
                            questionWrapper.reset();
                            questionWrapper.setIsShowAnswer(0);
                        }
                        if (viewPager.getAdapter() != null) {
                            viewPager.getAdapter().notifyDataSetChanged();
                        }
                        viewPager.setCurrentItem(0, false);
                    }
                },
                getAnswerCardColumns(),
                isAnswerMode());

        // Anchored to the bottom of the decor view; the soft keyboard is hidden afterwards so it
        // does not cover the card.
        answerCardDialog.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // hide soft input
        hideSoftInput();
    }

    @SensorsDataInstrumented
    private void onAssistantClick(View v) {
        openAssistant(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onAssistantMove() {
        // Nothing happens without a current question that has topics.
        AssistantParams params = buildAssistantParams();
        if (params == null) {
            return;
        }
        AssistantHelper.startChat(this, params, "");
    }

    private QuestionWrapper getCurrentQuestionWrapper() {
        // Returns null when the pager index is at or beyond the list size.
        int curIndex = viewPager.getCurrentItem();
        if (curIndex >= questionWrappers.size()) {
            return null;
        }
        return questionWrappers.get(curIndex);
    }

    @Override
    @Nullable
    public QuestionWrapper getQuestionWrapperById(long questionId) {
        // Linear scan that skips null entries and returns the first wrapper with the id; null when
        // no wrapper matches.
        if (questionWrappers != null) {
            for (QuestionWrapper wrapper : questionWrappers) {
                if (wrapper != null && wrapper.questionId == questionId) {
                    return wrapper;
                }
            }
        }
        return null;
    }

    protected void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != manager) {
            // Uses the root view's window token, so the keyboard closes whichever view holds
            // focus.
            manager.hideSoftInputFromWindow(getRootView().getWindowToken(), 0);
        }
    }

    protected boolean shouldSkipSave() {
        return false;
    }

    protected void showExitDialog() {
        // The positive button finishes the activity without saving; the negative one only closes
        // the dialog. The message reports the number of unfinished type 0 questions.
        new CommonDialog.AlertDialogBuilder(this)
                .setTitle(R.string.bs_tip_label)
                .setMessage(getSubmitMessage())
                .setPositiveButton("", this::onExitDialogConfirm)
                .setNegativeButton(R.string.bs_cancel, BaseQuestionActivity::dismissDialog)
                .show();
    }

    private void onExitDialogConfirm(CommonDialog dialog, int which) {
        finish();
    }

    private static void dismissDialog(CommonDialog dialog, int which) {
        dialog.dismiss();
    }

    protected String getSubmitMessage() {
        // Formats the count from countUnfinished into the string resource.
        return getResources().getString(R.string.question_exist_unfinished_content, countUnfinished(questionWrappers));
    }

    protected void initListener() {
        // Tapping the loading status view asks the subclass to reload.
        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onLoadingRetry();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        bottomBar.setOnItemClickListener(this);

        binding.answerCardButton.setOnClickListener(v -> {
            showAnswerCardDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Hides the keyboard on every scroll step so it never stays open while paging.
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                hideSoftInput();
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // On the last page the next button is disabled and submit is shown instead. On
                // other pages submit is hidden and the header made available. Page 0 disables the
                // previous button, and later pages re-enable previous and next when they are
                // disabled. For a 5-page adapter, position 4 takes the submit path.
                int count = viewPager.getAdapter().getCount();
                if (position + 1 >= count) {
                    bottomBar.changeEnable(4, false);
                    bottomBar.showSubmit();
                } else {
                    bottomBar.hideSubmit();
                    if (!practicesHeader.available)
                        practicesHeader.setAvailable(true);

                    if (position == 0) {
                        bottomBar.changeEnable(1, false);  // 禁用上一页
                    } else {
                        if (!bottomBar.isEnable(1)) {
                            bottomBar.changeEnable(1, true);
                        }
                        if (!bottomBar.isEnable(4)) {
                            bottomBar.changeEnable(4, true);
                        }
                    }
                }
                // Both updates run for every selected page, including the last.
                updateBottomBarForPage(position);
                refreshAnswerState(position);
            }
        });

        // 监听键盘
        setupKeyboardListener();
    }

    protected void refreshAnswerState(int position) {
        if (questionWrappers != null && !questionWrappers.isEmpty()) {
            // Expects position to be within questionWrappers; only an empty list is guarded.
            boolean showAnswer = questionWrappers.get(position).isShowAnswer();
            updateAssistantButton(showAnswer);
        }
    }

    private void updateAssistantButton(boolean isShowAnswer) {
        // The assistant button appears only when the answer is shown, the current category pair
        // belongs to the equity card store, and card info has loaded; info.hasAssistantBenefits()
        // then decides. If any condition is missing, the button is hidden.
        EquityCardStore store = EquityCardStore.Companion.getInstance();
        EquityCardInfoModel info = store.getEquityCardInfo();
        int categoryId = Integer.parseInt(AppPrefs.getInstance().getCurrentQuestionCategoryId(BaseQuestionActivity.this));
        int secondCategoryId = Integer.parseInt(AppPrefs.getInstance().getCurrentSecondCategory(BaseQuestionActivity.this));
        boolean isHaveCategory = store.hasQuestionCategory(categoryId, secondCategoryId);
        if (isShowAnswer && isHaveCategory && info != null) {
            toggleAssistantView(info.hasAssistantBenefits());
        } else {
            toggleAssistantView(false);
        }
    }

    protected void toggleAssistantView(boolean isShowAnswer) {
        if (isShowAnswer) {
            if (binding.assistantView != null) {
                binding.assistantView.setVisibility(View.VISIBLE);
                // The float tip shows at most once per calendar day. The stored timestamp is set
                // to now before showing, so later calls the same day skip it.
                if (!DateUtils2.isToday(AppPrefs.getInstance().getAssistantFloatTipsTime())) {
                    AppPrefs.getInstance().setAssistantFloatTipsTime(System.currentTimeMillis());
                    binding.assistantView.showFloatTips(true, "题目解析看不懂\n快来问问我吧～");
                    binding.assistantView.setRoleAvatarFloat(true);
                }
                // 触发响应逻辑
                binding.assistantView.updateState();
            }
        } else {
            if (binding.assistantView != null) {
                binding.assistantView.setVisibility(View.GONE);
            }
        }

    }

    public void onEventMainThread(AnnounceReadEvent event) {
        // Only the activation event type opens the back-tip popup; other AnnounceReadEvent types
        // are ignored.
        if (event.type == AnnounceReadEvent.EventType.SOLUTION_TIP_ACTIVATION_AIDEO) {
            ActivationWindowUtil.showBackTipPopupWindow(this, getWindow().getDecorView());
        }
    }

    private void setupKeyboardListener() {
        // The flag keeps the listener from being added twice and tells onDestroy whether to remove
        // it.
        if (layoutListenerAdded) {
            return;
        }
        contentContainer = findViewById(R.id.question_content_layout);
        contentContainer.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        layoutListenerAdded = true;
    }

    /**
     * Set by setupKeyboardListener; the screenshot share also uses it, so it is null before
     * initListener runs.
     */
    private ViewGroup contentContainer;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Estimates keyboard height as the root height minus the container height, minus the
            // content view's top, which is taken as the status bar height. With root 2340,
            // container 1500 and top 80, the difference 840 exceeds 80 and a height of 760 is
            // reported. A difference of 80 or less counts as hidden.
            View contentView = contentContainer.getRootView();
            int rootViewHeight = contentView.getHeight();
            int containeViewHeight = contentContainer.getHeight();
            int totalHeight = rootViewHeight - containeViewHeight;
            int statusBarHeight = getWindow().findViewById(android.R.id.content).getTop();
            if (totalHeight <= statusBarHeight) {
                onKeyboardHidden();
            } else {
                onKeyboardHeightChanged(totalHeight - statusBarHeight);
            }
        }
    };

    /**
     * Empty hooks for subclasses. onGlobalLayout calls one of them on every layout pass, so they
     * may run repeatedly with the same value.
     */
    protected void onKeyboardHidden() {

    }

    protected void onKeyboardHeightChanged(int height) {

    }

    /**
     * Two minutes in milliseconds, the minimum gap between automatic saveRecord calls.
     */
    protected long getAutoSaveInterval() {
        return 2 * 60 * 1000;
    }

    /**
     * 提交做题记录
     */
    protected void saveRecord() {
        // switch to sub-class
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The settings popup is dismissed whenever the activity stops.
        dismissSettingWindow();
    }

    @Override
    protected void onDestroy() {
        // Pending auto-save ticks are removed first so none runs during teardown.
        timerHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        TaskExecutor.getInstance().shutdown();
        if (layoutListenerAdded) {
            // Removes the layout listener only if setupKeyboardListener added it, because
            // contentContainer is null otherwise.
            contentContainer.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
        }
        if (settingWindow != null) {
            if (settingWindow.isShowing()) {
                settingWindow.dismiss();
            }
        }
        super.onDestroy();
    }

    private void dismissSettingWindow() {
        if (null != settingWindow && settingWindow.isShowing()) {
            settingWindow.dismiss();
        }
    }

    protected void startAutoSaveTimer() {
        // Resets the save clock and posts the first tick 10 seconds later. Each tick reposts
        // itself, so calling this again starts a second tick chain.
        lastSaveTime = System.currentTimeMillis();
        timerHandler.sendEmptyMessageDelayed(MSG_AUTO_SAVE, 10 * 1000);
    }

    @Override
    protected void onHandleMessage(Activity activity, Message msg) {
        super.onHandleMessage(activity, msg);
        switch (msg.what) {
            case MSG_AUTO_SAVE: {
                // Ticks every 10 seconds but saves only once the interval has passed since the
                // last save. With the default 120000 ms, the tick at 120 seconds saves and resets
                // the clock, while the ticks in between only reschedule.
                long now = System.currentTimeMillis();
                long period = now - lastSaveTime;
                long saveInterval = getAutoSaveInterval();
                if (period >= saveInterval) {
                    Logger.debug(this, "auto save record");
                    saveRecord();
                    lastSaveTime = now;
                }
                timerHandler.sendEmptyMessageDelayed(MSG_AUTO_SAVE, 10 * 1000);
                break;
            }
        }
    }

    /**
     * An entry absent from showAnswerMap counts as not favorite; bottom bar item 2 gets the
     * matching label and checked state.
     */
    protected void updateFavoriteButton(QuestionWrapper questionWrapper) {
        boolean isFavorite = false;
        if (showAnswerMap.containsKey(questionWrapper.questionId)) {
            isFavorite = showAnswerMap.get(questionWrapper.questionId);
        }
        String favoriteText;
        if (isFavorite) {
            favoriteText = getString(R.string.practices_bottom_favorite_cancel);
        } else {
            favoriteText = getString(R.string.practices_bottom_favorite);

        }
        bottomBar.changeDrawable(2, R.drawable.ic_question_collections, favoriteText);
        bottomBar.changeStatus(2, isFavorite);
    }

    /**
     * Zero until startAutoSaveTimer sets it; onHandleMessage updates it after each save.
     */
    private long lastSaveTime = 0;

    /**
     * Whether the header shows its more view; read once in setupPracticeHeader.
     */
    protected boolean showMoreView() {
        return true;
    }

    protected void updateBottomBarForPage(int position) {
        // Positions past the list end leave the favorite button as it is.
        if (position >= questionWrappers.size()) {
            return;
        }
        updateFavoriteButton(questionWrappers.get(position));
    }

    @Override
    public void onPracticeHeaderLeftClick(View view) {
        onBackPressed();
    }

    @Override
    public void onPracticeHeaderDeleteClick(View view) {

    }

    @Override
    public void onPracticeHeaderMiddleRightClick(View view) {
        // Shows the pause overlay and stops the header timer until continue is tapped.
        tipsPauseView.setVisibility(View.VISIBLE);
        practicesHeader.stopTiming();
    }

    @Override
    public void onPracticeHeaderMoreClick(View view) {
        // A new popup on each click, offering the calculator and doodle screens.
        CalculatorPopup calculatorPopup = new CalculatorPopup(this);
        calculatorPopup.setListener(new CalculatorPopup.CalculatorListener() {
            @Override
            public void onCalculatorClick() {
                CalculateActivity.start(BaseQuestionActivity.this);
            }

            @Override
            public void onDoodleClick() {
                DoodleActivityV2.start(BaseQuestionActivity.this);
            }
        });
        calculatorPopup.show(view);
    }

    @Override
    public void onPracticeHeaderSettingClick(View view) {
        if (viewPager == null)
            return;
        // Toggles the settings window as a drop-down below the header.
        if (settingWindow.isShowing()) {
            settingWindow.dismiss();
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            settingWindow.showAsDropDown(practicesHeader);
        }
    }

    @Override
    public void onPracticeHeaderShareClick(View view) {
        int curPosition = viewPager.getCurrentItem();
        // Shares the current question only when the pager index is within the list, using
        // contentContainer as the screenshot.
        if (curPosition >= 0 && curPosition < questionWrappers.size()) {
            QuestionWrapper questionWrapper = questionWrappers.get(curPosition);
            BaseQuestionActivity.shareQuestionAsWebPage(this, questionWrapper.questionId, contentContainer);
        }
    }

    @Override
    public void onPracticeHeaderXHSShareClick(View view) {

    }

    private boolean isAnswerShown() {
        // True for a real question (non-zero id) when answer mode is on globally or the wrapper
        // itself is marked shown.
        int position = viewPager.getCurrentItem();
        if (position < 0 || position >= questionWrappers.size()) {
            return false;
        }
        QuestionWrapper questionWrapper = questionWrappers.get(position);
        return (isAnswerMode() && questionWrapper.questionId != 0) || (questionWrapper.questionId != 0 && questionWrapper.isShowAnswer());
    }

    protected void onAnswerVisibilityChanged(boolean isAnswerShown) {
    }

    protected void loadCollectStatus() {
        // Queries the favorite state of the current question. An id of 0 is never sent, and
        // AnswerMapCallback applies the result only if the user is still on that question.
        int curPos = viewPager.getCurrentItem();
        if (curPos >= 0 && curPos <= questionWrappers.size() - 1) {
            long currentQuestionId = questionWrappers.get(curPos).questionId;
            questionIdText = String.valueOf(currentQuestionId);
            AnswerMapCallback callback = new AnswerMapCallback(currentQuestionId);
            if (!TextUtils.isEmpty(questionIdText)) {
                if (!questionIdText.equals("0")) {
                    DataLoader.getInstance().queryCollectStatus(this, this, AppPrefs.getInstance().
                            getCurrentQuestionBoxId(this), questionIdText, callback);
                }
            }
        }
    }

    private void showFavoriteToast(int favoriteFlag) {
        // No toast once the activity is finishing. Flag 1 means the question was a favorite before
        // the toggle, so it shows the cancel message; other flags show the other toast.
        if (isFinishing()) {
            return;
        }
        if (favoriteFlag == 1) {
            ToastUtils2.show(this, "取消收藏成功");
        } else {
            ToastUtils2.show(this, "");
        }
    }

    /**
     * Handles the reply to a favorite toggle. favoriteFlag is the state before the request, so on
     * success the stored state becomes its opposite: flag 0 stores true and flag 1 stores false.
     */
    private class SaveAnswerCallback implements DataCallback {
        private int favoriteFlag;
        private long questionId;

        public SaveAnswerCallback(int favoriteFlag, long questionId) {
            this.favoriteFlag = favoriteFlag;
            this.questionId = questionId;
        }

        @Override
        public void onDataBack(Object result) {
            // The result is a string code compared case-insensitively with success. Anything else
            // goes to onDataFail, which does nothing, so the cached state and the button stay as
            // they were.
            String resultCode = (String) result;
            int curPos = viewPager.getCurrentItem();
            if ("success".equals(resultCode.toLowerCase())) {
                showFavoriteToast(this.favoriteFlag);
                showAnswerMap.put(this.questionId, favoriteFlag == 0);
                if (curPos >= questionWrappers.size()) {
                    return;
                }
                QuestionWrapper wrapper = questionWrappers.get(curPos);
                // The button is updated only if the user is still on the toggled question. The
                // cache and the DataLoader update happen either way.
                if (wrapper.questionId == this.questionId) {
                    isCorrect = favoriteFlag == 0;
                    String favoriteText;
                    if (isCorrect) {
                        favoriteText = getString(R.string.practices_bottom_favorite_cancel);
                    } else {
                        favoriteText = getString(R.string.practices_bottom_favorite);
                    }
                    bottomBar.changeDrawable(2, R.drawable.ic_question_collections, favoriteText);
                    bottomBar.changeStatus(2, isCorrect);
                    bottomBar.changeText(2, favoriteText);
                }
                long userId = UserHelper.getUserId(BaseQuestionActivity.this).intValue();
                DataLoader.getInstance().updateAnswerState(this.questionId, userId, favoriteFlag == 0);
            } else {
                onDataFail(DataError.DATA_FAIL);
            }
        }

        @Override
        public void onDataFail(DataError error) {
        }
    }

    @SuppressWarnings("unchecked")
    private class AnswerMapCallback implements DataCallback {
        private long questionId;

        public AnswerMapCallback(long questionId) {
            this.questionId = questionId;
        }

        @Override
        public void onDataBack(Object result) {
            Map<Long, Boolean> answerMap = (Map<Long, Boolean>) result;
            // A null or empty map is treated as a failure with DATA_EMPTY.
            if (answerMap == null || answerMap.size() == 0) {
                onDataFail(DataError.DATA_EMPTY);
                return;
            }
            showAnswerMap.putAll(answerMap);
            int curPos = viewPager.getCurrentItem();
            // Past the list end the favorite flag is cleared and nothing else changes.
            if (curPos >= questionWrappers.size()) {
                isCorrect = false;
                return;
            }
            long currentQuestionId = questionWrappers.get(curPos).questionId;
            // Applies the status only when the page has not changed since the request was sent.
            if (currentQuestionId == this.questionId) {
                isCorrect = answerMap.get(questionId);
                updateFavoriteButton(questionWrappers.get(curPos));
            }
        }

        @Override
        public void onDataFail(DataError error) {
            int curPos = viewPager.getCurrentItem();
            // Clears the flag only when the failed request belongs to the question on screen.
            if (questionWrappers.get(curPos).questionId == this.questionId) {
                isCorrect = false;
            }
        }
    }

    protected void bindSolutionView() {
        // Passes the activity, its lifecycle and the pager to RenviNixHelper.loadRenviNix.
        new RenviNixHelper().loadRenviNix(this, getLifecycle(), getViewPager());
    }

    protected void showDataStatus(DataError dataError) {
        switch (dataError) {
            case DATA_FAIL:
                // A non-zero error code is shown as a ServerException with its code and message, a
                // zero code as a generic error. The code is reset to 0 afterwards. Because the
                // enum constant is shared, a later DATA_FAIL without a new code shows the generic
                // error.
                if (dataError.getErrorCode() != 0) {
                    mLoadingDataStatusView.showErrorViewByThrowable(new ServerException(dataError.getErrorCode(), dataError.getMsg()));
                } else {
                    mLoadingDataStatusView.showErrorViewByThrowable(null);
                }
                dataError.setErrorCode(0);
                break;
            case DATA_EMPTY:
                mLoadingDataStatusView.showEmptyView(getString(R.string.exercises_empty_tip));
                break;
            case DATA_NO_NET:
                mLoadingDataStatusView.showNetErrorView();
                break;
            default:
                break;
        }
        // The header is disabled for every status, including unhandled ones.
        practicesHeader.setEnable(false);
    }

    protected void setupPracticeHeader() {
        practicesHeader.setOnPracticeHeaderItemClickListener(this);
        practicesHeader.toggleMoreView(showMoreView());
    }

    protected void showHomeworkListDialog() {
        ListDialog2<HomeWorkListDialogItemBean> popupwindow = new ListDialog2<>(this);
        popupwindow.setTitle(R.string.bs_tip_label);
        popupwindow.setMessage(getSubmitMessage());
        // Three items at positions 0 to 2. Position 0 saves the record and finishes, position 1
        // submits, and position 2 only closes the dialog, which closes after any choice.
        popupwindow.setData(new HomeWorkListDialogItemBean[]{
                new HomeWorkListDialogItemBean(0, getString(R.string.question_exist_unfinished_ok_btn_title)),
                new HomeWorkListDialogItemBean(1, ""),
                new HomeWorkListDialogItemBean(2, "")
        });
        popupwindow.setOnItemClickListener(new ListDialog2.OnItemClickListener() {
            @Override
            public void onItemClick(final ButtonItem itemBean, final int position) {
                switch (position) {
                    case 0:
                        saveRecord();
                        finish();
                        break;
                    case 1:
                        submit();
                        break;
                }
                popupwindow.dismiss();
            }
        });
        popupwindow.showAtCenter();
    }

    protected void applyAnswerSettings(QuestionWrapper questionWrapper) {
        // Copies the global auto-show and show-answer settings into the wrapper, then updates the
        // assistant button from the resulting flag.
        questionWrapper.setAutoShowAnswer(SettingManager.getInstance().isAutoShowAnswer());
        questionWrapper.setIsShowAnswer(SettingManager.getInstance().isShowAnswer() ? 1 : 0);
        updateAssistantButton(questionWrapper.isShowAnswer());
    }

    protected void applyShowAnswer(boolean isShow) {
        // Item 3 mirrors the switch even when the pager index is past the list and the rest is
        // skipped. Every wrapper's auto-show flag follows the switch. Turning it on also shows the
        // share view and marks the current answer shown, while turning it off here leaves
        // show-answer flags as they are. The adapter then redraws all pages.
        bottomBar.changeStatus(3, isShow);
        int currentPosition = viewPager.getCurrentItem();
        if (currentPosition >= questionWrappers.size()) {
            return;
        }
        // 对所有question wrapper进行
        for (QuestionWrapper questionWrapper : questionWrappers) {
            questionWrapper.setAutoShowAnswer(isShow);
        }
        QuestionWrapper currentQuestionWrapper = questionWrappers.get(currentPosition);
        if (isShow) {
            practicesHeader.toggleShareView(true);
            markAnswerShown(currentQuestionWrapper);
        }

        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    protected void applyRecitationMode(boolean isChecked) {
        // Sets every wrapper's show-answer flag to match the switch, then redraws the pages when
        // the pager index is within the list.
        bottomBar.changeStatus(3, isChecked);
        if (questionWrappers != null) {
            for (QuestionWrapper questionWrapper : questionWrappers) {
                questionWrapper.setIsShowAnswer(isChecked ? 1 : 0);
            }
        }

        int currentPosition = viewPager.getCurrentItem();
        if (currentPosition >= questionWrappers.size()) {
            return;
        }
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 更新主题
     */
    @Override
    public void applyTheme() {
        // After the base theme, reapplies colors and drawables to the pager, the answer card
        // button, the header and the bottom bar.
        super.applyTheme();
        getThemePlugin().applyBackgroundColor(viewPager, R.color.bgColor);
        getThemePlugin().applyViewBackgroundColor(binding.answerCardButton, R.color.second_bg_color);
        getThemePlugin().applyBackgroundDrawable(binding.answerCardButton, R.drawable.ic_question_answer_card_bg);
        practicesHeader.applyTheme();
        bottomBar.applyTheme();
    }

    protected void showHomeworkGuide() {
        // Returns without showing when AppPrefs.checkAndMarkFirstRun reports true for this key, or
        // when the activity is finishing.
        if (AppPrefs.checkAndMarkFirstRun(BaseQuestionActivity.this, "TAG_SHOW_HOMEWORK_GUIDE")) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        final View anchor = findViewById(R.id.question_content_layout);
        if (anchor != null) {
            // Posting to the anchor defers showing the guide until the anchor's message queue runs
            // it, rather than during this call.
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    GuideWindow.show(BaseQuestionActivity.this, anchor, new GuideWindow.GuideViewFactory() {
                        @Override
                        public View onCreateView(final GuidePedometer pedometer, int index) {
                            View view = null;
                            // Only step 0 has a view, and its OK button completes the pedometer;
                            // other indexes return null.
                            if (index == 0) {
                                view = getLayoutInflater().inflate(R.layout.question_popwindow_homework_guide, null);
                                view.findViewById(R.id.guide_ok_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        pedometer.onComplete();
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });
                            }
                            return view;
                        }
                    });
                }
            });
        }
    }
}
