/*
 * Binds the report dialog's views: the list of report types, the text input, its count text, the
 * submit button and the close view. inflate builds the layout with no parent, and the constructor
 * finds each view by its report_ prefixed id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.R;

/** Binds R.layout.report_dialog, the report dialog: the report types, the words, submit and close. */
public final class ReportDialogBinding implements ViewBinding {

    private final View rootView;
    public final RecyclerView recyclerView;
    public final EditText editText;
    public final TextView countText;
    public final View submitButton;
    public final View closeView;

    /**
     * The ids come from app.R, not from the tiku module's R, so the layout and these ids must
     * exist in that package's resources.
     */
    private ReportDialogBinding(View rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView.findViewById(R.id.report_recycler_view);
        this.editText = rootView.findViewById(R.id.report_edit_text);
        this.countText = rootView.findViewById(R.id.report_count_text);
        this.submitButton = rootView.findViewById(R.id.report_submit_button);
        this.closeView = rootView.findViewById(R.id.report_close_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return new ReportDialogBinding(inflater.inflate(R.layout.report_dialog, null, false));
    }
}
