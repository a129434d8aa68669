/*
 * Inflates assess_report without a parent and resolves its views by id in the constructor,
 * wrapping the included empty page in the nested EmptyLayout so its back button is found inside
 * that page only. Each call to inflate yields a new tree and binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.assess_report: back, the report's list, its loading view, and the empty tip and page. */
public final class AssessReportBinding implements ViewBinding {

    /** The included empty page: its root and its back button. */
    public static final class EmptyLayout {
        public final View root;
        public final View backButton;

        EmptyLayout(View root) {
            this.root = root;
            // Searched from the empty page's root, so this id is matched only inside that page.
            backButton = root.findViewById(R.id.assess_report_empty_back);
        }
    }

    private final View rootView;
    public final View backView;
    public final RecyclerView recyclerView;
    public final LoadingDataStatusView loadingStatusView;
    public final View emptyTipView;
    public final EmptyLayout emptyLayout;

    private AssessReportBinding(View rootView) {
        this.rootView = rootView;
        backView = rootView.findViewById(R.id.assess_report_back);
        recyclerView = rootView.findViewById(R.id.assess_report_list);
        loadingStatusView = rootView.findViewById(R.id.assess_report_loading);
        emptyTipView = rootView.findViewById(R.id.assess_report_empty_tip);
        // If the layout has no view with this id, findViewById yields null and the EmptyLayout
        // constructor fails on its lookup, so the empty page must be present.
        emptyLayout = new EmptyLayout(rootView.findViewById(R.id.assess_report_empty));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AssessReportBinding inflate(@NonNull LayoutInflater inflater) {
        return new AssessReportBinding(inflater.inflate(R.layout.assess_report, null, false));
    }
}
