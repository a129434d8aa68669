/*
 * Inflates R.layout.dialog_task_credit without a parent and keeps its LinearLayout root with the
 * message, cancel and confirm text views. R is imported from the account package, so the layout
 * and ids resolve there rather than in the R most bindings here import.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;

/**
 * Binds R.layout.dialog_task_credit, the credit message dialog: its message, cancel and confirm.
 */
public final class IntegrationContract implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView message;

    public final TextView cancel;

    public final TextView confirm;

    private IntegrationContract(LinearLayout rootView, TextView message, TextView cancel, TextView confirm) {
        this.rootView = rootView;
        this.message = message;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntegrationContract inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_task_credit, null, false);
        // The three lookups go straight into the constructor with no explicit casts; the TextView
        // parameter types fix what each id must resolve to, and a view of another type throws
        // ClassCastException.
        return new IntegrationContract((LinearLayout) root, root.findViewById(R.id.message),
                root.findViewById(R.id.cancel), root.findViewById(R.id.confirm));
    }
}
