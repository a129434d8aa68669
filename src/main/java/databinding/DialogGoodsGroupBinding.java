/*
 * Inflates the goods group dialog and resolves its texts, three image slots and three action views
 * once in the constructor. Callers reach them as public final fields. inflate without a parent
 * delegates to the three-argument form, the only place the view is created.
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
import com.lorlanex.android.tiku.R;

/** Binds R.layout.dialog_goods_group, the goods a solution recommends: name, prices, remark, pictures and the buttons. */
public final class DialogGoodsGroupBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvName;
    public final TextView tvSalePrice;
    public final TextView tvOriginalPrice;
    public final TextView tvRemark;
    public final ImageView ivImage1;
    public final ImageView ivImage2;
    public final ImageView ivImage3;
    public final View cancelView;
    public final View goodsView;
    public final View confirmView;

    private DialogGoodsGroupBinding(View root) {
        rootView = root;
        // Every lookup searches the whole inflated tree, and a missing id leaves its field null.
        tvName = root.findViewById(R.id.tv_name);
        tvSalePrice = root.findViewById(R.id.tv_sale_price);
        tvOriginalPrice = root.findViewById(R.id.tv_original_price);
        tvRemark = root.findViewById(R.id.tv_remark);
        // The three images are separate fields rather than an array, so a caller showing fewer
        // pictures handles each slot by name.
        ivImage1 = root.findViewById(R.id.iv_image1);
        ivImage2 = root.findViewById(R.id.iv_image2);
        ivImage3 = root.findViewById(R.id.iv_image3);
        cancelView = root.findViewById(R.id.cancel_view);
        goodsView = root.findViewById(R.id.goods_view);
        confirmView = root.findViewById(R.id.confirm_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGoodsGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGoodsGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent feeds layout params only, and the view is attached below just when asked,
        // with parent then required to be non-null.
        View root = inflater.inflate(R.layout.dialog_goods_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogGoodsGroupBinding(root);
    }
}
