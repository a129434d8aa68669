/*
 * Wraps an existing paper-with-report screen: a Header holder for the title, countdown and menu,
 * the container the report is placed in, and the root layout.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/** Binds R.layout.csp_activity_base_paper_with_report: the paper's header and pages, and its report over them. */
public final class PaperWithReportBinding implements ViewBinding {
    private final View rootView;
    public final Header header;
    public final ViewGroup reportContainer;
    public final View rootLayout;

    private PaperWithReportBinding(View rootView) {
        this.rootView = rootView;
        // Header searches the same root, so its fields can come from anywhere in the tree, not
        // only from a header sub-view.
        header = new Header(rootView);
        reportContainer = rootView.findViewById(R.id.report_container);
        rootLayout = rootView.findViewById(R.id.root_layout);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PaperWithReportBinding bind(@NonNull View rootView) {
        // Creates no views. rootView must already hold these ids, and any id it lacks leaves its
        // field null.
        return new PaperWithReportBinding(rootView);
    }

    /** The header: title, count-down and menu. */
    public static final class Header {
        public final TextView tvTitle;
        public final TextView tvCountDown;
        public final View menuView;

        Header(View rootView) {
            tvTitle = rootView.findViewById(R.id.tv_title);
            tvCountDown = rootView.findViewById(R.id.tv_count_down);
            menuView = rootView.findViewById(R.id.menu_view);
        }
    }
}
