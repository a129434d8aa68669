/*
 * Shows a goods panel as a dialog built around a tabbed pager: page 0 lists all goods and each
 * later page lists one category's goods groups, all read from the presenter's data package. The
 * presenter drives the view through the contract callbacks: refresh rebuilds pages and tab
 * visibility, showError switches to the error state, and showGroupList fills the search result
 * list. A search mode swaps the goods layout for a search layout and sends the trimmed keyword to
 * the presenter. Picking a multi-specification group uses a lazily created MultiGoodsDialog whose
 * confirm callback builds an order-confirm URL. setPresenter must run before refresh, search or
 * any click handler, since these call the presenter directly.
 */
package com.zaltenex.edu.module.goods.recommend;

import app.ui.binding.GoodsSearchBinding;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.context.AppContextHolder;

import com.zaltenex.edu.app.AppConstants;
import com.zaltenex.edu.base.model.UrlParamsModel;
import com.zaltenex.edu.common.group.ListenerGroup;
import com.zaltenex.edu.common.widget.StateReportingView;
import com.zaltenex.edu.module.goods.recommend.entity.BaseCategoryGroupInfo;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsArea;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupListBean;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupMultiSpecificationBean;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsInfo;
import com.zaltenex.edu.module.goods.recommend.list.GoodsListAdapter;
import com.zaltenex.edu.module.goods.recommend.presenter.GoodsGroupContract;
import com.zaltenex.edu.R;
import com.zaltenex.ghost.utils.DimenUtils;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import coupon.OpenCouponEvent;

import de.greenrobot.event.EventBus;

import orientation.DialogOrientation;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import tracking.LiveRoomClickEvent;

public class GoodsView extends StateReportingView implements GoodsGroupContract.GoodsGroupView {
    private static final String TAG = "LC:GoodsView";

    private GoodsGroupContract.GoodsGroupPresenter presenter;
    private ListenerGroup listenerGroup;
    private UrlParamsModel urlParams = null;
    private Activity activity;
    private GoodsSearchBinding binding;
    private CategoryPagerAdapter pagerAdapter;
    /**
     * Pages currently attached by the pager, keyed by pager position; instantiateItem adds entries
     * and destroyItem removes them, so updatePages only touches live pages.
     */
    private SparseArray<GoodsListView> pageViews = new SparseArray<>();
    /**
     * Category of the last selected page, null on the all-goods page; needResetTabAfterRefresh
     * compares its id with the category at the current position after data changes.
     */
    private BaseCategoryGroupInfo selectedCategory;
    private Handler handler;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;


    public GoodsView(Activity activity, ListenerGroup listenerGroup) {
        super(activity);
        // Adjust-nothing keeps the panel from resizing or panning when the search keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        this.listenerGroup = listenerGroup;
        this.activity = activity;

        initWindowStyle();
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initWindowFlags();
        setTouchOutside();
        setOutsideCancelable(true);
        setCancelable(true);
        setListenerGroup(listenerGroup);
        setGroupPriority(5050);
        // On each orientation change the panel is resized: portrait docks it at the bottom with
        // full width and the portrait panel height, landscape docks it bottom-right with the fixed
        // landscape width and height. The root view's params, the inner dialog view height and the
        // background follow the dialog size. The listener reads binding, which is assigned further
        // down, so it relies on not being called before inflation.
        setViewStateListener(new StateReportingView.ViewStateListener() {
            @Override
            public void onViewStateChanged(StateReportingView view, DialogOrientation changedOrientation) {
                RelativeLayout.LayoutParams dialogParams = (RelativeLayout.LayoutParams) binding.rootView.getLayoutParams();
                if(changedOrientation == DialogOrientation.Portrait){
                    view.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    view.setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, AppConstants.PortraitSizes.panelHeight);
                    dialogParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    dialogParams.height = AppConstants.PortraitSizes.panelHeight;
                    binding.dialogView.getLayoutParams().height = AppConstants.PortraitSizes.panelHeight;
                    binding.rootView.setBackgroundResource(R.drawable.goods_panel_portrait_bg);
                }else {
                    view.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                    int width = AppConstants.LayoutSizes.landscapePanelWidth;
                    int height = AppConstants.landscapeHeight;
                    view.setDialogSize(width, height);
                    dialogParams.width = width;
                    dialogParams.height = height;
                    binding.dialogView.getLayoutParams().height = height;
                    binding.rootView.setBackgroundResource(R.drawable.goods_panel_landscape_bg);
                }
                // Reassigning the params makes the root view lay out again with the new width and
                // height.
                binding.rootView.setLayoutParams(dialogParams);
            }
        });

        binding = GoodsSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Until a presenter is set the adapter reports a single page, see getCount.
        pagerAdapter = new CategoryPagerAdapter();
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.refreshTabs();

        // Opens the order list through the presenter, posts a click-tracking event carrying the
        // panel title, then reports the click to the analytics helper.
        binding.orderView.setOnClickListener(v -> {
            presenter.openUrl("app://order/list?index=0");
            EventBus.getDefault().post(new LiveRoomClickEvent("LiveRoomClick", activity.getResources().getString(R.string.goods_page_title),"订单按钮",null));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.couponView.setOnClickListener(v -> {
            EventBus.getDefault().post(new OpenCouponEvent());
            EventBus.getDefault().post(new LiveRoomClickEvent("LiveRoomClick", activity.getResources().getString(R.string.goods_page_title),"优惠券按钮",null));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Position 0 is the all-goods page, so the selection is cleared there; other positions
        // resolve to category index position minus one through getCategory.
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position != 0) {
                    selectedCategory = pagerAdapter.getCategory(position);
                } else {
                    selectedCategory = null;
                }
                EventBus.getDefault().post(new LiveRoomClickEvent("LiveRoomClick", activity.getResources().getString(R.string.goods_page_title),"切换分类",null));
            }
        });
        // Tapping the status view and pulling to refresh both call setPresenter's presenter with
        // setPurchased, passing true and false respectively.
        binding.statusView.setOnClickListener(this::onLoadingRefreshClick);
        binding.smartRefreshLayout.setOnRefreshListener(this::onRefreshFinished);
        binding.dialogView.setOnClickListener(this::onCloseClick);
        bindSearchListeners();
    }

    /**
     * Maps pager positions onto the presenter's data: position 0 is the all-goods list and
     * position n is category n-1. Each page is a new GoodsListView recorded in pageViews under its
     * position.
     */
    private class CategoryPagerAdapter extends PagerAdapter {

        /**
         * Returns null for position 0, without a presenter, or past the end of the category list;
         * with 3 categories position 3 gives index 2 and position 4 gives null.
         */
        @Nullable
        public BaseCategoryGroupInfo getCategory(int position){
            if (presenter != null) {
                if(position == 0){
                    return null;
                } else if(position <= presenter.getDataPackage().getCategoryList().size()) {
                    return presenter.getDataPackage().getCategoryList().get(position - 1);
                }
            }
            return null;
        }

        /**
         * Pushes fresh data into pages that already exist instead of recreating them. Keys are
         * pager positions, so a category key is decremented to get the list index; a page whose
         * category index no longer exists keeps its old data.
         */
        public void updatePages(){
            if (presenter != null) {
                if (pageViews.size() > 0) {
                    for (int i = 0; i < pageViews.size(); i++) {
                        GoodsListView listView = pageViews.valueAt(i);
                        int position = pageViews.keyAt(i);
                        ArrayList<Pair<Integer, List<?>>> data = new ArrayList<>();
                        if (position == 0) {
                            data.add(new Pair<>(GoodsListAdapter.getTimeSectionType(),
                                    presenter.getDataPackage().getAllGoodsList()));
                            listView.setData(null, data);
                        } else if (presenter.getDataPackage().getCategoryList().size() > --position) {
                            BaseCategoryGroupInfo category = presenter.getDataPackage().getCategoryList().get(position);
                            data.add(new Pair<>(GoodsListAdapter.getTimeSectionType(),
                                    category.getGoodsGroupList()));
                            listView.setData(category, data);
                        }
                    }
                }
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Dropping the entry keeps pageViews limited to attached pages, so updatePages never
            // feeds detached views.
            container.removeView((View) object);
            pageViews.remove(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "全部";
            }
            BaseCategoryGroupInfo groupInfo = presenter.getDataPackage().getCategoryList()
                    .get(position - 1);
            String title;
            if (groupInfo.getType() == 1) {
                if(!TextUtils.isEmpty(groupInfo.getAlias())){
                    title = groupInfo.getAlias();
                }else{
                    title = groupInfo.getName();
                }

            } else {
                title = groupInfo.getName();
            }
            return TextUtils.isEmpty(title) ? String.valueOf(groupInfo.getId()) : title;
        }

        @Override
        public int getCount() {
            if (presenter == null) {
                return 1;
            } else if (presenter.getDataPackage().getCategoryList().size() == 1 && presenter.getDataPackage().getCategoryList().get(0).getType() == 1) {
                // 只有一个类型为 1 的分类时，不显示全部
                return 1;
            } else {
                return presenter.getDataPackage().getCategoryList().size() + 1;
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // The default result means notifyDataSetChanged keeps existing pages in place, which
            // is why refresh calls updatePages to push new data into them.
            return super.getItemPosition(object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            GoodsListView listView = new GoodsListView(activity);
            if (presenter != null) {
                ArrayList<Pair<Integer, List<?>>> data = new ArrayList<>();
                if (position == 0) {
                    data.add(new Pair<>(GoodsListAdapter.getTimeSectionType(),
                            presenter.getDataPackage().getAllGoodsList()));
                    listView.setData(null, data);
                } else {
                    BaseCategoryGroupInfo category = presenter.getDataPackage().getCategoryList().get(position - 1);
                    data.add(new Pair<>(GoodsListAdapter.getTimeSectionType(),
                            category.getGoodsGroupList()));
                    listView.setData(category, data);
                }
            }
            container.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Recording the page lets updatePages and destroyItem find it by position later.
            pageViews.put(position, listView);
            return listView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page view is also its key object, so an identity check is enough.
            return view == object;
        }
    }

    @Override
    public void onScreenOrientationChanged(DialogOrientation changedOrientation) {

    }

    @Override
    public void handleResult(boolean success, String message, int action) {}

    @Override
    public void setPresenter(GoodsGroupContract.GoodsGroupPresenter presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }

    @Override
    public void showGroupList(List<GoodsGroupListBean> groupListBeans) {
        ArrayList<Pair<Integer, List<?>>> data = new ArrayList<>();
        data.add(new Pair<>(GoodsListAdapter.getTimeSectionType(),
                groupListBeans));
        binding.searchListView.setData(null, data);
    }

    @Override
    public void showError(Throwable throwable) {
        binding.viewPager.setVisibility(View.GONE);
        binding.statusView.showErrorView();
        binding.smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void setSearchButtonVisible(boolean isVisible) {
        binding.searchTopView.setVisibility(isVisible? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshMultiGoods(GoodsGroupListBean goodsGroupListBean, List<GoodsGroupMultiSpecificationBean> specificationBeans, List<GoodsArea> goodsAreas, boolean isShowBook) {
        // Updates only when the dialog exists and holds a group with the same id, so a response
        // for another group is ignored.
        if (multiGoodsDialog != null && multiGoodsDialog.getGoodsGroup() != null) {
            if (multiGoodsDialog.getGoodsGroup().id == goodsGroupListBean.id) {
               updateMultiGoods(goodsGroupListBean, specificationBeans, goodsAreas, isShowBook);
            }
        }
    }

    @Override
    public void hideGroups() {
        ensureMultiGoodsDialog();
        multiGoodsDialog.showLoadingView();
        multiGoodsDialog.show();
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void hideMultiGoodsLoading() {
        ensureMultiGoodsDialog();
        multiGoodsDialog.hideLoadingView();
    }

    @Override
    public void destroy() {
        // The presenter is torn down before the dialog is dismissed.
        presenter.destroy();
        dismiss();
    }

    @Override
    public void dismiss() {
        // Every dismissal, including those from close and destroy, posts the close-button tracking
        // event.
        super.dismiss();
        EventBus.getDefault().post(new LiveRoomClickEvent("LiveRoomClick",  activity.getResources().getString(R.string.goods_page_title),activity.getResources().getString(R.string.goods_close_button),null));
    }

    @Override
    public void display(boolean needClearContent) {
        show();
    }

    @Override
    public void updateIds(long[] ids) {
    }

    @Override
    public void updateUrlParams(UrlParamsModel model) {
        urlParams = model;
    }

    @Override
    public void refresh() {
        if (binding.searchListView.getItemCount() > 0)
            binding.searchListView.setData(null, new ArrayList<>());
        pagerAdapter.notifyDataSetChanged();
        pagerAdapter.updatePages();
        if (pagerAdapter.getCount() > 1) {
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.tabLayoutShadow.setVisibility(View.VISIBLE);
        } else {
            binding.tabLayout.setVisibility(View.GONE);
            binding.tabLayoutShadow.setVisibility(View.GONE);
        }
        needResetTabAfterRefresh();

        // Three outcomes: goods present shows the pager and hides the status view; no goods but
        // presenter.hasData() true hides the pager behind a loading spinner; otherwise the pager
        // shows with the status view hidden. finishRefresh runs after all three branches.
        if (presenter != null && presenter.getDataPackage().getAllGoodsList() != null && presenter.getDataPackage().getAllGoodsList().size() > 0) {
            binding.viewPager.setVisibility(View.VISIBLE);
            binding.statusView.hide();
        } else if (presenter.hasData()) {
            binding.viewPager.setVisibility(View.GONE);
            binding.statusView.showLoadingProgressBarView();
        } else {
            binding.viewPager.setVisibility(View.VISIBLE);
            binding.statusView.hide();
        }
        binding.smartRefreshLayout.finishRefresh();
    }

    /**
     * After data changes the current position can point to a different or vanished category. It
     * jumps to page 0 without animation when the position exceeds the count, only one page
     * remains, or the category there has another id than selectedCategory; for example, selected
     * id 7 at position 2 with id 9 now at position 2 resets to page 0.
     */
    private void needResetTabAfterRefresh() {
        if (binding.viewPager.getCurrentItem() > 0 && selectedCategory != null) {
            int position = binding.viewPager.getCurrentItem();
            if (position > pagerAdapter.getCount() || pagerAdapter.getCount() <= 1) {
                binding.viewPager.setCurrentItem(0, false);
            } else {
                BaseCategoryGroupInfo category = pagerAdapter.getCategory(position);
                if (category == null || selectedCategory.getId() != category.getId()) {
                    binding.viewPager.setCurrentItem(0, false);
                }
            }
        }
    }

    @Override
    public void showMultiGoods(GoodsGroupListBean goodsGroup,
                               List<GoodsGroupMultiSpecificationBean> goodsGroupList, List<GoodsArea> areas, boolean isShowBook) {
        // The dialog is created on first use, then filled through the shared update logic.
        ensureMultiGoodsDialog();
        updateMultiGoods(goodsGroup, goodsGroupList, areas, isShowBook);
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    /**
     * Chooses the confirm label and area visibility by goods kind: training-camp courses get the
     * sign-up label and no area; physical goods show the area and get the buy-now label when there
     * is more than one specification or the group is not free, else the free-claim label; other
     * kinds hide the area and use the default action string. A null specification list leaves the
     * label unchanged, and data is set last in all cases.
     */
    private void updateMultiGoods(GoodsGroupListBean goodsGroup,
                               List<GoodsGroupMultiSpecificationBean> goodsGroupList, List<GoodsArea> areas, boolean isShowBook) {
        if (multiGoodsDialog !=  null) {
            multiGoodsDialog.setBookOptions(false, isShowBook);
            if (goodsGroup.isTrainingCampCourse()) {
                multiGoodsDialog.setConfirmText("报名领取");
                multiGoodsDialog.setAreaVisible(false);
            }else if(goodsGroup.isPhysicalGoods()){
                multiGoodsDialog.setAreaVisible(true);
                if(goodsGroupList == null){
                    //什么都不做
                }else if(goodsGroupList.size() > 1 || !goodsGroup.isFree()){
                    multiGoodsDialog.setConfirmText("立即购买");
                }else{
                    multiGoodsDialog.setConfirmText("免费领取");
                }
            }else{
                multiGoodsDialog.setAreaVisible(false);
                multiGoodsDialog.setConfirmText(activity.getString(R.string.goods_default_action));
            }
            multiGoodsDialog.setData(goodsGroup, goodsGroupList, areas);
        }
    }

    private com.zaltenex.edu.module.goods.recommend.mutilgoods.MultiGoodsDialog multiGoodsDialog;

    /**
     * The dialog is created once and reused, so later calls only update its content.
     */
    private void ensureMultiGoodsDialog() {
        if (multiGoodsDialog == null) {
            multiGoodsDialog = new com.zaltenex.edu.module.goods.recommend.mutilgoods.MultiGoodsDialog(activity, listenerGroup,
                    AppContextHolder.getAppContext(),
                    new com.zaltenex.edu.module.goods.recommend.mutilgoods.MultiGoodsDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(GoodsGroupListBean info, List<GoodsInfo> selectedGoodsList,
                                      long stStartTime, int bookNumber) {
                            // An empty selection shows a toast and stops; a missing group stops
                            // silently.
                            if(selectedGoodsList.isEmpty()){
                                ToastUtils2.showToast(getContext(), "必须选择一个商品！");
                                return;
                            }
                            if(info == null){
                                return;
                            }
                            // Goods ids 11 and 12 build "11,12," and the trailing comma is then
                            // removed to give "11,12"; the empty check above guarantees there is a
                            // comma to remove.
                            StringBuilder goodsIdsBuilder = new StringBuilder();
                            for (GoodsInfo goodsInfo : selectedGoodsList) {
                                goodsIdsBuilder.append(goodsInfo.getGoodsId());
                                // 使用逗号分隔多个课
                                goodsIdsBuilder.append(",");
                            }
                            goodsIdsBuilder.deleteCharAt(goodsIdsBuilder.length() - 1);
                            String goodsIds = goodsIdsBuilder.toString();
                            // booknumber falls back to 1 when bookNumber is zero or negative, so 0
                            // sends 1 and 3 sends 3.
                            presenter.openUrl("app://goods/orderconfirmpage"
                                    + "?groupId=" + info.id
                                    + "&goodsIds=" + goodsIds
                                    + "&booknumber=" + (bookNumber > 0 ? bookNumber : 1)
                                    + "&pagetype=1");
                        }
                    });
        }
    }

    private void placeholder() {
    }

    @SensorsDataInstrumented
    private void onShowSearchClick(View v) {
        binding.goodsLayoutView.setVisibility(View.GONE);
        binding.searchLayoutView.setVisibility(View.VISIBLE);
        showKeyboard();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseSearchClick(View v) {
        hideKeyboard();
        binding.goodsLayoutView.setVisibility(View.VISIBLE);
        binding.searchLayoutView.setVisibility(View.GONE);
        binding.searchListView.setVisibility(View.GONE);
        binding.etSearch.setText(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void bindSearchListeners() {
        binding.searchBtn.setTranslationX(-DimenUtils.dp2px(activity, 1.0F));
        binding.searchTopView.setOnClickListener(this::onShowSearchClick);
        binding.searchBackIv.setOnClickListener(this::onCloseSearchClick);
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field holds text.
                binding.searchCloseIv.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        binding.etSearch.setOnEditorActionListener(this::onSearchEditorAction);
        binding.searchBtn.setOnClickListener(this::onSearchButtonClick);
        binding.searchCloseIv.setOnClickListener(this::onClearSearchClick);
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is consumed; returning false leaves other actions to default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return true;
        }
        return false;
    }

    private void showKeyboard() {
        // Focus comes first because the input method shows for the focused view.
        binding.etSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideKeyboard() {
        binding.etSearch.clearFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.etSearch.getWindowToken(), 0);
    }

    private String keyword;

    private void search() {
        // The keyword is trimmed, so whitespace-only input counts as empty and only shows a toast.
        // Otherwise the result list shows loading until showGroupList delivers results.
        keyword = binding.etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils2.showToast(getContext(), "搜索关键词不能为空");
            return;
        }
        binding.searchListView.setVisibility(View.VISIBLE);
        binding.searchListView.showLoading();
        presenter.requestGroups(keyword);
        hideKeyboard();
    }

    @SensorsDataInstrumented
    private void onSearchButtonClick(View v) {
        search();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onClearSearchClick(View v) {
        binding.etSearch.setText(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLoadingRefreshClick(View v) {
        binding.statusView.showLoadingProgressBarView();
        presenter.setPurchased(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Called by the pull-to-refresh layout when the user pulls down.
     */
    private void onRefreshFinished(RefreshLayout event) {
        presenter.setPurchased(false);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        // Closing goes through dismiss, which also posts the close tracking event.
        close();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
