/*
 * Inflates the member gift block, a LinearLayout with an inner container and a tip text, and binds
 * both once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** The views of goods_member_gift_info. */
public final class GoodsMemberGiftInfoBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Its LinearLayout type lets it serve as the parent argument of another binding's inflate,
     * such as a gift row's.
     */
    public final LinearLayout container;
    public final TextView tip;

    private GoodsMemberGiftInfoBinding(LinearLayout rootView) {
        this.rootView = rootView;
        container = rootView.findViewById(R.id.container);
        tip = rootView.findViewById(R.id.tip);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static GoodsMemberGiftInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached; when attachToParent is true the root is added to parent, which must
        // then be non-null.
        View root = inflater.inflate(R.layout.goods_member_gift_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GoodsMemberGiftInfoBinding((LinearLayout) root);
    }
}
