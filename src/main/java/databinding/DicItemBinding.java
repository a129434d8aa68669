/*
 * Inflates a layout whose root is a single TextView and exposes it twice, through getRoot and as
 * nameView.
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

/** Binds R.layout.dic_item, one choice of a list: its name. */
public final class DicItemBinding implements ViewBinding {

    private final TextView rootView;

    public final TextView nameView;

    private DicItemBinding(TextView rootView) {
        this.rootView = rootView;
        // nameView is the root itself, so no lookup is made, and setting its text changes the
        // whole item.
        this.nameView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static DicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dic_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's top element to be a TextView.
        return new DicItemBinding((TextView) root);
    }
}
