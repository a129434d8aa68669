/*
 * Inflates R.layout.item_action, a LinearLayout holding one name text view found once in the
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** The views of item_action. */
public final class ItemActionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvName;

    private ItemActionBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvName = rootView.findViewById(R.id.tv_name);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemActionBinding inflate(LayoutInflater inflater) {
        // The one-argument form inflates without a parent, so the root's layout_ attributes are
        // not applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ItemActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_action, parent, false);
        if (attachToParent) {
            // Attaching here rather than through the inflater keeps the returned view as the item
            // root instead of parent; parent must be non-null in this branch.
            parent.addView(view);
        }
        return new ItemActionBinding((LinearLayout) view);
    }
}
