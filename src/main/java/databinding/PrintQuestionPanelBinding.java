/*
 * Inflates one question panel of the print list and keeps its check box, type text and selected
 * view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.print_question_panel, a wrong question as the print page lists it: its choice box, type, stem, options and analysis. */
public final class PrintQuestionPanelBinding implements ViewBinding {

    private final View rootView;
    public final CheckBox checkView;
    public final TextView questionTypeView;
    /**
     * Held as a plain View, so only View-level properties such as visibility or background can be
     * set through it.
     */
    public final View selectedView;

    private PrintQuestionPanelBinding(View root) {
        rootView = root;
        // These lookups are scoped to this panel, so each list row gets its own check box and
        // views.
        checkView = root.findViewById(R.id.check_view);
        questionTypeView = root.findViewById(R.id.question_type_view);
        selectedView = root.findViewById(R.id.selected_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrintQuestionPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, using parent's layout params, and attaches only on request;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.print_question_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PrintQuestionPanelBinding(root);
    }
}
