/*
 * Binds a fragment layout holding a list and a nested loading status section: inflate() creates
 * the view tree and optionally attaches it, and the constructor resolves the RecyclerView and
 * wraps the included loading layout in its own LayoutStatusViewBinding.
 */
package com.lorlanex.android.tiku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;
import databinding.LayoutStatusViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.fragment_wrong_destroy_question_chapter, the mastered questions by chapter. */
public final class FragmentWrongDestroyQuestionChapterBinding implements ViewBinding {

    private final View rootView;
    public final LayoutStatusViewBinding loadingLayout;
    public final RecyclerView recyclerView;

    private FragmentWrongDestroyQuestionChapterBinding(View root) {
        rootView = root;
        // The included layout is found by its include id and bound separately, so its inner views
        // are reached through loadingLayout.
        View loadingLayoutRoot = root.findViewById(R.id.loading_layout);
        loadingLayout = LayoutStatusViewBinding.bind(loadingLayoutRoot);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWrongDestroyQuestionChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_wrong_destroy_question_chapter, parent, false);
        // The inflater call never attaches, so this is the only attach; parent must be non-null
        // whenever attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentWrongDestroyQuestionChapterBinding(root);
    }
}
