/*
 * Inflates or binds R.layout.home_index, whose root is a FrameLayout, and caches its views: a
 * header background, a top bar with icon, title and category name, a countdown with its days text,
 * a banner, a tab strip with an edit button, a pager and a floating guide button. Both factory
 * paths end in the same constructor, which finds each view by id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.ui.IndexViewPager;
import com.lorlanex.android.tiku.ui.home.index.widget.FloatButtonView;

/** Binds R.layout.home_index, the practice tab: its header (exam, countdown, guide), the question boxes' tabs and their pages. */
public final class HomeIndexBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final View headerBackground;

    public final LinearLayout topView;

    public final ImageView iconView;

    public final TextView titleView;

    public final TextView categoryNameView;

    public final LinearLayout countDownLayout;

    public final TextView countDownDaysView;

    public final View bannerView;

    public final TabLayout tabLayout;

    public final TextView editSubjectView;

    public final IndexViewPager viewPager;

    public final FloatButtonView guideLineButton;

    private HomeIndexBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.headerBackground = rootView.findViewById(R.id.header_background);
        this.topView = rootView.findViewById(R.id.top_view);
        this.iconView = rootView.findViewById(R.id.icon_view);
        this.titleView = rootView.findViewById(R.id.title_view);
        this.categoryNameView = rootView.findViewById(R.id.category_name_view);
        this.countDownLayout = rootView.findViewById(R.id.count_down_layout);
        this.countDownDaysView = rootView.findViewById(R.id.count_down_days_view);
        this.bannerView = rootView.findViewById(R.id.banner_view);
        this.tabLayout = rootView.findViewById(R.id.tab_layout);
        this.editSubjectView = rootView.findViewById(R.id.edit_subject_view);
        this.viewPager = rootView.findViewById(R.id.view_pager);
        // A field is null when its id is absent from the inflated layout, and callers meet that
        // null only when they use the field.
        this.guideLineButton = rootView.findViewById(R.id.guide_line_button);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the root's layout parameters fitted to
        // that parent, and addView then attaches it only on request.
        View root = inflater.inflate(R.layout.home_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HomeIndexBinding((FrameLayout) root);
    }

    @NonNull
    public static HomeIndexBinding bind(@NonNull View root) {
        // bind wraps a view inflated elsewhere; it must be a FrameLayout or the cast throws, and
        // its descendants are then searched for the same ids as after inflate.
        return new HomeIndexBinding((FrameLayout) root);
    }
}
