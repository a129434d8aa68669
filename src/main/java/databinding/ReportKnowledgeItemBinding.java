/*
 * Binds one weak knowledge point row: its name, the percent text and a progress bar for the share
 * answered right. inflate creates the row and adds it to parent when attachToParent is true, and
 * the constructor finds the three views by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.report_knowledge_item, a weak knowledge point with the share answered right. */
public final class ReportKnowledgeItemBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvName;
    public final TextView tvPercent;
    public final ProgressBar progressBar;

    private ReportKnowledgeItemBinding(View rootView) {
        this.rootView = rootView;
        this.tvName = rootView.findViewById(R.id.tv_name);
        this.tvPercent = rootView.findViewById(R.id.tv_percent);
        this.progressBar = rootView.findViewById(R.id.progress_bar);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportKnowledgeItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent, if given, supplies layout params without attaching. A list adapter can therefore
        // pass its parent with false and let the list add the row itself.
        View root = inflater.inflate(R.layout.report_knowledge_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ReportKnowledgeItemBinding(root);
    }
}
