/*
 * Holds the title bar views of the paper list layout, resolved once by id from a LinearLayout
 * root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.activity_cspro_paper_list: the title bar (one title, or two tabs) over the page's fragment. */
public final class ActivityCsproPaperListBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * ivBack, ivRefresh and llTitleTab are typed as plain View, so they take click listeners and
     * visibility changes without a cast.
     */
    public final View ivBack;
    public final View ivRefresh;
    public final TextView tvTitle;
    public final View llTitleTab;
    public final TextView tvTitleLeft;
    public final TextView tvTitleRight;

    /**
     * An id not found under the root leaves its field null; a TextView field whose view is of
     * another type throws ClassCastException.
     */
    private ActivityCsproPaperListBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        ivRefresh = rootView.findViewById(R.id.iv_refresh);
        tvTitle = rootView.findViewById(R.id.tv_title);
        llTitleTab = rootView.findViewById(R.id.ll_title_tab);
        tvTitleLeft = rootView.findViewById(R.id.tv_title_left);
        tvTitleRight = rootView.findViewById(R.id.tv_title_right);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCsproPaperListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the root must be a LinearLayout for the
        // cast to succeed.
        return new ActivityCsproPaperListBinding((LinearLayout) inflater.inflate(R.layout.activity_cspro_paper_list, null, false));
    }
}
