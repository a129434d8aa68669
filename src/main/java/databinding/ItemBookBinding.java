/*
 * Wraps an inflated item_book row and caches its title and book button, each found once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.item_book, a live lesson that goes with the mock, to book. */
public final class ItemBookBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvTitle;
    /**
     * Typed as TextView, so the layout's btn_book element must be a TextView or a subclass of it,
     * such as Button.
     */
    public final TextView btnBook;

    private ItemBookBinding(View rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.btnBook = rootView.findViewById(R.id.btn_book);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBookBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached. addView below attaches it only on request and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemBookBinding(root);
    }
}
