/*
 * Binds the inspiration card, whose root is a clip frame holding an icon and a name. bind casts
 * the root and looks up both children, and both inflate overloads route through bind. getRoot
 * returns the narrower frame type, so callers can use its methods without casting.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipFrame;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.item_inspiration_card. */
public final class ItemInspirationCardBinding implements ViewBinding {

    @NonNull
    private final CanvasClipFrame rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    /**
     * Keeps the views it is given and performs no lookups of its own.
     */
    private ItemInspirationCardBinding(@NonNull CanvasClipFrame rootView, @NonNull ImageView ivIcon, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public CanvasClipFrame getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInspirationCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInspirationCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the returned view the card rather than parent; parent only
        // provides layout params.
        View root = inflater.inflate(R.layout.item_inspiration_card, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInspirationCardBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the layout's root element is not the clip frame type, or if
        // either id names a view of the wrong type.
        return new ItemInspirationCardBinding((CanvasClipFrame) rootView, (ImageView) rootView.findViewById(R.id.ivIcon), (TextView) rootView.findViewById(R.id.tvName));
    }
}
