/*
 * A full-width popup with a scrolling vertical list of category rows, which setCategories builds.
 * prepare calls onShow so the listener can fetch the categories and pass them to setCategories. A
 * row tap reports its index and secondCategoryId, and every dismissal is forwarded to onDismiss.
 * Rows read selectedCategoryId only when they are built, so it must be set before setCategories.
 */
package com.zaltenex.newclass.mall.liveinfo.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velrono.data.server.entity.SecondCategoryWindowBean;

import java.util.List;

/** The window of all exam categories over the tabs; the chosen one is marked and reported by position. */
public class CategoryPopupWindow extends PopupWindow {

    public interface CategoryPopupListener {
        void onDismiss();

        void onShow();

        void onItemSelected(int position, int secondCategoryId);
    }

    private final LinearLayout list;
    private CategoryPopupListener listener;
    private int selectedCategoryId;

    public CategoryPopupWindow(Context context) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so while it shows the popup takes focus from the window below.
        setFocusable(true);
        // Fires for every dismissal, whatever caused it.
        setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    public void setPopupListener(CategoryPopupListener listener) {
        this.listener = listener;
    }

    /**
     * Only rows built afterwards show the mark, so call setCategories again to move it.
     */
    public void setSelectedCategoryId(int id) {
        this.selectedCategoryId = id;
    }

    /** Asks the listener for the categories before the window shows. */
    public void prepare() {
        if (listener != null) {
            listener.onShow();
        }
    }

    public void setCategories(List<SecondCategoryWindowBean> categories) {
        // Old rows are removed first, so repeated calls don't stack lists.
        list.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {
            SecondCategoryWindowBean category = categories.get(i);
            TextView item = new TextView(list.getContext());
            item.setText(category.secondCategoryName);
            // The padding is in pixels, not dp.
            item.setPadding(32, 24, 32, 24);
            // With selectedCategoryId 5, only rows whose id is 5 are marked. If two categories
            // share that id, both are marked.
            item.setSelected(category.secondCategoryId == selectedCategoryId);
            // A final copy of i, so each lambda keeps its own index.
            int position = i;
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemSelected(position, category.secondCategoryId);
                }
            });
            list.addView(item);
        }
    }
}
