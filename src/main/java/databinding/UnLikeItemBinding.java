/*
 * Inflates layout un_like_item, whose root is a single TextView, and exposes that view as both the
 * root and tvReason.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.un_like_item: one reason of the dislike form. */
public final class UnLikeItemBinding implements ViewBinding {

    private final TextView rootView;
    public final TextView tvReason;

    private UnLikeItemBinding(TextView rootView) {
        this.rootView = rootView;
        // This is the same object as rootView, so the text set here is the whole item.
        this.tvReason = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static UnLikeItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is cast to TextView in the return below. attachToParent true also needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.un_like_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new UnLikeItemBinding((TextView) root);
    }
}
