/*
 * Binds one subject paper row of a mock, with its name, time and apply text views. The only entry
 * point is inflate, whose result goes to a private constructor that performs three lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.item_subject, a subject paper of the mock: name, time, apply. */
public final class ItemSubjectBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvSubjectName;
    public final TextView tvTime;
    /**
     * Declared as TextView, so the apply control in this layout must be a TextView or a subclass.
     */
    public final TextView btnApply;

    /**
     * Each lookup runs only once and gives null if the id is absent.
     */
    private ItemSubjectBinding(View rootView) {
        this.rootView = rootView;
        this.tvSubjectName = rootView.findViewById(R.id.tv_subject_name);
        this.tvTime = rootView.findViewById(R.id.tv_time);
        this.btnApply = rootView.findViewById(R.id.btn_apply);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the row as the return value, with parent used only for layout
        // params.
        View root = inflater.inflate(R.layout.item_subject, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return new ItemSubjectBinding(root);
    }
}
