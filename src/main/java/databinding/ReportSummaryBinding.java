/*
 * Binds a paper report's three counts: incorrect, unanswered and correct. inflate builds
 * R.layout.report_summary and optionally adds it to parent, and the constructor resolves each text
 * once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.report_summary, the wrong, left and right counts of a paper report. */
public final class ReportSummaryBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvIncorrectCount;
    public final TextView tvUnanswerCount;
    public final TextView tvCorrectCount;

    private ReportSummaryBinding(View root) {
        rootView = root;
        tvIncorrectCount = root.findViewById(R.id.tv_incorrect_count);
        tvUnanswerCount = root.findViewById(R.id.tv_unanswer_count);
        tvCorrectCount = root.findViewById(R.id.tv_correct_count);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is @Nullable, but with attachToParent true addView dereferences it, so a null
        // parent pairs only with false. The root is not cast, so any root element fits.
        View root = inflater.inflate(R.layout.report_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ReportSummaryBinding(root);
    }
}
