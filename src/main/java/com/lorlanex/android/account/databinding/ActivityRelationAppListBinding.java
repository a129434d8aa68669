/*
 * Inflates the related-app list layout without a parent. It looks up the hint, close view, mob
 * text and recycler view once, in the constructor; close is held only as a View, so any view type
 * with that id works.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;

/**
 * Holds the views of R.layout.activity_relation_app_list.
 */
public final class ActivityRelationAppListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView hint;

    @NonNull
    public final View close;

    @NonNull
    public final TextView mob;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityRelationAppListBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.hint = rootView.findViewById(R.id.hint);
        this.close = rootView.findViewById(R.id.close);
        this.mob = rootView.findViewById(R.id.mob);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRelationAppListBinding inflate(@NonNull LayoutInflater inflater) {
        // The root must be a LinearLayout or this cast throws. Each id must be present in the
        // layout, otherwise its field is null despite the @NonNull mark.
        return new ActivityRelationAppListBinding((LinearLayout) inflater.inflate(R.layout.activity_relation_app_list, null, false));
    }
}
