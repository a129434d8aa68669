/*
 * Inflates the goods row and binds its tier list, the agreement check box and text, and the open
 * button, each looked up once in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.goods_item, the row that sells the card: its tiers, the agreement and the open button. */
public final class GoodsItemBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * A nested RecyclerView, which shows no rows until the caller gives it an adapter and a layout
     * manager.
     */
    public final RecyclerView goodsRecyclerView;
    public final CheckBox agreeCheckBox;
    public final TextView agreementText;
    public final TextView openButton;

    private GoodsItemBinding(LinearLayout root) {
        this.rootView = root;
        goodsRecyclerView = root.findViewById(R.id.goods_recycler_view);
        agreeCheckBox = root.findViewById(R.id.agree_check_box);
        agreementText = root.findViewById(R.id.agreement_text);
        openButton = root.findViewById(R.id.open_button);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent; attachToParent false keeps the null parent away from addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.goods_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the goods_item root to be a LinearLayout.
        return new GoodsItemBinding((LinearLayout) root);
    }
}
