/*
 * A timed entrance-assessment exam screen built on PaperActivity, with answer viewing disabled and
 * no three-mode switch. fetchPaperRecord lazily creates a presenter and asks it for the category's
 * paper. The presenter answers through showPaper, which builds one wrapper per non-null question,
 * fills questionWrappers and questionWrapperMap, sets up the pager and records the start time.
 * submitPaper turns those wrappers into an answer string and posts it with the paper id and the
 * start and end times. On success it opens the report screen, posts a submit event and finishes.
 * isJumpToHome is read from the intent and decides whether leaving goes to the home screen; it is
 * also passed on to the report.
 */
package com.lorlanex.android.tiku.ui.assessment;

import androidx.annotation.NonNull;

import app.assessment.contract.EntrancePaperContract;
import assessment.GroupDetailPresenterImpl;
import de.greenrobot.event.EventBus;
import events.AnnounceReadEvent;
import app.rx.functions.ThrowingConsumer;
import services.LoginNavigator;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.velrono.data.server.response.LongRes;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.tiku.activity.PaperActivity;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.assessment.entity.EntranceAssessmentPaper;
import com.lorlanex.android.tiku.dataconverter.QuestionDataConverter;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.ui.exercise.answercard.AnswerCardHelper;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.yy.android.educommon.log.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class EntranceAssessmentPaperActivity extends PaperActivity implements EntrancePaperContract.PaperView {

    private EntrancePaperContract.PaperPresenter presenter;
    private Disposable submitDisposable;
    /**
     * The true initializer is always overwritten in readIntentExtras, which falls back to false
     * when the extra is missing.
     */
    boolean isJumpToHome = true;

    /**
     * Navigates home only when the caller asked for it; the screen finishes in both cases.
     */
    private void exitPaper() {
        if (isJumpToHome) {
            LoginNavigator.goHome(this, false);
        }
        finish();
    }

    private void onConfirmExit(CommonDialog dialog, int btnId) {
        exitPaper();
    }

    private static void dismissDialog2(CommonDialog dialog, int btnId) {
        dialog.dismiss();
    }

    /**
     * The box id is stored as a String extra, not a long, so any reader of "extra_box_id" must use
     * getStringExtra.
     */
    public static void start2(Context context, int categoryId, long boxId, boolean isJumpToHome) {
        Intent intent = new Intent(context, EntranceAssessmentPaperActivity.class);
        intent.putExtra("extra_category_id", categoryId);
        intent.putExtra("extra_box_id", String.valueOf(boxId));
        intent.putExtra("extra_is_jump_to_home", isJumpToHome);

        context.startActivity(intent);
    }

    @Override
    protected void refreshAnswerState(int state) {
        super.refreshAnswerState(state);
        // Set after the base refresh so this screen's disabled show-answer button wins over
        // whatever the base class set.
        bottomBar.setShowAnswerEnable(false);
    }

    @Override
    protected void fetchPaperRecord() {
        // The presenter is created and attached only once, so later fetches such as retries reuse
        // it; onDestroy detaches it.
        if (presenter == null) {
            presenter = new GroupDetailPresenterImpl(ApiFactory.getInstance().getJApi());
            presenter.onAttach(this);
        }

        // The result comes back asynchronously through showPaper, or through onError on failure.
        presenter.getEntranceAssessmentPaper(UserHelper.getAuthorization(), categoryId);
    }

    @Override
    public void showPaper(@NonNull EntranceAssessmentPaper data) {
        // Kept for submitPaper and for the report screen it starts.
        paperId = data.getPaperId();
        List<Question> questionList = data.getQuestionList();
        List<Long> arrayList = new ArrayList<>();
        // Counted first so every wrapper can get the final total before any wrapper is built.
        int nonNullCount = 0;
        for (Question q : questionList) {
            if (q != null) {
                nonNullCount++;
            }
        }
        // Null entries are skipped, and topicTotalCount counts only the kept entries. With 5 entries
        // and one null, the last kept wrapper gets startTopicIndex 4 of a total of 4, assuming
        // questionWrappers started empty.
        for (int i = 0; i < questionList.size(); i++) {
            Question question = questionList.get(i);
            if (question == null) {
                continue;
            }
            arrayList.add(question.id);
            QuestionWrapper questionWrapper = new QuestionWrapper();
            questionWrapper.titleName = title;
            questionWrapper.questionId = question.id;
            questionWrapper.type = 0;
            questionWrapper.answers = new ArrayList<>();
            questionWrapper.topicTotalCount = nonNullCount;
            questionWrapper.startTopicIndex = questionWrappers.size() + 1;
            // Stored as 1 or 0 rather than a boolean.
            questionWrapper.setIsShowAnswer(isAnswerMode() ? 1 : 0);
            bindQuestionToWrapper(question, questionWrapper);
            questionWrappers.add(questionWrapper);
            // Keyed by question id: with a duplicate id, the list keeps both wrappers while the
            // map keeps only the later one.
            questionWrapperMap.put(questionWrapper.questionId, questionWrapper);
        }
        // Called once, after all wrappers exist, so the pager sees the full list.
        setupPager();
        hideLoading();
        // The time the paper became visible; submitPaper sends it as the start time, with the
        // submit moment as the end.
        createTime = System.currentTimeMillis();
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        bottomBar.setShowAnswerEnable(false);
    }

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        // Defaults to 0 when the extra is absent.
        this.categoryId = getIntent().getIntExtra("extra_category_id", 0);
        this.isJumpToHome = getIntent().getBooleanExtra("extra_is_jump_to_home", false);
    }

    @Override
    protected void setupPracticeHeader() {
        super.setupPracticeHeader();
        practicesHeader.setTitle("入学评测");
    }

    @Override
    protected List<Pair<String, List<?>>> buildAnswerCardGroups(List<QuestionWrapper> questionWrappers) {
        return AnswerCardHelper.INSTANCE.buildGroups(questionWrappers);
    }

    @Override
    protected void showExitDialog() {
        // The right button exits through exitPaper, honoring isJumpToHome; the left button only
        // dismisses, so the user stays on the paper.
        new CommonDialog.AlertDialogBuilder(this)
                .setTitle(2131887915)
                .setMessage(2131887911)
                .setRightButton("确定",
                        (dialog, btnId) -> onConfirmExit(dialog, btnId)
                )
                .setLeftButton(2131886289,
                        (dialog, btnId) -> dismissDialog2(dialog, btnId)
                )
                .show();
    }

    @Override
    protected boolean shouldShowThreeModes() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when fetchPaperRecord never ran.
        if (presenter != null) {
            presenter.onDetach();
        }
        // Disposing stops submit callbacks from touching the UI of a destroyed screen.
        if (submitDisposable != null) {
            submitDisposable.dispose();
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Null-checked because the status view may not exist yet when an error arrives.
        if (mLoadingDataStatusView != null) {
            mLoadingDataStatusView.showErrorViewByThrowable(e);
        }
        Logger.e(this, " EntranceAssessmentPaperActivity onError ", e);
    }

    @Override
    public boolean isTimedMode() {
        return true;
    }

    /**
     * 提交答案
     */
    @Override
    protected void submitPaper() {
        // Loading is shown here at once and again when the request is subscribed.
        showLoading();
        onAnswerVisibilityChanged(false);
        // Set before the request; both failure paths reset it so the user can submit again.
        isSubmitRequested = true;
        String data = QuestionDataConverter.toAnswerString(questionWrappers);
        // Sends the category, box and paper ids, the fixed values 7 and 1, the start and end
        // times, and the serialized answers.
        submitDisposable = ApiFactory.getInstance().getJApi()
                .submitEnterSchoolTestPaper(UserHelper.getAuthorization(), categoryId, boxId, paperId, 7,
                        1, createTime, System.currentTimeMillis(),
                        data
                )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on the main thread, because the later subscribeOn(mainThread)
                        // decides where subscription happens, while the earlier subscribeOn(io)
                        // moves the request itself onto the io scheduler.
                        showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<LongRes>() {
                    @Override
                    public void onNext(LongRes res) {
                        // A response that arrives after the screen is no longer active is dropped
                        // without touching the UI.
                        if (!isActive()) {
                            return;
                        }
                        hideLoading();
                        // On an unsuccessful response the loading indicator is hidden and the user
                        // stays on the paper, with a message.
                        if (res.isSuccessful()) {
                            // The response data is passed to the report screen along with the
                            // paper id, category and the jump-home flag.
                            EntranceAssessmentReportActivity.start(EntranceAssessmentPaperActivity.this, paperId
                                    , res.getData(), categoryId, isJumpToHome);

                            // The event carries the category id for any subscriber listening for a
                            // successful submit.
                            EventBus.getDefault()
                                    .post(new AnnounceReadEvent(AnnounceReadEvent.EventType.ON_HOMEWORK_SUBMIT_SUCCESSFUL)
                                            .putExtra("extra_category_id", categoryId));
                            // Finishing removes the submitted paper from the back stack, so Back
                            // does not return to it.
                            finish();
                        } else {
                            isSubmitRequested = false;
                            Toast.makeText(EntranceAssessmentPaperActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides loading and shows the same failure toast as an unsuccessful
                        // response, but also logs the error.
                        hideLoading();
                        isSubmitRequested = false;
                        Logger.e(EntranceAssessmentPaperActivity.this, " EntranceAssessmentPaperActivity submit onError ", e);
                        Toast.makeText(EntranceAssessmentPaperActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }

                    // The single result is fully handled in onNext, so completion needs no action.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
