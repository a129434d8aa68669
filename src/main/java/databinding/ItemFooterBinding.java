/*
 * Wraps an inflated item_footer view and caches its content label, found once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.item_footer, the mock's explanation at the foot of the page. */
public final class ItemFooterBinding implements ViewBinding {

    private final View rootView;
    /**
     * The only child the binding keeps; no other view in the layout can be reached through it.
     */
    public final TextView tvContent;

    private ItemFooterBinding(View rootView) {
        this.rootView = rootView;
        this.tvContent = rootView.findViewById(R.id.tv_content);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemFooterBinding(root);
    }
}
