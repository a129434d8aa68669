/*
 * Inflates a layout whose root is itself the container for course lines, and exposes that root
 * twice: through getRoot and as courseGoodsList.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.course_goods_item, the courses of a list of goods groups, one line each. */
public final class CourseItemBinding implements ViewBinding {

    private final android.widget.LinearLayout rootView;

    public final android.widget.LinearLayout courseGoodsList;

    private CourseItemBinding(android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        // courseGoodsList is the same object as rootView, so child views added to it go straight
        // into the root, and no lookup is made.
        this.courseGoodsList = rootView;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.course_goods_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's top element to be a LinearLayout.
        return new CourseItemBinding((android.widget.LinearLayout) root);
    }
}
