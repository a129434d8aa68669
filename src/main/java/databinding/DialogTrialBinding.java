/*
 * Inflates or wraps the trial dialog and binds close, title, subtitle, a goods block with cover,
 * name, price and remark, and two action texts. Both inflate forms end in bind, which resolves
 * every view and hands them to a private constructor that only stores them, so all lookups live in
 * one place.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.dialog_trial. */
public final class DialogTrialBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final LinearLayout layoutGoods;

    @NonNull
    public final ImageView ivGoodsCover;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvRemark;

    @NonNull
    public final TextView btnBuy;

    @NonNull
    public final TextView btnConfirm;

    /**
     * Stores the views in the order bind passes them. Several parameters share the TextView type,
     * so swapping two of them in bind would still compile but wire the wrong views.
     */
    private DialogTrialBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull LinearLayout layoutGoods, @NonNull ImageView ivGoodsCover, @NonNull TextView tvGoodsName, @NonNull TextView tvPrice, @NonNull TextView tvRemark, @NonNull TextView btnBuy, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.layoutGoods = layoutGoods;
        this.ivGoodsCover = ivGoodsCover;
        this.tvGoodsName = tvGoodsName;
        this.tvPrice = tvPrice;
        this.tvRemark = tvRemark;
        this.btnBuy = btnBuy;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTrialBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTrialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent supplies layout params only, and it must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialog_trial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTrialBinding bind(@NonNull View rootView) {
        // Each lookup is cast to its declared type, and a mismatch throws ClassCastException.
        // layoutGoods, for example, is cast to LinearLayout, so the goods block has to be one in
        // the layout.
        return new DialogTrialBinding((LinearLayout) rootView, (ImageView) rootView.findViewById(R.id.ivClose), (TextView) rootView.findViewById(R.id.tvTitle), (TextView) rootView.findViewById(R.id.tvSubtitle), (LinearLayout) rootView.findViewById(R.id.layoutGoods), (ImageView) rootView.findViewById(R.id.ivGoodsCover), (TextView) rootView.findViewById(R.id.tvGoodsName), (TextView) rootView.findViewById(R.id.tvPrice), (TextView) rootView.findViewById(R.id.tvRemark), (TextView) rootView.findViewById(R.id.btnBuy), (TextView) rootView.findViewById(R.id.btnConfirm));
    }
}
