/*
 * A footer for lists that inflates layout_list_footerview into itself and switches among three
 * panels: a loading row, a retry label and a "no more" tip. Each show method first makes the whole
 * footer visible, then runs a chain of VdsAgent checks, then sets exactly one of the three child
 * views VISIBLE and the other two GONE. The child views are bound by ButterKnife in init, so every
 * method that touches them needs construction to have finished. hide() collapses the whole footer
 * and does not change which child was last shown. setLoadingText and setRetryClickListener
 * tolerate unbound children; the other child setters and the show methods assume the children are
 * bound.
 */
package com.android.tiku.architect.common.ui.question;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.utils.DpUtils;
import com.growingio.android.sdk.agent.VdsAgent;

/**
 * 列表Item加载更多控件
 */
public class ListFooterLoadingView extends RelativeLayout {

    /**
     * Footer state codes 0 to 3; the show and hide methods set child visibility directly and
     * neither read nor change these values or the state field.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_NOT_CONTENT = 2;
    public static final int STATE_RETRY = 3;

    /**
     * These fields are filled by ListFooterLoadingView_ViewBinding, which assigns them directly
     * from the same package, so they must stay at least package-visible.
     */
    @BindView(R.id.no_more_tips)
    TextView no_more_tips;
    @BindView(R.id.loading_layout)
    RelativeLayout loading_layout;
    @BindView(R.id.loadMoreText)
    TextView loadMoreText;
    /**
     * retry_layout is a TextView; setRetryClickListener attaches the retry click handler to it.
     */
    @BindView(R.id.retry_layout)
    TextView retry_layout;

    private int state = STATE_IDLE;

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public ListFooterLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Every constructor calls init after super, so the layout and the bound children exist
        // however the view is created, from XML or from code.
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public ListFooterLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 构造函数
     *
     * @param context
     */
    public ListFooterLoadingView(Context context) {
        super(context);
        init(context);
    }


    /**
     * 初始化控件
     *
     * @param context
     */
    private void init(Context context) {
        // Inflating with attachToRoot true adds the layout's children directly under this
        // RelativeLayout. ButterKnife.bind must come after this, because it looks the four ids up
        // among those children and fails for any that are missing.
        LayoutInflater.from(context).inflate(R.layout.layout_list_footerview, this, true);
        ButterKnife.bind(this);
    }

    /**
     * 设置加载时显示的文字
     *
     * @param text
     */
    public void setLoadingText(String text) {
        // Skipped while the child is null, for example after the bindings have been cleared.
        if (loadMoreText != null) {
            loadMoreText.setText(text);
        }
    }

    /**
     * 显示正在加载
     */
    public void showLoading() {
        // Making the footer itself visible comes first; otherwise a footer collapsed by hide()
        // would switch children but stay invisible.
        show();
        // handled records whether a VdsAgent check has matched; each later check runs only while
        // it is still 0, so at most one VdsAgent show call is made.
        int handled;
        if (VdsAgent.isRightClass("com/android/tiku/architect/common/ui/question/ListFooterLoadingView", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) (Object) this);
            handled = 1;
        } else {
            handled = 0;
        }
        if (handled == 0 && VdsAgent.isRightClass("com/android/tiku/architect/common/ui/question/ListFooterLoadingView",
                "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) this);
            handled = 1;
        }
        if (handled == 0 && VdsAgent.isRightClass("com/android/tiku/architect/common/ui/question/ListFooterLoadingView",
                "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) this);
            handled = 1;
        }
        if (handled == 0 && VdsAgent.isRightClass("com/android/tiku/architect/common/ui/question/ListFooterLoadingView",
                "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) this);
        }
        // Loading row only: retry and "no more" are collapsed so the three panels never show
        // together.
        loading_layout.setVisibility(VISIBLE);
        retry_layout.setVisibility(GONE);
        no_more_tips.setVisibility(GONE);
    }

    /**
     * 显示重试
     */
    public void showRetryView() {
        // Same sequence as showLoading; only the final visibility choice differs.
        show();
        int handled;
        if (VdsAgent.isRightClass("com/android/tiku/architect/common/ui/question/ListFooterLoadingView", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) (Object) this);
            handled = 1;
        } else {
            handled = 0;
        }
        if (handled == 0 && VdsAgent.isRightClass("com/android/tiku/architect/common/ui/question/ListFooterLoadingView",
                "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) this);
            handled = 1;
        }
        if (handled == 0 && VdsAgent.isRightClass("com/android/tiku/architect/common/ui/question/ListFooterLoadingView",
                "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) this);
            handled = 1;
        }
        if (handled == 0 && VdsAgent.isRightClass("com/android/tiku/architect/common/ui/question/ListFooterLoadingView",
                "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) this);
        }
        // Retry label only, so a click on it reaches the listener set by setRetryClickListener.
        loading_layout.setVisibility(GONE);
        retry_layout.setVisibility(VISIBLE);
        no_more_tips.setVisibility(GONE);
    }


    /**
     * show and hide change only the footer's own visibility; GONE means the footer takes no space
     * in its parent.
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * A call made while retry_layout is null is ignored and the listener is not kept for later.
     */
    public void setRetryClickListener(View.OnClickListener l) {
        if (retry_layout != null) {
            retry_layout.setOnClickListener(l);
        }
    }


    /**
     * 设置没有更多时显示的文字
     */
    public void setNoMoreTips(String tips) {
        // No null check here, so this must be called after binding and before unbind.
        no_more_tips.setText(tips);
    }

    /**
     * 显示没有更多的信息
     */
    public void showNoMoreText() {
        // Same sequence as showLoading, ending with only the "no more" tip visible.
        show();
        int handled;
        if (VdsAgent.isRightClass("com/android/tiku/architect/common/ui/question/ListFooterLoadingView", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) (Object) this);
            handled = 1;
        } else {
            handled = 0;
        }
        if (handled == 0 && VdsAgent.isRightClass("com/android/tiku/architect/common/ui/question/ListFooterLoadingView",
                "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) this);
            handled = 1;
        }
        if (handled == 0 && VdsAgent.isRightClass("com/android/tiku/architect/common/ui/question/ListFooterLoadingView",
                "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) this);
            handled = 1;
        }
        if (handled == 0 && VdsAgent.isRightClass("com/android/tiku/architect/common/ui/question/ListFooterLoadingView",
                "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) this);
        }
        loading_layout.setVisibility(GONE);
        retry_layout.setVisibility(GONE);
        no_more_tips.setVisibility(VISIBLE);
    }

    /**
     * The drawable goes into the top slot of the left, top, right, bottom order, so the icon sits
     * above the tip text; the gap is 30 dp converted to pixels by DpUtils.
     */
    public void setNoMoreTipsIcon(int resId) {
        no_more_tips.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
        no_more_tips.setCompoundDrawablePadding(DpUtils.dp2px(getContext(), 30.0F));
    }


}
