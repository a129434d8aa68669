/*
 * Inflates the service row layout and exposes its title and text views. inflate casts the root to
 * LinearLayout, and the constructor then looks up both children.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** The views of item_service. */
public final class ItemServiceBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvText;

    private ItemServiceBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // These lookups happen only once, so the fields stay null if the ids are missing from the
        // layout.
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvText = rootView.findViewById(R.id.tv_text);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemServiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses false so the inflater returns this row; parent only shapes the layout params.
        View view = inflater.inflate(R.layout.item_service, parent, false);
        if (attachToParent) {
            // A null parent here throws whenever attachToParent is true.
            parent.addView(view);
        }
        // Throws ClassCastException unless the layout's root element is a LinearLayout.
        return new ItemServiceBinding((LinearLayout) view);
    }
}
