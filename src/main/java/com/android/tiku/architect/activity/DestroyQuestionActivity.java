/*
 * Shows a tree of chapters and knowledge points for the questions the user has cleared from the
 * wrong-question book, and opens the matching question list when a node or the header row is
 * tapped. Loading runs as a chain of callbacks. loadMateriales fetches the materials for
 * categoryId, and selectMateriale picks the first whose category matches. loadChapters then
 * fetches that material's chapters and keeps the ones that have questions. Finally MyAsyncTask
 * builds the knowledge map and tree models off the main thread, and updateTree hands them to the
 * adapter. Fields such as chapters, materialeId, treeModels and totalCount are shared state,
 * written by these callbacks and read by the background task. A removal event only sets
 * needRefresh, so the chapters are reloaded on the next onResume.
 */
package com.android.tiku.architect.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.adapter.DestroyQuestionAdapter;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.common.message.CommonMessage;
import com.android.tiku.architect.common.message.PayMessage;
import com.android.tiku.architect.common.ui.CryErrorPage;
import com.android.tiku.architect.common.ui.tree.Node;
import com.android.tiku.architect.dataconverter.ChapterExerciseConverter;
import com.android.tiku.architect.dataloader.CommonDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.model.TotalQuestionIds;
import com.android.tiku.architect.model.view.ExerciseTreeModel;
import com.android.tiku.architect.storage.MaterialeStorage;
import com.android.tiku.architect.storage.bean.Chapter;
import com.android.tiku.architect.storage.bean.Knowledge;
import com.android.tiku.architect.storage.bean.Materiale;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.HiidoUtil;
import com.android.tiku.architect.utils.LogUtils;
import com.android.tiku.architect.utils.ToastUtils;
import com.android.tiku.architect.utils.UserHelper;
import com.android.tiku.architect.utils.local_log.LocalLog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;
import com.yy.android.educommon.log.YLog;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @String Summary: 已消灭的错题
 */

public class DestroyQuestionActivity extends BaseActivity implements View.OnClickListener {

    private static final String CLASS_NAME = "com.android.tiku.architect.activity.DestroyQuestionActivity";

    @BindView(R.id.tv_back)
    TextView mBackView;
    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.lv_tree)
    ListView mTreeNodeView;
    @BindView(R.id.errPage)
    CryErrorPage mErrorPage;

    /**
     * Id of the material chosen by selectMateriale, 0 until one matches; openCollection passes an
     * explicit material id array only when it is non-zero.
     */
    private long materialeId;
    /**
     * Filled either from the network response or, when there is no network, from the copy kept in
     * MaterialeStorage.
     */
    private List<Materiale> materiales;
    private String collectionName;
    private String boxId;
    /**
     * Category used both as the material request argument and as the match key in selectMateriale;
     * it defaults to 0 when the extra is absent.
     */
    private int categoryId;

    /**
     * Lives in the separately inflated header view, so it is looked up in initHeaderView rather
     * than bound by ButterKnife.
     */
    TextView tvCount;

    /**
     * Header row that opens the whole material's collection; it is hidden when no chapter has
     * questions.
     */
    LinearLayout llCollect;

    private DestroyQuestionAdapter adapter;

    private List<ExerciseTreeModel> treeModels;

    /**
     * Reset to 0 at the start of every loadChapters and summed again in handleResult; without the
     * reset, each reload would add onto the previous total.
     */
    private int totalCount;

    /**
     * The current tree-building task; a new chapter response cancels the old task before starting
     * another, and onDestroy cancels it too.
     */
    private AsyncTask<String, Void, Boolean> loadTask;
    /**
     * Replaced by a fresh filtered list on each chapter response; the background task reads it
     * through the activity reference.
     */
    private List<Chapter> chapters = new ArrayList<>();

    /**
     * Set by the removal event and consumed in onResume, so the reload waits until the screen is
     * in front again.
     */
    private boolean needRefresh = false;

    /**
     * The extra keys "box_id" and "categoryId" must match the ones readIntentExtras reads.
     */
    public static void start(Context context, String boxId, int categoryId) {
        Intent intent = new Intent(context, DestroyQuestionActivity.class);
        intent.putExtra("box_id", boxId);
        intent.putExtra("categoryId", categoryId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destroy_question);
        // Must run before initView, which sets listeners and text on the bound views.
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        initView();
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, new IntentFilter("com.android.tiku.action.UPDATE_CHAPTER_LIST"));
        // Must run before loadMateriales, because the request uses categoryId and the chapter load
        // uses boxId.
        readIntentExtras();

        showLoading();
        loadMateriales();

    }

    private void initView() {
        mTitleView.setText("已消灭的错题");
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                DestroyQuestionActivity.this.finish();
            }
        });

        // Tapping the error page hides it and restarts the whole chain from the material request.
        mErrorPage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mErrorPage.show(false);
                showLoading();
                loadMateriales();
            }
        });
        initHeaderView();
        initTreeView();
        // The tree stays hidden until handleResult has data to show.
        mTreeNodeView.setVisibility(View.INVISIBLE);
    }

    private void initHeaderView() {
        // The header is inflated with no parent and added before initTreeView sets the adapter;
        // ListView on older platform versions only accepts headers added before the adapter.
        View headerView = LayoutInflater.from(this).inflate(R.layout.module_view_header_destroy_question, null);
        tvCount = headerView.findViewById(R.id.tv_count);
        llCollect = headerView.findViewById(R.id.ll_collect);
        llCollect.setOnClickListener(this);
        mTreeNodeView.addHeaderView(headerView);
    }

    private void readIntentExtras() {
        boxId = getIntent().getStringExtra("box_id");
        categoryId = getIntent().getIntExtra("categoryId",0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the deferred reload with reload=true, then clears the flag so a later resume does
        // not reload again.
        if (needRefresh) {
            reloadChapters();
            needRefresh = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        EventBus.getDefault().unregister(this);
        // Interrupts a running tree build so it does not go on after the screen is gone.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }

    public void loadMateriales() {
        CommonDataLoader.getInstance().getMaterialeList(this, this, String.valueOf(categoryId), new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object object) {
                materiales = (List<Materiale>) object;
                if (materiales != null && materiales.size() > 0) {
                    LocalLog.d(this, "book got. size=" + materiales.size());
                    // Storing the list here is what lets the DATA_NO_NET branch work on a later
                    // visit.
                    MaterialeStorage.getInstance().saveMateriales(materiales);
                    selectMateriale();
                } else {
                    hideLoading();
                    if (mErrorPage != null) {
                        mErrorPage.setErrorDest("没有对应教材").show(true);
                    }
                }
            }

            @Override
            public void onDataFail(DataFailType type) {
                LocalLog.e(this, "book got fail." + type.getDescription());
                hideLoading();
                switch (type) {
                    case DATA_FAIL:
                        mErrorPage.setErrorDest(getResources().getString(R.string.data_fail)).show(true);
                        break;
                    case DATA_EMPTY:
                        mErrorPage.setErrorDest(getResources().getString(R.string.data_empty)).show(true);
                        break;
                    case DATA_NO_NET:
                        // without network fall back to the locally stored materials
                        materiales = MaterialeStorage.getInstance().getMateriales(String.valueOf(categoryId));
                        if (materiales != null && materiales.size() > 0) {
                            selectMateriale();
                        } else {
                            // Both empty outcomes (no stored materials, or none for this category)
                            // show the same "no matching material" message.
                            hideLoading();
                            mErrorPage.setErrorDest("没有对应教材").show(true);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Takes the first material whose category equals categoryId. For example, with categories [5,
     * 7] and categoryId 7, the second material is chosen and its chapters load with reload=false.
     * With no match, the error page is shown.
     */
    private void selectMateriale() {
        for (int i = 0; i < materiales.size(); i++) {
            if (materiales.get(i).getSafeCategory_id() == categoryId) {
                materialeId = materiales.get(i).getId();
                loadChapters(String.valueOf(materialeId), false);
                return;
            }
        }
        hideLoading();
        mErrorPage.setErrorDest("没有对应教材").show(true);
    }

    /**
     * Keeps only chapters whose question_total is non-null and positive; totals [3, 0, null, 2]
     * keep the first and the last. The "3" argument is passed again to getKnowledgeMap in the
     * background task.
     */
    private void loadChapters(final String materialeId, final boolean reload) {
        totalCount = 0;
        CommonDataLoader.getInstance().getChapterList(boxId, materialeId, "3", this, this, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object object) {
                List<Chapter> chapterItems = (List<Chapter>) object;
                chapters = new ArrayList<>();
                if (chapterItems != null) {
                    for (Chapter chapter : chapterItems) {
                        if (chapter.getQuestion_total() != null && chapter.getQuestion_total() > 0) {
                            chapters.add(chapter);
                        }
                    }
                }

                if (chapters != null && chapters.size() > 0) {
                    if (loadTask != null) {
                        // With cancel(false), a task already running finishes its background work,
                        // but AsyncTask then calls onCancelled instead of onPostExecute, so a
                        // stale tree is never applied.
                        loadTask.cancel(false);
                    }
                    // The handler itself is passed in so the task can report DATA_FAIL back
                    // through onDataFail.
                    loadTask = new MyAsyncTask(DestroyQuestionActivity.this, reload, this);
                    loadTask.execute();
                } else {
                    llCollect.setVisibility(View.GONE);
                    // An empty chapter list goes through the same failure path, which hides the
                    // tree and shows the "empty" page.
                    onDataFail(DataFailType.DATA_EMPTY);
                }
            }

            @Override
            public void onDataFail(DataFailType type) {
                mTreeNodeView.setVisibility(View.GONE);
                hideLoading();
                switch (type) {
                    case DATA_FAIL:
                        mErrorPage.setErrorDest(getResources().getString(R.string.data_fail)).show(true);
                        break;
                    case DATA_EMPTY:
                        mErrorPage.setErrorDest(getResources().getString(R.string.data_empty)).show(true);
                        break;
                    case DATA_NO_NET:
                        mErrorPage.setErrorDest(getResources().getString(R.string.data_no_net)).show(true);
                        break;
                }
            }
        });
    }

    private void initTreeView() {
        adapter = new DestroyQuestionAdapter(this, 0);
        mTreeNodeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Positions include the header rows; with one header, a tap at position 3 maps to
                // adapter node 2.
                int index = position - mTreeNodeView.getHeaderViewsCount();
                Node node = adapter.getNode(index);
                ExerciseTreeModel.ChapterOrKnowledge chapterOrKnowledge = (ExerciseTreeModel.ChapterOrKnowledge) node.getObj();
                openNode(node, index);
            }
        });
        mTreeNodeView.setAdapter(adapter);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.ll_collect) {
            // The header opens the collection with type "1" and a null chapter id, which asks for
            // the whole material rather than one chapter.
            openCollection(boxId, String.valueOf(1), null, String.valueOf(materialeId), collectionName);
        }
    }

    /**
     * Knowledge nodes are requested with type "2" and chapter nodes with type "1". Each tap is
     * also logged to both analytics services.
     */
    public void openNode(Node node, int index) {
        ExerciseTreeModel.ChapterOrKnowledge chapterOrKnowledge = (ExerciseTreeModel.ChapterOrKnowledge) node.getObj();
        MobclickAgent.onEvent(this, "Wrong_topic_to_view");
        HiidoUtil.onEvent(this, "Wrong_topic_to_view");
        if (chapterOrKnowledge.isKnowledge()) {
            openCollection(boxId, String.valueOf(2), String.valueOf(chapterOrKnowledge.id.intValue()), String.valueOf(materialeId), chapterOrKnowledge.name);
        } else {
            openCollection(boxId, String.valueOf(1), String.valueOf(chapterOrKnowledge.id.intValue()), String.valueOf(materialeId), chapterOrKnowledge.name);
        }
    }

    /**
     * Fetches the question ids and copies them element by element into a long array for the
     * collection screen. A null or empty result, or any failure, shows a short "no wrong
     * questions" toast instead. The screen is opened with type 3, plus the material id when one
     * was chosen.
     */
    private void openCollection(final String boxId, String chapterType, String chapterId, final String materialeId, final String name) {
        CommonDataLoader.getInstance().getTotalQuestionIds(UserHelper.getUserPassport(this), boxId, materialeId,
                chapterType, chapterId, this, this, new IBaseLoadHandler() {
                    @Override
                    public void onDataBack(Object object) {
                        TotalQuestionIds questionIds = (TotalQuestionIds) object;
                        if (questionIds != null && questionIds.question_ids != null && questionIds.question_ids.length > 0) {
                            long[] ids = new long[questionIds.question_ids.length];
                            for (int i = 0; i < questionIds.question_ids.length; i++) {
                                ids[i] = questionIds.question_ids[i];
                            }
                            if (DestroyQuestionActivity.this.materialeId != 0) {
                                String[] materialeIds = new String[]{String.valueOf(DestroyQuestionActivity.this.materialeId)};
                                ActUtils.toCollectionAct(DestroyQuestionActivity.this, false, ids, 3
                                        , DestroyQuestionActivity.this.boxId, materialeIds, name);
                            } else {
                                ActUtils.toCollectionAct(DestroyQuestionActivity.this, false, ids, 3
                                        , DestroyQuestionActivity.this.boxId, name);
                            }
                        } else {
                            ToastUtils.showShort(DestroyQuestionActivity.this, "暂无错题");
                        }
                    }

                    @Override
                    public void onDataFail(DataFailType type) {
                        ToastUtils.showShort(DestroyQuestionActivity.this, "暂无错题");
                    }
                });
    }

    /**
     * Only redraws the adapter's current data; it does not fetch chapters again.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "com.android.tiku.action.UPDATE_CHAPTER_LIST")) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * EventBus delivers this on the main thread because of the method name. A removal only marks
     * the list stale, and onResume performs the reload.
     */
    public void onEventMainThread(CommonMessage commonMessage) {
        LogUtils.d(this, "onEventMainThread msg=" + commonMessage.type);
        switch (commonMessage.type) {
            case ON_REMOVE_DONE_WRONG_QUESTION: {
                needRefresh = true;
                break;
            }
        }
    }

    /**
     * No message type is handled; every PayMessage falls through to the default case.
     */
    public void onEventMainThread(PayMessage msg) {
        switch (msg.type) {
            default:
                break;
        }
    }

    /**
     * Uses the current materialeId with reload=true, so updateTree calls refreshData instead of
     * setData.
     */
    public void reloadChapters() {
        loadChapters(String.valueOf(materialeId), true);
    }


    /**
     * Holds the activity only through a weak reference, so a pending task does not keep a
     * destroyed screen in memory. The reload flag chooses between refreshing and replacing the
     * adapter data.
     */
    private static class MyAsyncTask extends AsyncTask<String, Void, Boolean> {

        private boolean reload;
        private IBaseLoadHandler loadHandler;
        private WeakReference<DestroyQuestionActivity> activityRef;

        public MyAsyncTask(DestroyQuestionActivity activity, boolean reload, IBaseLoadHandler loadHandler) {
            activityRef = new WeakReference<>(activity);
            this.reload = reload;
            this.loadHandler = loadHandler;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            DestroyQuestionActivity activity = activityRef.get();
            if (activity == null) {
                return false;
            }
            List<Chapter> chapters = activity.chapters;
            Map<Chapter, List<Knowledge>> knowledgeMap = CommonDataLoader.getInstance().getKnowledgeMap(chapters, UserHelper.getUserPassport(activity), activity.boxId, String.valueOf(activity.materialeId), "3", activity);
            activity.treeModels = ChapterExerciseConverter.toExerciseTreeModels(chapters, knowledgeMap);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            handleResult(result);
        }

        /**
         * Adds question_total only for chapters whose parent id is 0, so child chapters are not
         * counted twice; top-level totals 10 and 5 with a child of 4 display 15. If updateTree
         * throws, DATA_FAIL is reported only when the adapter is still empty, so an earlier tree
         * stays on screen.
         */
        protected void handleResult(Boolean result) {
            if (result) {
                DestroyQuestionActivity activity = activityRef.get();
                activity.mTreeNodeView.setVisibility(View.VISIBLE);
                for (Chapter chapter : activity.chapters) {
                    if (chapter.getSafeParent_id() == 0) {
                        activity.totalCount += chapter.getQuestion_total();
                    }
                }
                activity.tvCount.setText(String.valueOf(activity.totalCount));
                try {
                    activity.updateTree(reload);
                } catch (Exception e) {
                    YLog.error(this, e);
                    if (activity.adapter != null) {
                        if (activity.adapter.getCount() <= 0) {
                            loadHandler.onDataFail(DataFailType.DATA_FAIL);
                            activity.hideLoading();
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the data on the first load and refreshes it on reloads. A NullPointerException,
     * such as from null treeModels, shows the "unknown error" page instead of crashing.
     */
    private void updateTree(boolean reload) {
        hideLoading();
        try {
            if (reload) {
                adapter.refreshData(treeModels);
            } else {
                adapter.setData(treeModels);
            }
            adapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            e.printStackTrace();
            hideLoading();
            mErrorPage.setErrorDest("未知的错误").show(true);
        }
    }

    /**
     * Supplies the layout's root view id to BaseActivity.
     */
    @Override
    public int getRootViewId() {
        return R.id.ll_root;
    }
}
