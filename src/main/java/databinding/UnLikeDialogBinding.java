/*
 * Inflates layout un_like_dialog with no parent and finds the dislike form's close icon, reason
 * list, bordered box, counted text box, counter and submit text. The root must be a LinearLayout,
 * or the cast in inflate fails. getRoot returns it typed as LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.text.editText.MaxCountLimitEditText;
import com.lorlanex.android.studycenter.assistant.ui.widget.unlike.BorderLayout;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.un_like_dialog: the dislike form (reasons, text box with its counter, submit, close). */
public final class UnLikeDialogBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final View closeIcon;
    public final RecyclerView recycleView;
    public final BorderLayout border;
    public final MaxCountLimitEditText editText;
    public final TextView counterView;
    public final TextView tvSubmit;

    private UnLikeDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        closeIcon = rootView.findViewById(R.id.close_icon);
        recycleView = rootView.findViewById(R.id.recycle_view);
        // border is the one view this binding finds that the inline form binding does not.
        border = rootView.findViewById(R.id.border);
        editText = rootView.findViewById(R.id.edit_text);
        counterView = rootView.findViewById(R.id.counter_view);
        tvSubmit = rootView.findViewById(R.id.tv_submit);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UnLikeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the form's size comes from whatever hosts the returned root.
        return new UnLikeDialogBinding((LinearLayout) inflater.inflate(R.layout.un_like_dialog, null, false));
    }
}
