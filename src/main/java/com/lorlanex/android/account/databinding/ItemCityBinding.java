/*
 * Inflates one city row and keeps its text view. The parent is used for the row's layout params,
 * and the row is added to it only when the caller asks.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;

/**
 * Holds the views of R.layout.item_city.
 */
public final class ItemCityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCity;

    private ItemCityBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.tvCity = rootView.findViewById(R.id.tv_city);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params fitting that container, but it is
        // not attached here. A RecyclerView attaches rows itself.
        View root = inflater.inflate(R.layout.item_city, parent, false);
        // When attachToParent is true the parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemCityBinding((LinearLayout) root);
    }
}
