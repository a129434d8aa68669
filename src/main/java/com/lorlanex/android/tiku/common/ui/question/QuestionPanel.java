/*
 * Renders one topic of a question in a ViewPager page: the stem, the answer input panel for the
 * topic's qtype, and, once the answer is shown, a graded result, solution, analysis, site-wide
 * statistics and a random banner. The two-argument setModel drives the sequence header, stem,
 * options and render, and the indexed overload must set mIndex first because every later step
 * reads the topic at that position. initOptions is the central rebuild step: onShowAnswer, the
 * show-answer button and onBottomShowAnswer all re-run it after the show-answer state changes.
 * State is shared through the wrapper model: topicAnswers, statistics and the per-topic
 * show-answer flag are written here and read back on later rebuilds.
 */
package com.lorlanex.android.tiku.common.ui.question;

import app.rx.functions.ThrowingConsumer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.lorsato.utils.ListUtils;
import com.lorlanex.android.platform.utils.ClipboardUtils;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.tiku.TikuApp;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.response.QuestionAllStatisticRes;
import com.lorlanex.android.tiku.data.response.TikuBannerRes;
import com.lorlanex.android.tiku.dataconverter.QuestionDataConverter;
import com.lorlanex.android.tiku.model.Banner;
import com.lorlanex.android.tiku.model.ContentProxy;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.Question.Topic;
import com.lorlanex.android.tiku.model.TopicAnswer;
import com.lorlanex.android.tiku.model.UserQuestionAnswerStatistics;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.net.request.base.BottomShowAnswerListener;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.lorlanex.android.tiku.utils.StringUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.jakewharton.rxbinding3.view.RxView;
import com.yy.android.educommon.log.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Implementing BottomShowAnswerListener lets a control outside the panel ask for a rebuild by
 * question id through onBottomShowAnswer.
 */
public class QuestionPanel extends BasePanel implements BottomShowAnswerListener {

    public static final String TAG = "QuestionPanel";

    /**
     * Position of the shown topic inside mQuestion.topic_list. Every topic_list.get(mIndex) call
     * relies on it being in range whenever the list is non-empty.
     */
    private int mIndex = 0;
    /**
     * Points at the same ContentProxy stored on mQuestion, so the stem is built once per question
     * object.
     */
    protected ContentProxy mContentProxy;
    /**
     * Pager handed on to the option panels. It stays null until setModel runs, and
     * onBottomShowAnswer uses that to skip panels that are not bound yet.
     */
    private ViewPager mVp;

    public QuestionPanel(Context context) {
        super(context);
    }

    public QuestionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * mIndex is assigned before delegating because initQuestionStem and initOptions read it.
     * Calling the two-argument overload directly keeps whatever index was set before.
     */
    public void setModel(QuestionWrapper model, int index, ViewPager vp) {
        Log.i(TAG, "setModel: " + index);
        this.mIndex = index;
        setModel(model, vp);
    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }

    @Override
    public void setModel(QuestionWrapper model, ViewPager vp) {
        // The base call comes first because every step after it reads mModel and mQuestion. render
        // must run last since it uses mContentProxy from initQuestionStem.
        super.setModel(model, vp);
        mVp = vp;
        initHeaderQuestionIndex();
        initQuestionStem();
        initOptions();
        render();
    }

    /**
     * With topics present, it shows the type name, the index range and a double-tap copy gesture.
     * Without topics, only qtype 6 gets a title and index. Other types leave the header untouched.
     */
    protected void initHeaderQuestionIndex() {
        if (mQuestion.topic_list != null && mQuestion.topic_list.size() > 0) {
            headerQuestionIndex.setTitle(QuestionDataConverter.getQuestionTypeName(mModel.question.getQuestionTypeString()));
            headerQuestionIndex.setIndex(mModel.startTopicIndex, mModel.topicTotalCount);
            // 复制 questionId
            Observable<Unit> observable = RxView.clicks(headerQuestionIndex).share();
            observable.buffer(observable.debounce(200, TimeUnit.MILLISECONDS))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ThrowingConsumer<List<Unit>>() {
                        @Override
                        public void accept(List<Unit> units) throws Exception {
                            // 双击触发
                            if (units.size() >= 2) {
                                String idStr = String.valueOf(mModel.questionId);
                                // The header title stays as the id text until the next setModel
                                // resets it.
                                headerQuestionIndex.setTitle("题目id：" + idStr);
                                ClipboardUtils.copy(getContext(), idStr);
                                ToastUtils2.showToast(getContext(), "已复制题目id到剪切板");
                            }
                        }
                    }, new ThrowingConsumer<Throwable>() {
                        // Errors from the click stream are dropped.
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });


        } else {
            if (mQuestion.qtype == 6) {
                headerQuestionIndex.setTitle(QuestionDataConverter.getQuestionTypeName(mModel.question.getQuestionTypeString()));
                headerQuestionIndex.setIndex(mModel.startTopicIndex, mModel.topicTotalCount);
            }
        }
    }

    protected void initQuestionStem() {
        Log.i(TAG, "initQuestionStem: " + getIndex());
        // The proxy is created only when the question has none. Any later panel bound to the same
        // question object reuses that text whatever its mIndex is.
        if (mQuestion.contentProxy == null) {
            String text;
            if (mQuestion.is_multi != 0) {
                // 复合题题干
                text = mQuestion.content;
            } else {
                // For qtype 5, 6 and 7 the question-level content is preferred, and the topic
                // content is used only as a fallback when that content is empty. topic_list must
                // be non-null here, because isEmpty is called on it without a check.
                if (mQuestion.qtype == 5
                        || mQuestion.qtype == 6
                        || mQuestion.qtype == 7) {
                    text = mQuestion.content;
                    if (StringUtils.isEmpty(text) && !mQuestion.topic_list.isEmpty()) {
                        text = mQuestion.topic_list.get(mIndex).content;
                    }
                } else {
                    // Other types prefer the topic's own content and fall back to the question
                    // content when there are no topics.
                    if (mQuestion.topic_list != null && !mQuestion.topic_list.isEmpty()) {
                        text = mQuestion.topic_list.get(mIndex).content;
                    } else {
                        text = mQuestion.content;
                    }
                }
            }
            mQuestion.contentProxy = new ContentProxy(text);
        }
        mContentProxy = mQuestion.contentProxy;
    }

    private void initOptions() {
        if (mModel == null || mModel.question == null) {
            Logger.w(this, "initOptions: question panel model is null");
            return;
        }
        Log.i(TAG, "initOptions: " + getIndex());
        List<Topic> topicList = mQuestion.topic_list;
        // A qtype 7 question renders no options unless a subclass reports itself as a
        // sub-question. Every answer area is hidden in these cases, and the method returns before
        // any topic lookup.
        if (topicList == null || topicList.size() == 0
                || isMulti() || (!isSubQuestion() && mQuestion.qtype == 7)) {
            mBlankPanel.setVisibility(View.GONE);
            mCaseView.setVisibility(View.GONE);
            mOptionPanel.setVisibility(View.GONE);
            mShowAnswerTv.setVisibility(View.GONE);
            return;
        }
        Topic topic = topicList.get(mIndex);
        // initAnswer runs before the switch so topicAnswers already holds a graded entry for this
        // topic when the show-answer branches read it.
        initAnswer(topic);

        // Each qtype group shows its own input view and hides the others. A qtype outside 0–5 and
        // 16 changes no panel visibility.
        switch (topic.qtype) {
            case 0:
            case 1:
            case 2:
            case 3:
                mCaseView.setVisibility(View.GONE);
                mBlankPanel.setVisibility(View.GONE);
                if (!isShowAnswer()) {
                    mOptionPanel.setAutoSwitch(mModel.isAutoSwitch());
                    mOptionPanel.setData(topic, ListUtils.safeGet(mModel.answers, mIndex), mVp, mModel.isAutoShowAnswer());
                } else {
                    // With no topicAnswers map, the option panel gets null as the topic answer.
                    mOptionPanel.setAnswerShowMode(topic, mModel.topicAnswers != null ? mModel.topicAnswers.get(topic.id) : null, mVp);
                }
                break;
            case 4:
                mCaseView.setVisibility(View.GONE);
                mOptionPanel.setVisibility(View.GONE);
                mBlankPanel.setData(topic.option_list, mModel, mIndex);
                break;
            case 5:
                mOptionPanel.setVisibility(View.GONE);
                mBlankPanel.setVisibility(View.GONE);
                mCaseView.setData(ListUtils.safeGet(mModel.answers, mIndex), mModel.topicAnswers != null ? mModel.topicAnswers.get(topic.id) : null, isShowAnswer() || mModel.isShowSolutionMode(), mModel.isPaperExercise());
                // The case view is made read-only whenever the answer or the solution mode is
                // shown.
                if (isShowAnswer() || mModel.isShowSolutionMode()) {
                    mCaseView.setEnable(false);
                }
                break;
            case 16:
                mOptionPanel.setVisibility(View.GONE);
                mBlankPanel.setVisibility(View.GONE);
                mCaseView.setVisibility(View.VISIBLE);
                if (!isShowAnswer()) {
                    mBOptionPanel.setData(topic, ListUtils.safeGet(mModel.answers, mIndex), mVp);
                } else {
                    mBOptionPanel.setModel(topic, mModel.topicAnswers != null ? mModel.topicAnswers.get(topic.id) : null, true, mVp);
                }
        }

        onHandleShowAnswerButton(mShowAnswerTv, topic.qtype, isShowAnswer(), mModel.isAutoShowAnswer());

        // The analysis area appears only when the answer is shown, the wrapper type is not 1 and
        // the question is not multi.
        if (!isShowAnswer() || mModel.getWrapperType() == 1 || isMulti()) {
            rlytAnswerAnalysisLayout.setVisibility(View.GONE);
        } else {
            rlytAnswerAnalysisLayout.setVisibility(View.VISIBLE);
            showQuestionComment();
            showAnswerAndSolution(topic);
            if (!mModel.isShowUserAnswerResult) {
                mSolutionChoiceAnswerView.hideUserAnswer();
            }
            getThemePlugin().applyBackgroundColor(this, 2131099735);
        }
    }

    /**
     * 是否显示答案
     */
    private boolean isShowAnswer() {
        // True when either the whole wrapper is in show-answer mode or only this topic was
        // flagged. It reads topic_list.get(mIndex), so the caller must have a non-empty topic
        // list.
        return mModel.isShowAnswer() || mModel.question.topic_list.get(mIndex).isShowAnswer();
    }

    protected boolean isMulti() {
        return mQuestion.isMulti();
    }

    protected boolean isSubQuestion() {
        // Returns false here. Subclasses override it so that qtype 7 topics render their options.
        return false;
    }

    @Override
    protected void onShowAnswer() {
        // The flag is stored on the topic object, so it outlives this panel and applies again when
        // the same question is bound later.
        mModel.question.topic_list.get(mIndex).setShowAnswer(true);
        initOptions();
    }

    public int getIndex() {
        return mIndex;
    }

    /**
     * Hides the given button when the answer is already shown or the wrapper type is 1. For qtype
     * 1 or 2 with auto-show, it installs a listener that flags the topic and rebuilds, the same as
     * onShowAnswer.
     */
    protected void onHandleShowAnswerButton(View btn, int qType, boolean isShowAnswer, boolean isAutoShowAnswer) {
        if (isShowAnswer
                || mModel.getWrapperType() == 1) {
            btn.setVisibility(View.GONE);
        } else {
            if ((qType == 1 || qType == 2)
                    && isAutoShowAnswer) {
                mShowAnswerTv.setVisibility(View.GONE);
                mShowAnswerTv.setOnClickListener(v -> {
                    mModel.question.topic_list.get(mIndex).setShowAnswer(true);
                    initOptions();
                });
            } else {
                mShowAnswerTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBottomShowAnswer(long questionId) {
        // Only the panel bound to the matching question id reacts. initOptions then re-reads the
        // current show-answer state, because this method sets no flag itself.
        if (mModel != null && questionId == mModel.questionId) {
            if (mVp != null) {
                initOptions();
            }
        }
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // Only the wrapper-level flag decides the color here. A topic whose answer was shown on
        // its own gets the same color from initOptions.
        if (mModel != null && mModel.isShowAnswer()) {
            getThemePlugin().applyBackgroundColor(this, 2131099735);
        } else {
            getThemePlugin().applyBackgroundColor(this, 2131099733);
        }
    }

    public void render() {
        // No-op until initQuestionStem has produced a proxy.
        if (mContentProxy != null) {
            mContentProxy.setView(itvStatement);
        }
    }

    @Override
    public String getEnvironmentTag() {
        // mModel must be non-null when this is called.
        return "QuestionPanel#" + mModel.questionId;
    }

    /**
     * The request runs on the io scheduler and the result is handled on the main thread. The topic
     * is looked up again with the mIndex current when the response arrives.
     */
    private void getQuestionAllStatistic() {
        ApiFactory.getInstance().getJApi().getQuestionTopicAllStatisticById(
                        UserHelper.getAuthorization(),
                        mModel.question.topic_list.get(mIndex).id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<QuestionAllStatisticRes>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(QuestionAllStatisticRes res) {
                        if (res.isSuccessful() && res.getDataBean().isValid()) {
                            UserQuestionAnswerStatistics statistics = new UserQuestionAnswerStatistics();
                            statistics.answer_amount = res.getDataBean().getAnswerNum();
                            statistics.setErrorProneChoose(res.getDataBean().getErrorProneChoose());
                            // The rate is scaled to a rounded percentage. For example, 0.456
                            // becomes 45.6, which rounds to 46, giving "46%".
                            statistics.right_answer_percent = Math.round(res.getDataBean().getRightRate() * 100.0) + "%";
                            Topic topic = mModel.question.topic_list.get(mIndex);
                            // 缓存
                            if (mModel.statistics == null) {
                                mModel.statistics = new HashMap<>();
                            }
                            // The cache is keyed by topic id on the model, so a later
                            // showAnswerAndSolution for the same topic shows it without a new
                            // request.
                            mModel.statistics.put(topic.id, statistics);
                            showStatistic(statistics);
                        }
                    }
                });
    }

    /**
     * Returns null when the map is absent or has no entry for the topic, and that null is what
     * makes showAnswerAndSolution start a fetch.
     */
    private UserQuestionAnswerStatistics getStatistics(long topicId) {
        if (mModel.statistics == null) {
            return null;
        }
        return mModel.statistics.get(topicId);
    }

    private void showStatistic(UserQuestionAnswerStatistics statistics) {
        mStatisticView.setTitle("全站统计：");
        mStatisticView.setData(statistics);
        mStatisticView.setVisibility(View.VISIBLE);
    }

    private void fetchBanner() {
        // The stored category code is parsed as an int for the request.
        String code = AppPrefs.getInstance().getCurrentSecondCategory(TikuApp.getInstance());
        ApiFactory.getInstance().getJApi()
                .getTikuBanner(Integer.parseInt(code), 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<TikuBannerRes>() {
                    @Override
                    public void onNext(TikuBannerRes bannerRes) {
                        // 展示 banner
                        if (bannerRes.isSuccessful() && bannerRes.getData() != null && bannerRes.getData().size() > 0) {
                            Random random = new Random();
                            // Picks one banner uniformly at random. With 3 banners, nextInt(3)
                            // yields an index from 0 to 2.
                            Banner banner = bannerRes.getData().get(random.nextInt(bannerRes.getData().size()));
                            showAd(banner);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Fills the answer area by topic qtype. Estimate-score mode replaces the normal answer views
     * with short answer text. Every call also ends with statistics, analysis and a new banner
     * request.
     */
    private void showAnswerAndSolution(Topic topic) {
        rlytAnswerAnalysisLayout.setVisibility(View.VISIBLE);
        // 答案和解析
        switch (topic.qtype) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 16:
                if (isEstimateScoreType()) {
                    handleEstimateLayout();
                    mBinding.estimateChoiceAnswerLayout.setVisibility(View.VISIBLE);
                    mBinding.tvEstimateBlankAnswer.setVisibility(View.GONE);

                    if (topic.answer_option != null) {
                        // Commas are stripped for display, so "A,C" becomes "AC".
                        String splitAnswer = topic.answer_option.replace(",", "");
                        mBinding.tvEstimateChoiceAnswer.setText(splitAnswer);
                    } else {
                        mBinding.tvEstimateChoiceAnswer.setText("暂无");
                    }

                } else {
                    showSolutionChoiceAnswer();

                    HashMap<Long, TopicAnswer> topicAnswerMap = mModel.topicAnswers;
                    if (topicAnswerMap != null) {
                        mSolutionChoiceAnswerView.setModel(topic, topicAnswerMap.get(topic.id));
                    } else {
                        mSolutionChoiceAnswerView.setModel(topic, null);
                    }
                    hideSolutionBlankAnswer();
                    tvErrorRecovery.setVisibility(View.GONE);
                    getSuggestedAnswerTextView().setVisibility(View.GONE);
                }

                break;
            case 4:
                if (isEstimateScoreType()) {
                    handleEstimateLayout();
                    mBinding.estimateChoiceAnswerLayout.setVisibility(View.GONE);
                    mBinding.tvEstimateBlankAnswer.setVisibility(View.VISIBLE);
                    if (topic.option_list != null) {
                        StringBuilder estimateAnswer = new StringBuilder("【星辰学堂答案】");
                        for (int i = 0; i < topic.option_list.size(); i++) {
                            // Options are lettered by position: i = 0 gives "A" and i = 2 gives
                            // "C".
                            String seq = String.valueOf((char) ('A' + i));
                            String oriAnswerStr = topic.option_list.get(i).content;
                            if (oriAnswerStr != null) {
                                estimateAnswer.append(seq).append(" ").append(StringUtils.getBlankAnswer(oriAnswerStr));
                                if (i != topic.option_list.size() - 1) {
                                    // The separator is skipped after the last index, and
                                    // Html.fromHtml turns each separator into a line break.
                                    estimateAnswer.append("<br/>");
                                }
                            }
                        }
                        mBinding.tvEstimateBlankAnswer.setText(Html.fromHtml(estimateAnswer.toString()));
                    } else {
                        mBinding.tvEstimateBlankAnswer.setText("【星辰学堂答案】暂无");
                    }
                } else {
                    hideSolutionChoiceAnswer();
                    // The blank answer view is filled only when a topicAnswers map exists.
                    // Otherwise the error-recovery entry is shown in its place.
                    if (mModel.topicAnswers != null) {
                        mSolutionBlankAnswerView.setModel(topic, mModel.topicAnswers.get(topic.id));
                        tvErrorRecovery.setVisibility(View.GONE);
                    } else {
                        hideSolutionBlankAnswer();
                        tvErrorRecovery.setVisibility(View.VISIBLE);
                    }
                    getSuggestedAnswerTextView().setVisibility(View.GONE);
                }

                break;
            case 5:
                if (isEstimateScoreType()) {
                    handleEstimateLayout();
                    mBinding.estimateChoiceAnswerLayout.setVisibility(View.GONE);
                    mBinding.tvEstimateBlankAnswer.setVisibility(View.VISIBLE);

                    if (topic.answer_option != null) {
                        mBinding.tvEstimateBlankAnswer.setText("【星辰学堂答案】暂无");
                    } else {
                        mBinding.tvEstimateBlankAnswer.setText("【星辰学堂答案】暂无");
                    }
                } else {
                    hideSolutionChoiceAnswer();
                    hideSolutionBlankAnswer();

                    tvErrorRecovery.setVisibility(View.VISIBLE);
                    getSuggestedAnswerTextView().setVisibility(View.VISIBLE);
                }
                break;
            case 6:
            case 7:
                hideSolutionChoiceAnswer();

                tvErrorRecovery.setVisibility(View.VISIBLE);
                getSuggestedAnswerTextView().setVisibility(View.GONE);
                break;
        }

        // Statistics are never shown in estimate mode. Otherwise a cached entry is shown at once,
        // or the view stays hidden until the fetch succeeds.
        UserQuestionAnswerStatistics statistics = getStatistics(topic.id);
        if (isEstimateScoreType()) {
            mStatisticView.setVisibility(View.GONE);
        } else if (statistics == null) {
            mStatisticView.setVisibility(View.GONE);
            getQuestionAllStatistic();
        } else {
            showStatistic(statistics);
        }
        showAnalysis(topic);
        //  接口调用 广告
        fetchBanner();
    }

    private void showAnalysis(Topic topic) {
        // Combines the topic and model with the question box id currently stored in preferences,
        // plus the question level and the paper's analysis config.
        mAnalysisView.setModel(topic, mModel, AppPrefs.getInstance().getCurrentQuestionBoxId(getContext()), mQuestion.qlevel, mModel.getPaperTextAnalyseConfig());
    }

    /**
     * Builds or updates this topic's TopicAnswer from the user's answer and grades it. An existing
     * entry is reused so its other fields are kept.
     */
    private void initAnswer(Topic topic) {
        Log.i(TAG, "initAnswer: " + getIndex());
        // In solution mode with answers already present, the map is left exactly as supplied.
        if (mModel.isShowSolutionMode() && mModel.topicAnswers != null && mModel.topicAnswers.size() > 0) {
            return;
        }
        if (!isShowAnswer() || isMulti()) {
            return;
        }
        if (mModel.topicAnswers == null) {
            mModel.topicAnswers = new HashMap<>();
        }
        TopicAnswer topicAnswer;
        if (mModel.topicAnswers.containsKey(topic.id)) {
            topicAnswer = mModel.topicAnswers.get(topic.id);
        } else {
            topicAnswer = new TopicAnswer();
        }
        topicAnswer.id = topic.id;
        topicAnswer.question_id = mModel.questionId;

        QuestionWrapper.Answer answer = ListUtils.safeGet(mModel.answers, mIndex);
        if (answer != null) {
            // The copy is chosen by the stored answer's qtype, not the topic's. topicAnswer.answer
            // then holds the same list as answer.optionAnswers, so the sort below reorders the
            // user's stored list in place.
            switch (answer.qtype) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 16:
                    if (answer.optionAnswers != null && answer.optionAnswers.size() > 0) {
                        topicAnswer.answer = answer.optionAnswers;
                    }
                    break;
                case 4:
                case 5:
                    // asList gives a fixed-size list that wraps blankAnswers, so it is not sorted
                    // below.
                    topicAnswer.answer = Arrays.asList(answer.blankAnswers);
                    break;
            }
        }
        // The entry is stored before grading. This is fine because the same object is mutated
        // afterwards.
        mModel.topicAnswers.put(topic.id, topicAnswer);

        if (topicAnswer.answer == null || topicAnswer.answer.size() == 0) {
            // is_right is -1 when nothing was answered, 2 on a match and 0 on a mismatch. It is
            // left unchanged when the topic has no answer_option.
            topicAnswer.is_right = -1;
        } else {
            // Except for blanks, both sides are sorted so that Arrays.equals, which is
            // order-sensitive, compares them as sets. For example user "C","A" and right "A,C" both
            // become A,C. When either string is empty the comparator treats the pair as equal.
            boolean isBlank = answer != null && (answer.qtype == 4 || answer.qtype == 5);
            if (!isBlank) Collections.sort(topicAnswer.answer, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    if (!TextUtils.isEmpty(o1) && !TextUtils.isEmpty(o2)) {
                        return o1.compareTo(o2);
                    }
                    return 0;
                }
            });
            String[] useranswers = new String[topicAnswer.answer.size()];
            topicAnswer.answer.toArray(useranswers);
            if (!TextUtils.isEmpty(topic.answer_option)) {
                // split drops trailing empty strings, so "A,C," gives the two items A and C. Blank
                // answers are compared position by position: ["x","y"] against "x,y" counts as
                // right.
                String[] rightAnswers = topic.answer_option.split("[,]");
                if (!isBlank) Arrays.sort(rightAnswers);
                if (Arrays.equals(useranswers, rightAnswers)) {
                    topicAnswer.is_right = 2;
                } else {
                    topicAnswer.is_right = 0;
                }
            }
        }
    }

    /**
     * Returns one image of the main content and, when visible, a second one of the statistics and
     * analysis container.
     */
    public List<Bitmap> getShareBitmap() {
        int width = mBinding.getRoot().getWidth();
        // The height is the sum of the header, the topic panel, both solution views and a 22 dp
        // margin. The whole root is drawn into it, so anything below that height is clipped.
        // createBitmap throws on a zero width or height, so this must run after layout.
        int height = headerQuestionIndex.getHeight() + topicPanel.getHeight() + mSolutionChoiceAnswerView.getHeight() + mSolutionBlankAnswerView.getHeight() + DensityUtils.dp2px(getContext(), 22);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mBinding.getRoot().draw(canvas);
        List<Bitmap> res = new ArrayList<>();
        res.add(bitmap);

        if (statisticAnalysisContainer.getVisibility() == View.VISIBLE) {
            Bitmap bitmap2 = Bitmap.createBitmap(statisticAnalysisContainer.getWidth(), statisticAnalysisContainer.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bitmap2);
            statisticAnalysisContainer.draw(canvas2);
            res.add(bitmap2);
        }
        return res;
    }

    /**
     * Hides both solution views and removes the answer container's top margin when its params
     * support margins. It then shows only the estimate blocks and hides the result, user-answer
     * and solution-header parts.
     */
    private void handleEstimateLayout() {
        hideSolutionChoiceAnswer();
        hideSolutionBlankAnswer();

        ViewGroup.LayoutParams layoutParams = mBinding.answerContainer.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.topMargin = 0;
        }

        mBinding.estimateLayout.setVisibility(View.VISIBLE);
        mBinding.answerResultLayout.setVisibility(View.GONE);
        mBinding.userAnswerLayout.setVisibility(View.GONE);
        mBinding.estimateTipLayout.setVisibility(View.VISIBLE);
        mBinding.solutionHeaderLayout.setVisibility(View.GONE);
    }

    /** Puts the sales contact's WeChat strip under the question. */
    public void addWechatLayout(View view) {
        // addView appends the view after the existing children, using default layout params.
        addView(view);
    }
}
