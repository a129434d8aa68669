/*
 * Homework screen that fetches its questions by id from the course API and hands the collected
 * answers to a submit presenter. initContentView sets the layout and wraps its views in Binding;
 * the title and status methods then drive the two headers and one status text. A successful fetch
 * records the start time and passes the response to onGetHomeworkSuccess. submitAnswerAll gathers
 * the given answers with timing and extras, and the presenter's success stores the returned
 * homework id and switches the pages to analysis. The fetch subscription and the presenter are
 * both released in onDestroy.
 */
package com.zaltenex.newclass.cspro.activity.question;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lorlanex.android.platform.IEventBus;
import com.lorlanex.android.platform.utils.CollectionUtils;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.response.CSProSubmitAnswerRes;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.model.wrapper.SubmitHomework;
import com.zaltenex.newclass.studycenter.homework.activity.BaseQuestionActivity;
import com.zaltenex.newclass.studycenter.homework.presenter.homeowrk.cspro.submit.CSProHomeworkSubmitContract;
import com.zaltenex.newclass.studycenter.homework.presenter.homeowrk.cspro.submit.CSProHomeworkSubmitPresenter;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import homework.presenter.SubmitHomeworkContract;
import userdata.UserAccount;

/**
 * The study center's homework (a practice of questions by id): its questions asked for from the
 * CSPro service and the answers handed in there (/homework/al/submit, CSProHomeworkSubmitPresenter), with the memory card and
 * question headers and the report over the pages.
 */
public abstract class CSProHomeworkAnswerActivity extends BaseQuestionActivity
        implements SubmitHomeworkContract.SubmitHomeworkContractView {

    /**
     * Set in initContentView. Every view method below goes through it, so none of them may run
     * before that call.
     */
    protected Binding binding;
    protected long reviewId;
    /**
     * Read from the extras, then replaced by the server's homework id after a hand-in.
     */
    protected String userAnswerId;
    protected int goodsId;
    protected long productId;
    protected int mCategoryId;
    protected int questionSourceType;
    /**
     * Set only when a fetch succeeds; submitAnswerAll measures the time used from it.
     */
    private long answerStartTime;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CSProHomeworkSubmitPresenter<CSProHomeworkAnswerActivity> submitPresenter;

    @Override
    protected void initDataParams() {
        super.initDataParams();
        // Each extra falls back to the field's current value.
        reviewId = getIntent().getLongExtra("extra_reviewId", reviewId);
        userAnswerId = getIntent().getStringExtra("userAnswerId");
        goodsId = getIntent().getIntExtra("goodsId", goodsId);
        productId = getIntent().getLongExtra("productId", productId);
        // Read from the key category_id rather than categoryId.
        mCategoryId = getIntent().getIntExtra("category_id", mCategoryId);
        questionSourceType = getIntent().getIntExtra("sourceType", 0);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.csp_activity_homework_answer);
        binding = new Binding(findViewById(android.R.id.content));
        // The inherited viewPager field points at the bound pager, so inherited code pages the
        // same view.
        viewPager = binding.viewPager;
        binding.questionHeader.ivBack.setOnClickListener(v -> onCloseActivity());
    }

    @Override
    protected void requestQuestionList(ArrayList<Long> questionIds) {
        // The question ids are joined with commas into one request, and the last two arguments are
        // passed as null.
        disposables.add(DataApiFactory.getInstance().getCourseApi()
                .getHomeworkQuestionList(UserAccount.getToken(), CollectionUtils.join(",", questionIds), null, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.isSuccessful()) {
                        // Timing starts only when questions arrive. A failed response or an error
                        // shows the failure text instead.
                        answerStartTime = System.currentTimeMillis();
                        onGetHomeworkSuccess(res);
                    } else {
                        showFailedView();
                    }
                }, t -> showFailedView()));
    }

    @Override
    protected void createPresenter() {
        // Built with both the JApi and the course API; attached here and detached in onDestroy.
        submitPresenter = new CSProHomeworkSubmitPresenter<>(ApiFactory.getInstance().getJApi(), DataApiFactory.getInstance().getCourseApi());
        submitPresenter.onAttach(this);
    }

    /** Hands in each topic's answer given. */
    @Override
    protected void submitAnswerAll() {
        // Topics without an answer are skipped.
        List<HomeworkAnswer> answers = new ArrayList<>();
        for (QuestionInfo info : homeworkList) {
            for (Homework.Topic topic : info.homework.topicList) {
                if (topic.userAnswer != null) {
                    answers.add(topic.userAnswer);
                }
            }
        }
        // One timestamp serves as both the end time and the end of the elapsed span.
        long now = System.currentTimeMillis();
        showLoadingView();
        // The answers go as one JSON string, and reviewId is passed both as a long and cast to
        // int. The last argument is the whole seconds since answerStartTime, so a start at 1,000
        // and now at 61,500 ms gives 60.
        submitPresenter.submitHomework(new CSProHomeworkSubmitContract.SubmitParams(mCategoryId, reviewId, productId, goodsId,
                answerStartTime, now, questionSourceType, new Gson().toJson(answers), 0, (int) reviewId, null, 0,
                (int) ((now - answerStartTime) / 1000)));
    }

    @Override
    public void onSubmitHomeworkSuccess(SubmitHomework submitHomework) {
        hideLoadingView();
        // The result is cast to the CSPro result type, so the presenter must hand back that
        // subtype.
        onSubmitAnswerSuccess((CSProSubmitAnswerRes.CSProHomeworkResult) submitHomework);
    }

    @Override
    public void onSubmitHomeworkError(Throwable throwable) {
        hideLoadingView();
        Toast.makeText(this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
    }

    /** The answers are kept as the user's record: the analysis of every question shows. */
    protected void onSubmitAnswerSuccess(CSProSubmitAnswerRes.CSProHomeworkResult submitResult) {
        // The server's user homework id becomes this screen's answer id.
        userAnswerId = String.valueOf(submitResult.user_homework_id);
        showAllAnalyze();
    }

    /** Back to answering: the report closes and the pages are built again from the first. */
    @Override
    protected void restartAnswer(boolean syncToServer) {
        // The report is hidden before the superclass restart runs.
        binding.reportContainer.setVisibility(View.GONE);
        super.restartAnswer(syncToServer);
        mAdapter.removeFragmentAll();
        mAdapter.notifyDataSetChanged();
        // After the rebuild, the pager returns to the first question.
        viewPager.setCurrentItem(0);
    }

    protected void onHomeworkCardWindowSubmitClick() {
        submitAnswerAll();
    }

    protected void handleReportEntry() {
        showReportView();
    }

    public void onEventMainThread(IEventBus eventBusModel) {
    }

    protected void setStatusBarStyleMarginTopForQuestionType() {
    }

    @Override
    public void setHomeworkTitle(String title) {
        // Both headers get the same title.
        binding.questionHeader.tvTitle.setText(title);
        binding.memoryCardHeader.tvTitle.setText(title);
    }

    protected void showReportView() {
        binding.reportContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingView() {
        binding.tvStatus.setText("加载中…");
        binding.tvStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        binding.tvStatus.setVisibility(View.GONE);
    }

    @Override
    protected void showEmptyView() {
        binding.tvStatus.setText("暂无内容");
        binding.tvStatus.setVisibility(View.VISIBLE);
    }

    protected void showFailedView() {
        // Loading, empty and failure share one status view, told apart only by its text.
        binding.tvStatus.setText("加载失败");
        binding.tvStatus.setVisibility(View.VISIBLE);
    }

    protected void hideFailedView() {
        binding.tvStatus.setVisibility(View.GONE);
    }

    protected boolean isFailedViewShow() {
        // Being visible is not enough: the text must also be the failure text, so loading or empty
        // does not count as failed.
        return binding.tvStatus.getVisibility() == View.VISIBLE && "加载失败".contentEquals(binding.tvStatus.getText());
    }

    @Override
    protected void onDestroy() {
        // The pending fetch is disposed and the presenter detached before super runs.
        disposables.dispose();
        submitPresenter.onDetach();
        super.onDestroy();
    }

    /** The views of R.layout.csp_activity_homework_answer. */
    public static final class Binding {
        public final View rootLayout;
        public final ViewPager viewPager;
        public final ViewGroup reportContainer;
        public final TextView tvStatus;
        public final Header memoryCardHeader;
        public final Header questionHeader;

        Binding(View root) {
            rootLayout = root.findViewById(R.id.root_layout);
            viewPager = root.findViewById(R.id.view_pager);
            reportContainer = root.findViewById(R.id.report_container);
            tvStatus = root.findViewById(R.id.tv_status);
            // Each header is looked up under its own root, so the same child ids resolve
            // separately for the two headers.
            memoryCardHeader = new Header(root.findViewById(R.id.memory_card_header));
            questionHeader = new Header(root.findViewById(R.id.question_header));
        }
    }

    /** A header: back, title and, over the memory cards, the progress through them. */
    public static final class Header {
        public final View root;
        public final ImageView ivBack;
        public final TextView tvTitle;
        public final ProgressBar progressBar;
        public final TextView tvProgress;

        Header(View root) {
            this.root = root;
            ivBack = root.findViewById(R.id.iv_back);
            tvTitle = root.findViewById(R.id.tv_title);
            progressBar = root.findViewById(R.id.progress_bar);
            tvProgress = root.findViewById(R.id.tv_progress);
        }
    }
}
