/*
 * Wraps an inflated item_banner row and caches its pager and page indicator, each found once by
 * id. inflate casts the layout root to FrameLayout, and getRoot returns that narrower type, so
 * callers need no cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.viewpager.LoopViewPager;
import com.lorlanex.android.platform.widgets.viewpager.indicator.CirclePageIndicatorV2;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.item_banner, the practice home's banner row: a looping pager and its dots. */
public final class ItemBannerBinding implements ViewBinding {

    private final FrameLayout rootView;

    /**
     * The binding sets no adapter on the pager and does not connect it to the indicator.
     */
    public final LoopViewPager viewPager;

    public final CirclePageIndicatorV2 indicator;

    private ItemBannerBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.viewPager = rootView.findViewById(R.id.view_pager);
        this.indicator = rootView.findViewById(R.id.indicator);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null, in which case no parent layout params are applied and attachToParent
        // must be false.
        View root = inflater.inflate(R.layout.item_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemBannerBinding((FrameLayout) root);
    }
}
