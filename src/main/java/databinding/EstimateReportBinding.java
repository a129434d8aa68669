/*
 * Collects the estimate report's views from one tree inflated without a parent. The private
 * constructor looks up each id from that root. The bottom bar's two buttons go through a nested
 * holder that searches only under bottom_bar. No view is shown, filled or wired here, so callers
 * read the fields after inflate and attach getRoot themselves.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.pullrefresh.CustomSmartRefreshLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.widgets.CustomScrollView;

/**
 * Binds R.layout.estimate_report: the paper, its score, the users who estimated, the score by
 * question type, the live banner, the comments, and the bottom bar (redo, share).
 */
public final class EstimateReportBinding implements ViewBinding {

    /**
     * The inflated root, exposed only through getRoot.
     */
    private final View rootView;
    public final View statusView;
    public final CustomScrollView scrollView;
    public final TextView tvPaperName;
    public final TextView tvScore;
    public final TextView tvJoinCount;
    public final LinearLayout questionTypeContainer;
    public final TextView banner;
    public final CustomSmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    /**
     * Final and built in the constructor, so the bar's buttons exist as soon as the binding does.
     */
    public final BottomBar bottomBar;

    private EstimateReportBinding(View rootView) {
        this.rootView = rootView;
        statusView = rootView.findViewById(R.id.status_view);
        scrollView = rootView.findViewById(R.id.scroll_view);
        tvPaperName = rootView.findViewById(R.id.tv_paper_name);
        tvScore = rootView.findViewById(R.id.tv_score);
        tvJoinCount = rootView.findViewById(R.id.tv_join_count);
        questionTypeContainer = rootView.findViewById(R.id.question_type_container);
        banner = rootView.findViewById(R.id.banner);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // Wrapping the bar's root scopes the btn_redo and btn_share lookups to that bar.
        bottomBar = new BottomBar(rootView.findViewById(R.id.bottom_bar));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EstimateReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses null and false, so the root has no parent LayoutParams until the caller attaches
        // it.
        return new EstimateReportBinding(inflater.inflate(R.layout.estimate_report, null, false));
    }

    /** The bottom bar: redo the estimate, share the score. */
    public static final class BottomBar {
        public final Button btnRedo;
        public final Button btnShare;

        /**
         * Keeps no reference to the bar's root. Only the two buttons can be reached through this
         * holder.
         */
        BottomBar(View root) {
            btnRedo = root.findViewById(R.id.btn_redo);
            btnShare = root.findViewById(R.id.btn_share);
        }
    }
}
