/*
 * Inflates the course tab and binds its LinearLayout root and one label, courseManager.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/**
 * Binds R.layout.course_tab, the course tab: the category label that opens the course manager, over
 * the list's container.
 */
public final class CourseTabBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView courseManager;

    /**
     * The constructor takes the label already found, so the only lookup happens in inflate.
     */
    private CourseTabBinding(LinearLayout rootView, TextView courseManager) {
        this.rootView = rootView;
        this.courseManager = courseManager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CourseTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.course_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // courseManager is found by id in the inflated tree and passed in. The root cast requires
        // a LinearLayout top element, and parent must be non-null when attachToParent is true.
        return new CourseTabBinding((LinearLayout) root, root.findViewById(R.id.course_manager));
    }
}
