/*
 * Shows a pager of collected question solutions under a CollectionHeader whose buttons close the
 * screen, toggle the current question's collected state, open a settings drop-down, or open a
 * page-seek dialog. onCreate binds the views with ButterKnife before initView, because initView
 * and every click handler read the bound header and pager. Subclasses must fill solutionWrappers
 * and collectMap, which are read using the pager's current item as the index. A collect toggle
 * goes through CommonDataLoader to AddOrDeleteCollectHandler, which on a "success" reply flips
 * collectMap, flashes a short-lived popup and refreshes the header only if the user is still on
 * that question.
 */
package com.android.tiku.architect.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.common.ui.PopWindow.CollectPopupWindow;
import com.android.tiku.architect.common.ui.PopWindow.QuestionSettingMenuPopupWindow;
import com.android.tiku.architect.common.ui.question.CollectionHeader;
import com.android.tiku.architect.dataloader.CommonDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.executor.HtmlParseExecutor;
import com.android.tiku.architect.frg.PageSeekDialogFragment;
import com.android.tiku.architect.model.wrapper.SolutionWrapper;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.DpUtils;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.List;
import java.util.Map;

@Deprecated
public class BaseCollectionActivity extends BaseActivity implements CollectionHeader.OnViewClickListener {


    /**
     * One entry per pager page: entry i belongs to ViewPager item i, which onMiddleLeftClick and
     * the collect handler rely on when they look up the current question.
     */
    protected List<SolutionWrapper> solutionWrappers;

    /**
     * Keyed by question id; a missing key is treated like false, so the first toggle of an unseen
     * question sends an add.
     */
    protected Map<Long,Boolean> collectMap; //true收藏，false没收藏

    /**
     * Built once in initSettingMenu and reused; onRightClick shows it when hidden and dismisses it
     * when showing.
     */
    protected PopupWindow menuPopup;

    @BindView(R.id.collection_header_solution)
    CollectionHeader headerSolution;

    @BindView(R.id.vp_solution)
    ViewPager vpSolution;



    protected QuestionSettingMenuPopupWindow settingMenu;
    private QuestionSettingMenuPopupWindow.QuestionSettingMenuPopupWindowDelegate settingMenuDelegate;

    /**
     * Replaced on every successful toggle; the delayed dismiss reads this field when it fires, so
     * it closes whichever popup is current at that moment.
     */
    private PopupWindow collectPopup;

    /**
     * ButterKnife.bind has to run before initView, since initView attaches the click listener to
     * the bound headerSolution.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solution_new);

        ButterKnife.bind(this);


        initView();

    }


    private void initView() {
        HtmlParseExecutor.init();

        headerSolution.setOnViewClickListener(this);
        initSettingMenu();
    }


    /**
     * Builds the settings drop-down once: the menu view with the rectify button shown and the
     * collect option hidden, wrapped in a focusable, outside-touchable PopupWindow sized to its
     * content.
     */
    private void initSettingMenu() {
        settingMenu = new QuestionSettingMenuPopupWindow(BaseCollectionActivity.this, settingMenuDelegate);
        settingMenu.showRectifyBtn(true);
        settingMenu.hideCollectOption();

        menuPopup = new PopupWindow(settingMenu , ViewGroup.LayoutParams.WRAP_CONTENT ,ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, here fully transparent, is set so that touches outside the popup
        // can dismiss it.
        menuPopup.setBackgroundDrawable(new ColorDrawable(Color.alpha(0)));
        menuPopup.setFocusable(true);
        menuPopup.setOutsideTouchable(true);
        menuPopup.setAnimationStyle(R.style.setting_popup_animation);
        menuPopup.setAnimationStyle(R.anim.bottom_in);
        menuPopup.update();
    }


    @Override
    public void onLeftClick(View view) {
        finish();
    }

    /**
     * Picks the request code from collectMap: 1 (delete) when the current question is marked true,
     * otherwise 0 (add); e.g. qId 42 absent or false sends "0". The code and qId also go to the
     * handler so the reply updates that same question even if the user has paged away.
     */
    @Override
    public void onMiddleLeftClick(View view) {
        int index = vpSolution.getCurrentItem();
        SolutionWrapper wrapper = solutionWrappers.get(index);
        int addOrDelete = 0;

        if(collectMap.containsKey(wrapper.qId) && collectMap.get(wrapper.qId)) {
            addOrDelete = 1;
        }

        AddOrDeleteCollectHandler collectHandler = new AddOrDeleteCollectHandler(addOrDelete, wrapper.qId);

        CommonDataLoader.getInstance().addOrDeleteCollection(BaseCollectionActivity.this,BaseCollectionActivity.this, EduPrefStore.getInstance().getBoxId(BaseCollectionActivity.this),
                String.valueOf(wrapper.qId), String.valueOf(addOrDelete),
                collectHandler);
    }

    @Override
    public void onMiddleMiddleClick(View view) {

    }

    /**
     * Does nothing until solutionWrappers has been set.
     */
    @Override
    public void onRightClick(View view) {
        if(solutionWrappers == null) return;

        if(menuPopup.isShowing()){
            menuPopup.dismiss();
        }else {
            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            // xOffset is the screen width minus 169 dp in pixels, placing the popup's left edge
            // that far from the right edge; e.g. if 169 dp converts to 507 px on a 1080 px wide
            // screen, xOffset is 573.
            int xOffset = (int) (outMetrics.widthPixels - DpUtils.dp2px(getResources(), 169));
            menuPopup.showAsDropDown(headerSolution, xOffset, 0);
            // The VdsAgent call runs only when its isRightClass check passes, after the platform
            // showAsDropDown has already shown the popup.
            if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAsDropDown", "(Landroid/view/View;II)V",
                    "android/widget/PopupWindow")) {
                VdsAgent.showAsDropDown(menuPopup, headerSolution, xOffset, 0);
            }
            settingMenu.render();
        }
    }

    /**
     * A new listener is attached each time, including to a reused dialog; pages outside 0..count-1
     * are ignored, e.g. with 10 pages a choice of 10 does nothing.
     */
    @Override
    public void onMiddleRightClick(View view) {
        PageSeekDialogFragment fragment = showPageSeekDialog();
        if (fragment != null) {
            fragment.setPageSeekListener(new PageSeekDialogFragment.PageSeekListener() {
                @Override
                public void onPageSeek(int switchPageNum) {
                    if(switchPageNum < 0 || switchPageNum >= vpSolution.getAdapter().getCount()){
                        return;
                    }
                    vpSolution.setCurrentItem(switchPageNum);
                }
            });
        }
    }
    /**
     * Keeps the request's code and question id, because the reply may arrive after the user has
     * moved to another page.
     */
    private class AddOrDeleteCollectHandler implements IBaseLoadHandler {
        private long questionId;
        private int addOrDelete;

        public AddOrDeleteCollectHandler(int addOrDelete, long questionId) {
            this.addOrDelete = addOrDelete;
            this.questionId = questionId;
        }

        @Override
        public void onDataBack(Object data) {
            String result = (String) data;

            // The reply string is compared case-insensitively with "success"; anything else goes
            // to onDataFail, which does nothing here.
            if("success".equals(result.toLowerCase())) {
                showCollectPopup(addOrDelete);
                // A sent 0 (add) stores true and a sent 1 (delete) stores false, so the next click
                // on this question sends the opposite code.
                collectMap.put(questionId, addOrDelete == 0);

                // 仍停留在该题时才刷新收藏状态
                int index = vpSolution.getCurrentItem();
                if(solutionWrappers.get(index).qId == questionId) {
                    headerSolution.setCollect(collectMap.get(questionId));
                }
            }else {
                onDataFail(DataFailType.DATA_FAIL);
            }
        }

        @Override
        public void onDataFail(DataFailType failType) {

        }
    }



    /**
     * Returns null when the pager has no adapter. A fragment already present under the class-name
     * tag is returned without new arguments; otherwise a new one gets the page count, current item
     * and the centre x of the header's middle-right view. executePendingTransactions runs right
     * away so the caller attaches its listener to a fragment that is already added.
     */
    private PageSeekDialogFragment showPageSeekDialog(){
        if (vpSolution.getAdapter() == null) {
            return null;
        }
        Bundle bundle = PageSeekDialogFragment.createArguments(vpSolution.getAdapter().getCount(),vpSolution.getCurrentItem(), getCenterXInWindow(headerSolution.getMiddleRightView()));
        PageSeekDialogFragment fragment1 = (PageSeekDialogFragment) getSupportFragmentManager().findFragmentByTag(PageSeekDialogFragment.class.getSimpleName());
        if(fragment1 != null){
            return fragment1;
        }

        PageSeekDialogFragment fragment = new PageSeekDialogFragment();
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(fragment, PageSeekDialogFragment.class.getSimpleName());
        fragmentTransaction.commitAllowingStateLoss();

        getSupportFragmentManager().executePendingTransactions();
        return fragment;

    }
    /**
     * Window x of the view's left edge plus half its measured width; e.g. left 600 and width 120
     * gives 660. An unmeasured view (width 0) yields its left edge.
     */
    public int getCenterXInWindow(View v) {
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        return loc[0] + v.getMeasuredWidth() / 2;
    }

    /**
     * Builds a fresh full-screen popup for each result, shows it below the header, and dismisses
     * it 700 ms later through a Handler created on the calling thread.
     */
    private void showCollectPopup(int addOrDelete) {

        CollectPopupWindow popupWindow = new CollectPopupWindow(BaseCollectionActivity.this);
        popupWindow.setAddOrDelete(addOrDelete);

        collectPopup = new PopupWindow(popupWindow , ViewGroup.LayoutParams.MATCH_PARENT ,ViewGroup.LayoutParams.MATCH_PARENT);
        collectPopup.setBackgroundDrawable(new ColorDrawable(Color.alpha(0)));
        collectPopup.setFocusable(true);
        collectPopup.setOutsideTouchable(true);
        collectPopup.setAnimationStyle(R.anim.bottom_in);
        collectPopup.update();

        collectPopup.showAsDropDown(headerSolution);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAsDropDown", "(Landroid/view/View;)V",
                "android/widget/PopupWindow")) {
            VdsAgent.showAsDropDown(collectPopup, headerSolution);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                collectPopup.dismiss();
            }
        }, 700);
    }


}
