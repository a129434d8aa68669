/*
 * Inflates R.layout.integration_used_detail without a parent and keeps its LinearLayout root with
 * the credit text, the tab layout and the ViewPager, each found once by id in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.tiku.R;

/** The views of integration_used_detail: the user's credits over the tabs of records. */
public final class IntegrationUsedDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView creditText;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private IntegrationUsedDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        creditText = rootView.findViewById(R.id.credit_text);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static IntegrationUsedDetailBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root element to be a LinearLayout; with a null parent its
        // layout_ attributes are left unapplied.
        return new IntegrationUsedDetailBinding((LinearLayout) inflater.inflate(R.layout.integration_used_detail, null, false));
    }
}
