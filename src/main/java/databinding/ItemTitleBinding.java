/*
 * Binds a text section of the mock, exposing only its title text view. The single inflate factory
 * passes the new root to a private constructor that performs one lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.item_title, a text section of the mock (its awards). */
public final class ItemTitleBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvTitle;

    private ItemTitleBinding(View rootView) {
        this.rootView = rootView;
        // Looked up once and null if the layout has no such id.
        this.tvTitle = rootView.findViewById(R.id.tv_title);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the return value this section, with parent used only for layout
        // params.
        View root = inflater.inflate(R.layout.item_title, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent.
            parent.addView(root);
        }
        return new ItemTitleBinding(root);
    }
}
