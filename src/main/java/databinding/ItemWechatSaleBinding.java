package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

import com.lorlanex.android.tiku.ui.home.index.widget.SaleEntranceView;

/** Binds R.layout.item_wechat_sale, the sale entrance row. */
public final class ItemWechatSaleBinding implements ViewBinding {

    private final SaleEntranceView rootView;

    public final SaleEntranceView saleView;

    private ItemWechatSaleBinding(SaleEntranceView rootView) {
        this.rootView = rootView;
        this.saleView = rootView;
    }

    @Override
    @NonNull
    public SaleEntranceView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWechatSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_wechat_sale, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemWechatSaleBinding((SaleEntranceView) root);
    }
}
