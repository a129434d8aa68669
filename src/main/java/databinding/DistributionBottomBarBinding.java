/*
 * Inflates the bottom bar and resolves price, commission and remark texts plus share and buy
 * views, held as public final fields. inflate without a parent delegates to the three-argument
 * form, which inflates the layout and builds the binding through the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.distribution_bottom_bar, the goods detail bottom bar an ambassador sees: the price, the commission, the remark, share and buy. */
public final class DistributionBottomBarBinding implements ViewBinding {

    private final View rootView;
    public final TextView priceText;
    public final TextView promoteFeeText;
    public final TextView remarkText;
    public final View shareButton;
    public final TextView buyButton;

    private DistributionBottomBarBinding(View root) {
        rootView = root;
        // shareButton is kept as a plain View while buyButton is a TextView, so only the buy
        // control's label can be set through this binding.
        priceText = root.findViewById(R.id.price_text);
        promoteFeeText = root.findViewById(R.id.promote_fee_text);
        remarkText = root.findViewById(R.id.remark_text);
        shareButton = root.findViewById(R.id.share_button);
        buyButton = root.findViewById(R.id.buy_button);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DistributionBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DistributionBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent supplies layout params only, and attachment happens below when asked, with
        // parent then required to be non-null.
        View root = inflater.inflate(R.layout.distribution_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DistributionBottomBarBinding(root);
    }
}
