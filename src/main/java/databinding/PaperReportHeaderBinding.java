/*
 * Binds the header of a paper report, inflated as one view, so the report screen can fill in its
 * title, hand-in dates, time used, two status areas with accuracy texts and progress bars, an
 * achievement row and a suggestion view. inflate builds the tree, and the private constructor
 * resolves each child once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.ui.report.PaperSuggestView;

/** Binds R.layout.paper_report_header, the head of the paper report: title, hand-in time, time used, score and accuracy, the counts and the recommendation. */
public final class PaperReportHeaderBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvPaperTitle;
    public final TextView tvFinishedDate;
    public final TextView tvFinishedDate2;
    public final TextView tvUsedTime;
    /**
     * The two status areas are held as plain Views, so only View-level properties such as
     * visibility can be changed through these fields without a cast.
     */
    public final View statusLayout;
    public final TextView tvAccuracyRate;
    /**
     * progressBar and the two pbAccuracyRate bars are separate ProgressBar objects, so setting one
     * leaves the others as the layout made them.
     */
    public final ProgressBar progressBar;
    public final View statusLayout2;
    public final TextView tvAccuracyRate2;
    public final ProgressBar pbAccuracyRate;
    public final TextView tvAccuracyRate3;
    public final ProgressBar pbAccuracyRate2;
    public final LinearLayout achievementLayout;
    /**
     * The field is typed as PaperSuggestView, so the view with id share_product_content must be
     * that class or a subclass, or the assignment throws ClassCastException.
     */
    public final PaperSuggestView shareProductContent;

    private PaperReportHeaderBinding(View root) {
        rootView = root;
        tvPaperTitle = root.findViewById(R.id.tv_paper_title);
        tvFinishedDate = root.findViewById(R.id.tv_finished_date);
        tvFinishedDate2 = root.findViewById(R.id.tv_finished_date2);
        tvUsedTime = root.findViewById(R.id.tv_used_time);
        statusLayout = root.findViewById(R.id.status_layout);
        tvAccuracyRate = root.findViewById(R.id.tv_accuracy_rate);
        progressBar = root.findViewById(R.id.progress_bar);
        statusLayout2 = root.findViewById(R.id.status_layout2);
        tvAccuracyRate2 = root.findViewById(R.id.tv_accuracy_rate2);
        pbAccuracyRate = root.findViewById(R.id.pb_accuracy_rate);
        tvAccuracyRate3 = root.findViewById(R.id.tv_accuracy_rate3);
        pbAccuracyRate2 = root.findViewById(R.id.pb_accuracy_rate2);
        achievementLayout = root.findViewById(R.id.achievement_layout);
        shareProductContent = root.findViewById(R.id.share_product_content);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PaperReportHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The header is built detached and added only on request; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.paper_report_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PaperReportHeaderBinding(root);
    }
}
