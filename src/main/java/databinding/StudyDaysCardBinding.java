/*
 * Inflates layout study_days_card, adds it to the parent only when asked, and finds the card's
 * cover, exam name, headline, statistics and three digit views. Each field is looked up from the
 * root once in the constructor, so the fields stay correct only while those views are not
 * replaced.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.study_days_card, the poster card of the days studied. */
public final class StudyDaysCardBinding implements ViewBinding {

    private final View rootView;
    public final ImageView coverIv;
    public final TextView examNameTv;
    public final TextView headlineNumTv;
    public final TextView headlineTv;
    public final TextView questionCountTv;
    public final TextView accuracyTv;
    public final TextView spendTimeTv;
    /**
     * The three digit views are independent fields, and the binding does not split a number across
     * them.
     */
    public final TextView hundredsTv;
    public final TextView tensTv;
    public final TextView unitsTv;

    private StudyDaysCardBinding(View root) {
        rootView = root;
        coverIv = root.findViewById(R.id.cover_iv);
        examNameTv = root.findViewById(R.id.exam_name_tv);
        headlineNumTv = root.findViewById(R.id.headline_num_tv);
        headlineTv = root.findViewById(R.id.headline_tv);
        questionCountTv = root.findViewById(R.id.question_count_tv);
        accuracyTv = root.findViewById(R.id.accuracy_tv);
        spendTimeTv = root.findViewById(R.id.spend_time_tv);
        hundredsTv = root.findViewById(R.id.hundreds_tv);
        tensTv = root.findViewById(R.id.tens_tv);
        unitsTv = root.findViewById(R.id.units_tv);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StudyDaysCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent but not attached, so its layout params come from
        // parent. attachToParent then decides whether addView runs, and when it is true, parent
        // must not be null.
        View root = inflater.inflate(R.layout.study_days_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new StudyDaysCardBinding(root);
    }
}
