/*
 * Wraps an inflated item_card view and caches its title, found once by id.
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

/** Binds R.layout.item_card: a card of the assistant's messages with its title. */
public final class ItemCardBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvTitle;

    private ItemCardBinding(View rootView) {
        this.rootView = rootView;
        // This id is camel-case tvTitle, unlike the snake-case ids of the other bindings, so the
        // layout must declare it exactly so.
        tvTitle = rootView.findViewById(R.id.tvTitle);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a null parent, the root gets no parent layout params, and attachToParent must then
        // be false.
        View root = inflater.inflate(R.layout.item_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemCardBinding(root);
    }
}
