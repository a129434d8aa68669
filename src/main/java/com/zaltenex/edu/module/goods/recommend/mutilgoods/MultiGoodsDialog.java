/*
 * Builds its layout in code (a progress bar, an area line, a column of check boxes and a confirm
 * button) and fills it from setData, one check box per goods of every specification. Check boxes
 * and goods are kept in two parallel lists, so on confirm the checked positions pick the goods
 * that are passed to the listener together with the goods group and book number.
 */
package com.zaltenex.edu.module.goods.recommend.mutilgoods;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltenex.edu.common.group.GroupDialog;
import com.zaltenex.edu.common.group.ListenerGroup;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsArea;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupListBean;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupMultiSpecificationBean;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of a goods group with several specifications, to choose which to buy; its confirm
 * button hands the chosen goods on.
 */
public class MultiGoodsDialog extends GroupDialog {

    public interface OnConfirmListener {
        void onConfirm(GoodsGroupListBean info, List<GoodsInfo> selectedGoodsList, long stStartTime, int bookNumber);
    }

    private final ProgressBar loading;
    private final TextView areaView;
    private final LinearLayout goodsLayout;
    private final Button confirm;
    /**
     * checks and goods grow and clear together in setData, so index i of one matches index i of
     * the other.
     */
    private final List<CheckBox> checks = new ArrayList<>();
    private final List<GoodsInfo> goods = new ArrayList<>();
    /**
     * null until setData is called.
     */
    private GoodsGroupListBean goodsGroup;
    private int bookNumber;

    public MultiGoodsDialog(Activity activity, ListenerGroup group, Context context, OnConfirmListener listener) {
        super(activity);
        initWindowStyle();
        setListenerGroup(group);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        loading = new ProgressBar(context);
        root.addView(loading);
        areaView = new TextView(context);
        root.addView(areaView);
        goodsLayout = new LinearLayout(context);
        goodsLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(goodsLayout);
        confirm = new Button(context);
        confirm.setOnClickListener(v -> {
            // Example: specification A with goods x and y and specification B with z make the
            // boxes A x, A y and B z, and checking the first and last passes [x, z]. With none
            // checked the listener still gets an empty list.
            List<GoodsInfo> selected = new ArrayList<>();
            for (int i = 0; i < checks.size(); i++) {
                if (checks.get(i).isChecked()) {
                    selected.add(goods.get(i));
                }
            }
            listener.onConfirm(goodsGroup, selected, 0, bookNumber);
        });
        root.addView(confirm);
        setContentView(root);
    }

    public GoodsGroupListBean getGoodsGroup() {
        return goodsGroup;
    }

    public void showLoadingView() {
        loading.setVisibility(View.VISIBLE);
        // Only the progress bar and the goods list swap; the area line and the confirm button stay
        // as they are.
        goodsLayout.setVisibility(View.GONE);
    }

    public void hideLoadingView() {
        loading.setVisibility(View.GONE);
        goodsLayout.setVisibility(View.VISIBLE);
    }

    /** Whether a number of books is chosen, and whether books are offered at all. */
    public void setBookOptions(boolean bookNumberVisible, boolean isShowBook) {
        // This is the number handed to the listener on confirm: 1 when books are offered,
        // otherwise 0.
        bookNumber = isShowBook ? 1 : 0;
    }

    public void setConfirmText(String text) {
        confirm.setText(text);
    }

    public void setAreaVisible(boolean visible) {
        areaView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setData(GoodsGroupListBean group, List<GoodsGroupMultiSpecificationBean> specifications, List<GoodsArea> areas) {
        goodsGroup = group;
        // Old rows are cleared first, so a second call replaces the list rather than adding to it.
        goodsLayout.removeAllViews();
        checks.clear();
        goods.clear();
        // null specifications leave the list empty.
        if (specifications != null) {
            for (GoodsGroupMultiSpecificationBean specification : specifications) {
                for (GoodsInfo info : specification.goodsList) {
                    CheckBox check = new CheckBox(getContext());
                    check.setText(specification.name + " " + info.getName());
                    goodsLayout.addView(check);
                    checks.add(check);
                    goods.add(info);
                }
            }
        }
        // Only the first area's name is shown, and no areas give empty text.
        areaView.setText(areas == null || areas.isEmpty() ? "" : areas.get(0).name);
        // Shows the filled list and hides the progress bar.
        hideLoadingView();
    }
}
