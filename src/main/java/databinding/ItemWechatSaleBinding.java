/*
 * Binds the sale row, whose whole layout is a single countdown layout view. The constructor stores
 * that root twice, as rootView and as saleView, so the field and getRoot return the same object.
 * The only factory is inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

import com.lorlanex.android.renvinix.widget.RenviNixCountDownLayoutV2;

/** Binds R.layout.item_wechat_sale, the sale entrance row. */
public final class ItemWechatSaleBinding implements ViewBinding {

    private final RenviNixCountDownLayoutV2 rootView;

    public final RenviNixCountDownLayoutV2 saleView;

    private ItemWechatSaleBinding(RenviNixCountDownLayoutV2 rootView) {
        this.rootView = rootView;
        // saleView is the same object as the root, not a child looked up by id.
        this.saleView = rootView;
    }

    @Override
    @NonNull
    public RenviNixCountDownLayoutV2 getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWechatSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag returns the row itself; parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_wechat_sale, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        // Throws ClassCastException unless the layout's root element is the countdown layout type.
        return new ItemWechatSaleBinding((RenviNixCountDownLayoutV2) root);
    }
}
