/*
 * Inflates the course info row and resolves its name, time and lesson-count texts plus a divider
 * view, holding them as public final fields beside the LinearLayout root.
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

/** Binds R.layout.course_info: the goods detail's course row: name, time and lesson count. */
public final class CourseInfoBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvName;
    public final TextView tvTime;
    public final View divider;
    public final TextView tvLessonCount;

    private CourseInfoBinding(LinearLayout root) {
        // Lookups run on the root passed in, and the divider is kept as a plain View, so callers
        // can change only what View offers, such as visibility.
        this.rootView = root;
        tvName = root.findViewById(R.id.tv_name);
        tvTime = root.findViewById(R.id.tv_time);
        divider = root.findViewById(R.id.divider);
        tvLessonCount = root.findViewById(R.id.tv_lesson_count);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CourseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.course_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's top element to be a LinearLayout.
        return new CourseInfoBinding((LinearLayout) root);
    }
}
