/*
 * Inflates or binds R.layout.integration_detail_item, a LinearLayout row with name, time and
 * credit text views found once in the constructor; inflate delegates to bind so both paths share
 * that lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** The views of integration_detail_item: a credit record's name, time and credits. */
public final class IntegrationDetailItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView name;
    public final TextView time;
    public final TextView credit;

    private IntegrationDetailItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        name = rootView.findViewById(R.id.name);
        time = rootView.findViewById(R.id.time);
        credit = rootView.findViewById(R.id.credit);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static IntegrationDetailItemBinding bind(View view) {
        // The view must be a LinearLayout or the cast throws ClassCastException; ids are not
        // checked, so a missing one leaves its field null.
        return new IntegrationDetailItemBinding((LinearLayout) view);
    }

    public static IntegrationDetailItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used here only to fit the root's layout parameters; attaching waits for the
        // branch below.
        View root = inflater.inflate(R.layout.integration_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
