/*
 * Inflates cost_record_item and finds its three text views once, so a points-change row sets the
 * amount, remark and date through fields. The root must be a LinearLayout or the cast in inflate
 * fails.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.cost_record_item: a change of the member points. */
public final class CostRecordItemBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvChangeAccount;
    public final TextView tvRemark;
    public final TextView tvCreateDate;

    /**
     * A view id missing from the layout leaves its field null, because findViewById returns null
     * and nothing here checks for it.
     */
    private CostRecordItemBinding(LinearLayout root) {
        this.rootView = root;
        tvChangeAccount = root.findViewById(R.id.tv_change_account);
        tvRemark = root.findViewById(R.id.tv_remark);
        tvCreateDate = root.findViewById(R.id.tv_create_date);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CostRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view by hand on request. With attachToParent
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.cost_record_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CostRecordItemBinding((LinearLayout) root);
    }
}
