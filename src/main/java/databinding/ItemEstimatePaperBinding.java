/*
 * Wraps one inflated item_estimate_paper row and caches its paper name, count, status button and
 * divider, each found once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.ui.monthly.MonthlyExerciseButton;

/** Binds R.layout.item_estimate_paper, one paper of an estimate: name, count, action, divider. */
public final class ItemEstimatePaperBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvPaperName;
    public final TextView tvCount;
    /**
     * Typed as MonthlyExerciseButton, so the layout's btn_status element must be that class or a
     * subclass of it.
     */
    public final MonthlyExerciseButton btnStatus;
    public final View divider;

    private ItemEstimatePaperBinding(View rootView) {
        this.rootView = rootView;
        this.tvPaperName = rootView.findViewById(R.id.tv_paper_name);
        this.tvCount = rootView.findViewById(R.id.tv_count);
        this.btnStatus = rootView.findViewById(R.id.btn_status);
        this.divider = rootView.findViewById(R.id.divider);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEstimatePaperBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent supplying layout params. addView below attaches it only
        // on request, and only with a non-null parent.
        View root = inflater.inflate(R.layout.item_estimate_paper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemEstimatePaperBinding(root);
    }
}
