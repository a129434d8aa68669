/*
 * Inflates the live detail page into a FrameLayout and binds its views once by id in the
 * constructor. These are an app bar with its header layout, a material TabLayout over a ViewPager,
 * a title bar drawn above its own background view, and a loading status view. The one-argument
 * inflate passes no parent and does not attach.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zaltenex.newclass.mall.liveinfo.livedetail.header.LiveDetailHeaderLayout;
import com.zaltenex.newclass.mall.liveinfo.widget.LiveDetailTitleBar;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

import com.lorlanex.android.tiku.R;

/** The views of goods_live_detail. */
public final class GoodsLiveDetailBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final AppBarLayout appBarLayout;
    public final LiveDetailHeaderLayout headerLayout;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final View titleBarBackground;
    public final LiveDetailTitleBar titleBar;
    /**
     * Named statusView and found by the id status_view, not the loading_status_view id that the
     * other detail bindings use.
     */
    public final LoadingDataStatusView statusView;

    private GoodsLiveDetailBinding(FrameLayout rootView) {
        this.rootView = rootView;
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        headerLayout = rootView.findViewById(R.id.header_layout);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
        titleBarBackground = rootView.findViewById(R.id.title_bar_background);
        titleBar = rootView.findViewById(R.id.title_bar);
        statusView = rootView.findViewById(R.id.status_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static GoodsLiveDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GoodsLiveDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the binding always wraps this layout's root; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.goods_live_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast fails with ClassCastException unless the layout root is a FrameLayout.
        return new GoodsLiveDetailBinding((FrameLayout) root);
    }
}
