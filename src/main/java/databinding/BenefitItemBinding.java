/*
 * Inflates benefit_item, a LinearLayout holding a single text view, and finds that text once in
 * the constructor so callers set it through the field. Both inflate overloads end in the same cast
 * and constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.benefit_item: the names of the card's benefits. */
public final class BenefitItemBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView benefitText;

    private BenefitItemBinding(LinearLayout root) {
        this.rootView = root;
        benefitText = root.findViewById(R.id.benefit_text);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BenefitItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BenefitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params for the root; it is added by hand below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.benefit_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new BenefitItemBinding((LinearLayout) root);
    }
}
