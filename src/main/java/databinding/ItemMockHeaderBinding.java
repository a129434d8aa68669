/*
 * Gives the mock header's name, time, application count and apply views typed fields. The only
 * entry point is inflate, which passes the new root to the constructor for four lookups. No bind
 * method exists, so an existing view cannot be wrapped.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.item_mock_header, the head of the mock: name, time, applications, the first subject's apply. */
public final class ItemMockHeaderBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvMockName;
    public final TextView tvMockTime;
    public final TextView tvApplyCount;
    /**
     * Typed as TextView, so the apply control in the layout must be a TextView or a subclass of
     * it.
     */
    public final TextView btnApply;

    /**
     * Private, so inflate is the only way to build one.
     */
    private ItemMockHeaderBinding(View rootView) {
        this.rootView = rootView;
        this.tvMockName = rootView.findViewById(R.id.tv_mock_name);
        this.tvMockTime = rootView.findViewById(R.id.tv_mock_time);
        this.tvApplyCount = rootView.findViewById(R.id.tv_apply_count);
        this.btnApply = rootView.findViewById(R.id.btn_apply);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMockHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with false and attaches by hand afterwards, so the returned root is always the
        // header itself.
        View root = inflater.inflate(R.layout.item_mock_header, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return new ItemMockHeaderBinding(root);
    }
}
