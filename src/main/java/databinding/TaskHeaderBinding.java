/*
 * Inflates layout task_header, optionally adds it to a parent, and finds the title and title
 * description text views. The root is cast to LinearLayout, though getRoot returns it as a plain
 * View.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** The views of task_header: a task section's title and its note. */
public final class TaskHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvTitleDescription;

    private TaskHeaderBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvTitleDescription = rootView.findViewById(R.id.tv_title_description);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TaskHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so its layout params match parent. addView
        // runs only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.task_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TaskHeaderBinding((LinearLayout) root);
    }
}
