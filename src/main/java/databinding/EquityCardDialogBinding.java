/*
 * Resolves the close button and the web view of the equity card dialog from one inflated tree
 * whose root must be a LinearLayout. Both inflate overloads end in the three-argument one.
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
import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.equity_card_dialog: the card's rules in a web view, and the close button. */
public final class EquityCardDialogBinding implements ViewBinding {

    /**
     * A LinearLayout, so getRoot can return the concrete type to callers.
     */
    private final LinearLayout rootView;
    public final TextView closeButton;
    public final HqWebView webViewService;

    private EquityCardDialogBinding(LinearLayout root) {
        this.rootView = root;
        closeButton = root.findViewById(R.id.close_button);
        webViewService = root.findViewById(R.id.web_view_service);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EquityCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EquityCardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root parent-typed LayoutParams.
        // attachToParent then adds it, and in that case parent must be non-null.
        View root = inflater.inflate(R.layout.equity_card_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root element is not a LinearLayout.
        return new EquityCardDialogBinding((LinearLayout) root);
    }
}
