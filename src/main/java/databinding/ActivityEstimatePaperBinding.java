/*
 * Holds the estimate paper screen's views, each found once by id from the inflated root and stored
 * in a final field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.ui.question.EstimateBottomLayout;
import com.lorlanex.android.tiku.common.ui.question.EstimateHeaderLayout;

/** Binds R.layout.activity_estimate_paper: header, the question pager, status view, share, bottom bar. */
public final class ActivityEstimatePaperBinding implements ViewBinding {

    private final View rootView;
    /**
     * header and bottomLayout are custom view types found directly by id, not nested bindings, so
     * their own methods are called on the fields themselves.
     */
    public final EstimateHeaderLayout header;
    public final ViewPager practicesViewPager;
    public final LoadingDataStatusView statusView;
    public final Button btnShare;
    public final EstimateBottomLayout bottomLayout;

    /**
     * Each lookup takes its type from the field; a mismatched view throws ClassCastException and
     * an absent id yields null.
     */
    private ActivityEstimatePaperBinding(View rootView) {
        this.rootView = rootView;
        this.header = rootView.findViewById(R.id.header);
        this.practicesViewPager = rootView.findViewById(R.id.practices_view_pager);
        this.statusView = rootView.findViewById(R.id.status_view);
        this.btnShare = rootView.findViewById(R.id.btn_share);
        this.bottomLayout = rootView.findViewById(R.id.bottom_layout);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEstimatePaperBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the root may be any view type.
        return new ActivityEstimatePaperBinding(inflater.inflate(R.layout.activity_estimate_paper, null, false));
    }
}
