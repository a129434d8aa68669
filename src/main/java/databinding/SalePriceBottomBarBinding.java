/*
 * Binds a goods detail bottom bar: the sale price view, the original price and discount texts, and
 * the buy layout with its text. The one-argument inflate delegates with no parent and no attach.
 * The three-argument form inflates, adds the root to parent if asked, and wraps the root so the
 * constructor can look each view up.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lorlanex.android.platform.widgets.PriceView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.sale_price_bottom_bar, the goods detail bottom bar of a training camp: the sale price, the original price, the discount and the buy button. */
public final class SalePriceBottomBarBinding implements ViewBinding {

    private final View rootView;
    public final PriceView salePriceView;
    public final TextView originalPriceText;
    public final TextView discountText;
    public final View buyLayout;
    public final TextView buyText;

    private SalePriceBottomBarBinding(View root) {
        rootView = root;
        salePriceView = root.findViewById(R.id.sale_price_view);
        originalPriceText = root.findViewById(R.id.original_price_text);
        discountText = root.findViewById(R.id.discount_text);
        buyLayout = root.findViewById(R.id.buy_layout);
        buyText = root.findViewById(R.id.buy_text);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SalePriceBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null with false keeps this call out of the addView branch, so no parent is
        // needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SalePriceBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here; any add is done separately in the branch below.
        View root = inflater.inflate(R.layout.sale_price_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SalePriceBottomBarBinding(root);
    }
}
