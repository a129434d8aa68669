/*
 * Holds the views of the pre-listen play detail layout: anchor and course content frames, a top
 * panel, title and schedule title texts, a tab layout and ViewPager, a loading status view, a
 * consult banner, and a bottom bar with consult, intro and buy views. Both inflate overloads build
 * the tree and cast its root to LinearLayout before the private constructor resolves every id once
 * under it. getRoot returns that LinearLayout directly rather than a plain View.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

import com.lorlanex.android.tiku.R;

/** The views of activity_pre_listen_play_detail. */
public final class ActivityPreListenPlayDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout anchorLayout;
    public final FrameLayout courseContentLayout;
    public final LinearLayout topPanel;
    public final TextView titleView;
    public final TextView scheduleTitleView;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final LoadingDataStatusView loadingStatusView;
    public final TextView consultBanner;
    /**
     * Typed as LinearLayout; the consult, intro and buy views are looked up from the page root,
     * not from this bar.
     */
    public final LinearLayout bottomBar;
    public final TextView consultView;
    public final TextView courseIntroView;
    public final TextView buyButton;

    /**
     * Each lookup is independent, so a missing id nulls just that field.
     */
    private ActivityPreListenPlayDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        anchorLayout = rootView.findViewById(R.id.anchor_layout);
        courseContentLayout = rootView.findViewById(R.id.course_content_layout);
        topPanel = rootView.findViewById(R.id.top_panel);
        titleView = rootView.findViewById(R.id.title_view);
        scheduleTitleView = rootView.findViewById(R.id.schedule_title_view);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
        loadingStatusView = rootView.findViewById(R.id.loading_status_view);
        consultBanner = rootView.findViewById(R.id.consult_banner);
        bottomBar = rootView.findViewById(R.id.bottom_bar);
        consultView = rootView.findViewById(R.id.consult_view);
        courseIntroView = rootView.findViewById(R.id.course_intro_view);
        buyButton = rootView.findViewById(R.id.buy_button);
    }

    /**
     * Narrows the interface's View return type to LinearLayout, which Java's covariant returns
     * allow.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPreListenPlayDetailBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static ActivityPreListenPlayDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here; attaching is done separately below, so the
        // result is always the layout root.
        View root = inflater.inflate(R.layout.activity_pre_listen_play_detail, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root element is not a LinearLayout.
        return new ActivityPreListenPlayDetailBinding((LinearLayout) root);
    }
}
