/*
 * Runs a paged exercise screen: it reads launch extras, and when no tech id was passed it loads a
 * material list and picks one at random before asking the subclass to load questions. The returned
 * questions are wrapped in QuestionWrapper objects with empty answer slots, kept answers are laid
 * over them, and the result feeds a fragment pager. Bottom-bar clicks move between pages, reveal
 * answers or lead to submission, which reports timing, sends the answers through the submit
 * presenter and, on success, posts an event, opens the report and closes. The three presenters are
 * attached in onCreateHook and detached in onDestroy, and questionWrappers, index, createTime and
 * loadStartTime are shared state read by later steps.
 */
package com.lorlanex.android.tiku.activity.exercise;

import homework.presenter.ChapterPracticeContract;
import homework.presenter.ChapterPracticePresenter;
import homework.presenter.SubmitHomeworkContract;
import homework.presenter.SubmitHomeworkPresenter;

import session.UserSession;

import callback.DataCallback;
import callback.DataError;

import events.AnnounceReadEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorlanex.android.platform.widgets.MessageDialog;
import com.lorlanex.android.tiku.activity.BaseQuestionActivity;
import com.lorlanex.android.tiku.activity.adapter.WrapperPagerAdapter;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.dataloader.DataLoader;
import com.lorlanex.android.tiku.dataconverter.QuestionDataConverter;
import com.lorlanex.android.tiku.frg.QuestionFragment;
import com.lorlanex.android.tiku.model.CategoryModel;
import com.lorlanex.android.tiku.model.HomeworkRecord;
import com.lorlanex.android.tiku.model.QType;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.wrapper.Homework;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.model.wrapper.SubmitHomework;
import com.lorlanex.android.tiku.net.request.base.BottomShowAnswerListener;
import com.lorlanex.android.tiku.presenter.HomeContracts;
import com.lorlanex.android.tiku.presenter.MaterialPresenter;
import com.lorlanex.android.tiku.storage.MaterialStorage;
import com.lorlanex.android.tiku.storage.bean.ChapterOrPaperExerciseRecord;
import com.lorlanex.android.tiku.storage.bean.Materiale;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.storage.sp.PaperSp;
import com.lorlanex.android.tiku.ui.report.ExerciseReportActivityV2;
import com.lorlanex.android.tiku.utils.ApiUtils;
import com.lorlanex.android.tiku.utils.LogUtils;
import com.lorlanex.android.tiku.utils.TikuStatAgent;
import com.lorlanex.android.tiku.utils.ToastUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorsato.utils.ListUtils;
import com.umeng.analytics.MobclickAgent;
import com.yy.android.educommon.log.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 试题的基类
 */
public abstract class BaseExerciseActivity extends BaseQuestionActivity
    implements BottomShowAnswerListener,
    ChapterPracticeContract.ChapterPracticeContractView,
    HomeContracts.MaterialView,
    SubmitHomeworkContract.SubmitHomeworkContractView {

  /**
   * Of these, only MODE_1 is compared in the shown code (shouldSkipSave); readIntentExtras
   * defaults exerciseMode to -1, which matches none of them.
   */
  public static final int MODE_0 = 0;
  public static final int MODE_1 = 1;
  public static final int MODE_2 = 2;

  private static final String TAG = "ExerciseActivity";

  /**
   * 做题活动页面的来源
   */
  protected String source;

  /**
   * 练习的模式
   */
  protected int exerciseMode;

  /**
   * 题目类型
   */
  protected String questionType;

  /**
   * 试卷id
   */
  protected int objId;

  /**
   * Comes from the launch extra or from the random pick in showMaterials; a value of 0 or below
   * makes onCreate and onLoadingRetry load the material list first instead of questions.
   */
  protected long techId;

  /**
   * 题目分类id
   */
  protected int categoryId;

  /**
   * Passed to DataLoader.saveDraft when leaving in answer mode.
   */
  protected int objType;

  protected String objIds;

  /**
   * Taken from the launch extra, or from the stored selection when the extra is 0 or below; only
   * used for the start statistic.
   */
  protected int questionNum;

  /**
   * Falls back to the stored question box id; getCategoryId returns this value and it is sent with
   * the draft and the practice duration.
   */
  protected long boxId;

  /**
   * 练习的种类（章节 1、每日一练 2、错题 5）
   */
  protected int exerciseKind;

  /**
   * 题目总数
   */
  protected int totalCount;

  /**
   * 当前的做题下标
   */
  protected int index;

  /**
   * 存储已浏览题目的id
   */
  protected List<Long> answeredQuestionIds = new ArrayList<>();

  /**
   * 试题的适配器
   */
  protected QuestionPagerAdapter pagerAdapter;

  /**
   * 存储做题记录的bean
   */
  protected HomeworkRecord homeworkRecord;

  /**
   * 返回的作业试题数据
   */
  protected Homework homeworkData;

  /**
   * Built by createPresenter in onCreateHook, so subclasses can supply their own implementation.
   */
  protected ChapterPracticeContract.ChapterPracticeContractPresenter<ChapterPracticeContract.ChapterPracticeContractView>
      presenter;

  protected ChapterOrPaperExerciseRecord exerciseRecord;

  protected SubmitHomeworkContract.SubmitHomeworkContractPresenter<SubmitHomeworkContract.SubmitHomeworkContractView> submitPresenter;
  /**
   * Loads the material list; its result comes back through showMaterials.
   */
  HomeContracts.ProgressPresenter<HomeContracts.MaterialView> progressPresenter;

  /**
   * Given to saveDraft in onBackPressed; both outcomes only log, because the screen has already
   * finished by the time the callback runs.
   */
  private DataCallback recordCallback = new DataCallback() {
    @Override
    public void onDataBack(Object obj) {
      LogUtils.e("post recite success---------------------------");
    }

    @Override
    public void onDataFail(DataError error) {
      LogUtils.e("post recite failure---------------------------");
    }
  };

  /**
   * 恢复上次回答过的记录
   */
  private void restoreLastAnswers() {
    // A null record or a null answer map both mean there is nothing to restore.
    if (homeworkRecord == null) {
      return;
    }
    final Map<Long, List<QuestionWrapper.Answer>> answers =
        homeworkRecord.questionAnswerMap;
    if (answers == null) {
      return;
    }
    Log.i(TAG, "restoreLastAnswers: restore answer size: " + answers.size());
    // Answers are matched by questionId, and only non-empty kept lists replace the freshly built
    // slots: a map of {42: [a]} gives the wrapper with id 42 the list [a], while every other
    // wrapper keeps its empty slots. This must run after buildQuestionWrappers, as initHomework
    // does.
    if (answers.size() > 0) {
      for (QuestionWrapper wrapper : questionWrappers) {
        final List<QuestionWrapper.Answer> answerList = answers.get(wrapper.questionId);
        if (answerList != null && answerList.size() > 0) {
          wrapper.answers = answerList;
        }
      }
    }
  }


  /**
   * With 5 pages, index 0 turns slot 1 off and slot 4 on, while index 4 turns slot 1 on and slot 4
   * off. With a single page, index 0 equals count - 1, so the first branch wins and the submit
   * action is shown as well.
   */
  private void updateBottomBar() {
    if (index == pagerAdapter.getCount() - 1) {
      bottomBar.changeEnable(1, true);
      bottomBar.changeEnable(4, false);
    } else if (index == 0) {
      bottomBar.changeEnable(1, false);
      bottomBar.changeEnable(4, true);
    } else {
      bottomBar.changeEnable(1, true);
      bottomBar.changeEnable(4, true);
    }
    if (pagerAdapter.getCount() == 1) {
      bottomBar.showSubmit();
    }
  }

  /**
   * Reads questionWrappers through the adapter's count, so it needs the wrappers built first; the
   * start page is the field index, which is 0 unless restoreRecord set it.
   */
  private void setupPager() {
    pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), title);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setCurrentItem(index);
    updateSaveState();
    updateBottomBar();
    bindSolutionView();
  }

  /**
   * Sets the field and returns it; onCreateHook assigns the same object again and attaches it.
   */
  protected SubmitHomeworkContract.SubmitHomeworkContractPresenter<SubmitHomeworkContract.SubmitHomeworkContractView> createSubmitPresenter() {
    return submitPresenter = new SubmitHomeworkPresenter<>(ApiFactory.getInstance().getJApi());
  }

  protected void prepareData() {
  }

  protected abstract void loadQuestions();



  @Override
  public void showMaterials(List<? extends Materiale> models) {

    // A null or empty list shows the empty view and disables the header, and no questions are
    // loaded.
    if (models != null && models.size() > 0) {
      MaterialStorage.getInstance().saveMaterials((List) models);
      // The local index shadows the field and only picks a material: floor(random * size) lies in
      // 0..size-1, so with 4 materials a random value of 0.6 gives floor(2.4) = 2.
      int index = (int) Math.floor(Math.random() * models.size());
      techId = models.get(index).getId();
      loadQuestions();
    } else {
      mLoadingDataStatusView.showEmptyView("没有内容");
      practicesHeader.setEnable(false);
    }
  }

  /**
   * Each time a page is shown its id is appended, so revisiting a page adds the same id again;
   * slot 3 shows the page's answer-shown state and is disabled once the answer is visible.
   */
  @Override
  protected void refreshAnswerState(int viewPagerPosition) {
    super.refreshAnswerState(viewPagerPosition);
    if (pagerAdapter != null
        && questionWrappers != null
        && questionWrappers.size() != 0) {
      QuestionWrapper wrapper =
          questionWrappers.get(viewPagerPosition);
      if (wrapper != null) {
        answeredQuestionIds.add(wrapper.questionId);
        bottomBar.changeStatus(3, wrapper.isShowAnswer());
        bottomBar.changeEnable(3, !wrapper.isShowAnswer());
        practicesHeader.toggleShareView(isAnswerMode() || wrapper.isShowAnswer());
      }
    }
  }

  /**
   * Subclasses return a positive id to send it with the submission; 0 makes submitExercise pass
   * null.
   */
  protected long getExtraId() {
    return 0l;
  }

  @Override
  public void onGetHomeworkSuccess(@NonNull Homework homeworkData) {
    onHomeworkLoaded(homeworkData);
  }

  /**
   * createTime is reset here, so the cost times computed at submission count from the moment the
   * questions arrived. A null result only shows the empty view; otherwise the data is stored
   * before initHomework reads it.
   */
  public void onHomeworkLoaded(@NonNull Homework homeworkData) {

    Logger.info(this, "keepon onGetHomeworkSuccess ");

    createTime = System.currentTimeMillis();

    if (homeworkData == null) {
      mLoadingDataStatusView.showEmptyView();
      return;
    }
    this.homeworkData = homeworkData;
    initHomework();
    loadCollectStatus();
    showHomeworkGuide();
  }

  /**
   * Only used to log the restore in restoreRecord.
   */
  protected String getRecordDesc() {
    return "mTechId=" + techId + " mBoxId=" + boxId + " mObjId=" + objId + " ";
  }

  public void showErrorView(Throwable throwable) {
    mLoadingDataStatusView.showErrorViewByThrowable(throwable);
  }

  /**
   * In answer mode, slot 3 starts in its active state before any page is shown.
   */
  @Override
  protected void onInitViews() {
    if (isAnswerMode()) {
      bottomBar.changeStatus(3, true);
    }
  }

  /**
   * The submit time is saved, then loadStartTime becomes the end time of the attempt.
   */
  protected void submitHomework() {
    PaperSp.saveSubmitTime(this, System.currentTimeMillis());
    showLoading();

    // Refresh is turned off while the request runs. onSubmitHomeworkError turns it back on.
    needRefresh = false;
    loadStartTime = System.currentTimeMillis();
    // Integer division gives whole seconds: a createTime of 1,000,000 ms and a loadStartTime of
    // 1,125,400 ms give 125.
    long costTime = (loadStartTime - createTime) / 1000L;
    CategoryModel model = CategoryModel.create(getApplicationContext());
    TikuStatAgent.INSTANCE.submitTest(source, model.getSecondCategoryName(),
        String.valueOf(model.getSecondCategoryId()), model.getCategoryName(),
        String.valueOf(model.getCategoryId()), costTime, questionWrappers.size());

    // The same second count is stored as practice duration against boxId.
    ApiUtils.savePracticeDuration(UserHelper.getUserPassport(this), model.getCategoryId(),
        boxId, costTime);
    submitExercise();
  }

  /** Hands the answers in through the submit presenter. */
  protected void submitExercise() {
    // Needs homeworkData, since the exercise id and name come from its exerciseInfo; the answers
    // are serialized from every wrapper in page order.
    String answers = QuestionDataConverter.toAnswerString(questionWrappers);
    submitPresenter.submitHomework2(
        UserHelper.getAuthorization(),
        getSubmitType(),
        categoryId,
        techId,
        homeworkData.exerciseInfo.id,
        createTime/*开始时间*/,
        loadStartTime/*结束时间*/,
        answers,
        homeworkData.exerciseInfo.name, /*试卷名称*/
        getExtraId() > 0 ? getExtraId() : null);
  }

  /**
   * The presenters must exist before onCreate runs, because its first branch calls
   * progressPresenter right away.
   */
  @Override
  protected void onCreateHook() {
    super.onCreateHook();
    presenter = createPresenter();
    presenter.onAttach(this);
    progressPresenter = new MaterialPresenter<>(ApiFactory.getInstance().getJApi());
    progressPresenter.onAttach(this);

    // 创建提交试卷时的 presenter
    submitPresenter = createSubmitPresenter();
    submitPresenter.onAttach(this);
  }

  /**
   * Defaults: tech id 0, mode -1, box, obj and question count 0; an empty title falls back to the
   * activity title.
   */
  @Override
  protected void readIntentExtras(Intent intent) {
    techId = intent.getLongExtra("extra_tech_id", 0);
    exerciseMode = intent.getIntExtra("extra_exercise_mode", -1);
    title = intent.getStringExtra("extra_title");
    if (TextUtils.isEmpty(title)) {
      title = (String) getTitle();
    }
    boxId = intent.getLongExtra("extra_box_id", 0);
    objId = intent.getIntExtra("extra_obj_id", 0);
    objIds = intent.getStringExtra("extra_obj_ids");
    objType = intent.getIntExtra("extra_obj_type", 0);
    questionType = intent.getStringExtra("extra_question_type");
    // The string "-1" stands for no type filter, which getQuestionTypeString turns into the
    // all-types string.
    if (TextUtils.isEmpty(questionType)) {
      questionType = String.valueOf(-1);
    }
    // The stored box id is parsed with Long.parseLong, so a non-numeric stored value throws
    // NumberFormatException.
    if (boxId <= 0) {
      boxId = Long.parseLong(AppPrefs.getInstance().getCurrentQuestionBoxId(this));
    }
    questionNum = intent.getIntExtra("extra_question_num", 0);
    if (questionNum <= 0) {
      questionNum = AppPrefs.getInstance().getCurrentSelectNum(this);
    }

    String secondCategory = AppPrefs.getInstance().getCurrentSecondCategory(this);
    String categoryName = AppPrefs.getInstance().getCategoryName(this);
    String cid = AppPrefs.getInstance().getCurrentQuestionCategoryId(this);
    categoryId = intent.getIntExtra("extra_category_id", 0);
    if (categoryId <= 0) {
      // The same applies here with Integer.parseInt when the extra is missing or 0.
      categoryId = Integer.parseInt(cid);
    }
    String cn = UserSession.getInstance().getCategoryName(categoryId);
    // The statistic always uses the stored category id string cid, even when the extra supplied a
    // different categoryId.
    TikuStatAgent.INSTANCE.startTest(
        source,
        categoryName,
        secondCategory,
        cn,
        cid,
        questionNum);
  }

  /**
   * Tells the current page's fragment to show its input panel at the new keyboard height and sets
   * needRefresh, which onKeyboardHidden needs before it will post the matching hide event. Any
   * exception is printed and swallowed.
   */
  @Override
  protected void onKeyboardHeightChanged(int height) {
    super.onKeyboardHeightChanged(height);
    try {
      if (viewPager != null
          && pagerAdapter != null) {
        if (questionWrappers != null && questionWrappers.size() > 0) {
          int viewPagerPosition = viewPager.getCurrentItem();
          long qid = questionWrappers.get(viewPagerPosition).questionId;
          // 通知当前页的fragment显示出做题板
          EventBus.getDefault().post(
              new AnnounceReadEvent(AnnounceReadEvent.EventType.ON_QUESTION_FRAGMENT_SHOW_INPUT)
                  .put("qId", qid)
                  .put("height", height));
          needRefresh = true;
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Returns the box id rather than categoryId.
   */
  @Override
  protected long getCategoryId() {
    return boxId;
  }

  /**
   * Back goes through onHomeworkButtonClick to the exit dialog, so subclasses can override either
   * step.
   */
  protected void handleBack() {

    onHomeworkButtonClick();
  }

  protected void onHomeworkButtonClick() {
    showExitDialog();
  }

  /**
   * Runs the onBeforeFinish hook before every finish, including after a successful submit and when
   * leaving in answer mode.
   */
  @Override
  public void finish() {
    onBeforeFinish();
    super.finish();
  }

  protected void onBeforeFinish() {
  }

  /**
   * Whether the pager keeps its own state; the screens whose state is too large turn it off.
   */
  protected void updateSaveState() {
  }

  protected long getDateTime() {
    return 0;
  }

  protected int getPageType() {
    return 0;
  }

  protected int getRecordType() {
    return 0;
  }

  protected int getSourceType() {
    return 0;
  }

  /**
   * A true result submits at once; otherwise a confirmation dialog appears whose left button only
   * closes it and whose right button submits anyway.
   */
  @Override
  protected void onSubmitResult(boolean result) {
    super.onSubmitResult(result);
    if (result) {
      // 做提交处理
      submitHomework();
    } else {
      new MessageDialog.MessageDialogBuilder(this)
          .setTitle(2131887915)
          .setMessage(2131887913)
          .setLeftButton(2131886289, null)
          .setRightButton("确定", new MessageDialog.MessageDialogClickListener() {
            @Override
            public void onClick(@Nullable MessageDialog dialog, int which) {
              submitHomework();
            }
          })
          .setCancelable(true)
          .show();
    }
  }

  protected int getActionType() {
    return -1;
  }

  protected int getSubmitType() {
    return 0;
  }

  /**
   * 0 maps to null, and any other value is widened, so 37 becomes 37L.
   */
  protected Long getObjIdAsLong() {
    if (objId == 0) {
      return null;
    }
    return (long) objId;
  }

  /**
   * Returns the fixed value 3 whatever the pager position is.
   */
  @Override
  protected int getCurrentQuestionIndex() {
    return 3;
  }

  @Override
  protected void setupPracticeHeader() {
    super.setupPracticeHeader();
    practicesHeader.toggleShareView(isAnswerMode());
  }

  /**
   * "-1" becomes the all-types string; any other value such as "2" is returned unchanged.
   */
  @Nullable
  protected String getQuestionTypeString() {
    return TextUtils.equals(questionType, String.valueOf(-1)) ? QType.getAllQuestionTypeString()
        : String.valueOf(questionType);
  }

  @Override
  public void applyTheme() {
    super.applyTheme();
  }

  /**
   * Passed to the report screen by openReport; subclasses override it to pick another report.
   */
  protected int getReportType() {
    return 2;
  }

  /**
   * 将下载下来的问题数据包装起来
   */
  protected void initHomework() {

    // Order matters: wrappers are built, kept answers are laid over them, and only then is the
    // pager created; the first page's id is recorded as viewed.
    Logger.info(this, "keepon initHomework ");
    buildQuestionWrappers(homeworkData.questionList);
    totalCount = questionWrappers.size();
    restoreLastAnswers();
    setupPager();
    if (questionWrappers != null && questionWrappers.size() > 0) {
      answeredQuestionIds.add(questionWrappers.get(0).questionId);
    }
    // Starts the auto-save timer only in MODE_1, because that is the only mode in which
    // shouldSkipSave returns true.
    if (shouldSkipSave()) {
      startAutoSaveTimer();
    }
  }

  /**
   * 创建章节练习的presenter
   */
  protected ChapterPracticeContract.ChapterPracticeContractPresenter<ChapterPracticeContract.ChapterPracticeContractView> createPresenter() {
    return new ChapterPracticePresenter<>(ApiFactory.getInstance().getJApi());
  }

  /**
   * For questions A with 2 topics and B with 3 topics, A gets startTopicIndex 1 and answers
   * numbered 1 and 2, while B gets startTopicIndex 2 and answers 3 to 5; both get a
   * topicTotalCount of 2. New wrappers are appended to the existing list, and a null or empty list
   * adds nothing.
   */
  protected void buildQuestionWrappers(List<Question> questions) {

    if (questions != null && questions.size() > 0) {
      // 构造题目包装
      int topicIndex = 1;
      int topicTotalCount = questions.size();
      // 小题序号在所有题目之间连续计数
      int subIndex = 1;
      for (Question q : questions) {
        QuestionWrapper wrapper = new QuestionWrapper();
        QuestionDataConverter.normalizeQuestion(q);
        wrapper.question = q;
        wrapper.questionId = q.id;
        wrapper.startTopicIndex = topicIndex;
        wrapper.answers = new ArrayList<QuestionWrapper.Answer>();
        wrapper.topicTotalCount = topicTotalCount;
        // In answer mode every wrapper starts with its answer shown.
        wrapper.setIsShowAnswer(isAnswerMode() ? 1 : 0);

        if (q.topic_list != null && q.topic_list.size() > 0) {
          for (Question.Topic t : q.topic_list) {
            QuestionWrapper.Answer an = new QuestionWrapper.Answer();
            an.topicId = t.id;
            an.questionId = q.id;
            an.questionIndex = subIndex++;
            an.qtype = t.qtype;
            an.optionAnswers = new ArrayList<>();
            // A topic gets one blank slot per option, or a single slot when it has no options.
            if (t.option_list != null && t.option_list.size() != 0) {
              an.blankAnswers = ListUtils.createList(t.option_list.size());
            } else {
              an.blankAnswers = ListUtils.createList(1);
            }
            wrapper.answers.add(an);
          }
        }
        topicIndex += 1;
        // The answer settings are applied before the wrapper is added, so the pager never sees it
        // unconfigured.
        applyAnswerSettings(wrapper);
        questionWrappers.add(wrapper);
      }

    }
  }

  @Override
  public void onEventMainThread(AnnounceReadEvent event) {
    super.onEventMainThread(event);
    switch (event.type) {
      case SUBMIT_HOMEWORK:
        // The same submit-or-confirm choice as onSubmitResult, driven by the isAllDone flag of the
        // event.
        boolean isAllDone = (Boolean) event.get("isAllDone");
        if (isAllDone) {
          // 做提交处理
          submitHomework();
        } else {
          new MessageDialog.MessageDialogBuilder(this)
              .setTitle(2131887915)
              .setMessage(2131887913)
              .setLeftButton(2131886289, null)
              .setRightButton("确定", new MessageDialog.MessageDialogClickListener() {
                @Override
                public void onClick(@Nullable MessageDialog dialog, int which) {
                  submitHomework();
                }
              })
              .setCancelable(true)
              .show();
        }
        break;
      // An answer-card tap jumps straight to the page position it carries.
      case QUESTION_ANSWER_CARD_ITEM_JUMP:
        int position = (int) event.get("position");
        viewPager.setCurrentItem(position);
        break;

      default:
        break;
    }
  }

  /**
   * 将试题回退状态恢复
   */
  protected void restoreRecord() {
    // The page index is restored before initHomework, so setupPager opens on the page where the
    // user left off.
    if (homeworkRecord != null) {
      this.homeworkData = homeworkRecord.mHomework;
      this.techId = homeworkRecord.techId;
      this.index = homeworkRecord.index;
      Logger.info(this,
          "keepon  restoreHomeworkRecord  " + getRecordDesc() + "mIndex=" + index);
      // A chapter record keeps only the page and the answers: its questions are loaded again,
      // and initHomework puts the kept answers on them.
      if (homeworkData == null) {
        loadQuestions();
        return;
      }
      initHomework();
    }
  }

  /**
   * Guards against the status view not being created yet.
   */
  public void onEmptyData() {
    if (mLoadingDataStatusView != null) {
      mLoadingDataStatusView.showEmptyView();
    }
  }

  /**
   * Retrying repeats the same choice onCreate makes: with no tech id the material list is loaded,
   * otherwise the questions.
   */
  @Override
  protected void onLoadingRetry() {
    if (techId <= 0) {
      progressPresenter.loadProgress(UserHelper.getAuthorization(), categoryId);
    } else {
      loadQuestions();
    }
  }

  @Override
  protected boolean shouldSkipSave() {
    return exerciseMode == MODE_1;
  }

  /**
   * Left empty; records are kept through saveDraft in onBackPressed instead.
   */
  @Override
  protected void saveRecord() {
    // 不做任何处理
  }

  @Override
  public void onBackPressed() {
    // With no questions loaded there is nothing to save or confirm, so the screen closes directly.
    if (questionWrappers == null || questionWrappers.size() == 0) {
      finish();
      return;
    }

    // 显示答案的模式下直接保存记录并退出，不做询问
    if (isAnswerMode()) {
      // Saves the ids of every page viewed, then finishes without waiting, so recordCallback only
      // ever logs.
      DataLoader.getInstance().saveDraft(
          this,
          boxId,
          techId,
          objId,
          objType,
          answeredQuestionIds,
          recordCallback);
      finish();
      return;
    }
    handleBack();
  }

  @Override
  public void onBottomBarFirstClick() {
    // Moves one page back, and does nothing on the first page or before any questions are loaded.
    if (pagerAdapter != null
        && questionWrappers != null
        && questionWrappers.size() != 0) {
      //点击了上一题按钮
      int position = viewPager.getCurrentItem();
      if (position == 0) {
        return;
      } else {
        MobclickAgent.onEvent(this, "ZT_Previous");
        viewPager.setCurrentItem(position - 1);
      }
    }
  }

  @Override
  public void onBottomBarLastClick() {
    // Moves one page forward, and does nothing on the last page.
    if (pagerAdapter != null
        && questionWrappers != null
        && questionWrappers.size() != 0) {
      //点击了下一题
      int position = viewPager.getCurrentItem();
      if (position == pagerAdapter.getCount() - 1) {
        return;
      } else {
        MobclickAgent.onEvent(this, "ZT_Next");
        viewPager.setCurrentItem(position + 1);
      }
    }
  }

  @Override
  public void onBottomBarSecondClick() {
    super.onBottomBarSecondClick();
    int currentItem = viewPager.getCurrentItem();
    // Skips the request when the pager position lies beyond the wrapper list.
    if (currentItem >= questionWrappers.size()) {
      return;
    }
    QuestionWrapper wrapper = questionWrappers.get(currentItem);
    requestAnswerStatus(wrapper);
  }

  /**
   * Reveals the current page's answer and shows the share view; the index is guarded against the
   * wrapper list in the same way as the second button.
   */
  @Override
  public void onBottomBarThirdClick() {
    int currentItem = viewPager.getCurrentItem();
    if (currentItem >= questionWrappers.size()) {
      return;
    }
    practicesHeader.toggleShareView(true);
    QuestionWrapper wrapper = questionWrappers.get(currentItem);
    markAnswerShown(wrapper);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without a tech id the material list is loaded first; showMaterials then picks one and calls
    // loadQuestions.
    if (techId <= 0) {
      progressPresenter.loadProgress(UserHelper.getAuthorization(), categoryId);
    } else {
      handleDataOrRecord();
    }
  }

  /**
   * Restores a kept record or loads the questions; the screens that keep records decide.
   */
  protected void handleDataOrRecord() {
    // The default skips any record and loads fresh questions.
    loadQuestions();
  }

  @Override
  protected void onDestroy() {
    // Each presenter is detached before the superclass tears down, and each is null-checked.
    if (presenter != null) {
      presenter.onDetach();
    }
    if (progressPresenter != null) {
      progressPresenter.onDetach();
    }
    if (submitPresenter != null) {
      submitPresenter.onDetach();
    }
    super.onDestroy();
  }

  @Override
  public void onError(@NonNull Throwable throwable) {
    mLoadingDataStatusView.showErrorViewByThrowable(throwable);
    Logger.e(this, " BaseExerciseActivity onError ", throwable);
  }

  @Override
  public void onGetHomeworkError(@NonNull Throwable throwable) {
    onLoadError(throwable);
  }

  public void onLoadError(@NonNull Throwable throwable) {
    Logger.e(this, " BaseExerciseActivity onGetHomeworkFailed ", throwable);
    showErrorView(throwable);
  }

  @Override
  public void onSubmitHomeworkSuccess(@NonNull SubmitHomework submitHomework) {
    onSubmitSuccess(submitHomework);
  }

  /**
   * The cost time is recomputed from the same two timestamps used at submission. The success event
   * carries categoryId and objId, and the report is opened before this screen finishes.
   */
  public void onSubmitSuccess(@NonNull SubmitHomework submitHomework) {
    // 上报提交的行为
    long costTime = (loadStartTime - createTime) / 1000L;
    CategoryModel model = CategoryModel.create(getApplicationContext());
    TikuStatAgent.INSTANCE.homeworkAction(model.getSecondCategoryId(),
        model.getSecondCategoryName(), model.getCategoryId(), model.getCategoryName(),
        getActionType(),
        0.0d/*uploadCostTime*/,
        costTime/*doCostTime*/,
        createTime,
        loadStartTime);

    // 发送通知提交成功
    EventBus.getDefault().post(new AnnounceReadEvent(AnnounceReadEvent.EventType.ON_HOMEWORK_SUBMIT_SUCCESSFUL)
        .put("extra_category_id", categoryId)
        .put("extra_paper_id", objId));
    openReport(submitHomework);
    finish();
  }

  /**
   * Both ids are sent as strings, together with categoryId and the report type from getReportType.
   */
  protected void openReport(@NonNull SubmitHomework submitHomework) {
    // 跳转到报告页
    ExerciseReportActivityV2.start(
        this,
        String.valueOf(submitHomework.homeworkId),
        String.valueOf(submitHomework.user_homework_id),
        categoryId,
        getReportType(),
        true);
  }

  @Override
  public void onSubmitHomeworkError(@NonNull Throwable throwable) {
    // Only a toast and a log are shown; the user stays on the page and can submit again.
    ToastUtils.show(this, "提交失败", Toast.LENGTH_SHORT);
    needRefresh = true;
    Logger.e(this, " BaseExerciseActivity onSubmitHomeworkFailed ", throwable);
  }

  @Override
  protected void applyShowAnswer(boolean show) {
    super.applyShowAnswer(show);
  }

  @Override
  protected void applyRecitationMode(boolean recitation) {
    super.applyRecitationMode(recitation);
  }

  @Override
  protected void onKeyboardHidden() {
    super.onKeyboardHidden();

    LogUtils.i("onHideKeyboard ");

    try {
      // When needRefresh is false, hiding the keyboard does nothing; submitHomework clears it, so
      // the hide event is not posted while a submission is running.
      if (!needRefresh) {
        LogUtils.d("key board init state, do nothing");
        return;
      }
      if (viewPager != null && pagerAdapter != null) {
        if (questionWrappers != null && questionWrappers.size() > 0) {
          int viewPagerPosition = viewPager.getCurrentItem();
          long qid = questionWrappers.get(viewPagerPosition).questionId;
          // 通知当前页的fragment隐藏做题板
          EventBus.getDefault().post(
              new AnnounceReadEvent(AnnounceReadEvent.EventType.ON_QUESTION_FRAGMENT_GONE_INPUT).put("qId", qid));
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page's fragment, so the others
   * stay started but not resumed.
   */
  private class QuestionPagerAdapter extends WrapperPagerAdapter {

    private final String pageTitle;

    public QuestionPagerAdapter(FragmentManager fm, String pageTitle) {
      super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
      this.pageTitle = pageTitle;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(@androidx.annotation.NonNull Object object) {
      // Returning POSITION_NONE makes every notifyDataSetChanged recreate all page fragments from
      // questionWrappers.
      return POSITION_NONE;
    }

    @Override
    public int getCount() {
      // Reads the live wrapper list, so the page count follows any change to it.
      return questionWrappers.size();
    }

    @Override
    public Fragment getItem(int position) {
      QuestionWrapper wrapper =
          questionWrappers.get(position);
      // Loads the collect status whenever this question has no entry in showAnswerMap yet; every
      // page's question title is then overwritten with the screen title.
      if (!showAnswerMap.containsKey(wrapper.questionId)) {
        loadCollectStatus();
      }
      wrapper.question.title = pageTitle;
      QuestionFragment fragment = QuestionFragment.newInstance(wrapper);
      fragment.setQuestionEventListener(questionEventListener);
      return fragment;
    }
  }
}
