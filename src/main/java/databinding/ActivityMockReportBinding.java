/*
 * Exposes the mock report layout's title bar, score and rank text views, a LinearLayout container
 * and a loading status view. The constructor looks each id up once under the root that inflate
 * creates without a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.activity_mock_report: score, place and time, a row a question type, status view. */
public final class ActivityMockReportBinding implements ViewBinding {

    private final View rootView;
    public final TitleBar titleBar;
    public final TextView tvScore;
    public final TextView tvRank;
    /**
     * Exposed as a LinearLayout so callers can add child rows to it directly; this binding adds
     * none itself.
     */
    public final LinearLayout paperContainer;
    public final LoadingDataStatusView loadingStatusView;

    /**
     * Any id missing from the layout leaves its field null instead of throwing.
     */
    private ActivityMockReportBinding(View rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.tvScore = rootView.findViewById(R.id.tv_score);
        this.tvRank = rootView.findViewById(R.id.tv_rank);
        this.paperContainer = rootView.findViewById(R.id.paper_container);
        this.loadingStatusView = rootView.findViewById(R.id.loading_status_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMockReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflation applies none of the root's layout_ attributes because no parent is given.
        return new ActivityMockReportBinding(inflater.inflate(R.layout.activity_mock_report, null, false));
    }
}
