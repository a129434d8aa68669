/*
 * Inflates layout tab_item, optionally attaches it to a parent, and finds its title and subtitle
 * text views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.tab_item, a tab of the goods detail: its title and a subtitle. */
public final class TabItemBinding implements ViewBinding {

    private final View rootView;
    public final TextView titleText;
    public final TextView subtitleText;

    private TabItemBinding(View root) {
        rootView = root;
        // Both lookups search this tab's own root, so each tab inflated from this layout gets its
        // own views.
        titleText = root.findViewById(R.id.title_text);
        subtitleText = root.findViewById(R.id.subtitle_text);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root takes no layout params from a container and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TabItemBinding(root);
    }
}
