/*
 * Shows the user's question banks grouped by second-level category, lets them tick some, and saves
 * the choice. onCreate picks a path from network state and whether "course_date" equals today.
 * Loading runs as a chain: fetchCourseList (categories), then loadCategoryBoxes (banks), then
 * loadPermissions (access levels). Each failure falls back to loadCourses(true), which rebuilds
 * from local storage. Every path fills the shared fields categories, filteredCategories and
 * qBoxesByCategory before a CourseManagerAdapter is built from them. The Done button gathers the
 * selected bank ids, submits them with submitSelection and then saves them locally through
 * saveSelectionAndFinish.
 */
package com.android.tiku.architect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.adapter.CourseManagerAdapter;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.common.ui.CryErrorPage;
import com.android.tiku.architect.dataconverter.CategoriesDataConverter;
import com.android.tiku.architect.dataloader.CommonDataLoader;
import com.android.tiku.architect.dataloader.CourseDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.frg.BaseFullLoadingFragment;
import com.android.tiku.architect.model.User;
import com.android.tiku.architect.storage.CategoriesStorage;
import com.android.tiku.architect.storage.PermissionStorage;
import com.android.tiku.architect.storage.QuestionBoxStorage;
import com.android.tiku.architect.storage.bean.Categories;
import com.android.tiku.architect.storage.bean.Permission;
import com.android.tiku.architect.storage.bean.PermissionTwo;
import com.android.tiku.architect.storage.bean.QuestionBox;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.storage.sp.SpUtils;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.HiidoUtil;
import com.android.tiku.architect.utils.LogUtils;
import com.android.tiku.architect.utils.Manifest;
import com.android.tiku.architect.utils.PushUtils;
import com.android.tiku.architect.utils.StringUtils;
import com.android.tiku.architect.utils.ToastUtils;
import com.android.tiku.architect.utils.UserHelper;
import com.android.tiku.architect.utils.connetion.NetUtils;
import com.tiku.user.UserDataApiFactory;
import com.tiku.user.response.UserResponseRes;
import com.yy.android.educommon.log.YLog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 用户选课界面
 */
public class CourseManagerActivity extends BaseActivity implements View.OnClickListener {

  //二级类目7484下需要排除的题库ID
  private static final int[] excludedBoxIds = new int[] {9582, 9583, 9584};

  /**
   * Day-only format: onCreate compares today with the stored "course_date", and loadPermissions
   * writes today's value after a successful permission load.
   */
  private SimpleDateFormat dateFormat;

  @BindView(R.id.tv_arrow_title)
  TextView mTvArrowTitle;

  @BindView(R.id.btn_title_right)
  Button btnTitleRight;

  @BindView(R.id.tv_middle_title)
  TextView mTvMiddleTitle;

  @BindView(R.id.expand_listview)
  ExpandableListView expandListview;

  @BindView(R.id.error_page)
  CryErrorPage mErrorPage;

  /**
   * Built only once permissions are settled, either inside loadCourses(true) or in the
   * loadPermissions success callback; stays null until then, which is why onClick checks it.
   */
  private CourseManagerAdapter adapter;

  /**
   * Keyed by category id; filled from filteredCategories, emptied by resetCourses, and replaced by
   * the adapter's map when Done is pressed.
   */
  private Map<Long, List<QuestionBox>> qBoxesByCategory = new HashMap<>();

  /**
   * All stored or fetched categories; filteredCategories is what attachQuestionBoxes returns for
   * them, and it feeds the adapter and the name lookup on Done.
   */
  private List<Categories> categories;
  private List<Categories> filteredCategories;

  private String eduStage;

  /**
   * Set in onClick to the category of the last matching selected bank, then saved and returned by
   * saveSelectionAndFinish.
   */
  private String selectedCategoryName;
  private CategoriesStorage categoriesStorage = CategoriesStorage.getInstance();
  private QuestionBoxStorage questionBoxStorage = QuestionBoxStorage.getInstance();
  /**
   * Read from the "isRegister" intent extra; true hides the back arrow and makes a finished
   * selection open the home screen instead of returning a result.
   */
  private boolean isRegister = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_course_manager);
    ButterKnife.bind(this);
    isRegister = getIntent().getBooleanExtra("isRegister", false);
    expandListview.setGroupIndicator(null);
    initTitleBar();
    dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    String time = dateFormat.format(new Date());
    String last = (String) SpUtils.get(this, "course_date", "");
    eduStage = EduPrefStore.getInstance().getEduStage(this);
    // Online and already loaded today: reuse stored categories and banks but still reload
    // permissions. Online on a new day: refetch everything. Offline: use storage with stored
    // permissions, or show the no-network error if nothing is stored.
    if (NetUtils.isNetConnected(this)) {
      if (time.equals(last)) {
        loadCourses(false);
      } else {
        fetchCourseList();
      }
    } else {
      if (categoriesStorage.count() > 0) {
        loadCourses(true);
      } else {
        showError(R.string.no_net);
      }
    }

    expandListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
      @Override
      public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
          int childPosition, long id) {
        // Returning true consumes the click, so only the adapter's selection toggle reacts.
        adapter.toggleSelection(groupPosition, childPosition);
        return true;
      }
    });
  }

  private void initTitleBar() {
    // In register mode the back arrow is made invisible and gets no listener; otherwise the arrow
    // goes back.
    if (isRegister) {
      mTvMiddleTitle.setVisibility(View.VISIBLE);
      mTvMiddleTitle.setText("科目管理");
      mTvArrowTitle.setVisibility(View.INVISIBLE);
    } else {
      mTvMiddleTitle.setText("科目管理");
      mTvArrowTitle.setOnClickListener(this);
    }
    btnTitleRight.setVisibility(View.VISIBLE);
    btnTitleRight.setText("完成");
    btnTitleRight.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_arrow_title:
        onBackPressed();
        break;
      case R.id.btn_title_right:
        StringBuilder questionIds = new StringBuilder();
        if (adapter != null) {
          qBoxesByCategory = adapter.getQuestionBoxes();
          Set<Entry<Long, List<QuestionBox>>> entrySet = qBoxesByCategory.entrySet();
          for (Map.Entry<Long, List<QuestionBox>> entry : entrySet) {
            List<QuestionBox> list = entry.getValue();
            for (QuestionBox box : list) {
              if (box.getIsSelected()) {
                // Each selected bank looks up its second category. Every match re-subscribes push,
                // stores the category id and logs an event, so the last bank processed decides the
                // stored category. The break stops at the first match.
                for (Categories category : filteredCategories) {
                  if (category.getId().intValue() == box.getSecond_category().intValue()) {
                    selectedCategoryName = category.getName();
                    //记录下选择的课程
                    String tag = String.valueOf(category.getId().intValue());
                    PushUtils.subscribe(getApplicationContext(), tag);
                    EduPrefStore.getInstance().setCategoryId(this, tag);
                    HiidoUtil.onExamEvent(getApplicationContext(), category.getId().intValue(),
                                          selectedCategoryName);
                    break;
                  }
                }
                // Appended whether or not a category matched.
                questionIds.append(box.getId() + ",");
              }
            }
          }
        }

        // With nothing selected, a toast is shown and nothing is submitted or saved.
        if (questionIds.length() > 0) {
          questionIds.deleteCharAt(questionIds.length() - 1);
          submitSelection(questionIds);
        } else {
          ToastUtils.showShort(getApplicationContext(), "请选择科目");
          return;
        }
        break;
      // Reload from the error page: clear the state, then rebuild from local storage only.
      case R.id.btn_reload:
        mErrorPage.show(false);
        resetCourses();
        loadCourses(true);
        break;

      default:
        break;
    }
  }

  /**
   * The same id string goes into two preference keys. In register mode the home screen is opened;
   * otherwise RESULT_OK carries "second_category_name" and "question_ids" back to the caller.
   */
  private void saveSelectionAndFinish(StringBuilder questionIds) {
    EduPrefStore.getInstance().setSecondCategoryName(this, selectedCategoryName);
    EduPrefStore.getInstance().setQuestionBoxIds(this, questionIds.toString());
    EduPrefStore.getInstance().setCheckedQuestionIds(this, questionIds.toString());
    if (isRegister) {
      ActUtils.startHomeAct(this, true);
    } else {
      Intent intent = new Intent();
      intent.putExtra("second_category_name", selectedCategoryName);
      intent.putExtra("question_ids", questionIds.toString());
      setResult(Activity.RESULT_OK, intent);
      finish();
    }
  }

  //提交用户选择的科目到服务器，无论成功与否都保存到本地
  private void submitSelection(final StringBuilder questionIds) {
    // Without a user, only a toast is shown and the selection is neither submitted nor saved.
    User user = UserHelper.getUser(getApplicationContext());
    if (user == null) {
      ToastUtils.showShort(getApplicationContext(), "用户信息异常");
      return;
    }
    // The subscription is tied to compositeSubscription from BaseActivity. The request runs on the
    // io scheduler. The later subscribeOn(mainThread) places the doOnSubscribe showLoading call on
    // the main thread.
    compositeSubscription.add(UserDataApiFactory.getInstance().getUserDataApi()
        .updateQuestionBoxes(user.Id.intValue(), user.Passport, questionIds.toString())
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Action0() {
          @Override
          public void call() {
            showLoading();
          }
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            // A failed request still saves locally and leaves the screen.
            YLog.error(this, e);
            hideLoading();
            saveSelectionAndFinish(questionIds);
          }

          @Override
          public void onNext(Object o) {
            onResponse((UserResponseRes) o);
          }

          // Saving and leaving happen before the response is checked. Permissions are refreshed
          // only on success, and that result is ignored.
          public void onResponse(UserResponseRes response) {
            hideLoading();
            saveSelectionAndFinish(questionIds);
            //刷新权限
            if (response.isSuccessful()) {
              CommonDataLoader.getInstance().refreshPermissions(CourseManagerActivity.this,
                                     CourseManagerActivity.this,
                                     new IBaseLoadHandler() {
                                       @Override
                                       public void onDataBack(Object data) {
                                       }

                                       @Override
                                       public void onDataFail(DataFailType type) {
                                       }
                                     }, questionIds.toString());
            }
          }
        }));
  }

  //加载课程，isCache 是否是用缓存加载
  private void loadCourses(boolean isCache) {
    // Runs on stored data. With no categories it falls through to a network fetch; with no banks
    // it fetches banks for the stored categories.
    categories = categoriesStorage.getAll();
    if (categories.size() == 0) {
      fetchCourseList();
    } else {
      List<QuestionBox> questionBoxes = questionBoxStorage.getAll();
      if (questionBoxes == null || questionBoxes.size() == 0) {
        String typeIds = CategoriesDataConverter.getCategoryIds(categories);
        //获取题库、二级类目数据,权限数据放在后边取
        loadCategoryBoxes(typeIds);
      } else {
        // boxIds is built from the full list with eduStage before excluded banks are removed.
        // filterExcludedBoxes edits questionBoxes in place, so qBoxes is the same list.
        String boxIds = CategoriesDataConverter.getBoxIds(questionBoxes, eduStage);
        List<QuestionBox> qBoxes = filterExcludedBoxes(questionBoxes);

        filteredCategories = CategoriesDataConverter.attachQuestionBoxes(categories, qBoxes);
        // Returns without building an adapter or showing an error.
        if (filteredCategories == null || filteredCategories.size() == 0) {
          return;
        }

        for (Categories category : filteredCategories) {
          qBoxesByCategory.put(category.getId(), category.getQBoxes());
        }

        // With isCache true, stored permissions for the user id are merged, or every bank gets
        // level 0 if none are stored, and the adapter is built at once. With false, the loading
        // overlay is shown and the adapter waits for loadPermissions.
        if (isCache) {
          int uid = UserHelper.getUserId(this);
          List<Permission> permissions = PermissionStorage.getInstance().loadByUid(uid);
          if (permissions.size() > 0) {
            applyPermissions(permissions);
          } else {
            Set<Entry<Long, List<QuestionBox>>> entries = qBoxesByCategory.entrySet();
            for (Map.Entry<Long, List<QuestionBox>> entry : entries) {
              List<QuestionBox> questionBoxList = entry.getValue();
              for (QuestionBox qb : questionBoxList) {
                qb.setPermission(0);
              }
            }
          }
          adapter = new CourseManagerAdapter(this, filteredCategories, qBoxesByCategory);
          expandListview.setAdapter(adapter);
        } else {
          showFragment(BaseFullLoadingFragment.class);
          loadPermissions(boxIds);
        }
      }
    }
  }

  /**
   * A null result is ignored. An empty list or an empty id string shows the no-course error.
   * Otherwise stored categories are replaced (clear, then save) before banks are requested.
   */
  private void fetchCourseList() { //获取类目数据
    showFragment(BaseFullLoadingFragment.class);
    IBaseLoadHandler handler = new IBaseLoadHandler() {
      @Override
      public void onDataBack(Object data) {
        if (data != null) {
          categories = (List<Categories>) data;
          if (categories.size() == 0) {
            hideFragment(BaseFullLoadingFragment.class);
            showError(R.string.no_course_fetched);
            return;
          }
          CategoriesStorage.getInstance().clear();
          CategoriesStorage.getInstance().save((List<Categories>) data);
          //categoriesId
          String typeIds = CategoriesDataConverter.getCategoryIds(categories);
          if (StringUtils.isEmpty(typeIds)) {
            hideFragment(BaseFullLoadingFragment.class);
            showError(R.string.no_course_fetched);
            return;
          }
          loadCategoryBoxes(typeIds);
        }
      }

      @Override
      public void onDataFail(DataFailType type) {
        LogUtils.d(this, "onDataFail initCourseList");
        hideFragment(BaseFullLoadingFragment.class);
        // Falls back to stored categories when any exist; resetCourses first clears state left by
        // this attempt.
        if (categoriesStorage.count() > 0) {
          resetCourses();
          loadCourses(true);
        } else {
          showError(R.string.no_course_fetched);
        }
      }
    };
    CourseDataLoader.getInstance().loadCategories(getApplicationContext(), this, handler,
        Manifest.getAppId(this));
  }

  /**
   * A null or empty list, no box ids for eduStage, or no categories after attaching banks are all
   * routed to onDataFail.
   */
  private void loadCategoryBoxes(String typeIds) {
    IBaseLoadHandler handler = new IBaseLoadHandler() {
      @Override
      public void onDataBack(Object data) {
        if (data == null) {
          onDataFail(DataFailType.DATA_EMPTY);
          return;
        }
        List<QuestionBox> questionBoxes = (List<QuestionBox>) data;
        if (questionBoxes.size() == 0) {
          onDataFail(DataFailType.DATA_EMPTY);
          return;
        }
        String boxIds = CategoriesDataConverter.getBoxIds(questionBoxes, eduStage);
        if (StringUtils.isEmpty(boxIds)) {
          onDataFail(DataFailType.DATA_EMPTY);
          return;
        }

        List<QuestionBox> qBoxes = filterExcludedBoxes(questionBoxes);

        filteredCategories = CategoriesDataConverter.attachQuestionBoxes(categories, qBoxes);
        if (filteredCategories.size() == 0) {
          onDataFail(DataFailType.DATA_EMPTY);
          return;
        }

        for (Categories category : filteredCategories) {
          qBoxesByCategory.put(category.getId(), category.getQBoxes());
        }
        // Permissions are requested before the banks are saved. The saved list is the filtered
        // one, so excluded banks never reach storage.
        loadPermissions(boxIds);
        //get question boxes success and write to db
        questionBoxStorage.save(qBoxes);
      }

      @Override
      public void onDataFail(DataFailType type) {
        hideFragment(BaseFullLoadingFragment.class);
        List<QuestionBox> storedBoxes = questionBoxStorage.getAll();
        // The cache fallback needs both stored categories and stored banks, because
        // loadCourses(true) would otherwise refetch.
        if (categoriesStorage.count() > 0 && storedBoxes != null && storedBoxes.size() > 0) {
          resetCourses();
          loadCourses(true);
        } else {
          showError(R.string.no_course_fetched);
        }
      }
    };
    CourseDataLoader.getInstance().loadQuestionBoxes(getApplicationContext(), this, handler,
        typeIds);
  }

  /**
   * Without a user it only logs and returns, so no request is made and no adapter is built.
   */
  private void loadPermissions(String boxIds) {
    Map<String, String> params = new HashMap<>();
    User u = UserHelper.getUser(this);
    if (u == null) {
      LogUtils.w("use is empty");
      return;
    }
    params.put("token", u.Passport);
    params.put("box_ids", boxIds);
    CourseDataLoader.getInstance().loadPermissions(getApplicationContext(), this,
        new IBaseLoadHandler() {
      @Override
      public void onDataBack(Object data) {
        LogUtils.d(this, "onDataBack initPermissions");
        hideFragment(BaseFullLoadingFragment.class);
        if (data != null) {
          List<Permission> permissions = (List<Permission>) data;
          applyPermissions(permissions);
        }
        // 记录成功返回的时间
        SpUtils.put(CourseManagerActivity.this, "course_date",
                  dateFormat.format(new Date()));
        // 刷新adapter
        adapter = new CourseManagerAdapter(CourseManagerActivity.this, filteredCategories,
                                           qBoxesByCategory);
        expandListview.setAdapter(adapter);
      }

      @Override
      public void onDataFail(DataFailType type) {
        LogUtils.d(this, "onDataFail initPermissions");
        hideFragment(BaseFullLoadingFragment.class);
        if (categoriesStorage.count() > 0) {
          resetCourses();
          loadCourses(true);
        } else {
          showError(R.string.no_course_fetched);
        }
      }
    }, params);
  }

  private void showError(int resId) {
    // The message reads as the given text, a comma, then the try-again text. Clicks on the page go
    // to onClick.
    mErrorPage.setErrorDest(getResources().getString(resId))
        .appendDest(",")
        .appendDest(getResources().getString(R.string.try_again))
        .show(true);
    mErrorPage.setOnClickListener(this);
  }

  /**
   * Levels per bank: no entry gives 0, and a non-null getPermisson() gives 0. Otherwise the first
   * two PermissionTwo flags are read: if either is true the level is 1, else 2. With one flag,
   * that flag decides. Example: flags [false, true] give 1, and [false] gives 2. That branch needs
   * at least one PermissionTwo.
   */
  private void applyPermissions(List<Permission> permissions) {
    LogUtils.d(this, "initPermission");
    Map<Integer, Permission> permissionMap = new HashMap<>();
    for (Permission permission : permissions) {
      // For duplicate ids, the later Permission replaces the earlier one.
      permissionMap.put(permission.getId(), permission);
    }
    // 合并权限
    Set<Entry<Long, List<QuestionBox>>> entries = qBoxesByCategory.entrySet();
    for (Map.Entry<Long, List<QuestionBox>> entry : entries) {
      List<QuestionBox> questionBoxes = entry.getValue();
      for (QuestionBox qb : questionBoxes) {
        // The map is keyed by Integer, so the bank id is narrowed with intValue() before lookup.
        Permission permission = permissionMap.get(qb.getId().intValue());
        if (permission != null) {
          if (permission.getPermisson() != null) {
            qb.setPermission(0);
          } else {
            List<PermissionTwo> permissionTwos = permission.getPermissionTwos();
            if (permissionTwos.size() > 1) {
              if (permissionTwos.get(0).getPermission() ||
                  permissionTwos.get(1).getPermission()) {
                qb.setPermission(1);
              } else {
                qb.setPermission(2);
              }
            } else {
              if (permissionTwos.get(0).getPermission()) {
                qb.setPermission(1);
              } else {
                qb.setPermission(2);
              }
            }
          }
        } else {
          qb.setPermission(0);
        }
      }
    }
  }

  /**
   * Lets a following loadCourses(true) rebuild from storage. filteredCategories and adapter are
   * left as they are until then.
   */
  private void resetCourses() {
    categories = null;
    qBoxesByCategory.clear();
  }

  /**
   * Removes, in place, banks whose second category is 7484 and whose id is in excludedBoxIds, then
   * returns the same list. Example: bank 9583 under 7484 is dropped, but 9583 under another
   * category stays. The ids are distinct, so remove() runs at most once per bank.
   */
  private List<QuestionBox> filterExcludedBoxes(List<QuestionBox> questionBoxes) {
    LogUtils.d(this, String.format(
        "except pool:" + Arrays.toString(excludedBoxIds) + ", original size=%d",
        questionBoxes.size()));
    ListIterator<QuestionBox> questionBoxListIterator = questionBoxes.listIterator();
    while (questionBoxListIterator.hasNext()) {
      QuestionBox qb = questionBoxListIterator.next();
      for (int i = 0; i < excludedBoxIds.length; ++i) {
        if (qb.getSecond_category().intValue() == 7484
            && excludedBoxIds[i] == qb.getId().intValue()) {
          questionBoxListIterator.remove();
        }
      }
    }

    // Logs the list size after filtering.
    LogUtils.d(this, String.format(Locale.CHINESE,
                                   "after filter size=%d", questionBoxes.size()));
    return questionBoxes;
  }
}
