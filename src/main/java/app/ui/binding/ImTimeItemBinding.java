/*
 * Binds the lc_list_item_im_time layout, a LinearLayout root holding one text view with ID
 * lcListItemImTimeTime. Both inflate overloads delegate to bind, which throws a
 * NullPointerException naming that ID when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;
import androidx.viewbinding.ViewBinding;

public final class ImTimeItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView timeTv;

    private ImTimeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView timeTv) {
        this.root = rootView;
        this.timeTv = timeTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ImTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImTimeItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching after inflation keeps the returned view the layout root. Parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.lc_list_item_im_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImTimeItemBinding bind(@NonNull View rootView) {
        TextView timeTv = rootView.findViewById(R.id.lcListItemImTimeTime);
        if (timeTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    "lcListItemImTimeTime"
            ));
        }
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new ImTimeItemBinding((LinearLayout) rootView, timeTv);
    }
}
