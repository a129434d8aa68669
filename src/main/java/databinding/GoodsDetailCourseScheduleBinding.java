/*
 * Inflates the course schedule layout, a LinearLayout with a tab row, a ViewPager and a loading
 * status view, and binds them once in the constructor. The one-argument inflate forwards to the
 * three-argument one with no parent and attachToParent false.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.tiku.R;

/** The views of goods_detail_course_schedule. */
public final class GoodsDetailCourseScheduleBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final LoadingDataStatusView loadingStatusView;

    private GoodsDetailCourseScheduleBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
        loadingStatusView = rootView.findViewById(R.id.loading_status_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static GoodsDetailCourseScheduleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GoodsDetailCourseScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand, so the binding wraps the LinearLayout, not parent;
        // parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.goods_detail_course_schedule, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast fails with ClassCastException if the layout root is not a LinearLayout.
        return new GoodsDetailCourseScheduleBinding((LinearLayout) view);
    }
}
