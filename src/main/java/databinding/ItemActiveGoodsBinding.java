/*
 * Holds direct references to the views of one inflated item_active_goods row, so callers can fill
 * it without searching the view tree again. inflate builds the row, attaches it if asked, and
 * passes the root to the private constructor. The constructor looks up each child once by id and
 * keeps it in a final field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** The views of item_active_goods: one goods of the question box, its section header and its button. */
public final class ItemActiveGoodsBinding implements ViewBinding {
    /**
     * The cast in inflate requires the layout's top element to be a LinearLayout.
     */
    private final LinearLayout rootView;
    public final TextView sectionView;
    public final TextView nameView;
    public final TextView tagView;
    public final TextView priceView;
    public final TextView originalPriceView;
    public final Button activeButton;

    private ItemActiveGoodsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup runs only once, here. findViewById returns null if the layout has no view
        // with that id.
        sectionView = rootView.findViewById(R.id.section_view);
        nameView = rootView.findViewById(R.id.name_view);
        tagView = rootView.findViewById(R.id.tag_view);
        priceView = rootView.findViewById(R.id.price_view);
        originalPriceView = rootView.findViewById(R.id.original_price_view);
        activeButton = rootView.findViewById(R.id.active_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemActiveGoodsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false, the inflater still builds layout params from parent, so the row keeps its
        // XML sizes whether or not it is attached. Attaching is done separately below.
        View root = inflater.inflate(R.layout.item_active_goods, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return new ItemActiveGoodsBinding((LinearLayout) root);
    }
}
