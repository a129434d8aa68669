/*
 * Binds the mastered-questions layout: a status view, a tab layout from the platform widgets, a
 * ViewPager and an included bottom section. The inflate overloads build the tree, and the private
 * constructor finds each id once. It hands the bottom include's root to
 * LayoutWrongDestroyBottomBinding.bind so the include's children get their own typed fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.activity_wrong_destroy_question, the mastered questions of a box: by type, by chapter, and all of them. */
public final class ActivityWrongDestroyQuestionBinding implements ViewBinding {

    private final View rootView;
    public final LoadingDataStatusView statusView;
    /**
     * This TabLayout is the platform widgets class imported above, not Material's, so calls must
     * match that class's API.
     */
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final LayoutWrongDestroyBottomBinding layoutBottom;

    private ActivityWrongDestroyQuestionBinding(View root) {
        rootView = root;
        statusView = root.findViewById(R.id.status_view);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        // The include's root is found by its id on the page root and then passed on as the nested
        // binding's root.
        View layoutBottomRoot = root.findViewById(R.id.layout_bottom);
        layoutBottom = LayoutWrongDestroyBottomBinding.bind(layoutBottomRoot);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWrongDestroyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWrongDestroyQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root; a given parent only supplies
        // LayoutParams.
        View root = inflater.inflate(R.layout.activity_wrong_destroy_question, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return new ActivityWrongDestroyQuestionBinding(root);
    }
}
