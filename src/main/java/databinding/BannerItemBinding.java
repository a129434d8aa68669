/*
 * Inflates banner_item, whose root must be a LinearLayout, and keeps its card-state text, rule
 * text and benefit grid as fields resolved once in the constructor. There is no bind; the
 * one-argument inflate delegates with no parent and no attaching.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.banner_item, the page's head: whether the user holds the card, and its benefits as icons. */
public final class BannerItemBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView cardStateText;
    public final TextView ruleText;
    public final GridView benefitGrid;

    private BannerItemBinding(LinearLayout root) {
        this.rootView = root;
        cardStateText = root.findViewById(R.id.card_state_text);
        ruleText = root.findViewById(R.id.rule_text);
        // benefitGrid is a GridView, so its cells come from whatever adapter the caller sets on
        // it.
        benefitGrid = root.findViewById(R.id.benefit_grid);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout root is not a LinearLayout; attachToParent true
        // needs a non-null parent.
        return new BannerItemBinding((LinearLayout) root);
    }
}
