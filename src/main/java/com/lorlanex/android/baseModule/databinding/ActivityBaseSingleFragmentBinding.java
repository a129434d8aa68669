/*
 * Binds activity_base_single_fragment by looking up the fragment container and the bottom bar by
 * id when built through bind(root).
 */
package com.lorlanex.android.baseModule.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.lorlanex.android.baseModule.R;

/** Binding of activity_base_single_fragment: the fragment's container and the bottom bar. */
public class ActivityBaseSingleFragmentBinding extends ViewDataBinding {

    public final FrameLayout fragmentContainer;
    public final View bottomBar;

    protected ActivityBaseSingleFragmentBinding(View root) {
        // No binding component and zero observed fields.
        super(null, root, 0);
        // findViewById gives null when the root lacks that id.
        fragmentContainer = root.findViewById(R.id.fragmentContainer);
        bottomBar = root.findViewById(R.id.bottomBar);
    }

    public static ActivityBaseSingleFragmentBinding bind(View root) {
        return new ActivityBaseSingleFragmentBinding(root);
    }
}
