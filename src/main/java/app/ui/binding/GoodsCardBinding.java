/*
 * Binds a card layout with a RelativeLayout root, two ImageViews, three TextViews and an inner
 * RelativeLayout found by ID. bind looks up these six children in order and stops at the first one
 * that is missing, throwing a NullPointerException that names it. Only a complete lookup reaches
 * the private constructor, so no public field of a built instance is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class GoodsCardBinding implements ViewBinding {
    /**
     * The view passed to bind, returned by getRoot; it is a separate field from the public
     * rootView found by ID.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView lcGoodsCardBgIv;

    @NonNull
    public final ImageView lcGoodsCardCloseIv;

    @NonNull
    public final TextView lcGoodsCardNameTv;

    @NonNull
    public final TextView lcGoodsCardPriceTv;

    @NonNull
    public final TextView lcGoodsCardSubmitTv;

    /**
     * Found by ID within the tree; it is the same object as root if the outer view itself carries
     * that ID, because findViewById tests the view it is called on.
     */
    @NonNull
    public final RelativeLayout rootView;

    private GoodsCardBinding(@NonNull RelativeLayout root, @NonNull ImageView lcGoodsCardBgIv, @NonNull ImageView lcGoodsCardCloseIv, @NonNull TextView lcGoodsCardNameTv, @NonNull TextView lcGoodsCardPriceTv, @NonNull TextView lcGoodsCardSubmitTv, @NonNull RelativeLayout rootView) {
        this.root = root;
        this.lcGoodsCardBgIv = lcGoodsCardBgIv;
        this.lcGoodsCardCloseIv = lcGoodsCardCloseIv;
        this.lcGoodsCardNameTv = lcGoodsCardNameTv;
        this.lcGoodsCardPriceTv = lcGoodsCardPriceTv;
        this.lcGoodsCardSubmitTv = lcGoodsCardSubmitTv;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static GoodsCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoodsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams; attaching is done by hand below, so the returned
        // binding always wraps the card root.
        View root = inflater.inflate(R.layout.M1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoodsCardBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookups run in field order. For example, if the name and price views are both absent,
        // the message reports lcGoodsCardNameTv, and the later IDs are never searched.
        missingId: {
            ImageView lcGoodsCardBgIv = rootView.findViewById(R.id.y9);
            if (lcGoodsCardBgIv == null) {
                missingId = "lcGoodsCardBgIv";
                break missingId;
            }
            ImageView lcGoodsCardCloseIv = rootView.findViewById(R.id.z9);
            if (lcGoodsCardCloseIv == null) {
                missingId = "lcGoodsCardCloseIv";
                break missingId;
            }
            TextView lcGoodsCardNameTv = rootView.findViewById(R.id.A9);
            if (lcGoodsCardNameTv == null) {
                missingId = "lcGoodsCardNameTv";
                break missingId;
            }
            TextView lcGoodsCardPriceTv = rootView.findViewById(R.id.B9);
            if (lcGoodsCardPriceTv == null) {
                missingId = "lcGoodsCardPriceTv";
                break missingId;
            }
            TextView lcGoodsCardSubmitTv = rootView.findViewById(R.id.C9);
            if (lcGoodsCardSubmitTv == null) {
                missingId = "lcGoodsCardSubmitTv";
                break missingId;
            }
            // The local is named rootLayout to avoid clashing with the parameter, while the
            // reported name matches the field, rootView.
            RelativeLayout rootLayout = rootView.findViewById(R.id.ek);
            if (rootLayout == null) {
                missingId = "rootView";
                break missingId;
            }
            // The outer view must be a RelativeLayout, or this cast throws ClassCastException
            // after all lookups have passed.
            return new GoodsCardBinding((RelativeLayout) rootView, lcGoodsCardBgIv, lcGoodsCardCloseIv, lcGoodsCardNameTv, lcGoodsCardPriceTv, lcGoodsCardSubmitTv, rootLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
