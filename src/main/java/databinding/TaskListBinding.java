/*
 * Inflates layout task_list, whose root is itself a RecyclerView, and returns that view as both
 * the root and recyclerView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** The views of task_list: the list of one task section. */
public final class TaskListBinding implements ViewBinding {
    private final RecyclerView rootView;
    public final RecyclerView recyclerView;

    private TaskListBinding(RecyclerView rootView) {
        this.rootView = rootView;
        // The two fields are the same object, so setting an adapter or layout manager through
        // either one shows on the other.
        recyclerView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TaskListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        RecyclerView root = (RecyclerView) inflater.inflate(R.layout.task_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TaskListBinding(root);
    }
}
