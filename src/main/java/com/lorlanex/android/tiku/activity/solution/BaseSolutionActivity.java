/*
 * Runs the read-only solution review screen: a ViewPager shows one SolutionFragment per entry of
 * questionWrappers, and a bottom bar, an answer card dialog and a settings pop window all act on
 * the current pager index. Favorite flags are cached in favoriteStatus, which is filled by
 * asynchronous DataLoader callbacks that repaint the bottom bar only if the user is still on the
 * same question. onCreate fixes the setup order: binding, presenter and cache first, then
 * handleIntent, initView, event bus, data maps, poster presenter, theme and goods-group loading.
 * initPager needs questionWrappers filled first and does nothing while it is null or empty. Share
 * flows build a poster from the current fragment's bitmaps, and the back button walks a chain of
 * reminder dialogs before finishing.
 */
package com.lorlanex.android.tiku.activity.solution;

import binding.SolutionBinding;

import app.exam.mvp.QuestionListContracts;
import app.exam.mvp.QuestionListGetPresenterImpl;
import sharetemplate.ReportTemplateElement;
import app.cards.ReportTemplateHelper;
import template.ReportTemplateParams;
import sharemodel.ReportPosterItem;
import scene.ReportShareItem;
import poster.PosterContract;
import presenter.poster.PosterSharePresenter;
import events.AnnounceReadEvent;
import events.BottomAnswerEvent;
import events.ThemeChangeEvent;
import callback.DataCallback;
import callback.DataError;
import session.UserSession;
import xhstoast.ShareResultToast;
import callback.ShareCallback;
import model.ShareErrorInfo;
import com.lorlanex.android.platform.utils.DateUtils2;
import assistant.AssistantHelper;
import answercard.QuestionAnswerCardItem;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;
import com.lorlanex.android.platform.model.ShareType;
import com.lorlanex.android.platform.poster.model.ScenePoster;
import com.lorlanex.android.platform.poster.widgets.SharePosterPopWindow;
import com.lorlanex.android.platform.share.xhs.XhsShareHelper;
import com.lorlanex.android.platform.share.xhs.model.XhsNoteModel;
import com.lorlanex.android.platform.stat.PlatformStatHelper;
import com.lorlanex.android.platform.utils.CollectionUtils2;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.widgets.ConfirmDialog;
import com.lorlanex.android.service.assistant.AssistantParams;
import com.lorlanex.android.service.assistant.AssistantRouter;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.BaseQuestionActivity;
import com.lorlanex.android.tiku.activity.adapter.WrapperPagerAdapter;
import com.lorlanex.android.tiku.activity.commitBug.CommitQuestionBugActivity;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.common.base.delegate.QuestionEventListener;
import com.lorlanex.android.tiku.common.ui.BasePracticesHeader;
import com.lorlanex.android.tiku.common.ui.PopWindow.QuestionSettingWindow;
import com.lorlanex.android.tiku.common.ui.PracticesHeader;
import com.lorlanex.android.tiku.common.ui.question.BottomBar;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.equitycard.EquityCardInfoModel;
import com.lorlanex.android.tiku.data.equitycard.UserEquityCardModel;
import com.lorlanex.android.tiku.data.poster.PosterDetailsData;
import com.lorlanex.android.tiku.dataloader.DataLoader;
import com.lorlanex.android.tiku.executor.TaskExecutor;
import com.lorlanex.android.tiku.frg.ReportQuestionFragment;
import com.lorlanex.android.tiku.frg.SolutionFragment;
import com.lorlanex.android.tiku.model.DataToSolution;
import com.lorlanex.android.tiku.model.QType;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.QuestionStatistic;
import com.lorlanex.android.tiku.model.view.IAnswerCard;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.storage.CategoriesManager;
import com.lorlanex.android.tiku.storage.bean.Categories;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.storage.sp.PaperSp;
import com.lorlanex.android.tiku.ui.chapterexercise.CategoryChapterExerciseActivity;
import com.lorlanex.android.tiku.ui.dayexercise.CategoryDayExerciseActivity;
import com.lorlanex.android.tiku.ui.equitycard.dialog.EquityCardDialog;
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardStore;
import com.lorlanex.android.tiku.ui.exercise.answercard.AnswerCardDialog;
import com.lorlanex.android.tiku.ui.weeklytest.WeeklyTestActivity;
import com.lorlanex.android.tiku.ui.mockexam.detail.MockExamActivity;
import com.lorlanex.android.tiku.utils.ActivationWindowUtil;
import com.lorlanex.android.tiku.utils.StringUtils;
import com.lorlanex.android.tiku.utils.TikuStatAgent;
import com.lorlanex.android.tiku.utils.ToastUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorlanex.android.tiku.utils.cache.SimpleDiskLruCache;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yy.android.educommon.log.Logger;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Abstract base: subclasses must supply getBugType and getCourseIdText and may override
 * handleIntent, initData, getTopicTitle, getAnswerPrefix, buildXhsShareItems and the hooks left
 * empty here. It implements the bottom-bar, header, pager-provider and several MVP view contracts,
 * so widgets and presenters call straight back into this activity.
 */
public abstract class BaseSolutionActivity extends BaseActivity
                                           implements BottomBar.OnBottomBarItemClickListener, SolutionFragment.ViewPagerProvider,
                                                      BasePracticesHeader.OnPracticeHeaderItemClickListener, QuestionListContracts.QuestionListView,
                                                      GoodsGroupContract.GoodsGroupView, PosterContract.PosterView {

    protected PracticesHeader header;
    protected ViewPager viewPager;
    protected SolutionBinding binding;

    /**
     * Optional precomputed answer-card data; when it has grid items, getAnswerCardGroups uses its
     * homework pairs instead of grouping by question type.
     */
    protected DataToSolution solutionData;
    /**
     * Pager position i shows questionWrappers.get(i), and the adapter count is its size, so most
     * readers of the current item first compare the index with the size.
     */
    protected List<QuestionWrapper> questionWrappers;
    protected QuestionSettingWindow settingWindow;
    protected String sourceTag;
    /**
     * While true, the favorite button shows a toast and sends no request.
     */
    protected boolean isSubmitting;
    /**
     * Question id to favorited flag. A missing key counts as not favorited, and
     * SolutionPagerAdapter.getItem queries the server only for ids that are not yet present, so
     * each id is normally fetched once per screen.
     */
    protected Map<Long, Boolean> favoriteStatus = new HashMap<>();

    protected QuestionListContracts.QuestionListPresenter<QuestionListContracts.QuestionListView> questionPresenter;
    public SolutionPagerAdapter pagerAdapter;
    /**
     * Created in onCreate and closed in onDestroy.
     */
    protected SimpleDiskLruCache diskCache;

    /**
     * Read only by onEventMainThread on answer-card jumps; when it is null the reset step is
     * skipped.
     */
    protected ReportQuestionFragment solutionFragment;

    /**
     * Loads goods groups, not posters; its result lands in goodsGroup, which decides whether the
     * back button shows the goods dialog.
     */
    private GoodsGroupContract.GoodsGroupPresenter<GoodsGroupContract.GoodsGroupView> posterPresenter;
    private GoodsGroupListBean goodsGroup;
    /**
     * Set by the goods presenter and passed to fillReportTemplate when the XHS note text is built.
     */
    private int topicCount;

    /**
     * Created lazily by showSharePoster and reused afterwards; buildSharePoster writes bitmaps
     * into it, so it must exist before that runs.
     */
    protected SharePosterPopWindow sharePosterWindow;
    /**
     * Replaced wholesale by onGetPosters; onXhsShareClick indexes it with the type value it
     * receives.
     */
    protected List<PosterDetailsData> posterDetails = new ArrayList<>();
    protected PosterSharePresenter<PosterContract.PosterView> xhsSharePresenter;
    /**
     * Bitmaps taken from the current fragment for sharing; they are recycled before being replaced
     * and again in onDestroy.
     */
    private List<Bitmap> shareBitmaps;
    /**
     * Channels shown in the poster window's bottom row; it holds only the XHS entry.
     */
    private List<ShareType> shareChannels = new ArrayList<>(
            Arrays.asList(ShareType.SHARE_XHS));

    /**
     * Weak references keyed by page position, created in initData; entries are added on
     * instantiateItem and removed on destroyItem, so only live pages are listed.
     */
    protected Map<Integer, WeakReference<SolutionFragment>> pageFragments;
    /**
     * Built lazily by getAssistantParams and then reused, with buildAssistantParams overwriting
     * its fields on each use.
     */
    protected AssistantParams assistantParams;

    /**
     * MODE_ONE is the answer card dialog mode, MODE_THREE doubles as bottom-bar item index 3, and
     * MODE_FIVE is the assistant entry type used from this screen.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FIVE = 5;

    /**
     * Hides the header share view for questions whose qtype is 6 and shows it otherwise, including
     * when the question is null; showXhsGuide skips the same qtype.
     */
    private void updateXhsShareVisibility(QuestionWrapper current) {
        if (current.question != null && current.question.qtype == 6) {
            header.toggleShareView(false);
        } else {
            header.toggleShareView(true);
        }
    }

    /**
     * Passed to CommitQuestionBugActivity when a bug report is opened.
     */
    protected abstract int getBugType();

    /**
     * Parsed with Long.parseLong in onCommitBug, so it must return numeric text or the report
     * button throws NumberFormatException.
     */
    protected abstract String getCourseIdText();

    /**
     * Builds the knowledge text for the XHS note from the current page: the names of at most the
     * first three knowledge points, joined by newlines with none after the last. Example: points
     * A, B, C, D give "A\nB\nC". It returns an empty string when the index is past the list or the
     * wrapper has no knowledge points.
     */
    private String getKnowledgeText() {
        int index = viewPager.getCurrentItem();
        if(index >= questionWrappers.size()){
            return "";
        }

        QuestionWrapper wrapper =  questionWrappers.get(index);
        String text ="";
        if(!CollectionUtils2.isEmpty(wrapper.knowledges)){
            // Caps the count at three; with two points size is 2 and both are used.
            int size = wrapper.knowledges.size()>3 ? 3 : wrapper.knowledges.size();
            for(int i = 0;i < size;i++){
                // The last of the taken items is appended without a newline, so the text never
                // ends with one.
                text = i == size-1 ? text + ""+wrapper.knowledges.get(i).name : text + ""+wrapper.knowledges.get(i).name + "\n";
            }
        }
        return text;
    }

    /**
     * Hands the activity, its lifecycle and the pager to RenviNixHelper; initPager calls this only
     * after the adapter is set.
     */
    private void attachPagerHelper() {
        RenviNixHelper renviNixHelper = new RenviNixHelper();
        renviNixHelper.loadRenviNix(this, getLifecycle(),viewPager);
    }

    /**
     * Creates the shared params once with zero ids and a default scene code; buildAssistantParams
     * and openPlusCard overwrite the fields before each use.
     */
    private AssistantParams getAssistantParams() {
        if(assistantParams == null){
            assistantParams = new AssistantParams(0,0L,"TKIntelligentQA");
        }
        return assistantParams;
    }

    /**
     * Stores the answer-card flag before checking for data, so the flag is set even when there are
     * no questions. Tapping a card jumps to its stored pager position without animation; submit
     * and reset do nothing on this review screen.
     */
    private void showAnswerCard() {
        AppPrefs.getInstance().setAnswerCardShow(this, true);
        if (questionWrappers == null || questionWrappers.isEmpty()) {
            return;
        }
        List<Pair<String, List<?>>> fit = getAnswerCardGroups();

        AnswerCardDialog answerCardDialog = new AnswerCardDialog(this, fit, new AnswerCardDialog.OnAnswerCardListener() {
            @Override
            public void onCardClick(@NonNull IAnswerCard answerCardItemBean) {
                viewPager.setCurrentItem(answerCardItemBean.getQuestionPosition(), false);
            }

            @Override
            public void onSubmitClick(@NonNull View v) {

            }

            @Override
            public void onResetClick(@NonNull View v) {

            }
        }, MODE_ONE);
        answerCardDialog.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * Returns title/list pairs for the answer card. Preferred source is solutionData's homework
     * pairs, asked for with whether its type is 2, used when it has grid items and the pairs are
     * not empty. Otherwise each wrapper is bucketed by qtype 0 to 7 or, when its question supports
     * an alias, by alias; null questions and unknown types or aliases are dropped. Example: q0
     * qtype 1, q1 no question, q2 qtype 1, q3 alias YDLJ give two groups, qtype 1 with positions 0
     * and 2, then YDLJ with position 3.
     */
    @NonNull
    protected List<Pair<String, List<?>>> getAnswerCardGroups() {

        if(solutionData !=null && solutionData.gridItems != null && solutionData.gridItems.size() > 0) {
            List<Pair<String, List<?>>> homeworkAnswerPairs = solutionData.getHomeworkAnswerPairs(solutionData.type == 2);
            if(homeworkAnswerPairs !=null && homeworkAnswerPairs.size() > 0){
                return  homeworkAnswerPairs;
            }
        }

        List<Pair<String, List<?>>> fit = new ArrayList<>();

        List<IAnswerCard> qtype0Items = new ArrayList<>(0);
        List<IAnswerCard> qtype1Items = new ArrayList<>(0);
        List<IAnswerCard> qtype2Items = new ArrayList<>(0);
        List<IAnswerCard> qtype3Items = new ArrayList<>(0);
        List<IAnswerCard> qtype4Items = new ArrayList<>(0);
        List<IAnswerCard> qtype5Items = new ArrayList<>(0);
        List<IAnswerCard> qtype6Items = new ArrayList<>(0);
        List<IAnswerCard> qtype7Items = new ArrayList<>(0);
        List<IAnswerCard> wxtkItems = new ArrayList<>(0);
        List<IAnswerCard> ydljItems = new ArrayList<>(0);
        List<IAnswerCard> xtxItems = new ArrayList<>(0);
        List<IAnswerCard> fytItems = new ArrayList<>(0);
        List<IAnswerCard> xzwItems = new ArrayList<>(0);
        List<IAnswerCard> dzwItems = new ArrayList<>(0);

        // The loop index i is stored on each card as its pager position so onCardClick can jump
        // back to it; startTopicIndex is passed as text.
        for (int i = 0; i < questionWrappers.size(); i++) {
            QuestionWrapper wrapper = questionWrappers.get(i);
            if (wrapper.question == null) {
                continue;
            }
            IAnswerCard questionAnswerSolutionCardItemBean = new QuestionAnswerCardItem(i, "" + wrapper.startTopicIndex ,wrapper);

            Logger.d(this, " BaseSolutionActivity getAnswerCardPair  questionAnswerCardItemBean " + questionAnswerSolutionCardItemBean.isAnswerRight() +
                            "  questionAnswerCardItemBean=" + questionAnswerSolutionCardItemBean.getAnswerCardItemText());

            // Questions with alias support skip the numeric qtype switch entirely, so each wrapper
            // lands in at most one bucket.
            if (!wrapper.question.isSupportQTypeAlias()) {
                switch (wrapper.question.qtype) {
                case 0:
                    qtype0Items.add(questionAnswerSolutionCardItemBean);
                    break;
                case 1:
                    qtype1Items.add(questionAnswerSolutionCardItemBean);
                    break;
                case 2:
                    qtype2Items.add(questionAnswerSolutionCardItemBean);
                    break;
                case 3:
                    qtype3Items.add(questionAnswerSolutionCardItemBean);
                    break;
                case 4:
                    qtype4Items.add(questionAnswerSolutionCardItemBean);
                    break;
                case 5:
                    qtype5Items.add(questionAnswerSolutionCardItemBean);
                    break;
                case 6:
                    qtype6Items.add(questionAnswerSolutionCardItemBean);
                    break;
                case 7:
                    qtype7Items.add(questionAnswerSolutionCardItemBean);
                    break;
                       default:
                            break;
                }
            }else{
                switch (wrapper.question.getQtypeAlias()) {
                    case "DZW":
                        dzwItems.add(questionAnswerSolutionCardItemBean);
                        break;
                    case "FYT":
                        fytItems.add(questionAnswerSolutionCardItemBean);
                        break;
                    case "XTX":
                        xtxItems.add(questionAnswerSolutionCardItemBean);
                        break;
                    case "XZW":
                        xzwItems.add(questionAnswerSolutionCardItemBean);
                        break;
                    case "WXTK":
                        wxtkItems.add(questionAnswerSolutionCardItemBean);
                        break;
                    case "YDLJ":
                        ydljItems.add(questionAnswerSolutionCardItemBean);
                        break;
                    default:
                        break;

                }
            }
        }

        // Non-empty buckets are appended in a fixed order, qtype 0 to 7 first and then WXTK, YDLJ,
        // XTX, FYT, XZW, DZW, regardless of the order questions appear in the pager; empty buckets
        // add no group.
        if (qtype0Items.size() > 0) {
            fit.add(new Pair(QType.getQuestionTypeString(0),
                    qtype0Items));
        }

        if (qtype1Items.size() > 0) {
            fit.add(new Pair(QType.getQuestionTypeString(1),
                    qtype1Items));
        }

        if (qtype2Items.size() > 0) {
            fit.add(new Pair(QType.getQuestionTypeString(2),
                    qtype2Items));
        }

        if (qtype3Items.size() > 0) {
            fit.add(new Pair(QType.getQuestionTypeString(3),
                    qtype3Items));
        }

        if (qtype4Items.size() > 0) {
            fit.add(new Pair(QType.getQuestionTypeString(4),
                    qtype4Items));
        }

        if (qtype5Items.size() > 0) {
            fit.add(new Pair(QType.getQuestionTypeString(5),
                    qtype5Items));
        }

        if (qtype6Items.size() > 0) {
            fit.add(new Pair(QType.getQuestionTypeString(6),
                    qtype6Items));
        }

        if (qtype7Items.size() > 0) {
            fit.add(new Pair(QType.getQuestionTypeString(7),
                    qtype7Items));
        }

        if(wxtkItems.size() > 0) {
            fit.add(new Pair(QType.getQTypeAlias(""),
                    wxtkItems));
        }

        if(ydljItems.size() > 0) {
            fit.add(new Pair(QType.getQTypeAlias(""),
                    ydljItems));
        }

        if(xtxItems.size() > 0) {
            fit.add(new Pair(QType.getQTypeAlias(""),
                    xtxItems));
        }

        if(fytItems.size() > 0) {
            fit.add(new Pair(QType.getQTypeAlias(""),
                    fytItems));
        }

        if(xzwItems.size() > 0) {
            fit.add(new Pair(QType.getQTypeAlias(""),
                    xzwItems));
        }

        if(dzwItems.size() > 0) {
            fit.add(new Pair(QType.getQTypeAlias(""),
                    dzwItems));
        }

        return fit;
    }


    /**
     * mLoadingDataStatusView is assigned in initView, so these status helpers must not run before
     * initView.
     */
    public void showLoadingView() {
        mLoadingDataStatusView.showLoadingProgressBarView();
    }

    public void hideLoadingView() {
        mLoadingDataStatusView.hide();
    }

    /** Whether the screen still shows, so a late answer may touch its views. */
    public boolean isActive() {
        return !isFinishing();
    }

    /**
     * Logs the throwable before showing the error view; tapping the status view (set in initView)
     * hides it and calls reloadData.
     */
    protected void showErrorView(Throwable throwable ){
        Logger.e(this," BaseSolutionActivity showErrorView ",throwable);
        mLoadingDataStatusView.showErrorViewByThrowable(throwable);
    }


    public void showEmptyView() {
        mLoadingDataStatusView.showEmptyView();
    }

    /**
     * View callback of QuestionListView; left empty in this class.
     */
    @Override
    public void showQuestionList(@NonNull List<? extends Question> questions) {

    }

    /**
     * A failed question-list load replaces the page with the error view built from the throwable.
     */
    @Override
    public void showQuestionListError(@NonNull Throwable e) {
        Logger.e(this,"onGetQuestionListFailed",e);
        showErrorView(e);
    }

    /**
     * Retry here only switches the status view to its empty state.
     */
    @Override
    public void onRetry() {
        showEmptyView();
    }

    public void showQuestionStatistics(HashMap<Long, QuestionStatistic> statistics) {

    }

    /**
     * Runs from onCreate after the binding exists but before initView, so header and viewPager are
     * still null when an override runs.
     */
    protected void handleIntent(Intent intent) {

    }

    /**
     * Returns early, leaving no adapter, when questionWrappers is null or empty. Share visibility
     * is set for page 0 here because ViewPager does not report the initial page through
     * onPageSelected. It then installs the adapter and listener, attaches the helper, and
     * schedules the XHS guide for the first wrapper one second later.
     */
    public void  initPager(){
        if(questionWrappers == null || questionWrappers.size()==0){
            return;
        }
        QuestionWrapper wrapper = questionWrappers.get(0);
        updateXhsShareVisibility(wrapper);
        pagerAdapter = new SolutionPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Item 1 is enabled only past the first page and item 4 only before the last.
                // Example: with 3 pages on page 2, item 1 is enabled and item 4 disabled because 2
                // < 2 is false.
                binding.bottomBar.changeEnable(1,i > 0);
                binding.bottomBar.changeEnable(4,i < questionWrappers.size()-1);

                // An index past the list resets item 2 to unchecked and stops before reading a
                // wrapper.
                if (i >= questionWrappers.size())
                {
                    binding.bottomBar.changeStatus(2, false);
                    return;
                }

                QuestionWrapper wrapper = questionWrappers.get(i);
                // Once the answer is shown, item 3 is disabled and shown checked, so it cannot be
                // pressed again.
                binding.bottomBar.changeEnable(3, !wrapper.isShowAnswer());
                binding.bottomBar.changeStatus(3, wrapper.isShowAnswer());

                // containsKey is checked first so a missing id counts as false instead of unboxing
                // a null Boolean.
                boolean isFavorite = favoriteStatus.containsKey(wrapper.questionId) && favoriteStatus.get(wrapper.questionId);
                String text = isFavorite ? getString(R.string.string_favorite_action_cancel) : getString(R.string.string_favorite_action_do);
                binding.bottomBar.changeDrawable(2, R.drawable.selector_shoucang,text);
                binding.bottomBar.changeStatus(2, isFavorite);
                updateXhsShareVisibility(wrapper);

                // Posts a stop-audio event carrying the new page's question id; any exception from
                // posting is caught and printed so the page change still completes.
                try{
                    EventBus.getDefault().post(new AnnounceReadEvent(AnnounceReadEvent.EventType.TO_LAYOUT_STOP_AUDIO).putExtra("", questionWrappers.get(i).questionId ));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        attachPagerHelper();
        // The guide waits 1000 ms after setup and always uses page 0's wrapper, even if the user
        // has moved on.
        binding.getRoot().postDelayed(() -> maybeShowXhsGuide(wrapper),1000);

    }

    /**
     * Does nothing until the presenter exists; the id is sent as a key string together with the
     * user authorization. getItem calls this for wrappers that have no topics yet.
     */
    protected void loadQuestionDetail(String qid) {
        if (questionPresenter != null) {
            questionPresenter.loadQuestionListByKeys(UserHelper.getAuthorization(),
                    String.valueOf(qid));
        }
    }

    /**
     * The callback keeps the queried id so the reply repaints the button only if that question is
     * still on screen.
     */
    protected void loadFavoriteStatus(long qid) {
        FavoriteStatusCallback callback = new FavoriteStatusCallback(qid);
        DataLoader.getInstance().queryCollectStatus(this,this,getAuthToken(), String.valueOf(qid), callback);
    }

    /**
     * 单个题目的操作回调
     */
    protected QuestionEventListener questionActionDelegate = new QuestionEventListener() {
        // Shares the question as a web page, using the question icon view found in the activity
        // layout.
        @Override
        public void onShareQuestion(long questionId) {
            BaseQuestionActivity.shareQuestionAsWebPage(BaseSolutionActivity.this,questionId,findViewById(R.id.iv_question_icon));
        }

        @Override
        public void onCommitBug(long questionId) {
            // Opens the bug report with the subclass's bug type and course id; getCourseIdText
            // must parse as a long.
            CommitQuestionBugActivity.start(BaseSolutionActivity.this,questionId, getBugType(), Long.parseLong(getCourseIdText()));
        }
    };

    /**
     * 收藏/取消收藏的回调
     */
    private class FavoriteActionCallback implements DataCallback {

        /**
         * 0 means add to favorites and 1 means cancel, matching the action chosen in
         * onBottomBarSecondClick.
         */
        private int actionType;
        private long questionId;

        public FavoriteActionCallback(int action, long questionId) {
            this.actionType = action;
            this.questionId = questionId;
        }

        /**
         * Any reply other than "success", compared case-insensitively, is routed to onDataFail,
         * which does nothing. On success it shows a toast, stores the new flag (action 0 stores
         * true), repaints item 2 only if the current page is still this question, then sends the
         * flag on through updateAnswerState.
         */
        @Override
        public void onDataBack(Object o) {
            String res = (String)o;
            if (!"success".equals(res.toLowerCase())) {
                onDataFail(DataError.DATA_FAIL);
                return;
            }
            showFavoriteToast(actionType);
            boolean toFavorite = actionType == 0;
            favoriteStatus.put(questionId,toFavorite);
            int index = viewPager.getCurrentItem();
            // With the index past the list the button is reset and the method returns before
            // updateAnswerState, so that update is skipped in this case.
            if (index >= questionWrappers.size()) {
                binding.bottomBar.changeStatus(2, false);
                return;
            }
            QuestionWrapper current = questionWrappers.get(index);
            if (current.questionId == questionId) {
                String text = toFavorite ? getString(R.string.string_favorite_action_cancel) : getString(R.string.string_favorite_action_do);
                binding.bottomBar.changeDrawable(2, R.drawable.selector_shoucang,text);
                binding.bottomBar.changeStatus(2,toFavorite);
                binding.bottomBar.changeText(2, text);
            }
            long userId =  UserHelper.getUserId(BaseSolutionActivity.this);

            // The value read back was stored just above, so it is never null here.
            DataLoader.getInstance()
                    .updateAnswerState(questionId, userId, favoriteStatus.get(questionId));
        }

        @Override
        public void onDataFail(DataError dataError) {}
    }

    /**
     * 收藏状态查询的回调
     */
    private class FavoriteStatusCallback implements DataCallback {

        /**
         * The question this query was made for; replies for other pages only update the map.
         */
        private long questionId;

        public FavoriteStatusCallback(long questionId) {
            this.questionId = questionId;
        }

        /**
         * Expects a map from question id to flag; null or empty counts as DATA_EMPTY and changes
         * nothing. All entries are merged into favoriteStatus, so one reply can fill several ids,
         * while the button is repainted only when the current page is this question.
         */
        @Override
        public void onDataBack(Object o) {
            Map<Long, Boolean> result = (Map<Long, Boolean>)o;
            if (result == null || result.size() == 0) {
                onDataFail(DataError.DATA_EMPTY);
                return;
            }
            favoriteStatus.putAll(result);
            int index = viewPager.getCurrentItem();
            if (index >= questionWrappers.size()) {
                binding.bottomBar.changeStatus(2, false);
                return;
            }
            QuestionWrapper current = questionWrappers.get(index);
            if (current.questionId == questionId) {
                String text = result.get(questionId) ? getString(R.string.string_favorite_action_cancel) : getString(R.string.string_favorite_action_do);
                binding.bottomBar.changeDrawable(2, R.drawable.selector_shoucang,text);
                binding.bottomBar.changeStatus(2,result.get(questionId));
                binding.bottomBar.changeText(2, text);
            }
        }

        @Override
        public void onDataFail(DataError dataError) {}
    }
    /**
     * 展示收藏结果提示信息
     */
    private void showFavoriteToast(int action) {
        // Skips the toast once the activity is finishing, since the reply can arrive after the
        // user has left.
        if (isFinishing()) {
            return;
        }
        // Action 1 is the cancel case; every other action value takes the add branch.
        if(action==1){ //取消收藏成功
            ToastUtils2.show(this, "取消收藏成功");
        }else{ //添加收藏成功
            ToastUtils2.show(this, "");
        }
    }

    /**
     * 背题模式处理方法
     */
    protected void onRecitationChanged(boolean isOn) {
        // Recitation mode: every wrapper's show-answer flag is set to 1 or 0, then the pager is
        // refreshed.
        Logger.warn(this,"keepon onHandleRecitationCheckChanged  背题模式");
        // MODE_THREE is used as bottom-bar item index 3 here.
        binding.bottomBar.changeStatus(MODE_THREE,isOn);
        if (questionWrappers == null) {
            return;
        }
        // Flags are set before the index check, so they change even when the refresh below is
        // skipped.
        for (QuestionWrapper item : questionWrappers) {
            item.setIsShowAnswer(isOn ? 1 : 0);
        }
        // Because getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the pager drop
        // and re-create its pages so they read the updated flags.
        int index = viewPager.getCurrentItem();
        if (index >= questionWrappers.size()) {
            return;
        }
        if (viewPager.getAdapter() != null)
            viewPager.getAdapter().notifyDataSetChanged();
    }

    protected void onShowAnswerChanged(boolean isOn){
        // Show-answer mode: unlike recitation, the index is checked before any wrapper changes, so
        // an out-of-range index leaves every flag untouched.
        Logger.warn(this,"keepon onHandleShowAnswerCheckChanged 学练结合 ");
        binding.bottomBar.changeStatus(MODE_THREE,isOn);
        if (questionWrappers == null) {
            return;
        }
        int index = viewPager.getCurrentItem();
        if (index >= questionWrappers.size()) {
            return;
        }
        for (QuestionWrapper item : questionWrappers) {
            item.setAutoShowAnswer(isOn);
        }
        QuestionWrapper itemWrapper = questionWrappers.get(index);
        // Turning the mode on also shows the share view and marks the current page's answer as
        // shown; turning it off changes neither.
        if (isOn) {
            header.toggleShareView(true);
            markAnswerShown(itemWrapper);
        }
        if (viewPager.getAdapter() != null)
            viewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Sets the wrapper's show-answer flag to 1 and posts a bottom_show_answer event carrying its
     * id under "qId"; a null wrapper is ignored.
     */
    protected void markAnswerShown(QuestionWrapper itemWrapper){
        if (itemWrapper == null) {
            return;
        }
        BottomAnswerEvent bottomAnswerEvent = new BottomAnswerEvent(BottomAnswerEvent.BottomAnswerEventType.bottom_show_answer);
        itemWrapper.setIsShowAnswer(1);
        bottomAnswerEvent.putExtra("qId", itemWrapper.questionId);
        EventBus.getDefault().post(bottomAnswerEvent);
    }

    @Override
    public void onBottomBarFirstClick() {
        // ViewPager clamps the target into range, so on page 0 this stays on page 0.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    @Override
    public void onBottomBarLastClick() {
        // Likewise clamped at the last page.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    /**
     * Toggles the favorite of the current page: a favorited question sends action 1 (cancel), any
     * other sends 0 (add). Example: id 42 missing from favoriteStatus sends 0, and a successful
     * reply stores true for 42. The request is skipped when there is no data, the index is past
     * the list, or isSubmitting is set.
     */
    @Override
    public void onBottomBarSecondClick() {
        if (questionWrappers == null) {
            return;
        }
        int index = viewPager.getCurrentItem();
        if (index >= questionWrappers.size()) {
            return;
        }
        if (isSubmitting) {
            ToastUtils.showShort(this, "");
            return;
        }
        QuestionWrapper item = questionWrappers.get(index);
        boolean isFavorite = favoriteStatus.containsKey(item.questionId) && favoriteStatus.get(item.questionId);
        int action = isFavorite ? 1 : 0;
        FavoriteActionCallback callback = new FavoriteActionCallback(action, item.questionId);
        DataLoader.getInstance()
                .queryAnswerStatus(this, this,getAuthToken(), String.valueOf(item.questionId), String.valueOf(action), callback);
    }

    /**
     * Returns the current question box id from prefs; the favorite queries receive this value as
     * their token argument.
     */
    protected String getAuthToken(){
        return  AppPrefs.getInstance().getCurrentQuestionBoxId(this);
    }


    @Override
    public void onBottomBarSubmitClicked(View v) {

    }

    @Override
    public void onBottomBarThirdClick() {

    }

    @Override
    public void onPracticeHeaderDeleteClick(View v) {

    }

    @Override
    public void onPracticeHeaderMiddleRightClick(View v) {

    }

    @Override
    public void onPracticeHeaderMoreClick(View view) {

    }

    /**
     * Order matters: the binding must exist before initView reads it, the presenter is attached
     * before pages can request details, handleIntent runs before views are wired, and applyTheme
     * follows initView because it themes the pager and bottom bar. loadPosters follows
     * initPosterPresenter since it does nothing without the presenter. Equity card info is
     * requested last for the current second category.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SolutionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        questionPresenter = new QuestionListGetPresenterImpl<>(ApiFactory.getInstance().getJApi());
        questionPresenter.onAttach(this);
        //缓存
        diskCache = new SimpleDiskLruCache(this);

        handleIntent(getIntent());
        initView();
        initEventBus();
        initData();
        initPosterPresenter();
        applyTheme();
        loadPosters();
        EquityCardStore.Companion.getInstance().requestEquityCardInfo(AppPrefs.getInstance().getCurrentSecondCategory( this));
    }

    /**
     * Registers this activity for onEventMainThread; TaskExecutor.init pairs with the shutdown in
     * onDestroy.
     */
    protected void initEventBus(){
        EventBus.getDefault().register(this);
        TaskExecutor.init();
    }

    /**
     * pageFragments must exist before the adapter's instantiateItem writes into it.
     */
    protected void initData(){
        pageFragments = new HashMap<>();
    }

    protected void initView(){
        // Creates settingWindow first; onPracticeHeaderSettingClick and onStop both use it.
        showSettingWindow();
        //添加头部
        header = binding.practicesHeader;
        header.setTitle("");
        viewPager = binding.viewPager;

        mLoadingDataStatusView = binding.statusView;
        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mLoadingDataStatusView.hide();
                reloadData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        header.setOnPracticeHeaderItemClickListener(this);
        header.toggleShareView(true);
        binding.bottomBar.setOnItemClickListener(this);
        // Items 1, 3 and 4 start disabled and are enabled per page by onPageSelected.
        binding.bottomBar.changeEnable(3, false);
        binding.bottomBar.changeEnable(1, false);
        binding.bottomBar.changeEnable(4, false);

        binding.answerCardView.setOnClickListener(this::onAnswerCardViewClick);
        binding.assistantView.setOnClickListener(this::onAssistantViewClick);
        binding.assistantView.setMoveListener(this::openAssistant);
        // The assistant entry is shown only when equity card info is loaded, the current course
        // and category belong to the card, and the card grants assistant benefits; otherwise it is
        // hidden.
        boolean canUseEquity = false;
        int courseId = Integer.parseInt(AppPrefs.getInstance().getCurrentQuestionCategoryId( this));
        int categoryId = Integer.parseInt(AppPrefs.getInstance().getCurrentSecondCategory( this));
        EquityCardInfoModel equityCardModel = EquityCardStore.Companion.getInstance().getEquityCardInfo();
        boolean hasQCategory = EquityCardStore.Companion.getInstance().hasQuestionCategory(
                courseId, categoryId);
        if(equityCardModel != null && hasQCategory
            && equityCardModel.hasAssistantBenefits()){
            canUseEquity = true;
        }
        showAssistantEntry(canUseEquity);
    }

    /**
     * Recycles each bitmap not already recycled and clears the list; a null or empty list is left
     * as is.
     */
    private void recycleShareBitmaps(){
        if(!CollectionUtils2.isEmpty(shareBitmaps)){
            for (Bitmap bitmap : shareBitmaps) {
                if (!bitmap.isRecycled()){
                    bitmap.recycle();
                }
            }
            shareBitmaps.clear();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches presenters, closes the cache, stops the executor and unregisters from the event
        // bus, so late replies and events no longer reach this activity; share bitmaps are
        // recycled last.
        super.onDestroy();
        if(questionPresenter!=null){
            questionPresenter.onDetach();
        }
        if(diskCache!=null){
            diskCache.close();
        }
        TaskExecutor.getInstance().shutdown();
        EventBus.getDefault().unregister(this);
        if (posterPresenter != null) {
            posterPresenter.onDetach();
        }
        recycleShareBitmaps();
    }

    @Override
    public void onPracticeHeaderLeftClick(View v) {
        // The goods dialog appears only when both the goods group name and the topic title are
        // non-empty and a dialog is allowed; getTopicTitle returns null in this class, so this
        // branch needs a subclass override.
        if (!TextUtils.isEmpty(getGoodsGroupName())
                && !TextUtils.isEmpty(getTopicTitle())
                && PaperSp.isDialogAllowed(this)) {
            PaperSp.markDialogShown(this);
            GoodsGroupDialog dialog = new GoodsGroupDialog(this, goodsGroup, new GoodsGroupDialog.GoodsGroupDialogListener() {
                @Override
                public void onConfirm(@NonNull GoodsGroupDialog d) {
                    d.dismiss();
                    finish();
                }

                @Override
                public void onGoodsClick(@NonNull GoodsGroupDialog goodsGroupDialog, @NonNull GoodsGroupListBean goods) {
                    GoodsDetailActivity.startSimple(v.getContext(), goodsGroup.id, "", "");
                }

                @Override
                public void onCancel(@NonNull GoodsGroupDialog d) {
                    d.dismiss();
                }
            });
            dialog.show();
        } else if (PaperSp.isRemindEnabled(getApplicationContext())) {
            long now = System.currentTimeMillis();
            // The check-in reminder appears when the chapter remind time is not today; its button
            // opens the daily exercise screen and finishes this one.
            if (!DateUtils2.isSameDay(PaperSp.getChapterRemindTime(this), now)
                    && PaperSp.isDialogAllowed(this)) {
                PaperSp.markDialogShown(this);
                ConfirmDialog dialog = new ConfirmDialog(this, "你今天打卡了吗？",
                        "每天5道题相当于5个知识点", "", new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        CategoryDayExerciseActivity.start(BaseSolutionActivity.this);
                        BaseSolutionActivity.this.finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checking the dialog's box turns reminders off, since the switch is
                        // stored as the inverse of isChecked.
                        PaperSp.setRemindSwitch(getApplicationContext(), !isChecked);
                        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                    }
                });
                dialog.show();
            } else if (!DateUtils2.isSameDay(PaperSp.getDayRemindTime(this), now)
                    && PaperSp.isDialogAllowed(this)) {
                PaperSp.markDialogShown(this);
                ConfirmDialog dialog = new ConfirmDialog(this, "",
                        "今天还未开启刷题哦\n赶快来刷题吧", "", new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        CategoryChapterExerciseActivity.start(BaseSolutionActivity.this, "");
                        BaseSolutionActivity.this.finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        PaperSp.setRemindSwitch(getApplicationContext(), !isChecked);
                        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                    }
                });
                dialog.show();
            } else {
                // The mock-exam and weekly checks both use the current question category id read
                // from prefs.
                int categoryId = Integer.parseInt(AppPrefs.getInstance().getCurrentQuestionCategoryId(this));
                int mockStatus = PaperSp.getMockExamStatus(this, categoryId);
                long mockRemindTime = PaperSp.getMockRemindTime(this);
                // A mock exam is offered only when its status is 1 and its remind time is not
                // today.
                if (mockStatus == 1
                        && !DateUtils2.isSameDay(mockRemindTime, now)
                        && PaperSp.isDialogAllowed(this)) {
                    PaperSp.markDialogShown(this);
                    ConfirmDialog dialog = new ConfirmDialog(this, "",
                            "模考已开启，快去测一测吧", "", new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            MockExamActivity.start(BaseSolutionActivity.this, 0L);
                            BaseSolutionActivity.this.finish();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }, new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            PaperSp.setRemindSwitch(getApplicationContext(), !isChecked);
                            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                        }
                    });
                    dialog.show();
                } else {
                    int weekStatus = PaperSp.getWeeklyTestStatus(this, categoryId);
                    long weekRemindTime = PaperSp.getWeeklyRemindTime(this);
                    // Same rule for the weekly test: status 1 and not already reminded today.
                    if (weekStatus == 1
                            && !DateUtils2.isSameDay(weekRemindTime, now)
                            && PaperSp.isDialogAllowed(this)) {
                        PaperSp.markDialogShown(this);
                        ConfirmDialog dialog = new ConfirmDialog(this, "",
                                "周测已开启，快去测一测吧", "", new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                WeeklyTestActivity.start(BaseSolutionActivity.this);
                                BaseSolutionActivity.this.finish();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        }, new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                PaperSp.setRemindSwitch(getApplicationContext(), !isChecked);
                                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                            }
                        });
                        dialog.show();
                    } else {
                        // No reminder applies, so the back press simply closes the screen.
                        finish();
                    }
                }
            }
        } else {
            // Reminders are disabled and no goods dialog applies, so the back press simply closes
            // the screen.
            finish();
        }
    }


    /**
     * Shares the current page as a web page; the poster window's WeChat option also calls this
     * with a null view.
     */
    @Override
    public void onPracticeHeaderShareClick(View v) {
        if (questionWrappers == null) {
            return;
        }
        int index = viewPager.getCurrentItem();
        if (index >= questionWrappers.size()) {
            return;
        }
        BaseQuestionActivity.shareQuestionAsWebPage(this, questionWrappers.get(index).questionId, findViewById(R.id.iv_question_icon));
    }


    @Override
    public void onPracticeHeaderXHSShareClick(View v) {
        submitXhsShare();
    }

    /**
     * Creates the share presenter on first use, then asks it for poster scenes and a count-down
     * for the current second category; its poster reply arrives in onGetPosters or
     * onGetPostersFailure.
     */
    protected void submitXhsShare(){
        if(xhsSharePresenter == null){
            initXhsShare();
        }
        xhsSharePresenter.loadPosterScenes(buildXhsShareItems());
        String secondCategoryId = AppPrefs.getInstance()
                .getCurrentSecondCategory(this);
        xhsSharePresenter.loadCountDown(Integer.parseInt(secondCategoryId));
    }

    /**
     * Requests a single scene whose style, AnalyzeScreenShot, is the only style buildSharePoster
     * turns into a poster element.
     */
    protected List<ReportShareItem> buildXhsShareItems() {
        List<ReportShareItem> result = new ArrayList<>();
        ReportShareItem shareItem = new ReportShareItem();
        shareItem.setTypeName("QuestionAnalyze");
        shareItem.setStyleType("AnalyzeScreenShot");
        result.add(shareItem);
        return result;
    }

    /**
     * Replaces the poster list and immediately opens the share window.
     */
    @Override
    public void onGetPosters(List<PosterDetailsData> posters) {
        this.posterDetails = posters;
        showSharePoster();
    }

    protected void initXhsShare(){
        xhsSharePresenter = new PosterSharePresenter<>(this);
        xhsSharePresenter.onAttach(this);
    }

    /**
     * Returns null here, which keeps the goods dialog branch of the back button closed.
     */
    protected String getTopicTitle(){
        return null;
    }

    /**
     * Prefix placed before the XHS note body, followed by a newline; empty here.
     */
    protected String getAnswerPrefix() {
        return "";
    }

    /**
     * Recycles the previous share bitmaps first, then takes new ones from the current page's
     * fragment; a missing fragment leaves the list null. Each poster detail yields an item using
     * the first bitmap and its back image and phrase, but only AnalyzeScreenShot styles are added.
     * Example: styles [AnalyzeScreenShot, Other] give one element. showSharePoster calls this
     * after creating the window that receives the bitmaps.
     */
    public ScenePoster buildSharePoster() {
        ScenePoster scenePoster = new ScenePoster();
        recycleShareBitmaps();

        SolutionFragment solutionFragment = getCurrentFragmentUnused();
        shareBitmaps = null;
        if(solutionFragment!=null){
            shareBitmaps = solutionFragment.getShareBitmaps();
        }
        for(PosterDetailsData posterDetailsData : posterDetails){

            ReportPosterItem largeCenterPoster = new ReportPosterItem();
            if(!CollectionUtils2.isEmpty(shareBitmaps)){
                largeCenterPoster.setBitmap(shareBitmaps.get(0));
                sharePosterWindow.setShareXHSBitmaps(shareBitmaps);
                sharePosterWindow.setOtherShareBitmap(shareBitmaps.get(0));
            }

            String backImage = posterDetailsData.getBackImg();
            // A null or empty back image is stored as an empty string.
            largeCenterPoster.setBackImg(TextUtils.isEmpty(backImage) ? "" : backImage);
            largeCenterPoster.setInspiringPhrase(posterDetailsData.getInspiringPhrase());
            if (TextUtils.equals(posterDetailsData.getStyleType(), "AnalyzeScreenShot")) {
                scenePoster.getElements().add(new ReportTemplateElement(largeCenterPoster));
            }
        }
        return scenePoster;
    }

    /**
     * Must run before loadPosters, which does nothing while the presenter is null.
     */
    protected void initPosterPresenter(){
        posterPresenter = new RecommendGoodsMvpPresenterImpl<>(ApiFactory.getInstance().getJApi(), DataApiFactory.getInstance().getOtherjApi());
        posterPresenter.onAttach(this);
    }

    /**
     * Loads goods groups for the current second category; the id pref must be numeric text for
     * parseInt.
     */
    protected void loadPosters() {
        if (posterPresenter != null) {
            String categoryId = AppPrefs.getInstance().getCurrentSecondCategory(this);
            int id = Integer.parseInt(categoryId);
            posterPresenter.loadGoodsGroups(UserHelper.getAuthorization(), id);
        }
    }

    /**
     * Null until showGoodsGroups delivers a group.
     */
    protected String getGoodsGroupName(){
        return goodsGroup !=null ?goodsGroup.name:null;
    }

    /**
     * The status view's retry reloads only the goods groups in this class.
     */
    protected void reloadData(){
        loadPosters();
    }

    @Override
    public void showGoodsGroups(@NonNull GoodsGroupListBean goodsGroup) {
        this.goodsGroup = goodsGroup;

    }

    @Override
    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    /**
     * On failure the window still opens, built from whatever poster list was held before.
     */
    @Override
    public void onGetPostersFailure(Throwable throwable) {
        Logger.e(this,"onGetPostersFailure",throwable);
        showSharePoster();

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Closes the settings pop window when the screen stops, so it is not left showing.
        dismissSettingWindow();
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Runs from onCreate and again when the day or night option is chosen, recoloring the pager,
     * answer card view and bottom bar.
     */
    @Override
    public void applyTheme() {
        super.applyTheme();
        getThemePlugin().setBackgroundColor(viewPager, R.color.empty_view_normal_bg_color);
        getThemePlugin().setTextColor(binding.answerCardView, R.color.text_grey_color);

        getThemePlugin().setDrawable(binding.answerCardView, R.drawable.ic_question_global_card_dayimg);

        binding.bottomBar.applyTheme();
    }

    /**
     * The auto-switch option is hidden, and the window is prepared in its solution layout.
     */
    private void showSettingWindow(){
        settingWindow = new QuestionSettingWindow(this,settingMenuDelegate);
        settingWindow.toggleAutoSwitchView(false);
        settingWindow.showSettingWindowBySolution(this);
    }

    private void dismissSettingWindow() {
        if (settingWindow != null && settingWindow.isShowing()) {
            settingWindow.dismiss();
        }
    }

    /**
     * Toggles the settings window below the header; it does nothing until question data exists.
     */
    @Override
    public void onPracticeHeaderSettingClick(View v) {
        //用户设置点击事件
        if (questionWrappers == null) {
            return;
        }
        if (settingWindow.isShowing()) { // 检查PopupWindow状态
            settingWindow.dismiss();
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            settingWindow.showAsDropDown(header);
        }

    }

    /**
     * As a field initializer this delegate exists before onCreate runs, so showSettingWindow in
     * initView never receives null.
     */
    private QuestionSettingWindow.QuestionSettingMenuPopupWindowDelegate settingMenuDelegate = new QuestionSettingWindow.QuestionSettingMenuPopupWindowDelegate() {

        @Override
        public void onDisplayListAutoSwitchChecked(boolean isChecked) {
            //用于题目自动切换功能
        }

        @Override
        public void onRadioButtonDayClick() {
            // Day and night both reapply the theme here and post a ThemeChangeEvent so other
            // subscribers can refresh.
            applyTheme();
            tryToApplyTheme(false);
            EventBus.getDefault().post(new ThemeChangeEvent(ThemeChangeEvent.ThemeChangeEventType.CHANGETHEME));
        }

        @Override
        public void onRadioButtonNightClick() {
            applyTheme();
            tryToApplyTheme(false);
            EventBus.getDefault().post(new ThemeChangeEvent(ThemeChangeEvent.ThemeChangeEventType.CHANGETHEME));
        }

        @Override
        public void onDisplayListShowAnswerChecked(boolean isChecked) {
            onShowAnswerChanged(isChecked);
        }

        @Override
        public void onSettingRecitationChecked(boolean isChecked) {
            onRecitationChanged(isChecked);
        }

        @Override
        public void onDisplayListSizeBigClick() {
            // Text size options only call tryToApplyTheme(false); the three size handlers act the
            // same way here.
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
    };
    public class SolutionPagerAdapter extends WrapperPagerAdapter {

        /**
         * The adapter's own map of pages, read by getFragment; a collected reference yields null.
         */
        protected Map<Integer, WeakReference<SolutionFragment>> fragmentRefs = new HashMap<>();

        public SolutionPagerAdapter(FragmentManager fm) {
            super(fm, 1);
        }

        public SolutionFragment getFragment(int position){
            if(fragmentRefs.get(position)!=null){
                return fragmentRefs.get(position).get();
            }
            return null;
        }

        /**
         * Creating a page also starts the lazy loads it needs: a favorite query when the id is not
         * cached, and a detail load when the question or its topic list is missing. Each page gets
         * the shared action delegate for share and bug-report clicks.
         */
        @Override
        public @NonNull
        Fragment getItem(int position) {
            QuestionWrapper wrapper = questionWrappers.get(position);
            if (!favoriteStatus.containsKey(wrapper.questionId)) {
                loadFavoriteStatus(wrapper.questionId);
            }
            if (wrapper.question == null || wrapper.question.topic_list == null || wrapper.question.topic_list.size() == 0) {
                loadQuestionDetail(String.valueOf(wrapper.questionId));
            }
            SolutionFragment fragment = SolutionFragment.newInstance(wrapper);
            fragment.setQuestionEventListener(questionActionDelegate);
            return fragment;
        }

        @Override
        public @NonNull Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The cast assumes pages always come from getItem, which returns only
            // SolutionFragment.
            SolutionFragment fragment = (SolutionFragment) super.instantiateItem(container, position);
            pageFragments.put(position, new WeakReference<>(fragment));
            fragmentRefs.put(position, new WeakReference<>(fragment));
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only pageFragments drops the entry here; fragmentRefs keeps it until the same
            // position is instantiated again.
            pageFragments.remove(position);
            super.destroyItem(container, position, object);

        }

        @Override
        public int getCount() {
            return questionWrappers.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as changed makes notifyDataSetChanged rebuild all live pages,
            // which the answer-mode toggles rely on.
            return POSITION_NONE;
        }
    }

    /**
     * Called on the main thread by the event bus. An answer-card jump reads the "position"
     * parameter, resets solutionFragment first when the answer card flag is set and that fragment
     * exists, then moves the pager there.
     */
    public  void onEventMainThread(AnnounceReadEvent event) {
        AnnounceReadEvent.EventType type = event.type;
        switch (type) {
            case QUESTION_ANSWER_CARD_ITEM_JUMP: { //答题卡跳转事件
                int position = (Integer) event.getParam("position");
                if (AppPrefs.getInstance().isAnswerCardShow(this)) {
                    if(solutionFragment!=null){
                        solutionFragment.resetAndExit();
                    }
                }
                viewPager.setCurrentItem(position);
            }
            break;
            // Shows the activation tip window anchored on the decor view.
            case SOLUTION_TIP_ACTIVATION_AIDEO:
                ActivationWindowUtil.showBackTipPopupWindow(this,getWindow().getDecorView());
                break;
            default:
                break;
        }
    }

    @SensorsDataInstrumented
    private void onAnswerCardViewClick(View v) {
        // Opens the answer card dialog built from getAnswerCardGroups.
        showAnswerCard();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAssistantViewClick(View v) {
        // Opens the assistant flow as the solution entry, so openPlusCard sets entry type
        // MODE_FIVE.
        openPlusCard(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns null when there is no current wrapper, question or topic, which makes both assistant
     * paths give up. Otherwise it fills the shared params from the category prefs, the current
     * question id, the first topic's id and the equity card answer count, using 0 when the count
     * is null.
     */
    @Nullable
    protected AssistantParams buildAssistantParams() {
        QuestionWrapper wrapper = getCurrentWrapper();
        if (wrapper == null || wrapper.question == null || CollectionUtils2.isEmpty(wrapper.question.topic_list)) {
            return null;
        }
        int courseId = Integer.parseInt(AppPrefs.getInstance().getCurrentQuestionCategoryId(this));
        int categoryId = Integer.parseInt(AppPrefs.getInstance().getCurrentSecondCategory(this));
        UserEquityCardModel userEquityCard = EquityCardStore.Companion.getInstance().getUserEquityCard();
        long topicId = wrapper.question != null && !CollectionUtils2.isEmpty(wrapper.question.topic_list)
                ? wrapper.question.topic_list.get(0).id : 0L;
        AssistantParams params = getAssistantParams();
        params.setCategoryId(courseId);
        params.setSecondCategoryId(categoryId);
        params.setQuestionId(wrapper.questionId);
        params.setTopicId(topicId);
        params.setFromQuestion(true);
        params.setAnswerNum(userEquityCard.getAnswerNum() != null ? userEquityCard.getAnswerNum().intValue() : 0);
        params.setSourceId(0L);
        Logger.warn(this, "keepon onClick questionId=" + wrapper.questionId + " assistantParams=" + params);
        return params;
    }

    /**
     * Always records the click stat first. Without an opened equity card it shows the card dialog
     * and stops; otherwise it builds params, sets entry type MODE_FIVE when opened from a
     * solution, applies the problem scene code and direct-open flag, then opens through both
     * AssistantRouter and AssistantHelper.
     */
    protected void openPlusCard(boolean isSolution) {
        int categoryId = Integer.parseInt(AppPrefs.getInstance().getCurrentSecondCategory( this));
        Categories categories = CategoriesManager.getInstance().getCategoryById(categoryId);
        EquityCardStore equityCardStore = EquityCardStore.Companion.getInstance();
        boolean isEquityCardOpened = equityCardStore.isEquityCardOpened();
        TikuStatAgent.INSTANCE.tkPlusCardClick("", "", categoryId, categories!= null ? categories.getName() : "", isEquityCardOpened);
        if(!isEquityCardOpened){
            EquityCardDialog equityCardDialog = new EquityCardDialog(this);
            equityCardDialog.show();
            return;
        }
        AssistantParams assistantParams = buildAssistantParams();
        if(assistantParams == null){
            return ;
        }
        if(isSolution) {
            assistantParams.setEntryType(MODE_FIVE);
        }
        assistantParams.setSceneCode("TKQuestionProblemQA");
        assistantParams.setDirectOpen(true);
        AssistantRouter.open(this, assistantParams);
        AssistantHelper.openQuestionAssistant(this, assistantParams);
    }

    /**
     * Triggered by the assistant view's move listener; it starts a chat directly with the built
     * params and does not check the equity card.
     */
    private void openAssistant(){
        AssistantParams assistantParams = buildAssistantParams();
        if(assistantParams == null){
            return ;
        }

        AssistantHelper.startChat(this,assistantParams,"");
    }

    /**
     * When shown, the tip bubble appears at most once per day: the stored tips time is compared
     * with today and refreshed before the tip is displayed.
     */
    protected void showAssistantEntry(boolean show){
        if(show){
            if(binding.assistantView != null){
                binding.assistantView.setVisibility(View.VISIBLE);
                long tipsTime = AppPrefs.getInstance().getAssistantFloatTipsTime();
                if(!DateUtils2.isToday(tipsTime)){
                    AppPrefs.getInstance().setAssistantFloatTipsTime(System.currentTimeMillis());
                    binding.assistantView.showTips(true, "题目解析看不懂\n快来问问我吧～");
                    binding.assistantView.setRoleAvatarFloat(true);
                }
                binding.assistantView.show();
            }
        }else{
            if(binding.assistantView != null){
                binding.assistantView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs at most once per install because the flag is stored before the share starts, so a
     * failed share is not retried. It skips finishing activities and questions that are null or
     * qtype 6, then opens the XHS share flow and closes the poster window after 5 seconds.
     */
    private void showXhsGuide(QuestionWrapper current) {
        if(isFinishing()){
            return ;
        }
        if(PaperSp.isXhsGuideShown(this)){
            return ;
        }
        //qtype 6 的题目不显示小红书引导
        if(current.question==null || current.question.qtype == 6) return;

        PaperSp.setXhsGuideShown(this,true);

        onPracticeHeaderXHSShareClick(null);

        binding.getRoot().postDelayed(() -> dismissSharePoster(),5000);
    }

    /**
     * Only dismisses while the activity is alive, since the delayed call can fire after finish.
     */
    private void dismissSharePoster() {
        if(sharePosterWindow != null && !isFinishing()){
            sharePosterWindow.dismiss();
        }
    }

    private void maybeShowXhsGuide(QuestionWrapper wrapper) {
        showXhsGuide(wrapper);
    }

    /**
     * Returns the wrapper at the pager index, or null when the index is past the list;
     * questionWrappers must not be null here.
     */
    private QuestionWrapper getCurrentWrapper(){
        int index = viewPager.getCurrentItem();
        if (index >= questionWrappers.size()) {
            return null;
        }
        return questionWrappers.get(index);
    }

    /**
     * Builds the answer text for the XHS note from the first topic of the current question, or
     * returns an empty string when none exists.
     */
    private String getAnswerText() {
        QuestionWrapper wrapper =  getCurrentWrapper();
        String text ="";
        if(wrapper== null){
            return text;
        }

        if(wrapper.question == null || CollectionUtils2.isEmpty(wrapper.question.topic_list))
            return text;

        Question.Topic topic = wrapper.question.topic_list.get(0);
        // qtypes 0 to 3 and 16 use answer_option with commas removed, so "A,C" becomes "AC"; qtype
        // 4 lists options; other qtypes give an empty string.
        switch (topic.qtype) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 16:
            {
                if(topic.answer_option!=null){
                    text = topic.answer_option.replace(",","");
                }
            }
                break;
            case 4:{
                if(topic.option_list!=null){
                    StringBuilder builder = new StringBuilder("");
                    for(int i = 0; i < topic.option_list.size(); i++){
                        // Letters follow the option index, so if the second option's content is
                        // null the output is "A …C …" with B skipped.
                        String sequence = String.valueOf((char) ('A' + i));
                        String content = topic.option_list.get(i).content;
                        if(content!=null){
                            builder.append(sequence).append(" ");
                            builder.append(StringUtils.getBlankAnswer(content));
                        }
                    }
                    text =  builder.toString();
                }
            }
                break;
            default:
                break;
        }
        return text;
    }

    /**
     * Creates the window on first use and replaces its listener on each call. WeChat goes through
     * the web-page share; other types share the window's current bitmap and log a stat with a
     * fresh UUID. The XHS option builds note text from templates, and the rest of the method lays
     * the window out and shows it at the bottom.
     */
    protected void showSharePoster() {
        if (sharePosterWindow == null) {
            sharePosterWindow = new SharePosterPopWindow(this);
        }
        sharePosterWindow.setCommonSharePopListener(new SharePosterPopWindow.CommonSharePopListener() {
            @Override
            public void onShareClick(@NonNull ShareType type) {
                if (type == ShareType.SHARE_WECHAT) {
                    onPracticeHeaderShareClick(null);
                } else {
                    String shareId = UUID.randomUUID().toString();
                    sharePosterWindow.shareWeChatImg(BaseSolutionActivity.this,sharePosterWindow.getShareBitmap(), type.getShareMedia());
                    PlatformStatHelper
                            .onAppShare(BaseSolutionActivity.this, "", type.getShareChannel(),
                                    UserSession.getInstance().getUid(), "", "", shareId, "");
                }
            }

            @Override
            public void onXhsShareClick(@Nullable List<String> imagePaths, int type) {
                // An empty or null image list does nothing, not even the stat call.
                if (!CollectionUtils2.isEmpty(imagePaths)) {
                    Categories categories = CategoriesManager.getInstance().getCategoryById(
                                Long.parseLong(
                                        AppPrefs.getInstance().getCurrentSecondCategory(getApplicationContext())));
                    String secondCategoryName = categories != null ? categories.getName() : "";
                    String categoryAlias = categories != null ? categories.getAlias() : "";

                    ReportTemplateParams reportTemplateParams = new ReportTemplateParams(
                            secondCategoryName, categoryAlias, 0,
                            "", "", "", getAnswerText(), getKnowledgeText(), "",
                            Integer.valueOf(0));

                    // The type value picks the poster detail whose title and body templates fill
                    // the note; when that entry is null the note is not shared but the stat is
                    // still logged.
                    PosterDetailsData posterDetailsData = posterDetails.get(type);
                    if (posterDetailsData != null) {
                        ReportTemplateHelper instance = ReportTemplateHelper.INSTANCE;

                        String title = instance.fillReportTemplate(posterDetailsData.getTextTitle(), reportTemplateParams, topicCount);
                        // The Java literal "\\\\" is two backslash characters, so doubled
                        // backslashes are collapsed to one before unicode escapes are decoded.
                        title = instance.decodeUnicodeExtended(title.replace("\\\\", "\\"));

                        String description = instance.fillReportTemplate(posterDetailsData.getTextBody(), reportTemplateParams, topicCount);
                        // The body gets getAnswerPrefix and a newline in front of the decoded
                        // template text.
                        description = getAnswerPrefix() +"\n" +  instance.decodeUnicodeExtended(
                                description.replace("\\\\", "\\").replace("", "\n"));

                        XhsNoteModel xhsNoteModel = new XhsNoteModel();
                        xhsNoteModel.setTitle(title);
                        xhsNoteModel.setContent(description);
                        xhsNoteModel.setImagePaths(imagePaths);
                        XhsShareHelper.INSTANCE.shareNote(BaseSolutionActivity.this, xhsNoteModel,
                                new ShareCallback() {
                                    @Override
                                    public void onError(@NonNull ShareErrorInfo errorInfo) {
                                        ShareResultToast.INSTANCE.show(BaseSolutionActivity.this, "", false);
                                    }

                                    @Override
                                    public void onSuccess(@Nullable String noteId) {
                                        ShareResultToast.INSTANCE.show(BaseSolutionActivity.this, "", true);
                                    }
                                });

                    }
                    QuestionWrapper wrapper = getCurrentWrapper();
                    PlatformStatHelper
                            .onAppShare(getApplicationContext(),
                                    "", "",
                                    wrapper!=null?wrapper.questionId:0L, "", "",
                                    UUID.randomUUID().toString(), "右上角小红书分享");
                }
            }

            @Override
            public void onPublishToCommunityClick(@Nullable String imagePath) {

            }

            @Override
            public void onShareSuccess(@Nullable SHARE_MEDIA platform) {

            }
        });
        sharePosterWindow.setViews(buildSharePoster());
        // The header height is 0 before layout has measured it, so 220dp is used as the top
        // padding until a real height exists.
        int paddingTop = sharePosterWindow.getSharePopBinding().headerLayout.getMeasuredHeight();
        if (paddingTop <= 0) {
            paddingTop = DensityUtils.dp2px(this, 220.0F);
        }
        sharePosterWindow.getSharePopBinding().contentLayout.setPadding(0, paddingTop, 0, 0);
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) sharePosterWindow
                .getSharePopBinding().posterLayout
                .getLayoutParams();
        // A 20dp margin is applied on all four sides of the poster layout.
        int margin = DensityUtils.dp2px(this, 20.0F);
        llp.topMargin = margin;
        llp.leftMargin = margin;
        llp.rightMargin = margin;
        llp.bottomMargin= margin;
        // The option row is hidden and the bottom row is shrunk to its content width and centered.
        sharePosterWindow.getSharePopBinding().optionLayout.setVisibility(View.GONE);
        llp = (LinearLayout.LayoutParams) sharePosterWindow.getSharePopBinding().bottomLayout.getLayoutParams();
        llp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        llp.gravity = Gravity.CENTER_HORIZONTAL;
        llp.leftMargin = 0;
        sharePosterWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // 展示数据
        sharePosterWindow.refreshBottomLayout(shareChannels);
    }


    /**
     * Reads the adapter's weak reference for the current page; it returns null if that page was
     * never instantiated or its fragment was collected, and it needs pagerAdapter set by
     * initPager.
     */
    private SolutionFragment getCurrentFragmentUnused() {
        int currentIndex = viewPager.getCurrentItem();
        return pagerAdapter.getFragment(currentIndex);
    }
}
