/*
 * Provides typed references to the rank detail layout: an app bar, a title layout, a title bar, a
 * tab layout, a ViewPager and a loading status view. inflate inflates the layout with no parent,
 * and the private constructor resolves each id once beneath the root. The tab layout and ViewPager
 * are exposed separately, so any linking between them is left to the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.activity_mock_exam_rank_detail: title, one tab and page per subject, status view. */
public final class ActivityMockExamRankDetailBinding implements ViewBinding {

    private final View rootView;
    public final AppBarLayout appBarLayout;
    /**
     * Only a plain View reference; a caller needing its layout type must cast it.
     */
    public final View titleLayout;
    public final TitleBar titleBar;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final LoadingDataStatusView loadingStatusView;

    /**
     * Every lookup runs over the full subtree of rootView, so nesting in the XML does not change
     * these lines.
     */
    private ActivityMockExamRankDetailBinding(View rootView) {
        this.rootView = rootView;
        this.appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        this.titleLayout = rootView.findViewById(R.id.title_layout);
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.tabLayout = rootView.findViewById(R.id.tab_layout);
        this.viewPager = rootView.findViewById(R.id.view_pager);
        this.loadingStatusView = rootView.findViewById(R.id.loading_status_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMockExamRankDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes produce no LayoutParams until it is
        // attached.
        return new ActivityMockExamRankDetailBinding(inflater.inflate(R.layout.activity_mock_exam_rank_detail, null, false));
    }
}
