/*
 * Inflates layout task_item, optionally adds it to a parent, and finds seven child views: name,
 * description, action text, receive view, credit text, hint view and divider. Only the root is
 * cast to LinearLayout. receiveView, hintView and divider are kept as plain View, so without a
 * cast only View methods apply to them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** The views of task_item: one task, its progress, its button and the claim view with its credits. */
public final class TaskItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvName;
    public final TextView tvDescription;
    public final TextView tvAction;
    public final View receiveView;
    public final TextView tvCredit;
    public final View hintView;
    public final View divider;

    private TaskItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvName = rootView.findViewById(R.id.tv_name);
        tvDescription = rootView.findViewById(R.id.tv_description);
        tvAction = rootView.findViewById(R.id.tv_action);
        receiveView = rootView.findViewById(R.id.receive_view);
        tvCredit = rootView.findViewById(R.id.tv_credit);
        hintView = rootView.findViewById(R.id.hint_view);
        divider = rootView.findViewById(R.id.divider);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TaskItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false returns the row detached but with parent's layout params, which suits
        // containers that add their children themselves.
        View root = inflater.inflate(R.layout.task_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TaskItemBinding((LinearLayout) root);
    }
}
