/*
 * Inflates R.layout.integration into a CoordinatorLayout and finds each view once: an app bar
 * holding the header (title bar, status bar view, credit count, expired credits, detail, task and
 * mall entries), a banner pager with its indicator, and the goods area with its refresh layout.
 * The constructor also gives the refresh layout's recycler view the id R.id.cJ, so that id is in
 * place by the time inflate returns. The single factory inflates without a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.tiku.architect.common.ui.PagerIndicator.UnderlinePageIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;

/** The views of integration: the credits page's head (credits, entries, banners) over the goods. */
public final class IntegrationBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final AppBarLayout appBarLayout;
    public final View headerLayout;
    public final View headerContentLayout;
    public final TitleBar titleBar;
    public final View statusBarView;
    public final TextView creditText;
    public final View expiredCreditIcon;
    public final View expiredCreditLayout;
    public final TextView expiredCreditText;
    public final View creditDetailView;
    public final View taskEntryView;
    public final View mallEntryView;
    public final View bannerLayout;
    public final ViewPager bannerViewPager;
    public final UnderlinePageIndicator bannerIndicator;
    public final View goodsLayout;
    public final HqwxRefreshLayout goodsRefreshLayout;

    private IntegrationBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        headerLayout = rootView.findViewById(R.id.header_layout);
        headerContentLayout = rootView.findViewById(R.id.header_content_layout);
        titleBar = rootView.findViewById(R.id.title_bar);
        statusBarView = rootView.findViewById(R.id.status_bar_view);
        creditText = rootView.findViewById(R.id.credit_text);
        expiredCreditIcon = rootView.findViewById(R.id.expired_credit_icon);
        expiredCreditLayout = rootView.findViewById(R.id.expired_credit_layout);
        expiredCreditText = rootView.findViewById(R.id.expired_credit_text);
        creditDetailView = rootView.findViewById(R.id.credit_detail_view);
        taskEntryView = rootView.findViewById(R.id.task_entry_view);
        mallEntryView = rootView.findViewById(R.id.mall_entry_view);
        bannerLayout = rootView.findViewById(R.id.banner_layout);
        bannerViewPager = rootView.findViewById(R.id.banner_view_pager);
        bannerIndicator = rootView.findViewById(R.id.banner_indicator);
        goodsLayout = rootView.findViewById(R.id.goods_layout);
        // goodsRefreshLayout is looked up by R.id.hJ and must be present, since the next statement
        // calls getRecyclerView on it and would throw NullPointerException on null.
        goodsRefreshLayout = rootView.findViewById(R.id.hJ);
        // the goods list inside the refresh layout is the page's cJ
        goodsRefreshLayout.getRecyclerView().setId(R.id.cJ);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static IntegrationBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent drops the root's layout_ attributes, and the cast needs the
        // layout's root element to be a CoordinatorLayout.
        return new IntegrationBinding((CoordinatorLayout) inflater.inflate(R.layout.integration, null, false));
    }
}
