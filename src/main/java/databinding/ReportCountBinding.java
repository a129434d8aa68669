/*
 * Binds an exercise report's counts: the wrong count, the done count and the time used. inflate
 * inflates the layout and adds it to parent when asked, and the constructor resolves the three
 * texts by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.report_count, the wrong and done counts and the time of an exercise report. */
public final class ReportCountBinding implements ViewBinding {

    private final View rootView;
    public final TextView wrongCountText;
    public final TextView doneCountText;
    public final TextView useTimeText;

    private ReportCountBinding(View root) {
        rootView = root;
        wrongCountText = root.findViewById(R.id.wrong_count_text);
        doneCountText = root.findViewById(R.id.done_count_text);
        useTimeText = root.findViewById(R.id.use_time_text);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is @Nullable and is used here only for layout params. But attachToParent true
        // calls parent.addView, so a null parent works only with false.
        View root = inflater.inflate(R.layout.report_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ReportCountBinding(root);
    }
}
