/*
 * Exposes the question solution layout: a title, an HqWebView for the solution, useful, useless
 * and contact-service text views, and a loading status view. Two inflate overloads build the tree,
 * and bind wraps one already built. All three end in the private constructor, which looks each id
 * up once under the given root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.activity_question_solution. */
public final class ActivityQuestionSolutionBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvTitle;
    /**
     * Named like a text view but typed as HqWebView, so content goes through that web view's API
     * rather than setText.
     */
    @NonNull
    public final HqWebView tvSolution;
    @NonNull
    public final TextView tvUseful;
    @NonNull
    public final TextView tvUseless;
    @NonNull
    public final TextView tvContactService;
    @NonNull
    public final LoadingDataStatusView loadingStatusView;

    private ActivityQuestionSolutionBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.tvSolution = rootView.findViewById(R.id.tv_solution);
        this.tvUseful = rootView.findViewById(R.id.tv_useful);
        this.tvUseless = rootView.findViewById(R.id.tv_useless);
        this.tvContactService = rootView.findViewById(R.id.tv_contact_service);
        this.loadingStatusView = rootView.findViewById(R.id.loading_status_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQuestionSolutionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQuestionSolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the layout's root as the result; parent, if any, only supplies
        // LayoutParams.
        View root = inflater.inflate(R.layout.activity_question_solution, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return new ActivityQuestionSolutionBinding(root);
    }

    @NonNull
    public static ActivityQuestionSolutionBinding bind(@NonNull View rootView) {
        // Binds views already inflated from this layout, with no new inflation.
        return new ActivityQuestionSolutionBinding(rootView);
    }
}
