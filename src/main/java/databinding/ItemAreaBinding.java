/*
 * Wraps an inflated item_area row and caches its area label, looked up once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.item_area, the area the mock is sat in, tap to change. */
public final class ItemAreaBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvArea;

    private ItemAreaBinding(View rootView) {
        this.rootView = rootView;
        this.tvArea = rootView.findViewById(R.id.tv_area);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAreaBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached. parent, if given, only supplies layout params until addView below,
        // which requires it to be non-null.
        View root = inflater.inflate(R.layout.item_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemAreaBinding(root);
    }
}
