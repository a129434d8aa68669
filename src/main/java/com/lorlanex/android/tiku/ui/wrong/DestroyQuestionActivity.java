/*
 * Shows the chapters and knowledge points of one box and category whose wrong questions were
 * eliminated, and opens their question lists. Loading runs as a chain: loadBooks fetches textbooks
 * (or cached ones when offline), loadChaptersForBook picks the first textbook of the category,
 * loadChapters fetches and filters chapters, and DestroyQuestionTask builds the tree models in the
 * background and fills the adapter. A failure along the chain ends at the shared error page, and
 * clicking that page restarts from loadBooks. Clicking a node or the header's review-all entry
 * fetches question ids and opens CollectionActivityV2, and a removal event marks the screen to
 * reload on resume.
 */
package com.lorlanex.android.tiku.ui.wrong;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.CollectionActivityV2;
import com.lorlanex.android.tiku.adapter.ExerciseTreeAdapter;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.common.ui.CryErrorPage;
import com.android.tiku.architect.common.ui.tree.Node;
import com.lorlanex.android.tiku.common.ui.tree.TreeNodeId;
import com.lorlanex.android.tiku.dataconverter.ExerciseTreeConverter;
import com.lorlanex.android.tiku.dataloader.DataFetcher;
import com.lorlanex.android.tiku.model.TotalQuestionIds;
import com.android.tiku.architect.model.view.ExerciseTreeModel;
import com.lorlanex.android.tiku.storage.MaterialStorage;
import com.lorlanex.android.tiku.storage.bean.Chapter;
import com.lorlanex.android.tiku.storage.bean.Knowledge;
import com.lorlanex.android.tiku.storage.bean.Materiale;
import com.lorlanex.android.tiku.utils.HiidoUtil;
import com.lorlanex.android.tiku.utils.LogUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorlanex.android.tiku.utils.local_log.LocalLog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;
import com.yy.android.educommon.log.Logger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import callback.DataCallback;
import callback.DataError;
import de.greenrobot.event.EventBus;
import events.AnnounceReadEvent;
import events.PayStatusEvent;

/**
 * 已消灭的错题
 *
 */
public class DestroyQuestionActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = DestroyQuestionActivity.class.getName();
    /**
     * Textbooks from the last loadBooks result or from the offline cache, read by
     * loadChaptersForBook.
     */
    private List<Materiale> materials;
    private CryErrorPage errorPage;
    private TextView titleView;
    private TextView backButton;
    private ListView listView;
    TextView questionCountView;
    LinearLayout reviewAllLayout;
    private ExerciseTreeAdapter adapter;
    private int categoryId;               //科目id（科目分类id）
    private long bookId;                  //教材id
    /**
     * Wrong-question box id from the launching intent, sent with every chapter, knowledge and
     * question-id request.
     */
    private String boxId;
    /**
     * Chapters with at least one question, refilled on each loadChapters reply and read by
     * DestroyQuestionTask on its worker thread.
     */
    private List<Chapter> chapters = new ArrayList<>();
    /**
     * Written by DestroyQuestionTask in the background and handed to the adapter in onPostExecute.
     */
    private List<ExerciseTreeModel> treeModels;
    /**
     * Reset to zero by loadChapters and summed over root chapters after each load, so a reload
     * does not add to the old count.
     */
    private int totalCount;
    /**
     * Kept so onDestroy can cancel a load that is still running.
     */
    private AsyncTask<String, Void, Boolean> loadTask;
    private String boxName;// 错题集名称
    /**
     * Set by a removal event and consumed in onResume, so the reload happens once, when the screen
     * is visible again.
     */
    private boolean needRefresh = false;

    private void sortTreeModels(List<ExerciseTreeModel> questionIdses, final boolean succend) {
        Collections.sort(questionIdses, new Comparator<ExerciseTreeModel>() {
            @Override
            public int compare(ExerciseTreeModel t1, ExerciseTreeModel t2) {
                int tId = 0;
                int t2Id = 0;
                try {
                    Field[] fields = t1.getClass().getDeclaredFields();
                    for (Field field : fields) {
                        TreeNodeId chapterId = field.getAnnotation(TreeNodeId.class);
                        if (chapterId != null) {
                            tId = field.getInt(t1);
                        }
                    }
                    fields = t2.getClass().getDeclaredFields();
                    for (Field field : fields) {
                        TreeNodeId chapterId = field.getAnnotation(TreeNodeId.class);
                        if (chapterId != null) {
                            t2Id = field.getInt(t2);
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                return succend ? tId - t2Id : t2Id - tId;
            }
        });
    }

    private void bindViews(View view) {
        backButton = (TextView) view.findViewById(R.id.back_button);
        errorPage = (CryErrorPage) view.findViewById(R.id.error_page);
        titleView = (TextView) view.findViewById(R.id.title_view);
        listView = (ListView) view.findViewById(R.id.lv_exercise);
    }

    /**
     * Holds the activity only through a WeakReference, so a pending load does not keep a finished
     * screen alive. If the activity is gone, doInBackground returns false and onPostExecute does
     * nothing.
     */
    private static class DestroyQuestionTask extends AsyncTask<String, Void, Boolean> {

        private WeakReference<DestroyQuestionActivity> activityRef;
        /**
         * Chooses refreshData (true, the reload path) or setData (false, the first load) inside
         * refreshAdapter.
         */
        private boolean replaceData;
        /**
         * The loadChapters callback, used to raise DATA_FAIL when the adapter cannot be filled.
         */
        private DataCallback callback;

        public DestroyQuestionTask(DestroyQuestionActivity activity, boolean replaceData, DataCallback callback) {
            this.activityRef = new WeakReference<>(activity);
            this.replaceData = replaceData;
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(String... args) {
            DestroyQuestionActivity activity = activityRef.get();
            if (activity == null) {
                return false;
            }
            // Runs on the worker thread: fetches the knowledge points of each chapter, then
            // converts the chapters and the knowledge points into tree models.
            DataFetcher loader = DataFetcher.getInstance();
            Map<Chapter, List<Knowledge>> resultMap = loader.getChapterKnowledges(activity.chapters, UserHelper.getUserPassport(activity), activity.boxId, String.valueOf(activity.bookId), "3", activity);
            activity.treeModels = ExerciseTreeConverter.toTreeModels(activity.chapters, resultMap);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                DestroyQuestionActivity activity = activityRef.get();
                activity.listView.setVisibility(View.VISIBLE);
                // Only root chapters (parent id 0) are summed. Example: roots with 5 and 7
                // questions plus a child with 3 give 12.
                for (Chapter chapter : activity.chapters) {
                    if (chapter.getSafeParent_id() == 0) {
                        activity.totalCount += chapter.getQuestionTotal();
                    }
                }
                activity.questionCountView.setText(String.valueOf(activity.totalCount));
                try {
                    activity.refreshAdapter(replaceData);
                } catch (Exception exception) {
                    Logger.logException(this, exception);
                    // The error page appears only when the adapter is still empty. If earlier data
                    // is on screen it stays, and the failure is only logged.
                    if (activity.adapter != null && activity.adapter.getCount() <= 0) {
                        callback.onDataFail(DataError.DATA_FAIL);
                        activity.dismissLoading();
                    }
                }
            }
        }
    }

    /**
     * @param categoryId     分类Id
     * @param boxId          错题箱Id
     * @param type           api接口请求错题的方式
     * @param chapterId      -1:不限制章节
     */
    private void startQuestionCollection(int categoryId, String boxId, String type, int chapterId, String bookId, String boxName) {
        DataFetcher.getInstance().getWrongQuestionIds(UserHelper.getUserPassport(this), categoryId, boxId, bookId, type, chapterId, this, this, new DataCallback() {
            @Override
            public void onDataBack(Object o) {
                TotalQuestionIds totalQuestionIds = (TotalQuestionIds) o;
                // A null reply, a null id array and an empty array all end in the same
                // no-questions toast as a failed request.
                if (totalQuestionIds != null && totalQuestionIds.question_ids != null && totalQuestionIds.question_ids.length > 0) {
                    // Copies the returned ids one by one into a long array for
                    // CollectionActivityV2.
                    long[] ids = new long[totalQuestionIds.question_ids.length];
                    for (int i = 0; i < totalQuestionIds.question_ids.length; i++) {
                        ids[i] = totalQuestionIds.question_ids[i];
                    }
                    // Opens the question list with this screen's box, textbook and category, using
                    // the clicked node's name as the title.
                    CollectionActivityV2.startWithTitle(DestroyQuestionActivity.this, ids, 3, DestroyQuestionActivity.this.boxId, DestroyQuestionActivity.this.bookId, DestroyQuestionActivity.this.categoryId, boxName);
                } else {
                    ToastUtils2.show(DestroyQuestionActivity.this, "暂无错题");
                }
            }

            @Override
            public void onDataFail(DataError error) {
                ToastUtils2.show(DestroyQuestionActivity.this, "暂无错题");
            }
        });
    }

    private void addListHeader() {
        // The header holds the question total and the review-all entry. This activity is the
        // entry's click listener, handled in onClick.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_destroy_question_header, null);
        questionCountView = (TextView) headerView.findViewById(R.id.question_count);
        reviewAllLayout = (LinearLayout) headerView.findViewById(R.id.review_all_layout);
        reviewAllLayout.setOnClickListener(this);
        listView.addHeaderView(headerView);
    }

    private void loadChapters(final String bookId, final boolean replaceData) {
        // Reset here so the sum in DestroyQuestionTask starts from zero on every load and reload.
        totalCount = 0;
        DataFetcher.getInstance().getWrongChapters(boxId, bookId, "3", this, this, new DataCallback() {
            @Override
            public void onDataBack(Object o) {
                List<Chapter> retChapters = (List<Chapter>) o;
                chapters.clear();
                if (retChapters != null) {
                    for (Chapter chapter : retChapters) {
                        // Chapters with a null or zero question total are dropped.
                        if (chapter.getQuestionTotal() != null && chapter.getQuestionTotal() > 0) {
                            chapters.add(chapter);
                        }
                    }
                }
                // When nothing is left, the review-all entry is hidden and the empty page is shown
                // through this callback's own onDataFail.
                if (chapters == null || chapters.size() <= 0) {
                    reviewAllLayout.setVisibility(View.GONE);
                    onDataFail(DataError.DATA_EMPTY);
                } else {
                    // The callback itself is handed to the task, so a later adapter failure goes
                    // through the same error handling.
                    loadTask = new DestroyQuestionTask(DestroyQuestionActivity.this, replaceData, this);
                    loadTask.execute();
                }
            }

            @Override
            public void onDataFail(DataError error) {
                listView.setVisibility(View.GONE);
                dismissLoading();
                // Any error value other than these three only hides the list and the loading
                // indicator.
                switch (error) {
                    case DATA_FAIL:
                        errorPage.setErrorDest(getResources().getString(R.string.error_load_failure)).show(true);
                        break;
                    case DATA_EMPTY:
                        errorPage.setErrorDest(getResources().getString(R.string.error_empty)).show(true);
                        break;
                    case DATA_NO_NET:
                        errorPage.setErrorDest(getResources().getString(R.string.error_no_network)).show(true);
                        break;
                }
            }
        });
    }

    private void setupListView() {
        adapter = new ExerciseTreeAdapter(this, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView adapterView, View view, int position, long id) {
                // Header rows count in position but not in the adapter. With one header, position
                // 3 maps to adapter index 2, and the header itself maps to -1.
                int headerViewsLen = listView.getHeaderViewsCount();
                int p = position - headerViewsLen;//减去加入List中的HeaderView数目
                try {
                    Node node = adapter.getItem(p);
                    onTreeNodeClick(node, p);
                } catch (ArrayIndexOutOfBoundsException e) {
                    Logger.e(this, "onItemClick: ", e);
                }
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            }
        });
        listView.setAdapter(adapter);
    }

    private void initViews() {
        titleView.setText("已消灭的错题");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        errorPage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the error page hides it and retries the whole chain from loadBooks.
                errorPage.show(false);
                showLoading();
                loadBooks();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The header is added before setupListView sets the adapter, the order ListView required
        // for headers on older Android versions.
        addListHeader();
        setupListView();
        // The list stays invisible until a successful load makes it visible.
        listView.setVisibility(View.INVISIBLE);
    }

    private void initParams() {
        // The extra keys match those written by start. A missing category id becomes 0.
        boxId = getIntent().getStringExtra("extra_box_id");
        categoryId = getIntent().getIntExtra("extra_category_id", 0);
    }

    private void refreshAdapter(boolean replaceData) {
        dismissLoading();
        try {
            if (replaceData) {
                adapter.refreshData(treeModels);
            } else {
                adapter.setData(treeModels);
            }
            adapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            e.printStackTrace();
            dismissLoading();
            // A NullPointerException while filling the adapter shows a generic unknown-error page
            // instead of crashing.
            errorPage.setErrorDest("未知的错误").show(true);
        }
    }


    /**
     * Uses only the first material whose category matches categoryId. With no match, the error
     * page says there is no textbook.
     */
    private void loadChaptersForBook() {
        int size = materials.size();
        for (int i = 0; i < size; i++) {
            if (materials.get(i).getSafeCategory_id() == categoryId) {
                // bookId is kept for later reloads and for question-collection requests. Example:
                // materials with categories 5, 12 and 12 and a categoryId of 12 pick the second
                // entry.
                bookId = materials.get(i).getId();
                loadChapters(String.valueOf(bookId), false);
                return;
            }
        }
        dismissLoading();
        errorPage.setErrorDest("没有对应教材").show(true);
    }

    public static void start(Context context, String boxId, int catergoryId) {
        // Writes the extras that initParams reads back.
        Intent intent = new Intent(context, DestroyQuestionActivity.class);
        intent.putExtra("extra_box_id", boxId);
        intent.putExtra("extra_category_id", catergoryId);
        context.startActivity(intent);
    }

    /**
     * Entry point of the loading chain, called from onCreate and from the error-page retry.
     */
    public void loadBooks() {
        DataFetcher.getInstance().getMaterials(this, this, String.valueOf(categoryId), new DataCallback() {
            @Override
            public void onDataBack(Object o) {
                materials = (List<Materiale>) o;
                if (materials == null || materials.size() <= 0) {
                    dismissLoading();
                    if (errorPage != null) {
                        errorPage.setErrorDest("没有对应教材").show(true);
                    }
                } else {
                    LocalLog.d(this, "book got. size=" + materials.size());
                    // Successful results are saved so the DATA_NO_NET branch below can fall back
                    // to them.
                    MaterialStorage.getInstance().saveMaterials(materials);
                    loadChaptersForBook();
                }
            }

            @Override
            public void onDataFail(DataError error) {
                LocalLog.e(this, "book got fail." + error.getMsg());
                dismissLoading();
                switch (error) {
                    case DATA_FAIL:
                        errorPage.setErrorDest(getResources().getString(R.string.error_load_failure)).show(true);
                        break;
                    case DATA_EMPTY:
                        errorPage.setErrorDest(getResources().getString(R.string.error_empty)).show(true);
                        break;
                    case DATA_NO_NET:
                        // Offline, the textbooks cached for this category are used instead. With
                        // none cached, the no-textbook page is shown.
                        materials = MaterialStorage.getInstance().getMaterials(String.valueOf(categoryId));
                        if (materials != null && materials.size() > 0) {
                            loadChaptersForBook();
                        } else {
                            dismissLoading();
                            errorPage.setErrorDest("没有对应教材").show(true);
                        }
                        break;
                }
            }
        });
    }

    public void onTreeNodeClick(Node node, int position) {
        ExerciseTreeModel.ChapterOrKnowledge data = (ExerciseTreeModel.ChapterOrKnowledge) node.getObj();
        MobclickAgent.onEvent(this, "Wrong_topic_to_view");
        HiidoUtil.onEvent(this, "Wrong_topic_to_view");
        // The node's payload decides the request: type "2" for a knowledge point and "1" for a
        // chapter, with the node id as chapter id and its name as title.
        startQuestionCollection(categoryId, boxId, String.valueOf(data.isKnowledge() ? 2 : 1), data.id.intValue(), String.valueOf(bookId), data.name);
    }

    public void reloadChapters() {
        // Reuses the bookId from the first load and replaces the adapter data instead of setting
        // it.
        loadChapters(String.valueOf(bookId), true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.review_all_layout) {
            // Review-all requests type "1" with chapter id -1, which the startQuestionCollection
            // docs describe as no chapter limit.
            startQuestionCollection(categoryId, boxId, String.valueOf(1), -1, String.valueOf(bookId), boxName);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destroy_question);
        // Views are bound before initViews uses them. initParams runs before loadBooks so that
        // categoryId and boxId are set for the first request.
        bindViews(getWindow().getDecorView());
        // Registered here and unregistered in onDestroy, so events stop reaching a destroyed
        // screen.
        EventBus.getDefault().register(this);
        initViews();
        initParams();
        showLoading();
        loadBooks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels a load still running so that its result does not touch the views of a destroyed
        // screen.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }


    public void onEventMainThread(AnnounceReadEvent event) {
        LogUtils.d(this, "onEventMainThread msg=" + event.type);
        // Only the removal of an eliminated question marks the screen for reload, and the reload
        // waits until onResume.
        if (event.type == AnnounceReadEvent.EventType.ON_REMOVE_DONE_WRONG_QUESTION){
            needRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh){
            reloadChapters();
            needRefresh = false;
        }
    }

    public void onEventMainThread(PayStatusEvent event) {
        switch (event.type) {
            default:
                break;
        }
    }
}
