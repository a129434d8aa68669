/*
 * Wraps one inflated item_home_live_book row and caches its title, teacher and time labels and its
 * book button, each found once by id. The root is cast to LinearLayout, and getRoot returns that
 * type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.item_home_live_book, one live of the practice home's live list. */
public final class ItemHomeLiveBookBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView tvTitle;

    public final TextView tvTeacher;

    public final TextView tvTime;

    /**
     * A real Button here, unlike the TextView used for booking in item_book, so the layout's
     * btn_book must be a Button or a subclass of it.
     */
    public final Button btnBook;

    private ItemHomeLiveBookBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.tvTeacher = rootView.findViewById(R.id.tv_teacher);
        this.tvTime = rootView.findViewById(R.id.tv_time);
        this.btnBook = rootView.findViewById(R.id.btn_book);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeLiveBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. addView attaches it only on request and requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.item_home_live_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemHomeLiveBookBinding((LinearLayout) root);
    }
}
