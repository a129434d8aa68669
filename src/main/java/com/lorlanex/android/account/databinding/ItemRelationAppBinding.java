/*
 * Inflates one related-app row and keeps its name text and logo image. The parent supplies the
 * row's layout params, and the row is attached only on request.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;

/**
 * Holds the views of R.layout.item_relation_app.
 */
public final class ItemRelationAppBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView logo;

    private ItemRelationAppBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.name = rootView.findViewById(R.id.name);
        this.logo = rootView.findViewById(R.id.logo);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRelationAppBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left false so a RecyclerView parent can add the row itself; the parent
        // still shapes the root's layout params.
        View root = inflater.inflate(R.layout.item_relation_app, parent, false);
        // With attachToParent true, parent must be non-null. The root must also be a LinearLayout
        // for the cast below.
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemRelationAppBinding((LinearLayout) root);
    }
}
