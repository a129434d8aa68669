/*
 * Shows the user's collected question boxes grouped by course and starts a quiz for a tapped box.
 * Loading is a chain of asynchronous requests: the categories (courses) come first, then one box
 * request per course, then a single request for question totals of all boxes, and only then is the
 * expandable list built. Shared counters and lookup tables carry state between these steps, and
 * every failure ends in the same error page. A tap on a row's button loads that box's question ids
 * and opens the collection screen, with a flag blocking repeated taps while that request runs.
 */
package com.android.tiku.architect.activity;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.adapter.CollectQuestionAdapter;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.common.ui.CryErrorPage;
import com.android.tiku.architect.dataconverter.CategoriesDataConverter;
import com.android.tiku.architect.dataloader.CommonDataLoader;
import com.android.tiku.architect.dataloader.CourseDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.frg.BaseFullLoadingFragment;
import com.android.tiku.architect.model.Question;
import com.android.tiku.architect.model.TempErrorRecordTotal;
import com.android.tiku.architect.net.request.base.IEnvironment;
import com.android.tiku.architect.storage.bean.CourseSecond;
import com.android.tiku.architect.storage.bean.QuestionBox;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.HiidoUtil;
import com.android.tiku.architect.utils.Manifest;
import com.android.tiku.architect.utils.MiscUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectListActivity extends BaseActivity implements CollectQuestionAdapter.OnChildBtnClickListner {

    @BindView(R.id.tv_arrow_title)
    TextView mTvArrowTitle;
    @BindView(R.id.tv_middle_title)
    TextView mTvMiddleTitle;
    @BindView(R.id.error_page)
    CryErrorPage mErrorPage;
    @BindView(R.id.expandListview)
    ExpandableListView expandListview;
    /**
     * Id and name of the box last tapped in onChildBtnClick; the quiz launch passes these fields
     * on to the collection screen.
     */
    private String boxId;
    private String boxName;
    /**
     * True while a question request for a tapped box is in flight; further taps are ignored until
     * it answers.
     */
    private boolean submitting;
    /**
     * Course by int id, filled in loadCourses and used later to turn a box's second category back
     * into its course group header.
     */
    private SparseArray<CourseSecond> courseSparse = new SparseArray<>();
    /**
     * Box by id, filled by cacheBoxIds, so totals that come back keyed by box_id can be matched to
     * their box.
     */
    private SparseArray<QuestionBox> boxSparse = new SparseArray<>();
    /**
     * Boxes from all courses, appended as each course's answer arrives.
     */
    private List<QuestionBox> collectedBoxes = new ArrayList<>();
    /**
     * Parallel lists handed to the adapter: courseGroups at index i is the header for the boxes in
     * boxGroups at index i.
     */
    private List<CourseSecond> courseGroups = new ArrayList<>();
    private List<List<QuestionBox>> boxGroups = new ArrayList<>();
    /**
     * Boxes whose totals came back, before the ones with a zero total are dropped.
     */
    private List<QuestionBox> boxesWithTotals = new ArrayList<>();
    /**
     * courseCount is the number of per-course box requests sent; loadedCount counts their answers,
     * and only the answer that makes the two equal moves the chain on.
     */
    private int courseCount = 0;
    private int loadedCount = 0;
    /**
     * Box ids in collectedBoxes order, joined into the totals request.
     */
    int[] boxIds;
    CollectQuestionAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_list);
        ButterKnife.bind(this);
        initTitle();
        startLoading();
    }

    /**
     * 加载数据
     */
    private void startLoading() {
        // The full-screen loading fragment stays up until the last step of the chain, either
        // setupExpandList or an error page, hides it.
        showLoadingFragment(BaseFullLoadingFragment.class);
        loadCourses(this);
    }

    /**
     * Fills boxSparse and boxIds from the collected boxes; on null or empty input it does nothing
     * and boxIds keeps its previous value.
     */
    private void cacheBoxIds(List<QuestionBox> collectedBoxes) {
        if (collectedBoxes != null && collectedBoxes.size() > 0) {
            boxIds = new int[collectedBoxes.size()];
            for (int i = 0; i < collectedBoxes.size(); i++) {
                final int id = collectedBoxes.get(i).getId();
                boxSparse.put(id, collectedBoxes.get(i));
                boxIds[i] = id;
            }
        }
    }

    /**
     * 加载课程信息
     */
    private void loadCourses(final IEnvironment environment) {
        // Requests the categories for this app id, converts them to CourseSecond entries and fires
        // one box request per course. An empty result shows the network error page; a failure goes
        // to showLoadError.
        CourseDataLoader.getInstance().loadCategories(getApplicationContext(), environment, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object object) {
                List<CourseSecond> courseSeconds = CategoriesDataConverter.toCourseSeconds((List) object);
                if (courseSeconds.size() > 0) {
                    // Set before any box request is fired, so even an answer that arrives at once
                    // is compared against the full count.
                    courseCount = courseSeconds.size();
                    for (CourseSecond courseSecond : courseSeconds) {
                        // Keyed by the int value of the course id, the same key space as a box's
                        // second category used when grouping.
                        courseSparse.put(courseSecond.getId().intValue(), courseSecond);
                        loadBoxes(environment, courseSecond.getId());
                    }
                } else {
                    hideLoadingFragment(BaseFullLoadingFragment.class);
                    if (!mErrorPage.isShown()) {
                        mErrorPage.setErrorDest(getResources().getString(R.string.cry_network_dest)).show(true);
                    }
                }
            }

            @Override
            public void onDataFail(DataFailType failType) {
                showLoadError();
            }
        }, Manifest.getAppId(getApplicationContext()));
    }

    /**
     * 加载课程中的收藏
     */
    private void loadBoxes(final IEnvironment environment, long course_id) {
        // Asks for the collected boxes of one course, passing the course id as a string. A null
        // answer means no boxes and still counts toward loadedCount.
        CourseDataLoader.getInstance().loadQuestionBoxes(getApplicationContext(), environment, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object object) {
                //没有收藏返回为null
                if (object != null) {
                    List<QuestionBox> questionBoxes = (List<QuestionBox>) object;
                    collectedBoxes.addAll(questionBoxes);
                    loadedCount++;
                } else {
                    loadedCount++;
                }
                // Continues only after every course has answered. Totals are requested when at
                // least one box was collected; otherwise an empty list is shown.
                if (loadedCount == courseCount && collectedBoxes != null && collectedBoxes.size() > 0) {
                    cacheBoxIds(collectedBoxes);
                    loadErrorTotals();
                } else if (loadedCount == courseCount) {
                    hideLoadingFragment(BaseFullLoadingFragment.class);
                    setupExpandList();
                }
            }

            @Override
            public void onDataFail(DataFailType failType) {
                // Each failing course lands here; loadedCount is not advanced, so the totals step
                // is never reached.
                showLoadError();
            }
        }, "" + course_id);
    }

    /**
     * 加载题总数
     */
    private void loadErrorTotals() {
        // Requests question totals for all cached box ids at once, writes total and box_id onto
        // each matching box, then groups boxes with a positive total by second category.
        CommonDataLoader.getInstance().loadCollectTotals(this, this, MiscUtils.idsToString(boxIds), new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object object) {
                hideLoadingFragment(BaseFullLoadingFragment.class);
                List<TempErrorRecordTotal> errorRecordTotals = (List<TempErrorRecordTotal>) object;
                if (errorRecordTotals != null && errorRecordTotals.size() > 0) {
                    for (TempErrorRecordTotal totalErrorCounts : errorRecordTotals) {
                        // box_id arrives as a string and is parsed to find the box cached under
                        // that id.
                        QuestionBox box = boxSparse.get(Integer.valueOf(totalErrorCounts.box_id).intValue());
                        box.total = totalErrorCounts.total;
                        box.box_id = totalErrorCounts.box_id;
                        boxesWithTotals.add(box);
                    }
                } else {
                    // No totals: the network error page is shown, yet setupExpandList still runs
                    // below with whatever groups exist.
                    if (!mErrorPage.isShown()) {
                        mErrorPage.setErrorDest(getResources().getString(R.string.cry_network_dest)).show(true);
                    }

                }
                Map<Integer, List<QuestionBox>> conversionMap = new HashMap<>();
                if (boxesWithTotals != null && boxesWithTotals.size() > 0) {
                    for (QuestionBox box : boxesWithTotals) {
                        // Boxes with total 0 are left out, so a course whose boxes are all empty
                        // gets no group. Example: A(total 4, category 7), B(0, 7), C(2, 9) give
                        // {7: [A], 9: [C]}.
                        if (box.total > 0) {
                            if (conversionMap.containsKey(box.getSecond_category())) {
                                List<QuestionBox> existList = conversionMap.get(box.getSecond_category());
                                existList.add(box);
                            } else {
                                List<QuestionBox> newList = new ArrayList<>();
                                newList.add(box);
                                conversionMap.put(box.getSecond_category(), newList);
                            }
                        }
                    }
                }
                if (conversionMap.size() > 0) {
                    // Group order follows HashMap iteration; both lists grow in the same step, so
                    // index i stays aligned between them.
                    for (Map.Entry<Integer, List<QuestionBox>> entry : conversionMap.entrySet()) {
                        courseGroups.add(courseSparse.get(entry.getKey()));
                        boxGroups.add(entry.getValue());
                    }
                }

                setupExpandList();
            }

            @Override
            public void onDataFail(DataFailType failType) {
                showLoadError();
            }
        });
    }

    /**
     * 设置展开列表
     */
    private void setupExpandList() {
        // Builds the adapter over the two parallel lists, hides the default group arrow and opens
        // every group.
        adapter = new CollectQuestionAdapter(CollectListActivity.this, this, courseGroups, boxGroups);
        expandListview.setAdapter(adapter);
        expandListview.setGroupIndicator(null);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandListview.expandGroup(i);
        }
        // Returning true consumes the row tap, so the row itself opens nothing; quizzes start only
        // from onChildBtnClick.
        expandListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            @Instrumented
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                VdsAgent.onChildClick(this, parent, v, groupPosition, childPosition, id);
                //取消点击子列表的跳转
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            }
        });
    }

    /**
     * 初始化title数据
     */
    private void initTitle() {
        mTvMiddleTitle.setText("我的收藏");
        // The back arrow just closes this screen.
        mTvArrowTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }


    @Override
    public void onChildBtnClick(View view, int gPos, int cPos) {
        // Blocks a second tap while the question request for an earlier one is still running.
        if (submitting) return;
        MobclickAgent.onEvent(CollectListActivity.this, "my_favorite");
        HiidoUtil.onEvent(CollectListActivity.this,"my_favorite");
        // Logs the tap to two analytics services, then remembers the box's id and name for the
        // launch.
        QuestionBox box = (QuestionBox) adapter.getBox(gPos, cPos);
        boxId = box.box_id;
        boxName = box.getName();
        Log.w("CollectListActivity", "box_id=" + boxId);

        // Requests the question range from 0 up to the box's total; a box with total 12 asks for
        // "0" to "12".
        startCollectionQuiz(boxId, String.valueOf(0), String.valueOf(box.total));//在这里开始做收藏试卷的测试
    }

    /**
     * Sets submitting before the request, and both callbacks clear it. An empty or null list is
     * routed to onDataFail with DATA_EMPTY, which only clears the flag, so nothing opens.
     */
    public void startCollectionQuiz(String boxId, String start, String end) {
        submitting = true;
        CommonDataLoader.getInstance().loadCollectQuestions(this, this, boxId, start, end, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object object) {
                List<Question> questionList = (List<Question>) object;
                if (questionList == null || questionList.size() == 0) {
                    onDataFail(DataFailType.DATA_EMPTY);
                } else {
                    // Only question ids go on to the collection screen, together with the box id
                    // and name.
                    long[] ids = new long[questionList.size()];
                    for (int i = 0; i < questionList.size(); i++) {
                        ids[i] = questionList.get(i).id;
                    }
                    ActUtils.toCollectionAct(CollectListActivity.this, false, ids, 1, CollectListActivity.this.boxId, boxName);//收藏开始
                    submitting = false;
                }
            }

            @Override
            public void onDataFail(DataFailType failType) {
                submitting = false;
            }
        });
    }


    //完全没有数据或者有数据但是网络错误发生
    public void showLoadError() {
        // Shared failure path of the loading chain: hides the loading fragment and shows the
        // server error text unless an error page is already visible.
        hideLoadingFragment(BaseFullLoadingFragment.class);
        if (!mErrorPage.isShown()) {
            mErrorPage.setErrorDest(getResources().getString(R.string.cry_server_dest)).show(true);
        }
    }
}
