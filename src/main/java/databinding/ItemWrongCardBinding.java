/*
 * Binds a card of the wrong-question book, with its item layout, count text and action button.
 * Both bind and inflate pass a root to the same constructor, which performs the three lookups.
 * Typing the layout and button as View lets the layout use any view class for them, but only the
 * count must be a TextView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.item_wrong_card, a card of the wrong-question book: its count and its button. */
public final class ItemWrongCardBinding implements ViewBinding {

    private final View rootView;
    public final View itemLayout;
    public final TextView countText;
    /**
     * Typed as plain View, so callers can set listeners or visibility but cannot get text without
     * casting.
     */
    public final View actionButton;

    private ItemWrongCardBinding(View root) {
        rootView = root;
        itemLayout = root.findViewById(R.id.item_layout);
        // The generic lookup casts to TextView, so another view type under this id throws
        // ClassCastException.
        countText = root.findViewById(R.id.count_text);
        actionButton = root.findViewById(R.id.action_button);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWrongCardBinding bind(@NonNull View root) {
        // Wraps an already inflated card without inflating it again.
        return new ItemWrongCardBinding(root);
    }

    @NonNull
    public static ItemWrongCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the card, with parent used only for layout params.
        View root = inflater.inflate(R.layout.item_wrong_card, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent.
            parent.addView(root);
        }
        return new ItemWrongCardBinding(root);
    }
}
