/*
 * Binds the inspiration row's name and remark text views. Unlike bindings that look up views in
 * their constructor, here bind performs both lookups and passes the results in. Both inflate
 * overloads end in bind, so inflating and wrapping share one lookup path, and the constructor only
 * stores what it receives.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.item_inspiration. */
public final class ItemInspirationBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRemark;

    /**
     * Stores the views it is given and does no lookup itself, so it depends on bind for correct
     * arguments.
     */
    private ItemInspirationBinding(@NonNull View rootView, @NonNull TextView tvName, @NonNull TextView tvRemark) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvRemark = tvRemark;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInspirationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInspirationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps this call returning the row; any attaching happens on the next
        // lines, and parent is used only for layout params.
        View root = inflater.inflate(R.layout.item_inspiration, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInspirationBinding bind(@NonNull View rootView) {
        // Each lookup is cast to TextView, so a view with that id of another type throws
        // ClassCastException, and a missing id gives null.
        return new ItemInspirationBinding(rootView, (TextView) rootView.findViewById(R.id.tvName), (TextView) rootView.findViewById(R.id.tvRemark));
    }
}
