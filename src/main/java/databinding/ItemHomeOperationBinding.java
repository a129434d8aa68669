/*
 * Wraps one inflated item_home_operation row and caches its name label, found once by id. The
 * LinearLayout root is returned as that type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.item_home_operation, one goods group of the practice home's operation rows. */
public final class ItemHomeOperationBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView tvName;

    private ItemHomeOperationBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // A single lookup; a missing tv_name id leaves tvName null.
        this.tvName = rootView.findViewById(R.id.tv_name);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. attachToParent true requires a non-null parent, and the cast below
        // requires a LinearLayout root.
        View root = inflater.inflate(R.layout.item_home_operation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemHomeOperationBinding((LinearLayout) root);
    }
}
