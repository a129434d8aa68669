/*
 * Inflates the image row layout and exposes its text view. The root must be a LinearLayout,
 * because inflate casts it before the constructor looks up the child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** The views of item_image. */
public final class ItemImageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvText;

    private ItemImageBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Found once at construction and null if the layout lacks this id.
        tvText = rootView.findViewById(R.id.tv_text);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the row itself rather than the parent, even when it is
        // attached below.
        View view = inflater.inflate(R.layout.item_image, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Throws ClassCastException if the layout's root element is not a LinearLayout.
        return new ItemImageBinding((LinearLayout) view);
    }
}
