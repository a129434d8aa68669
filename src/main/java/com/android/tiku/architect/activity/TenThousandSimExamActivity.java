package com.android.tiku.architect.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.tiku.architect.R;
import com.android.tiku.architect.adapter.TanThousandSimExamAdapter;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.common.message.CommonMessage;
import com.android.tiku.architect.common.ui.TitleBar;
import com.android.tiku.architect.dataloader.CommonDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.model.PaperExerciseRecord;
import com.android.tiku.architect.model.TenThousandExamModel;
import com.android.tiku.architect.net.request.base.IEnvironment;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.ui.TenThousandExamRuleDialog;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.LogUtils;
import com.android.tiku.architect.utils.ProgressDialogUtil;
import com.android.tiku.architect.utils.ToastUtils;
import com.android.tiku.architect.utils.UserHelper;
import com.zaltenex.whiteboard.DisplayUtils;

import de.greenrobot.event.EventBus;

import zaltenex.com.offlinecourse.LoadingLayout;

/**
 * Lists the mock exams and lets the user apply for one, open its paper or open the linked course.
 * The list is loaded through Presenter on create and again on retry.
 */
public class TenThousandSimExamActivity extends BaseActivity {

    TenThousandExamRuleDialog ruleDialog;
    private LoadingLayout loadingLayout;
    private TitleBar titleBar;
    private TanThousandSimExamAdapter adapter;

    private Presenter presenter;
    private long examId;
    /**
     * This static is reset to 0 every time the activity is created.
     */
    public static long lastExamId = 0;
    public static boolean hasApplied=false;


    /**
     * The exam id travels in the "examId" extra, and onCreate reads it back with 0 as the default.
     */
    public static void start(Context context, long examId) {
        context.startActivity(createIntent(context, examId));
    }

    public static Intent createIntent(Context context, long examId) {
        Intent intent = new Intent(context, TenThousandSimExamActivity.class);
        intent.putExtra("examId", examId);
        return intent;
    }

    private TanThousandSimExamAdapter.EventListener eventListener = new TanThousandSimExamAdapter.EventListener() {
        @Override
        public void onOpenPaper(TenThousandExamModel.MockExam item) {
            openPaper(item);
        }

        //报名
        @Override
        public void onApply(long subjectTypeId, TenThousandExamModel.MockExam item) {
            presenter.applyExam(TenThousandSimExamActivity.this, TenThousandSimExamActivity.this, subjectTypeId, item);
        }

        @Override
        public void onOpenCourse(TenThousandExamModel.MockExam item) {
            // The cast keeps only the low 32 bits, so course ids must fit in an int.
            startActivity(ExcellentCourseDetailActivity.newIntent(getApplicationContext(),
                    (int) item.course_id, false));
        }
    };

    private Presenter.OnRefreshViewEvent refreshListener = new Presenter.OnRefreshViewEvent() {
        @Override
        public void onLoading() {
            // The LoadingLayout states used here are 1 while loading, 2 on error and 3 when empty.
            loadingLayout.setState(1);
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideLoading() {
            loadingLayout.setVisibility(View.GONE);
        }

        @Override
        public void onDataLoaded(TenThousandExamModel tenThousandExamModel) {
            adapter.setExamModel(tenThousandExamModel);
            adapter.notifyDataSetChanged();
            // The rule dialog exists only after data has loaded, and each reload replaces it.
            // Until then the title bar's right button does nothing.
            ruleDialog = new TenThousandExamRuleDialog(TenThousandSimExamActivity.this, tenThousandExamModel);
        }

        @Override
        public void onApplySuccess(TenThousandExamModel.MockExam item) {
            ToastUtils.showShort(TenThousandSimExamActivity.this, "成功报名");
            // The item is marked as applied locally so the list redraws it without a reload.
            item.apply_status = 1;
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onEmpty() {
            loadingLayout.setEmptyContent(2131558640, 2131689653);
            loadingLayout.setState(3);
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError() {
            loadingLayout.setState(2);
            loadingLayout.setVisibility(View.VISIBLE);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131492967);
        // Fields like this static survive across instances, which is why it is reset here.
        lastExamId = 0;
        examId = getIntent().getLongExtra("examId", 0);
        initViews();
        // Registration is paired with the unregister in onDestroy, so the bus keeps no reference
        // to a destroyed activity.
        EventBus.getDefault().register(this);
        presenter = new Presenter();
        // The listener is set before loadData, so the loading state reaches the screen.
        presenter.setListener(refreshListener);
        presenter.loadData(this, this, examId);
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view, TitleBar titleBar) {
                if (ruleDialog != null) {
                    ruleDialog.showRule();
                }
            }
        });
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        adapter = new TanThousandSimExamAdapter(this);
        adapter.setEventListener(eventListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                int itemType = adapter.getItemViewType(itemPosition);
                // Items of view type 2 get 15dp of space below. The one at adapter position 1 also
                // gets 15dp above, which separates it from the item at position 0.
                if (itemType == 2) {
                    outRect.bottom = DisplayUtils.dp2px(TenThousandSimExamActivity.this, 15);
                    if (parent.getChildAdapterPosition(view) == 1) {
                        outRect.top = DisplayUtils.dp2px(TenThousandSimExamActivity.this, 15);
                    }
                }
            }
        });

        loadingLayout.setLoadingLayoutListener(new LoadingLayout.OnLoadingLayoutListener() {
            @Override
            public void onRetry(LoadingLayout ll) {
                // Retrying loads again with the same exam id.
                presenter.loadData(TenThousandSimExamActivity.this, TenThousandSimExamActivity.this, examId);
            }
        });
    }

    /**
     * Declared static, so it keeps no implicit reference to the activity and reports only through
     * the listener. Every callback checks the listener for null, so it runs without one.
     */
    private static class Presenter {
        private OnRefreshViewEvent listener;


        public Presenter() {
        }

        public void setListener(OnRefreshViewEvent listener) {
            this.listener = listener;
        }


        public void loadData(Context context, IEnvironment environment, long examId) {
            if (listener != null) {
                listener.onLoading();
            }

            CommonDataLoader.getInstance().loadMockExamList(context, environment,
                    new IBaseLoadHandler() {
                        @Override
                        public void onDataBack(Object obj) {
                            if (listener != null) {
                                listener.onHideLoading();
                            }
                            // A null result only hides the loader. A model whose subject list is
                            // null or empty is shown as the empty page.
                            if (obj != null) {
                                if (obj != null) {
                                    TenThousandExamModel data = (TenThousandExamModel) obj;
                                    if (data.mock_subject_list != null && data.mock_subject_list.size() > 0) {
                                        if (listener != null) {
                                            listener.onDataLoaded(data);
                                        }
                                    } else {
                                        if (listener != null) {
                                            listener.onEmpty();
                                        }
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onEmpty();
                                    }
                                }

                            }
                        }

                        @Override
                        public void onDataFail(DataFailType failType) {
                            LogUtils.e(this, "mock exam apply failed: " + failType.toString());
                            // A DATA_EMPTY failure shows the empty page; any other failure shows
                            // the error state with retry.
                            if (failType == DataFailType.DATA_EMPTY) {
                                if (listener != null) {
                                    listener.onEmpty();
                                }
                            } else {
                                if (listener != null) {
                                    listener.onError();
                                }
                            }
                        }
                    }, UserHelper.getUserPassport(context), examId);
        }

        public void applyExam(Context context, IEnvironment environment, long mockExamId, TenThousandExamModel.MockExam exam) {
            // The progress dialog is dismissed on both outcomes. On failure the listener is not
            // called, so the item keeps its previous apply state.
            ProgressDialogUtil.show(context);

            CommonDataLoader.getInstance().applyMockExam(context, environment,
                    new IBaseLoadHandler() {
                        @Override
                        public void onDataBack(Object obj) {
                            ProgressDialogUtil.dismiss();
                            if (listener != null) {
                                listener.onApplySuccess(exam);
                            }
                        }

                        @Override
                        public void onDataFail(DataFailType failType) {
                            ProgressDialogUtil.dismiss();
                            LogUtils.e(this, failType.toString());
                            ToastUtils.showShort(context, "报名失败，请重新报名");
                        }
                    }, UserHelper.getUserPassport(context),
                    exam.mock_exam_id, exam.second_category, exam.category_id, exam.id, -1.0f, 1);
        }


        public interface OnRefreshViewEvent {
            void onDataLoaded(TenThousandExamModel data);

            void onLoading();

            void onApplySuccess(TenThousandExamModel.MockExam mockExam);

            void onHideLoading();

            void onEmpty();

            void onError();
        }
    }

    /**
     * Callers parse this with Integer.valueOf, so an override must still return an integer string.
     */
    protected String getSubjectTypeId() {
        return "3";
    }

    private void openPaper(TenThousandExamModel.MockExam item) {
        // 与上次练习的试卷相同则继续作答，否则进入试卷简介
        long paperId = EduPrefStore.getLastPaperId(this, Long.valueOf(10901L),
                Integer.valueOf(getSubjectTypeId()));

        if (paperId == item.paper_id) {
            // The saved exercise record is read under the same key pair as the last paper id.
            PaperExerciseRecord record = EduPrefStore.getPaperExerciseRecord(this, Long.valueOf(10901L),
                    Integer.valueOf(getSubjectTypeId()));
            ActUtils.toPaperAct(this, false, item.paper_id, Integer.valueOf("3"), -1, record.exerciseMode, getSubjectTypeId().equals("7"), record);
        } else {
            String sheetName = "模拟考试";
            ActUtils.toPaperBriefAct(this, false,
                    String.valueOf(item.paper_id), String.valueOf(10901L),
                    sheetName, true, item);
        }
    }

    /**
     * EventBus calls this on the main thread. Only the course-apply dialog message closes the
     * screen; other message types are ignored.
     */
    public void onEventMainThread(CommonMessage msg) {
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
