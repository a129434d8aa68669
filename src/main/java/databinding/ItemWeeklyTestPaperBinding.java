/*
 * Binds one subject's weekly test paper row, with its category name, people count and exercise
 * button. inflate creates the root, and the private constructor performs three lookups once. The
 * button field has a custom type from the monthly UI package, so the layout must declare a view of
 * that type under this id.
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

/** Binds R.layout.item_weekly_test_paper, one subject's weekly paper: subject, people, action. */
public final class ItemWeeklyTestPaperBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvCategoryName;
    public final TextView tvPeopleCount;
    /**
     * Assigned from the generic findViewById, so a view of another type under this id throws
     * ClassCastException at construction.
     */
    public final MonthlyExerciseButton btnExercise;

    private ItemWeeklyTestPaperBinding(View rootView) {
        this.rootView = rootView;
        this.tvCategoryName = rootView.findViewById(R.id.tv_category_name);
        this.tvPeopleCount = rootView.findViewById(R.id.tv_people_count);
        this.btnExercise = rootView.findViewById(R.id.btn_exercise);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWeeklyTestPaperBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the paper row, with parent used only for layout
        // params.
        View root = inflater.inflate(R.layout.item_weekly_test_paper, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return new ItemWeeklyTestPaperBinding(root);
    }
}
