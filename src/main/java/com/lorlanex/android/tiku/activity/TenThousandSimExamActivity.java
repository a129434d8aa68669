/*
 * Opens with an exam id from the intent, fetches that exam's mock subject list through Retrofit
 * and fills a RecyclerView adapter, whose clicks come back through eventListener. A nested
 * Presenter owns the RxJava requests and reports each stage to refreshListener, which switches the
 * status view between progress, list, empty and error. Applying sends the registration and, on
 * success, sets the item's apply_status to 1 in place. The activity listens on EventBus while
 * alive and closes on one event type.
 */
package com.lorlanex.android.tiku.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.didi.drouter.annotation.Router;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.service.account.LoginInterceptor;
import com.lorlanex.android.tiku.R;
import com.android.tiku.architect.activity.ExcellentCourseDetailActivity;
import com.android.tiku.architect.adapter.TanThousandSimExamAdapter;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.net.NetManager;
import com.lorlanex.android.tiku.model.PaperExerciseRecord;
import com.lorlanex.android.tiku.model.TenThousandExamModel;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.android.tiku.architect.ui.TenThousandExamRuleDialog;
import com.lorlanex.android.tiku.utils.ActUtils;
import com.lorlanex.android.tiku.utils.LogUtils;
import com.lorlanex.android.tiku.utils.ToastUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.velrono.data.server.response.LongRes;

import de.greenrobot.event.EventBus;
import events.AnnounceReadEvent;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;
import utils.DisplayUtils;

/**
 * Lists the mock exams and lets the user apply for one, open its paper or open the linked course.
 * The list is loaded through Presenter on create and again on retry (a tap on the error page).
 * The statics are shared with the paper and the home page: the exam's course and goods, and
 * whether the home page should offer to apply once.
 */
@Router(path = "/tenThousandSimExam", interceptor = LoginInterceptor.class)
public class TenThousandSimExamActivity extends BaseActivity {

    public static long courseId;
    public static long goodsId;
    public static boolean showApplyDialog;

    /**
     * Null until the first load succeeds, so the rules button does nothing before then; each
     * successful load replaces it with a dialog built from the new model.
     */
    TenThousandExamRuleDialog ruleDialog;
    private LoadingDataStatusView loadingLayout;
    private TitleBar titleBar;
    private TanThousandSimExamAdapter adapter;

    private Presenter presenter;
    /**
     * Read from the intent in onCreate, with 0 when the extra is absent, and reused for each
     * retry.
     */
    private long examId;
    /**
     * Reset to 0 each time this screen is created.
     */
    public static long lastExamId = 0;
    public static boolean hasApplied=false;


    public static void start(Context context, long examId) {
        context.startActivity(createIntent(context, examId));
    }

    /**
     * The extra key examId is the one onCreate reads back.
     */
    public static Intent createIntent(Context context, long examId) {
        Intent intent = new Intent(context, TenThousandSimExamActivity.class);
        intent.putExtra("examId", examId);
        return intent;
    }

    /**
     * Maps adapter clicks: entering opens the paper, registering goes through the presenter, and
     * details open the course screen for the item's course_id narrowed to int.
     */
    private TanThousandSimExamAdapter.EventListener eventListener = new TanThousandSimExamAdapter.EventListener() {
        @Override
        public void onEnterClick(TenThousandExamModel.MockExam item) {
            openPaper(item);
        }

        //报名
        @Override
        public void onRegisterClick(long mockId, TenThousandExamModel.MockExam item) {
            presenter.applyExam(TenThousandSimExamActivity.this, mockId, item);
        }

        @Override
        public void onDetailClick(TenThousandExamModel.MockExam item) {
            startActivity(ExcellentCourseDetailActivity.newIntent(getApplicationContext(),
                    (int) item.course_id, false));
        }
    };

    /**
     * Every request observes on AndroidSchedulers.mainThread, so these callbacks run on the main
     * thread and may touch views directly.
     */
    private Presenter.OnRefreshViewEvent refreshListener = new Presenter.OnRefreshViewEvent() {
        @Override
        public void onLoading() {
            loadingLayout.showLoadingProgressBarView();
        }

        @Override
        public void onHideLoading() {
            loadingLayout.hide();
        }

        @Override
        public void onDataLoaded(TenThousandExamModel tenThousandExamModel) {
            adapter.setExamModel(tenThousandExamModel);
            adapter.notifyDataSetChanged();
            ruleDialog = new TenThousandExamRuleDialog(TenThousandSimExamActivity.this, tenThousandExamModel);
        }

        @Override
        public void onApplySuccess(TenThousandExamModel.MockExam item) {
            ToastUtils.showShort(TenThousandSimExamActivity.this, "成功报名");
            // The list is not reloaded; the item is changed in place and the adapter redraws.
            item.apply_status = 1;
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onEmpty() {
            loadingLayout.showEmptyView(2131558640, getString(2131689653));
        }

        @Override
        public void onError() {
            loadingLayout.showErrorView();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131492967);
        lastExamId = 0;
        examId = getIntent().getLongExtra("examId", 0);
        initViews();
        // Lets onEventMainThread receive AnnounceReadEvent; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        presenter = new Presenter();
        // The listener is set before loadData because the presenter skips every callback while it
        // is null, which would leave the screen with no loading or result state.
        presenter.setListener(refreshListener);
        presenter.loadData(this, examId);
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Disposing cancels pending list and apply requests, so their callbacks cannot reach the
        // views of a destroyed activity.
        presenter.disposables.dispose();
        super.onDestroy();
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        // The title and the rules button came from the older title bar's layout attributes.
        titleBar.setTitle(R.string.ten_thousand_title_architect);
        titleBar.setRightText(R.string.ten_thousand_rule_architect);
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view, TitleBar titleBar) {
                if (ruleDialog != null) {
                    ruleDialog.displayDialog();
                }
            }
        });
        loadingLayout = (LoadingDataStatusView) findViewById(R.id.loading_layout);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        adapter = new TanThousandSimExamAdapter(this);
        adapter.setEventListener(eventListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Only rows of view type 2 get spacing: 15dp below each one, and also 15dp above when the
        // row sits at adapter position 1. For example, a type-2 row at position 1 gets 15dp top
        // and bottom, and one at position 3 gets only the bottom gap.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                int itemType = adapter.getItemViewType(itemPosition);
                if (itemType == 2) {
                    outRect.bottom = DisplayUtils.dp2px(TenThousandSimExamActivity.this, 15);
                    if (parent.getChildAdapterPosition(view) == 1) {
                        outRect.top = DisplayUtils.dp2px(TenThousandSimExamActivity.this, 15);
                    }
                }
            }
        });

        // Any tap on the status view reloads the same exam, which is how the error page retries;
        // it runs the whole loadData path again, starting from onLoading.
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadData(TenThousandSimExamActivity.this, examId);
            }
        });
    }

    /**
     * Being static, it holds no implicit reference to the activity. It reaches views only through
     * listener and keeps both kinds of request in one CompositeDisposable.
     */
    private static class Presenter {
        private OnRefreshViewEvent listener;
        final CompositeDisposable disposables = new CompositeDisposable();


        public Presenter() {
        }

        public void setListener(OnRefreshViewEvent listener) {
            this.listener = listener;
        }


        /**
         * Path: onLoading, request on an io thread, result on the main thread. An unsuccessful
         * response and a thrown error both end in onFail and never call onHideLoading. A success
         * hides loading first and then chooses between loaded and empty.
         */
        public void loadData(Context context, long examId) {
            if (listener != null) {
                listener.onLoading();
            }

            disposables.add(ApiFactory.newRetrofitCreate(NetManager.getInstance().getBaseUrl(), Api.class)
                    .getMockExamList(examId, UserHelper.getUserPassport(context))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {
                        if (!res.isSuccessful()) {
                            onFail("mock exam list failed: " + res.getMessage());
                            return;
                        }
                        if (listener != null) {
                            listener.onHideLoading();
                        }
                        // A model whose subject list is null or empty is shown as the empty page.
                        TenThousandExamModel data = res.data;
                        if (data != null && data.mock_subject_list != null && data.mock_subject_list.size() > 0) {
                            if (listener != null) {
                                listener.onDataLoaded(data);
                            }
                        } else if (listener != null) {
                            listener.onEmpty();
                        }
                    }, e -> onFail("mock exam list failed: " + e)));
        }

        /** Any failure shows the error state with retry. */
        private void onFail(String message) {
            LogUtils.e(this, message);
            if (listener != null) {
                listener.onError();
            }
        }

        /**
         * Uses the activity's own loading indicator rather than the status view, and hides it on
         * both outcomes before reporting. The request sends the item's category, id, mock exam id
         * and second category, with both category values narrowed to int, plus the fixed value 1
         * and four nulls.
         */
        public void applyExam(BaseActivity activity, long mockExamId, TenThousandExamModel.MockExam exam) {
            activity.showLoading();

            disposables.add(ApiFactory.getInstance().getJApi().updateMockApply(UserHelper.getUserPassport(activity),
                    (int) exam.category_id, exam.id, exam.mock_exam_id, (int) exam.second_category, 1,
                    null, null, null, null)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {
                        activity.hideLoading();
                        if (!res.isSuccessful()) {
                            onApplyFail(activity, res.getMessage());
                            return;
                        }
                        if (listener != null) {
                            listener.onApplySuccess(exam);
                        }
                    }, e -> {
                        activity.hideLoading();
                        onApplyFail(activity, e.toString());
                    }));
        }

        /**
         * Only logs and shows a toast; the item's apply_status is left as it was.
         */
        private void onApplyFail(Context context, String message) {
            LogUtils.e(this, message);
            ToastUtils.showShort(context, "报名失败，请重新报名");
        }


        /**
         * During a load, callbacks come in this order: onLoading, then either onHideLoading
         * followed by onDataLoaded or onEmpty, or onError alone. onApplySuccess comes only from
         * applyExam.
         */
        public interface OnRefreshViewEvent {
            void onDataLoaded(TenThousandExamModel data);

            void onLoading();

            void onApplySuccess(TenThousandExamModel.MockExam mockExam);

            void onHideLoading();

            void onEmpty();

            void onError();
        }
    }

    /** The mock exam list of the older data loader, on the current server's mock calls. */
    interface Api {
        /**
         * The path is joined to the base URL from NetManager; id carries the exam id and passport
         * carries the user's passport.
         */
        @GET("/tiku/mock/getMockSubjectList")
        Observable<ListRes> getMockExamList(@Query("id") long id, @Query("passport") String passport);
    }

    /**
     * Adds the model to the common response, whose isSuccessful and getMessage drive the checks in
     * loadData.
     */
    static class ListRes extends BaseRes {
        TenThousandExamModel data;
    }

    /**
     * openPaper parses this with Integer.valueOf, so it must stay a decimal integer string.
     */
    protected String getSubjectTypeId() {
        return "3";
    }

    /**
     * Continues only when the paper id saved under key 10901 and this subject type equals the
     * item's paper_id and a saved record exists. For example, saved paper 55 with a record and
     * item paper 55 reopens the paper in the record's exercise mode, while item paper 56, or a
     * missing record, opens the brief instead.
     */
    private void openPaper(TenThousandExamModel.MockExam item) {
        // 与上次练习的试卷相同则继续作答，否则进入试卷简介
        long paperId = AppPrefs.getExercisePaperId(this, 10901L, Integer.valueOf(getSubjectTypeId()));
        PaperExerciseRecord record = AppPrefs.getExerciseRecord(this, 10901L, Integer.valueOf(getSubjectTypeId()));

        if (paperId == item.paper_id && record != null) {
            ActUtils.toMockPaperAct(this, item.paper_id, Integer.valueOf("3"), record.exerciseMode,
                    String.valueOf(10901L), item);
        } else {
            String sheetName = "模拟考试";
            ActUtils.toMockPaperBriefAct(this, String.valueOf(10901L), String.valueOf(item.paper_id),
                    sheetName, item);
        }
    }

    /**
     * EventBus calls this on the main thread, finding it by its name. Only
     * ON_SHOW_COURSE_APPLY_DIALOG closes the screen; other types are ignored.
     */
    public void onEventMainThread(AnnounceReadEvent msg) {
        switch (msg.type) {
            case ON_SHOW_COURSE_APPLY_DIALOG:
                finish();
                break;
        }
    }

    @Override
    protected boolean enableSwipeBack() {
        return true;
    }
}
