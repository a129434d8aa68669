/*
 * Binds the list and loading status view of fragment_goods_detail_profile from one tree whose root
 * must be a FrameLayout. The one-argument inflate delegates with a null parent. The three-argument
 * one inflates, optionally attaches and casts the root before the private constructor looks up
 * both ids.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.tiku.R;

/** The views of fragment_goods_detail_profile. */
public final class FragmentGoodsDetailProfileBinding implements ViewBinding {
    /**
     * Held as FrameLayout, though getRoot returns it as a plain View.
     */
    private final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final LoadingDataStatusView statusView;

    private FragmentGoodsDetailProfileBinding(FrameLayout rootView) {
        this.rootView = rootView;
        recyclerView = rootView.findViewById(R.id.recycler_view);
        statusView = rootView.findViewById(R.id.status_view);
    }

    /**
     * Returns the same root that inflate created, typed as View.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentGoodsDetailProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentGoodsDetailProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here. When attachToParent is true it must be
        // non-null, since addView is called on it.
        View view = inflater.inflate(R.layout.fragment_goods_detail_profile, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // ClassCastException follows if the layout's root element is not a FrameLayout.
        return new FragmentGoodsDetailProfileBinding((FrameLayout) view);
    }
}
