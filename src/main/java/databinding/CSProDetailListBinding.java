/*
 * Inflates cspro_detail_list without a parent, casts its root to LinearLayout and looks up the
 * back and refresh controls, title, tab bar and pager by id in the constructor. Nothing here links
 * tabLayout to viewPager.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.cspro_detail_list: a title bar with back and refresh, the tabs and their pager. */
public final class CSProDetailListBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final View backButton;
    public final View refreshButton;
    public final TextView title;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private CSProDetailListBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each id is searched in this tree only; a missing one leaves its field null rather than
        // failing.
        backButton = rootView.findViewById(R.id.cspro_detail_back);
        refreshButton = rootView.findViewById(R.id.cspro_detail_refresh);
        title = rootView.findViewById(R.id.cspro_detail_title);
        tabLayout = rootView.findViewById(R.id.cspro_detail_tabs);
        viewPager = rootView.findViewById(R.id.cspro_detail_pager);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSProDetailListBinding inflate(@NonNull LayoutInflater inflater) {
        // A root that is not a LinearLayout throws ClassCastException here.
        return new CSProDetailListBinding((LinearLayout) inflater.inflate(R.layout.cspro_detail_list, null, false));
    }
}
