/*
 * Inflates a FrameLayout-rooted item and resolves its single ViewPager, exposing it beside the
 * typed root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.default_item: the pages of the card's benefits with their descriptions. */
public final class DefaultItemBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final ViewPager viewPager;

    private DefaultItemBinding(FrameLayout root) {
        this.rootView = root;
        // The ViewPager is looked up once, and if view_pager is absent the field stays null.
        viewPager = root.findViewById(R.id.view_pager);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DefaultItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the view comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DefaultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.default_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's top element to be a FrameLayout.
        return new DefaultItemBinding((FrameLayout) root);
    }
}
