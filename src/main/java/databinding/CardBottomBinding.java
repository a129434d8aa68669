/*
 * Wraps the root of card_bottom, a layout with no views exposed by id; the only factory is the
 * three-argument inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.card_bottom, the foot of a share poster card. */
public final class CardBottomBinding implements ViewBinding {

    private final View rootView;

    private CardBottomBinding(View root) {
        rootView = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CardBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params but added by hand below, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.card_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CardBottomBinding(root);
    }
}
