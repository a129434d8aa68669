/*
 * Wraps the goods card layout, whose ConstraintLayout root holds a single LCGoodsCardView, so
 * callers can inflate it or bind an existing tree and reach that view as a field. Both inflate
 * overloads finish in bind, which either returns a binding holding the card view or throws naming
 * its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaltenex.edu.R;
import com.zaltenex.edu.module.goods.recommend.list.LCGoodsCardView;

import androidx.viewbinding.ViewBinding;

public final class GoodsCardBinding3 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final LCGoodsCardView goodsCardView;

    private GoodsCardBinding3(@NonNull ConstraintLayout rootLayout, @NonNull LCGoodsCardView goodsCardView) {
        this.rootLayout = rootLayout;
        this.goodsCardView = goodsCardView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GoodsCardBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoodsCardBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching later lets the root take layout parameters from that
        // parent yet keeps bind working on the card's own root.
        View root = inflater.inflate(R.layout.goods_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoodsCardBinding3 bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            missingId = "goodsCardView";
            LCGoodsCardView goodsCardView = rootView.findViewById(R.id.goodsCardView);
            if (goodsCardView == null) {
                break missingId;
            }

            // Requires rootView itself to be a ConstraintLayout, or the cast throws.
            return new GoodsCardBinding3((ConstraintLayout) rootView, goodsCardView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
