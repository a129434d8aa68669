/*
 * Inflates one gift row, a LinearLayout holding name and price texts and a divider, and binds
 * these three views by id in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** The views of goods_gift_item. */
public final class GoodsGiftItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView name;
    public final TextView price;
    public final View divider;

    private GoodsGiftItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The field names differ from the ids: name is found by gift_name and price by gift_price.
        name = rootView.findViewById(R.id.gift_name);
        price = rootView.findViewById(R.id.gift_price);
        // divider uses a generic id, but since the lookup starts at the row root, only a view
        // inside this row can match.
        divider = rootView.findViewById(R.id.divider);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** With attachToParent the row goes into parent, and the binding holds the row itself. */
    public static GoodsGiftItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View row = inflater.inflate(R.layout.goods_gift_item, parent, false);
        if (attachToParent) {
            parent.addView(row);
        }
        // The cast requires the goods_gift_item root to be a LinearLayout.
        return new GoodsGiftItemBinding((LinearLayout) row);
    }
}
