/*
 * Wraps one lesson row: the lesson name, a trial tag and a trial button, all text views found by
 * id once. Only inflate creates a binding, and each call inflates a fresh row, so each lesson row
 * gets its own binding.
 */
package com.zaltenex.newclass.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.goods_lesson_item: a lesson, with its trial tag and button. */
public final class GoodsLessonItemBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView lessonName;
    public final TextView preListenTag;
    public final TextView preListenButton;

    private GoodsLessonItemBinding(LinearLayout root) {
        this.rootView = root;
        lessonName = root.findViewById(R.id.lesson_name);
        preListenTag = root.findViewById(R.id.pre_listen_tag);
        preListenButton = root.findViewById(R.id.pre_listen_button);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsLessonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView after inflating, so parent may be null only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.goods_lesson_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GoodsLessonItemBinding((LinearLayout) root);
    }
}
