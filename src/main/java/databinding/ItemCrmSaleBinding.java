/*
 * Wraps an inflated item_crm_sale view and caches its code label and add button, each found once
 * by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.item_crm_sale, the teacher's code to add. */
public final class ItemCrmSaleBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvSaleCode;
    /**
     * A TextView acting as the button; the binding attaches no click listener.
     */
    public final TextView btnAdd;

    private ItemCrmSaleBinding(View rootView) {
        this.rootView = rootView;
        this.tvSaleCode = rootView.findViewById(R.id.tv_sale_code);
        this.btnAdd = rootView.findViewById(R.id.btn_add);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCrmSaleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached. Attaching below is optional and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_crm_sale, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemCrmSaleBinding(root);
    }
}
