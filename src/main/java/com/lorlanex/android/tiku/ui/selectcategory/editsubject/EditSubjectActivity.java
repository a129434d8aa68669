/*
 * Lets the user choose which question boxes (exam subjects) to study under one second-level
 * category, then saves the choice and moves on. onCreate reads the category from the intent and
 * looks up its level 3 child categories. It fetches their question boxes through DataLoader and
 * falls back to QuestionBoxStore plus a permission load when that fetch fails or comes back empty;
 * refreshAdapter then splits the boxes into selected and selectable rows. Saving writes prefs and
 * calls the server only when the second category changed; finishSelection may then send a sale
 * request, and checkEntranceAssessment chooses between the assessment screen and finishWithResult.
 * The three presenters are attached in onCreate and detached in onDestroy.
 */
package com.lorlanex.android.tiku.ui.selectcategory.editsubject;

import core.HomeNavigator;
import session.UserSession;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import app.assessment.contract.EntranceAssessmentContract;
import assessment.MockExamContract;
import callback.DataCallback;
import callback.DataError;
import events.AnnounceReadEvent;
import events.EventMessage;
import events.EventType;
import router.Router2;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.renvinix.entity.ISaleBean;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.common.ui.CryErrorPage;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.presenter.HomeContracts;
import com.lorlanex.android.tiku.presenter.MaterialPresenter;
import com.lorlanex.android.tiku.push.PushTagHelper;
import com.lorlanex.android.tiku.service.MyIntentService;
import com.lorlanex.android.tiku.storage.bean.Categories;
import com.lorlanex.android.tiku.storage.bean.Materiale;
import com.lorlanex.android.tiku.storage.bean.Permission;
import com.lorlanex.android.tiku.storage.bean.PermissionTwo;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.storage.PermissionStore;
import com.lorlanex.android.tiku.storage.QuestionBoxStore;
import com.lorlanex.android.tiku.ui.assessment.EntranceAssessmentSelectActivity;
import com.lorlanex.android.tiku.ui.home.task.impl.ChooseYearAndProvinceTask;
import com.lorlanex.android.tiku.utils.LogUtils;
import com.lorlanex.android.tiku.utils.LoginResponseHandlerImpl;
import com.lorlanex.android.tiku.utils.Manifest;
import com.lorlanex.android.tiku.utils.StringUtils;
import com.lorlanex.android.tiku.utils.ToastUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.storage.sp.PaperSp;
import com.lorlanex.android.tiku.storage.CategoriesManager;
import com.lorlanex.android.tiku.dataloader.DataLoader;
import com.lorlanex.android.tiku.dataconverter.CategoryCourseConverter;
import com.lorlanex.android.tiku.frg.LoadingDialogFragment;
import com.lorlanex.android.renvinix.presenter.RenviNixPresenter;
import com.lorlanex.android.renvinix.presenter.RenviNixView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.android.educommon.log.Logger;
import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

public class EditSubjectActivity extends BaseActivity
        implements View.OnClickListener, EntranceAssessmentContract.EntranceView, HomeContracts.MaterialView,
        RenviNixView {

    /**
     * Question box ids that filterExcludedQuestions drops, but only from boxes whose second
     * category is 7484.
     */
    private static final int[] EXCLUDED_IDS = {9582, 9583, 9584};

    /**
     * Request code that onActivityResult matches before re-running the assessment check with the
     * stored boxes.
     */
    private static final int REQUEST_CODE_CATEGORY = 941;

    /**
     * Default for the category extra when it is absent, and the request code that startForResult
     * passes.
     */
    public static final int NO_FLAG = 0;

    private RecyclerView recyclerView;
    EntranceAssessmentContract.EntrancePresenter entranceAssessmentPresenter;
    private HomeContracts.ProgressPresenter<HomeContracts.MaterialView> presenter;
    private SubjectSelectAdapter adapter;
    /**
     * Box list from the latest load, replaced by the network fetch or the DB query;
     * refreshAdapter, applyPermissions and loadPermissionsOrRetry all read it.
     */
    private List<QuestionBox> questionBoxes = new ArrayList<>();
    private CryErrorPage errorPage;
    /**
     * Read from a long extra and narrowed to int; stays 0 when the extra is missing.
     */
    private int secondCategory; /// 二级科目id
    private String categoryName;
    RenviNixPresenter renviNixPresenter;
    /**
     * Defaults to true when the extra is absent; finishWithResult uses it to decide on opening
     * home, and showQuestionIds passes it to the assessment screen.
     */
    private boolean isJumpToHome;

    @Override
    protected boolean onHandleClipBoard() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_subject_select);

        recyclerView = (RecyclerView) findViewById(R.id.list);
        errorPage = (CryErrorPage) findViewById(R.id.err_page);

        View backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
        if (AppPrefs.isFirstEditSubject()) {
            /// 首次引导页 不显示返回
            backBtn.setVisibility(View.GONE);
        }

        /// 获取传递进来的二级科目id
        categoryName = getIntent().getStringExtra("extra_second_category_name");
        // The cast keeps only the low 32 bits of the long extra.
        secondCategory = (int) getIntent().getLongExtra("extra_second_category", NO_FLAG);
        isJumpToHome = getIntent().getBooleanExtra("extra_is_jump_to_home", true);

        entranceAssessmentPresenter = new MockExamContract(ApiFactory.getInstance().getJApi());
        entranceAssessmentPresenter.onAttach(this);
        presenter = new MaterialPresenter<>(ApiFactory.getInstance().getJApi());
        presenter.onAttach(this);
        renviNixPresenter = new RenviNixPresenter(DataApiFactory.getInstance().getStudyApi());
        renviNixPresenter.onAttach(this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        // Every row gets a 10dp top and 15dp side insets, but only the last adapter position gets
        // a 10dp bottom, so the list ends with a margin without adding extra gaps between rows.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                outRect.top = DensityUtils.dpToPx(10.0F);
                outRect.left = outRect.right = DensityUtils.dpToPx(15.0F);
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = DensityUtils.dpToPx(10.0F);
                } else {
                    outRect.bottom = 0;
                }
            }
        });
        adapter = new SubjectSelectAdapter(this, categoryName);
        recyclerView.setAdapter(adapter);
        // Selecting a box asks the material presenter to load progress for that box's category id,
        // using the session token.
        adapter.setOnSelectListener(new SubjectSelectAdapter.OnSelectListener() {
            @Override
            public void onSelect(QuestionBox questionBox) {
                onCategorySelected(questionBox.getCategory_id());
            }
        });
        initData();
    }


    /**
     * 选择三级分类
     *
     * @param category3Id
     */
    private void onCategorySelected(int category3Id) {
        if (presenter != null) {
            presenter.loadProgress(UserSession.getInstance().getToken(), category3Id);
        }
    }

    /**
     * Sends the new second category to the server with the passport and app id. The loading dialog
     * shows on subscribe, and the result or error is handled on the main thread. The returned
     * Disposable is not kept, which is what the lint suppression covers.
     */
    @SuppressLint("CheckResult")
    private void saveSelectedCategories(final List<QuestionBox> boxes) {
        ApiFactory.getInstance().getTikuApi()
                .saveUserCategory(UserHelper.getUserPassport(this), secondCategory,
                        Manifest.getAppId(getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSaveStart(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> onSaveResult(boxes, res),
                        e -> onSaveError(e));
    }

    private void onSaveStart(Disposable disposable) throws Exception {
        showLoading();
    }

    /**
     * On success the selection is committed first, and then a push tag is added that is built from
     * tip_remind_subject and the second category id. On failure the server message is toasted and
     * logged, and the screen stays open.
     */
    private void onSaveResult(List boxes, BaseRes res) throws Exception {
        dismissLoading();
        if (res.isSuccessful()) {
            finishSelection(boxes);
            PushTagHelper.addTag(getApplicationContext(),
                    getString(R.string.tip_remind_subject, String.valueOf(secondCategory)));
        } else {
            ToastUtils.showShort(getApplicationContext(), res.getMessage());
            LogUtils.e(this, "saveUserExam error: " + res.getMessage());
        }
    }

    /**
     * Only toasts, logs and hides loading; the prefs that onClick wrote before the request are not
     * rolled back.
     */
    private void onSaveError(Throwable e) throws Exception {
        LogUtils.e(this, "saveUserExam error: ", e);
        ToastUtils.showShort(getApplicationContext(), "保存考试科目失败");
        dismissLoading();
    }

    /**
     * Commits the selection locally. It stores the second category, marks the first edit as done,
     * saves the box ids, stamps the material update time, starts the category sync and posts two
     * events for subscribers. It ends in either the sale request or the assessment check.
     */
    private void finishSelection(List<QuestionBox> boxes) {
        AppPrefs.getInstance().setSecondCategory(getApplicationContext(), String.valueOf(secondCategory));
        AppPrefs.setFirstEditSubjectDone();
        saveQuestionBoxIds(boxes);
        AppPrefs.getInstance().setLastMaterialsUpdateTime(System.currentTimeMillis());
        MyIntentService.startCategorySync(getApplicationContext());
        AnnounceReadEvent event = new AnnounceReadEvent(AnnounceReadEvent.EventType.ON_SWITCH_CATEGORY);
        EventBus.getDefault().post(event);
        EventBus.getDefault().post(new EventMessage(EventType.ON_CHANGE_SECOND_CATEGORY_ID));
        String appId = Manifest.getAppId(getApplicationContext());
        // 如果是注册用户 && appId 为 tk_zhuceanquan 或 tikuapp 并且是第一次请求销售接口，需要请求销售接口
        if (LoginResponseHandlerImpl.isLoginRegister() && !PaperSp.INSTANCE.isRenviNixShown(this) &&
                (TextUtils.equals(appId, "tk_zhuceanquan") || TextUtils.equals(appId, "tikuapp"))) {
            // Only second categories 7344 and 8885 take the sale path. It returns early because
            // onGetRenviNixSuccess and onGetRenviNixFailed carry on from there, and they re-read
            // the boxes from prefs instead of using this boxes argument.
            if (secondCategory == 7344 || secondCategory == 8885) {
                requestRenviNix(secondCategory);
                return;
            }
        }
        checkEntranceAssessment(boxes);
    }

    /**
     * The app id "tikuapp" gives commodity type 2 and course id "11"; any other app id gives 3 and
     * "12". The response arrives in onGetRenviNixSuccess or onGetRenviNixFailed.
     */
    private void requestRenviNix(int categoryId) {
        String courseId;
        int commodityType;
        if (TextUtils.equals(Manifest.getAppId(this), "tikuapp")) {
            commodityType = 2;
            courseId = "11";
        } else {
            commodityType = 3;
            courseId = "12";
        }
        renviNixPresenter.sendSaleRequest(UserHelper.getAuthorization(), categoryId, 4,
                courseId, 2, commodityType, courseId, 0L);
    }

    /**
     * The assessment request is sent only when the user is not a target user and the entered flag
     * is still unset. The flag is marked before the request, even when boxes is null. Box category
     * ids are joined with commas, so ids 5 and 8 give "5,8". showQuestionIds or showError then
     * ends the flow. Every other case finishes at once.
     */
    private void checkEntranceAssessment(List<QuestionBox> boxes) {
        if (!ChooseYearAndProvinceTask.isTargetUser() && !AppPrefs.getInstance().isEntranceAssessmentEntered()) {
            AppPrefs.getInstance().markEntranceAssessmentEntered();
            if (boxes != null) {
                StringBuffer boxIds = new StringBuffer();
                for (int i = 0; i < boxes.size(); i++) {
                    boxIds.append(boxes.get(i).getCategory_id());
                    if (i != boxes.size() - 1) {
                        boxIds.append(",");
                    }
                }
                entranceAssessmentPresenter.getEntranceAssessment(UserHelper.getAuthorization(),
                        boxIds.toString());
                return;
            }
        }
        finishWithResult();
    }

    /**
     * Removes entries in place through the list iterator, so the caller's list is changed and also
     * returned. For example, id 9583 under second category 7484 is removed, while the same id
     * under any other second category is kept.
     */
    private List<QuestionBox> filterExcludedQuestions(List<QuestionBox> quesBoxes) {
        LogUtils.d(this, String.format("except pool:" + Arrays.toString(EXCLUDED_IDS) + ", original size=%d", quesBoxes.size()));
        int excludeLen = EXCLUDED_IDS.length;
        // 二级科目 7484 下排除指定题库
        for (ListIterator<QuestionBox> iterator = quesBoxes.listIterator(); iterator.hasNext(); ) {
            QuestionBox questionBox = iterator.next();

            for (int i = 0; i < excludeLen; i++) {
                if (questionBox.getSecond_category() == 7484 && EXCLUDED_IDS[i] == questionBox.getId().intValue()) {
                    // The values in EXCLUDED_IDS are distinct, so at most one of them matches and
                    // remove runs at most once per element.
                    iterator.remove();
                }
            }
        }

        LogUtils.d(this, String.format(Locale.CHINESE, "after filter size=%d", quesBoxes.size()));
        return quesBoxes;
    }

    /**
     * RESULT_OK is set in both branches; when isJumpToHome is true, home is opened before this
     * screen finishes.
     */
    private void finishWithResult() {
        setResult(RESULT_OK);

        if (isJumpToHome) {
            HomeNavigator.goHome(this, false);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void showQuestionIds(@NonNull List<Long> ids) {
        EntranceAssessmentSelectActivity.start(this, 0, isJumpToHome);
        finish();
    }

    @Override
    public void showMaterials(@Nullable List<? extends Materiale> materiales) {

    }

    @Override
    public void showError(@NonNull Throwable error) {
        finishWithResult();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CATEGORY && resultCode == RESULT_OK) {
            // Re-runs the check with the boxes saved in prefs for this second category.
            checkEntranceAssessment(AppPrefs.getInstance().getEditSubjectBoxes(this, secondCategory));
        }
    }

    /**
     * Does not pass the home flag, so onCreate falls back to true.
     */
    public static void start(final Activity context, final long secondCategory, String categoryName,
                             final boolean finishSelf) {
        Intent intent = new Intent(context, EditSubjectActivity.class);
        intent.putExtra("extra_second_category", secondCategory);
        intent.putExtra("extra_second_category_name", categoryName);
        context.startActivity(intent);
        if (finishSelf) context.finish();
    }

    public static void startForResult(final Activity context, final long secondCategory,
                                      String categoryName, final boolean finishSelf, boolean isJumpToHome) {
        Intent intent = new Intent(context, EditSubjectActivity.class);
        intent.putExtra("extra_second_category", secondCategory);
        intent.putExtra("extra_second_category_name", categoryName);
        intent.putExtra("extra_is_jump_to_home", isJumpToHome);
        // Uses NO_FLAG, that is 0, as the request code.
        context.startActivityForResult(intent, NO_FLAG);
        if (finishSelf) context.finish();
    }

    private void initData() {
        // The level 3 children of the second category feed loadQuestionBoxes; an empty join result
        // shows the error page.
        loadQuestionBoxes(CategoriesManager.getInstance().queryCategories(String.valueOf(secondCategory), 3));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.save_btn) {
            if (adapter != null) {
                List<QuestionBox> selectedBoxes = adapter.getSelectedBoxes();
                // The click is tracked here as well, because this early return skips the tracking
                // call at the end of the method.
                if (selectedBoxes == null || selectedBoxes.isEmpty()) {
                    ToastUtils.showShort(getApplicationContext(), "至少选择一个考试科目!");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // 更新当前二级科目,一级科目和一级，二级科目id
                String oldSecondCategory = AppPrefs.getInstance().getSecondCategory();

                AppPrefs.getInstance().saveEditSubjectBoxes(getApplicationContext(), secondCategory, selectedBoxes);
                AppPrefs.getInstance().updateSecondCategory(getApplicationContext(), String.valueOf(secondCategory));
                AppPrefs.getInstance().setCategoryName(getApplicationContext(), categoryName);

                // 原选择的题库如果没有存在当前所选中的中,需要更新一下题库id
                String questionBoxId = AppPrefs.getInstance().getCurrentQuestionBoxId(getApplicationContext());
                // A missing id becomes "0", which Long.valueOf can parse; it then matches no box
                // unless a box has id 0.
                questionBoxId = TextUtils.isEmpty(questionBoxId) ? "0" : questionBoxId;
                boolean isExited = false;
                for (QuestionBox box : selectedBoxes) {
                    if (box.getId().longValue() == Long.valueOf(questionBoxId).longValue()) {
                        isExited = true;
                    }
                }

                // When the current box is not among the selection, the first selected box and its
                // category become the current ones.
                if (!isExited) {
                    AppPrefs.getInstance().setCurrentQuestionBoxId(getApplicationContext(),
                            String.valueOf(selectedBoxes.get(0).getId()));
                    AppPrefs.getInstance().setCurrentQuestionCategoryId(getApplicationContext(),
                            "" + selectedBoxes.get(0).getCategory_id());
                }

                // Only a changed second category goes to the server. For example, if the old value
                // is "7344" and secondCategory is 7344, the selection is committed locally at
                // once.
                if (!oldSecondCategory.equals(String.valueOf(secondCategory))) {
                    saveSelectedCategories(selectedBoxes);
                } else {
                    finishSelection(selectedBoxes);
                }
            }
        } else if (id == R.id.back_btn) {
            // Back finishes without setting a result.
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (entranceAssessmentPresenter != null) {
            entranceAssessmentPresenter.onDetach();
        }
        if (presenter != null) {
            presenter.onDetach();
        }
        if (renviNixPresenter != null) {
            renviNixPresenter.onDetach();
        }
    }

    /**
     * Callers that allow a retry attach a click listener to errorPage after this call.
     */
    private void showErrorPage(String res) {

        recyclerView.setVisibility(View.GONE);

        errorPage.setVisibility(View.VISIBLE);
        errorPage.setErrorDest(res);
    }

    /**
     * 过来掉已经选择的考试科目
     */
    private void refreshAdapter() {
        // 用户选择的考试科目
        List<QuestionBox> selectedBoxes = AppPrefs.getInstance().getEditSubjectBoxes(getApplicationContext(),
                secondCategory);
        // Stored selections are kept only if their id is in questionBoxes, and the remaining boxes
        // become the selectable list. For example, stored {1,4} with loaded {1,2,3} gives selected
        // [1] and selectable [2,3]. With no stored selection modifiedSelected stays null; with
        // none surviving it is empty, and all boxes stay selectable. Kept entries are the stored
        // objects, not the loaded ones.
        List<QuestionBox> modifiedSelected = null;
        List<QuestionBox> modifiedBoxes = null;

        if (selectedBoxes != null && !selectedBoxes.isEmpty()) {
            modifiedSelected = new ArrayList<>();
            // 过滤出已经存在的选中科目
            for (QuestionBox selectedBox : selectedBoxes) {
                boolean isExisted = false;
                for (QuestionBox questionBox : questionBoxes) {
                    if (selectedBox.getId().longValue() == questionBox.getId().longValue()) {
                        isExisted = true;
                        break;
                    }
                }

                if (isExisted) {
                    modifiedSelected.add(selectedBox);
                }
            }

            if (modifiedSelected.size() > 0) { // 需要重新设置可选择列表
                modifiedBoxes = new ArrayList<>();
                for (QuestionBox questionBox : questionBoxes) {
                    boolean isSelected = false;
                    for (QuestionBox selectedBox : modifiedSelected) {
                        if (selectedBox.getId().longValue() == questionBox.getId().longValue()) {
                            isSelected = true;
                            break;
                        }
                    }

                    if (!isSelected) {
                        modifiedBoxes.add(questionBox);
                    }
                }
            } else {
                modifiedBoxes = questionBoxes;
            }
        } else {
            modifiedBoxes = questionBoxes;
        }

        adapter.setData(modifiedSelected, modifiedBoxes);
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests permissions for the comma-joined box ids with the user's passport. On success, a
     * null result leaves permissions unchanged, but the list is still refreshed. On failure, the
     * loading dialog is dismissed and cached permissions are tried.
     */
    private void loadPermissions(final String boxIds) {
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put("token", UserHelper.getUser(this).getPassport());
        extraParams.put("box_ids", boxIds.toString());
        DataLoader.getInstance().load(
                getApplicationContext(),
                this,
                new DataCallback() {
                    @Override
                    public void onDataBack(Object object) {
                        if (object != null) {
                            List<Permission> permissions = (List<Permission>) object;
                            applyPermissions(permissions);
                        }
                        refreshAdapter();
                        dismissLoading();
                    }

                    @Override
                    public void onDataFail(DataError dataError) {
                        dismissDialogFragment(LoadingDialogFragment.class);
                        loadPermissionsOrRetry(boxIds);
                    }
                },
                extraParams
        );
    }

    /**
     * Permissions are keyed by id, and each box gets a code. A missing permission or a non-null
     * getPermisson gives 0. With two or more PermissionTwo entries, the code is 2 when both of the
     * first two are false and 1 otherwise. With one entry, true gives 1 and false gives 2. For
     * example, twos [false, true] gives 1.
     */
    private void applyPermissions(List<Permission> permissions) {
        Map<Object, Permission> permissionsCacheMap = new HashMap<>();
        for (Permission permission : permissions) {
            permissionsCacheMap.put(permission.getId(), permission);
        }

        for (QuestionBox questionBox : questionBoxes) {
            Permission permission = permissionsCacheMap.get(questionBox.getId().intValue());
            if (permission != null) {
                if (permission.getPermisson() != null) {
                    questionBox.setPermission(0);
                } else {
                    List<PermissionTwo> twos = permission.getPermissionTwos();
                    if (twos.size() > 1) {
                        if (!twos.get(0).getPermission() && !twos.get(1).getPermission()) {
                            questionBox.setPermission(2);
                        } else {
                            questionBox.setPermission(1);
                        }
                    } else {
                        if (twos.get(0).getPermission()) {
                            questionBox.setPermission(1);
                        } else {
                            questionBox.setPermission(2);
                        }
                    }
                }
            } else {
                questionBox.setPermission(0);
            }
        }
    }

    private void loadQuestionBoxes(final List<Categories> categories) {
        String categoryIds = CategoryCourseConverter.joinLevel3CategoryIds(categories);
        // No level 3 ids means an error page with no retry listener.
        if (StringUtils.isEmpty(categoryIds)) {
            dismissDialogFragment(LoadingDialogFragment.class);
            showErrorPage("没有查找到相关科目QAQ");
            return;
        }
        fetchQuestionBoxes(categories, categoryIds);
    }

    /**
     * A null object, an empty list or ids that cannot be joined are treated as a failure and go to
     * the DB fallback. Otherwise the boxes are filtered, cached in QuestionBoxStore and shown;
     * this path does not load permissions.
     */
    private void fetchQuestionBoxes(final List<Categories> categories, final String categoryIds) {
        showLoading();
        DataCallback callback = new DataCallback() {
            @Override
            public void onDataBack(Object object) {
                dismissLoading();

                if (object == null) {
                    // Calling onDataFail dismisses loading a second time and then queries the DB.
                    onDataFail(DataError.DATA_EMPTY);
                    return;
                }

                questionBoxes = (List<QuestionBox>) object;
                if (questionBoxes.size() == 0 || StringUtils.isEmpty(CategoryCourseConverter.joinQuestionBoxIds(questionBoxes))) {
                    onDataFail(DataError.DATA_EMPTY);
                    return;
                }
                questionBoxes = filterExcludedQuestions(questionBoxes);
                QuestionBoxStore.getInstance().saveQuestionBoxes(questionBoxes);

                refreshAdapter();
            }

            @Override
            public void onDataFail(DataError dataError) {
                dismissLoading();
                loadQuestionBoxesFromDb(categories);
            }
        };
        DataLoader.getInstance().loadWithString(getApplicationContext(), this, callback, categoryIds);
    }

    /**
     * Fallback when the permission request fails: reads the cached permissions for this user and
     * the current box ids. If they are found they are applied; otherwise a retry page is shown.
     * The listener is cleared before reloading, so one tap starts only one retry with the same
     * boxIds.
     */
    private void loadPermissionsOrRetry(final String boxIds) {
        List<String> ids = new ArrayList<>();
        for (QuestionBox questionBox : questionBoxes) {
            ids.add(questionBox.getId().toString());
        }

        int userId = UserHelper.getUserId(this);
        List<Permission> permissions = PermissionStore.getInstance()
                .queryPermissions(userId, ids);
        if (permissions != null && permissions.size() != 0) {
            applyPermissions(permissions);
            refreshAdapter();
        } else {
            showErrorPage("获取权限失败QAQ，点击重试");
            errorPage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    showLoading();
                    errorPage.setVisibility(View.GONE);
                    errorPage.setOnClickListener(null);
                    loadPermissions(boxIds);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Queries the cached boxes by the level 3 category ids. An empty result shows a retry page
     * that restarts from loadQuestionBoxes; otherwise permissions are loaded for the joined box
     * ids.
     */
    private void loadQuestionBoxesFromDb(final List<Categories> categories) {
        List<String> ids = new ArrayList<>();
        for (Categories categorie : categories) {
            ids.add(categorie.getId().toString());
        }
        questionBoxes = QuestionBoxStore.getInstance().queryQuestionBoxes(ids);
        if (questionBoxes == null || questionBoxes.size() == 0) {
            showErrorPage("没有查找到相关科目QAQ，点击重试");
            errorPage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    errorPage.setVisibility(View.GONE);
                    errorPage.setOnClickListener(null);
                    loadQuestionBoxes(categories);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            loadPermissions(CategoryCourseConverter.joinQuestionBoxIds(questionBoxes));
        }
    }

    /**
     * Joins the box ids with commas: ids 3 and 9 give "3,9", and an empty list stores "".
     */
    private void saveQuestionBoxIds(List<QuestionBox> boxes) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < boxes.size(); i++) {
            ids.append(boxes.get(i).getId());
            if (i < boxes.size() - 1) {
                ids.append(",");
            }
        }
        AppPrefs.getInstance().setQuestionIds(getApplicationContext(), ids.toString());
    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onGetRenviNixSuccess(boolean success, ISaleBean iSaleBean) {
        if (iSaleBean != null) {
            PaperSp.INSTANCE.setRenviNixShown(this, true);
            openChatRecommend(this, iSaleBean.getJsonString(), "编辑科目页");
        } else {
            checkEntranceAssessment(AppPrefs.getInstance().getEditSubjectBoxes(this, secondCategory));
        }
    }

    @Override
    public void onGetRenviNixFailed(boolean error, Throwable e) {
        Logger.e(this, "onGetRenviNixFailed: ", e);
        checkEntranceAssessment(AppPrefs.getInstance().getEditSubjectBoxes(this, secondCategory));
    }

    private void openChatRecommend(final Context context, String consultTeacherJson, String belongPage) {
        // Opens the recommendation route in a new task with the teacher JSON, the page name, the
        // jump option turned on and a fixed title.
        Router2.build("/addChatRecommendAct").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("extra_consult_teacher_json", consultTeacherJson)
                .withString("extra_belongPage", belongPage)
                .withBoolean("extra_isShowJump", true)
                .withString("extra_title", "领取注安高频考点及配套习题")
                .navigation(context);
    }
}
